package com.melvizo.common.vo.friends;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A gift request received from a friend (user id, request id, message) or a friend to send a gift
 * to (user id, first name in message); checked is the user's selection in the list.
 */
public class GiftsDataVO extends BaseVO {

	/**
	 * For a received request this is the friend who sent it. For a gift to send, it is the friend
	 * who is to get it.
	 */
	private String userId;
	private String requestId;
	private String message;
	private String picURL;
	/**
	 * Starts false, so a new entry is unselected until setChecked(true).
	 */
	private boolean checked;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}

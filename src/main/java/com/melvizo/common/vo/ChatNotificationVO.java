package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * A chat line received in a room: the sender's user id, the text and the sender's name.
 */
public class ChatNotificationVO extends BaseVO {

	private int id;
	private String message;
	private String name;

	/**
	 * All fields are set only here, since there are no setters.
	 */
	public ChatNotificationVO(int id, String message, String name) {
		this.id = id;
		this.message = message;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

}

/*
 * Holds the descriptive data of one achievement: its id, a long and a short text, a how-to text,
 * an icon URL and a room name. Every field is final and set only in the constructor, so an
 * instance never changes after creation.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class AchievementRemoteVO extends BaseVO {
	
	private final int achID;
	private final String desc;
	private final String sDesc;
	private final String howTo;
	private final String icon_url;
	private final String roomName;
	
	public AchievementRemoteVO(int achID, String desc, String sDesc,
			String howTo, String icon_url, String roomName) {
		this.achID = achID;
		this.desc = desc;
		this.sDesc = sDesc;
		this.howTo = howTo;
		this.icon_url = icon_url;
		this.roomName = roomName;
	}

	public int getAchID() {
		return achID;
	}

	public String getDesc() {
		return desc;
	}

	public String getsDesc() {
		return sDesc;
	}

	public String getHowTo() {
		return howTo;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getRoomName() {
		return roomName;
	}

}

/*
 * Holds basic profile data for one user: full name, image path, cid, seat number, total experience
 * and available money. It also keeps flags for isMe and for whether the profile image has been
 * downloaded. There is no constructor, so a new instance has null strings, zero numbers and false
 * flags until the setters fill them in.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class UserProfileBasicDataVO extends BaseVO{
	
	private String fullName;
	private String imagePath;
	private String cid;
	
	private int seatNumber;
	private long totalExperience;
	private long availableMoney;
	
	private boolean isMe;
	/**
	 * Only records that state; nothing in this class downloads or checks the image.
	 */
	private boolean isProfileImageDownloaded;
	
	public boolean isMe() {
		return isMe;
	}

	public void setMe(boolean isMe) {
		this.isMe = isMe;
	}

	public boolean isProfileImageDownloaded() {
		return isProfileImageDownloaded;
	}

	public void setProfileImageDownloaded(boolean isProfileImageDownloaded) {
		this.isProfileImageDownloaded = isProfileImageDownloaded;
	}

	public String getCid() {
		return cid;
	}
	
	public void setCid(String cid) {
		this.cid = cid;
	}
	
	public long getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(long totalExperience) {
		this.totalExperience = totalExperience;
	}

	public long getAvailableMoney() {
		return availableMoney;
	}

	public void setAvailableMoney(long availableMoney) {
		this.availableMoney = availableMoney;
	}

	public String getFullName() {
		return fullName;
	}
	
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getSeatNumber() {
		return seatNumber;
	}

	public void setSeatNumber(int seatNumber) {
		this.seatNumber = seatNumber;
	}
}

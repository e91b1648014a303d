/*
 * Describes an image download for a seat: the target width and height, the seat it belongs to, and
 * the message strings for a finished and a failed download. All fields can be changed through
 * setters after construction.
 */
package com.melvizo.common.vo;

public class DownloadImageVO {
	
	private float imageWidth;
	private float imageHeight;
	private String downloadOkMessage;
	private String downloadFailedMessage;
	private BaseSeatVO baseSeatVO;

	/**
	 * Supplies fixed default strings for both messages; the five-argument constructor takes them
	 * from the caller instead.
	 */
	public DownloadImageVO(float imageWidth, float imageHeight, BaseSeatVO baseSeatVO) {
		super();
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.downloadOkMessage = "game_image_ready";
		this.downloadFailedMessage = "game_image_failed";
		this.baseSeatVO = baseSeatVO;
	}
	
	/**
	 * Values are stored as given, with no null checks.
	 */
	public DownloadImageVO(float imageWidth, float imageHeight, String downloadOkMessage, String downloadFailedMessage, BaseSeatVO baseSeatVO) {
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.downloadOkMessage = downloadOkMessage;
		this.downloadFailedMessage = downloadFailedMessage;
		this.baseSeatVO = baseSeatVO;
	}

	public float getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(float imageWidth) {
		this.imageWidth = imageWidth;
	}

	public float getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(float imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getDownloadOkMessage() {
		return downloadOkMessage;
	}

	public void setDownloadOkMessage(String downloadOkMessage) {
		this.downloadOkMessage = downloadOkMessage;
	}

	public String getDownloadFailedMessage() {
		return downloadFailedMessage;
	}

	public void setDownloadFailedMessage(String downloadFailedMessage) {
		this.downloadFailedMessage = downloadFailedMessage;
	}

	public BaseSeatVO getBaseSeatVO() {
		return baseSeatVO;
	}
	
	public void setBaseSeatVO(BaseSeatVO baseSeatVO) {
		this.baseSeatVO = baseSeatVO;
	}
}

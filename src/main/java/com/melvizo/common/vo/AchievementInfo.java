package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * One achievement of the catalogue, read from a row of the achievements XML. The image id is the
 * Android drawable of the icon, the image url the raw icon name, also used as an atlas region.
 */
public class AchievementInfo extends BaseVO {

	private int id;
	private String title;
	private String description;
	private int imageId;
	private String imageUrl;
	private String gameName;

	/**
	 * imageUrl is not taken here. It stays null until setImageUrl is called.
	 */
	public AchievementInfo(int id, String title, String description, int imageId, String gameName) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.imageId = imageId;
		this.gameName = gameName;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getImageId() {
		return imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}

package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * The signed-in user's social profile as the auth server is told it; oauthType names the
 * network that signed the user in.
 */
public class SocialUserData extends BaseVO {

	private String id;
	private String name;
	private String birthday;
	private String gender;
	private String email;
	private String oauthType;

	/**
	 * All values are fixed here, since there are no setters. birthday is kept as the text it was
	 * given; nothing parses it.
	 */
	public SocialUserData(String id, String name, String birthday, String gender, String email,
			String oauthType) {
		this.id = id;
		this.name = name;
		this.birthday = birthday;
		this.gender = gender;
		this.email = email;
		this.oauthType = oauthType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}

	public String getEmail() {
		return email;
	}

	public String getOauthType() {
		return oauthType;
	}

}

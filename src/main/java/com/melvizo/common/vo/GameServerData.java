package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

/**
 * One game server address from the auth server's answer: its id and the address the SmartFox
 * socket or BlueBox tunnel connects to.
 */
public class GameServerData extends BaseVO {

	private int id;
	private String ip;

	/**
	 * Both values are set once here, since there are no setters.
	 */
	public GameServerData(int id, String ip) {
		this.id = id;
		this.ip = ip;
	}

	public int getId() {
		return id;
	}

	public String getIp() {
		return ip;
	}

}

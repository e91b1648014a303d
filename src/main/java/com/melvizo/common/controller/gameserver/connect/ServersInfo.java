/*
 * Tracks which game server to try next across two families, SmartFox and BlueBox, each with a
 * server count and a current index starting at 0. A single flag selects the family in use:
 * SmartFox stays active until nextSmartFoxServer moves past its last index and switches to
 * BlueBox. The connect and retry commands read it from the game server proxy.
 */
package com.melvizo.common.controller.gameserver.connect;

public class ServersInfo {
	/**
	 * Starts false, so a fresh instance begins with SmartFox.
	 */
	private boolean isBlueBoxTime = false;
	private int smartFoxNumberOfServers;
	private int smartFoxCurrentServerIndex;
	private int blueBoxNumberOfServers;
	private int blueBoxCurrentServerIndex;
	
	public ServersInfo(int smartFoxNumberOfServers, int blueBoxNumberOfServers) {
		this.smartFoxNumberOfServers = smartFoxNumberOfServers;
		smartFoxCurrentServerIndex = 0;
		this.blueBoxNumberOfServers = blueBoxNumberOfServers;
		blueBoxCurrentServerIndex = 0;
	}
	
	public boolean isBlueBoxTime() {
		return isBlueBoxTime;
	}
	
	public void setBlueBoxTime(boolean isBlueBoxTime) {
		this.isBlueBoxTime = isBlueBoxTime;
	}
	
	public boolean isSmartFoxTime() {
		return !isBlueBoxTime;
	}
	
	public int getSmartFoxNumberOfServers() {
		return smartFoxNumberOfServers;
	}
	
	public void setSmartFoxNumberOfServers(int smartFoxNumberOfServers) {
		this.smartFoxNumberOfServers = smartFoxNumberOfServers;
	}
	
	public int getSmartFoxCurrentServer() {
		return smartFoxCurrentServerIndex;
	}
	
	public void setSmartFoxCurrentServer(int smartFoxCurrentServerIndex) {
		this.smartFoxCurrentServerIndex = smartFoxCurrentServerIndex;
	}
	
	public int getBlueBoxNumberOfServers() {
		return blueBoxNumberOfServers;
	}
	
	public void setBlueBoxNumberOfServers(int blueBoxNumberOfServers) {
		this.blueBoxNumberOfServers = blueBoxNumberOfServers;
	}
	
	public int getBlueBoxCurrentServer() {
		return blueBoxCurrentServerIndex;
	}
	
	public void setBlueBoxCurrentServer(int blueBoxCurrentServerIndex) {
		this.blueBoxCurrentServerIndex = blueBoxCurrentServerIndex;
	}
	
	/**
	 * An index equal to the count means that family is used up; for example, a count of 3 allows
	 * indices 0, 1 and 2.
	 */
	public boolean isAvailableSmartFoxServerExist() {
		return smartFoxCurrentServerIndex < smartFoxNumberOfServers;
	}
	
	public boolean isAvailableBlueBoxServerExist() {
		return blueBoxCurrentServerIndex < blueBoxNumberOfServers;
	}
	
	/**
	 * Once this sets the flag, only setBlueBoxTime clears it again.
	 */
	public void nextSmartFoxServer() {
		++smartFoxCurrentServerIndex;
		if (!isAvailableSmartFoxServerExist()) {
			isBlueBoxTime = true;
		}
	}
	
	public void nextBlueBoxServer() {
		++blueBoxCurrentServerIndex;
	}
}

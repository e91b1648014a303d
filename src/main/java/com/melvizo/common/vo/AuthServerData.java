/*
 * Holds the result of an authentication request: client id and signature with their possible
 * replacements, validity, the minimum version number, two sets of game server addresses and
 * session settings such as daily bonus, kick delay and promo. Most fields are final and fixed by
 * the constructor; the daily bonus, the update flag and the pending gift count can be changed
 * later through setters. newCid and newCsig are not final but have no setters, so they keep their
 * constructor values.
 */
package com.melvizo.common.vo;

import com.melvizo.common.vo.base.BaseVO;

public class AuthServerData extends BaseVO {

	private final String cid;
	private String newCid;
	private final String supportPass;
	private final int minimumVersionNumber;
	private final boolean isNewUser;
	private final boolean isValid;
	private final GameServerData[] blueBoxIp;
	private final GameServerData[] serverIp;
	private final String csig;
	private String newCsig;
	
	//Daily Bonus
	private long dailyBonus;
	private boolean isUpdateAvailable;
	
	//MauDau
	private final boolean isMauDauDisplayed;
	
	//Kick player delay
	public static final int DEFAULT_KICK_TIME_DELAY = 0;
	/**
	 * Stored in seconds; zero, which is DEFAULT_KICK_TIME_DELAY, or a negative value means no kick
	 * delay.
	 */
	private final int kickDelayTime;
	
	//Promo
	private PromoVO promoVO;
	
	//Number of gifts
	private int numberOfPendingGifts;
	
	public AuthServerData(final String cid, final String newCid, final String csig, final String newCsig,
			final boolean isValid, final String supportPass, final int minimumVersiomNumber,
			final boolean isNewUser, final GameServerData[] _blueBoxIp, final GameServerData[] serverIp,
			final long dailyBonus, final boolean isUpdateAvailable,
			final boolean isMauDauDisplayed, final int kickTimeDelay, final PromoVO promoVO) {
		
		this.cid = cid;
		this.newCid = newCid;
		this.csig = csig;
		this.newCsig = newCsig;
		this.isValid = isValid;
		this.supportPass = supportPass;
		this.minimumVersionNumber = minimumVersiomNumber;
		this.blueBoxIp = _blueBoxIp;
		this.serverIp = serverIp;
		this.isNewUser = isNewUser;
		
		this.dailyBonus = dailyBonus;
		this.isUpdateAvailable = isUpdateAvailable;
		
		this.isMauDauDisplayed = isMauDauDisplayed;
		
		this.kickDelayTime = kickTimeDelay;
		
		this.promoVO = promoVO;
	}

	public String getCid() {
		return cid;
	}
	
	public String getCsig() {
		return csig;
	}

	public boolean isValid() {
		return isValid;
	}
	
	public int getMinimumVersionNumber() {
		return minimumVersionNumber;
	}
	
	public String getSupportPass() {
		return supportPass;
	}
	
	/**
	 * Returns the stored array itself, so changes to its elements are seen by every holder of this
	 * object.
	 */
	public GameServerData[] getBlueBoxIp() {
		return blueBoxIp;
	}

	public GameServerData[] getServerIp() {
		return serverIp;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	public long getDailyBonus() {
		return dailyBonus;
	}

	public void setDailyBonus(long dailyBonus) {
		this.dailyBonus = dailyBonus;
	}

	public boolean isUpdateAvailable() {
		return isUpdateAvailable;
	}

	public void setUpdateAvailable(boolean isUpdateAvailable) {
		this.isUpdateAvailable = isUpdateAvailable;
	}

	public boolean isMauDauDisplayed() {
		return isMauDauDisplayed;
	}

	// Delay is stored in seconds and returned in milliseconds
	public final int getKickDelayTime() {
		// For example a stored delay of 3 returns 3000.
		return kickDelayTime * 1000;
	}

	public final boolean isKickDalayActivated() { 
		// True only for a positive delay, so zero and negative values both turn the kick delay
		// off.
		return kickDelayTime > 0;
	}
	 
	/**
	 * Not a constructor argument, so it stays 0 until setNumberOfPendingGifts is called.
	 */
	public int getNumberOfPendingGifts() {
		return numberOfPendingGifts;
	}
	
	public void setNumberOfPendingGifts(int numberOfPendingGifts) {
		this.numberOfPendingGifts = numberOfPendingGifts;
	}

	public PromoVO getPromoVO() {
		return promoVO;
	}

	public String getNewCid() {
		return newCid;
	}

	public String getNewCsig() {
		return newCsig;
	}

	public String getMauDauUrl() {
		return "http://mobile.maudau.com/AdsBar/SmartPhone?appid=YOUR_APP_ID&pid=4";
	}

}

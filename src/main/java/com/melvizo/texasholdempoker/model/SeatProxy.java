/*
 * One proxy per table seat, named "seat_proxy_" plus the seat number (seat 3 gives
 * "seat_proxy_3"), wrapping that seat's PokerSeatVO. It also tracks two per-occupant flags, seat
 * saved and profile image downloaded, which are reset whenever the occupant is replaced or
 * cleared.
 */
package com.melvizo.texasholdempoker.model;

import com.melvizo.common.model.base.BaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

public class SeatProxy extends BaseProxy{
	
	private static final String TAG = SeatProxy.class.getSimpleName(); 
	
	public static final String SEAT_PROXY = "seat_proxy_";
	
	private boolean isSeatSaved = false;
	
	private boolean isProfileImageDownoladed = false;
	
	public SeatProxy(int seatNumber) {
		super(SEAT_PROXY+seatNumber, new PokerSeatVO());
	}
	
	public SeatProxy(PokerSeatVO pokerSeatVo) {
		super(SEAT_PROXY+pokerSeatVo.getSeatNumber(), pokerSeatVo);
	}
	
	public static String getProxyName(int seatNumber) {
		// Builds the same name the constructors register under, so a seat's proxy can be looked up
		// by number.
		return SEAT_PROXY+seatNumber;
	}
	
	public PokerSeatVO getPlayer() {
		return (PokerSeatVO)getData();
	}
	
	public void setPlayer(PokerSeatVO player) {
		isProfileImageDownoladed = false;
		isSeatSaved = false;
		setData(player);
	}
	
	public void clearPlayer() {
		// Clears the existing VO in place rather than replacing it, so the proxy keeps its data
		// object.
		getPlayer().clear();
		isProfileImageDownoladed = false;
		isSeatSaved = false;
	}
	
	@Override
	public void onRegister() {
		Logging.i(TAG, "seat proxy " + getPlayer().getSeatNumber() + " registerd");
		super.onRegister();
	}
	
	public boolean hasPlayer() {
		// A seat number of -1 in the VO marks the seat as empty.
		return getPlayer().getSeatNumber()!=-1;
	}

	public void saveSeat() {
		isSeatSaved = true;
	}

	public boolean isSeatSaved() {
		return isSeatSaved;
	}

	public boolean isProfileImageDownoladed() {
		return isProfileImageDownoladed;
	}

	public void setProfileImageDownoladed(boolean isProfileImageDownoladed) {
		this.isProfileImageDownoladed = isProfileImageDownoladed;
	}
	
}

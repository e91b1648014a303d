/*
 * Game-server proxy for poker: it sends the table actions (call, fold, raise, sit, stand) as short
 * extension commands, joins tables by quick-join with filter values, and subscribes to user
 * enter/leave room events. Table limits are served from a PokerGameServerVO that must be set
 * before any of those getters is called. The last stand or raise request is remembered so other
 * code can tell whether a stand was asked for.
 */
package com.melvizo.texasholdempoker.model;

import android.app.Activity;

import com.melvizo.common.model.GameServerProxy;
import com.melvizo.texasholdempoker.view.mediators.mainlobby.JoinTableVO;
import com.melvizo.texasholdempoker.vo.PokerGameServerVO;

import it.gotoandplay.smartfoxclient.SFSEvent;

import java.util.Arrays;

public class PokerGameServerProxy extends GameServerProxy {
	
	private static final String TAG = PokerGameServerProxy.class.getSimpleName();
	
	/**
	 * Short command codes passed to sendXtMessage; each request method sends exactly one of them.
	 */
	private static final String REQUEST_CALL = "qcll";
	private static final String REQUEST_FOLD = "qfld";
	private static final String REQUEST_RAISE = "qrse";
	
	private static final String REQUEST_USER_BACK = "qbck";
	
	private static final String REQUEST_ADMIN_SHOW = "qads";
	
	private static final String REQUEST_SIT_CHAIR = "sc";
	private static final String REQUEST_STAND_CHAIR = "su";
	
	//default min bets - given prior to getting the data from  the server
	private long[] minBets = {500L, 1000L};
		
	/**
	 * Set by requestStand and cleared only by requestRaise; check and fold leave it unchanged.
	 */
	private boolean isStandRequested = false;
	
	private PokerGameServerVO pokerGameServerVo;
	
	public PokerGameServerProxy(String proxyName, Activity activity) {
		super(proxyName, activity);
	}

	@Override
	protected void handleEventLocally(SFSEvent event) {
		//nothing
	}

	@Override
	protected void initializeGameServerEventListeners() {
		// The base listeners are added first, and removeGameServerEventListeners undoes them in
		// reverse order, removing these two before calling the base.
		super.initializeGameServerEventListeners();
		
		client.addEventListener("onUserEnterRoom", this);
		client.addEventListener("onUserLeaveRoom", this);
	}

	@Override
	protected void removeGameServerEventListeners() {
		client.removeEventListener("onUserEnterRoom", this);
		client.removeEventListener("onUserLeaveRoom", this);
		
		super.removeGameServerEventListeners();
	}

	@Override
	protected void initializeInvocationTable() {
		super.initializeInvocationTable();
		
		// Maps each added event name to the message key the base invocation table dispatches with.
		invocationsSfsTable.put("onUserEnterRoom", "game_server_user_enter_room_message");
		invocationsSfsTable.put("onUserLeaveRoom", "game_server_user_leave_room_message");
	}

	public void quickPlay() {
		requestQuickJoinRoom();
	}

	public void requestCheck() {
		sendXtMessage(REQUEST_CALL);
	}

	public void requestFold() {
		sendXtMessage(REQUEST_FOLD);
	}

	public void requestRaise(long amount) {
		isStandRequested = false;
		// The amount goes out as decimal text, so 2500 is sent as "2500".
		sendXtMessage(REQUEST_RAISE, String.valueOf(amount));
	}
	
	public void requestSit(int seatNumber, long buyIn) {
		//request sit on seat # seatNumber, with buyIn
		sendXtMessage(REQUEST_SIT_CHAIR, String.valueOf(seatNumber), String.valueOf(buyIn));
	}
	
	public void requestStand() {
		isStandRequested = true;
		sendXtMessage(REQUEST_STAND_CHAIR);
	}

	public long[] getMinBets() {
		return minBets;
	}
	
	public void setMinBets(long[] minBets) {
		this.minBets = minBets;
		
		// Sorts in place, so the caller's array is reordered too, e.g. {1000, 500} becomes {500,
		// 1000}; a null array throws here.
		Arrays.sort(this.minBets);
	}
	
	public void joinTable(JoinTableVO joinTableVo) {
		// Quick-join filters are sent as strings in the order min bet, speed, number of players.
		requestQuickJoinRoom(String.valueOf(joinTableVo.getMinBet()), String.valueOf(joinTableVo.getSpeed()), String.valueOf(joinTableVo.getNumberOfPlayers()));
	}
	
	public long getSmallBlind() {
		// Throws NullPointerException if setPokerGameServerVO has not been called yet; the same
		// holds for the other getters reading pokerGameServerVo.
		return pokerGameServerVo.getSmallBlind();
	}
	
	public int getBetTime() {
		return pokerGameServerVo.getBetTime();
	}
	
	public int getMaxUsers() {
		return pokerGameServerVo.getMaxUsers();
	}
	
	public long getMinBet() {
		return pokerGameServerVo.getMinBet();
	}
	
	public long getMinBuyIn() {
		// The minimum buy-in equals the table's minimum bet.
		return getMinBet(); 
	}
	
	public long getMaxBuyIn() {
		// The maximum buy-in is twenty minimum bets, e.g. a min bet of 500 allows up to 10000.
		return getMinBet()*20;
	}

	public int getAchievementLevel() {
		return pokerGameServerVo.getAchievementLevel();
	}
	
	public void setPokerGameServerVO(PokerGameServerVO pokerGameServerVo) {
		this.pokerGameServerVo = pokerGameServerVo;
	}
	
	public boolean isStandRequested() {
		return isStandRequested;
	}

	
}

/*
 * Handles one user sitting down. It builds a poker seat from the message, resolves the user's
 * name, and stores the seat in its SeatProxy. The seat's display size and avatar size depend on
 * whether the seated user is the local player. For the local player, the seat number and both
 * money amounts are also copied into PokerUserProxy. The command then requests the avatar image
 * and the seat display.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.BaseUserSeatCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.DownloadImageVO;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

import it.gotoandplay.smartfoxclient.data.User;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class SfsPokerUserSeatCmd extends BaseUserSeatCmd
{
	private static final String CMD = "sfs_poker_user_seat";
	private static final String TAG = SfsPokerUserSeatCmd.class.getSimpleName();

	/**
	 * Avatar edge lengths before GdxUtils.getReal: 71 for other players and 101 for the local
	 * player.
	 */
	private static final int USER_IMAGE_SIZE = 71;
	private static final int MAIN_USER_IMAGE_SIZE = 101;

	/**
	 * Set on every handleData call before it is read, so no value carries from one message to the
	 * next.
	 */
	private int imageSize;

	@Override
	public void handleData(String[] data)
	{
		Logging.e(TAG, "user seat");
		GameServerProxy gameServerProxy = (GameServerProxy)getFacade().retrieveProxy("game_server_proxy");
		PokerSeatVO seat = new PokerSeatVO(parseUserSeat(data));
		User user = gameServerProxy.getUser(seat.getUserId());
		// Unknown users are ignored entirely, so neither SeatProxy nor the view hears about the
		// seat.
		if (user == null)
		{
			return;
		}
		seat.setCid(user.getName());
		Facade facade = getFacade();
		((SeatProxy)facade.retrieveProxy(SeatProxy.getProxyName(seat.getSeatNumber()))).setPlayer(seat);
		PokerUserProxy userProxy = (PokerUserProxy)facade.retrieveProxy("game_user_proxy");
		// The local player's id from PokerUserProxy is compared with the seated user's id to
		// choose BIG_SEAT or SMALL_SEAT.
		int mainUserId = userProxy.getGameUserVo().getId();
		int userId = seat.getUserId();
		Logging.i(TAG, "user seat " + mainUserId+ " " + userId);
		com.melvizo.texasholdempoker.view.mediators.PokerSeatVO seatVo = new com.melvizo.texasholdempoker.view.mediators.PokerSeatVO(seat.getSeatNumber());
		if (userId == mainUserId)
		{
			seatVo.setSeatType(Seats.eSeatType.BIG_SEAT);
			Logging.i(TAG, "user seat saved " + seat.getSeatNumber());
			// Saving the seat number here is what later lets the stand and win-result commands
			// recognise the local player by seat.
			userProxy.setUserSeat(seat.getSeatNumber());
			userProxy.setMoneyOnTable(seat.getMoneyOnSeat());
			userProxy.setAvailibleMoney(seat.getMoneyAvailable());
			imageSize = MAIN_USER_IMAGE_SIZE;
		}
		else
		{
			seatVo.setSeatType(Seats.eSeatType.SMALL_SEAT);
			imageSize = USER_IMAGE_SIZE;
		}
		sendNotification("download_image", new DownloadImageVO(GdxUtils.getReal(imageSize), GdxUtils.getReal(imageSize), seat));
		sendNotification("poker_seat", seatVo);
	}
}

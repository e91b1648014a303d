/*
 * Turns a seat-structure server message into per-seat client state. Each parsed seat is wrapped as
 * a poker seat. It is kept only if the game server proxy knows its user; in that case the user's
 * name is stored, the seat is put in that seat's SeatProxy, and an avatar download and a
 * small-seat display are requested.
 */
package com.melvizo.texasholdempoker.controller.sfs;

import com.melvizo.common.controller.BaseSeatStructureCmd;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.BaseSeatVO;
import com.melvizo.common.vo.DownloadImageVO;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

import it.gotoandplay.smartfoxclient.data.User;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class SfsPokerSeatStructureCmd extends BaseSeatStructureCmd
{
	private static final String CMD = "sfs_seat_structure";
	private static final String TAG = SfsPokerSeatStructureCmd.class.getSimpleName();

	@Override
	public void handleData(String[] data)
	{
		Logging.e(TAG, "seat structure");
		Facade facade = getFacade();
		GameServerProxy gameServerProxy = (GameServerProxy)getFacade().retrieveProxy("game_server_proxy");
		// parseSeatStructure comes from BaseSeatStructureCmd; seats whose user id the game server
		// proxy cannot resolve are skipped with no notification.
		for (BaseSeatVO seat : parseSeatStructure(data))
		{
			PokerSeatVO pokerSeat = new PokerSeatVO(seat);
			User user = gameServerProxy.getUser(pokerSeat.getUserId());
			if (user != null)
			{
				pokerSeat.setCid(user.getName());
				SeatProxy seatProxy = ((SeatProxy)facade.retrieveProxy(SeatProxy.getProxyName(pokerSeat.getSeatNumber())));
				seatProxy.setPlayer(pokerSeat);
				// The image is requested at the small-seat size of 71, passed through
				// GdxUtils.getReal, because every seat here is shown as SMALL_SEAT.
				sendNotification("download_image", new DownloadImageVO(GdxUtils.getReal(71), GdxUtils.getReal(71), pokerSeat));
				sendNotification("poker_seat", new com.melvizo.texasholdempoker.view.mediators.PokerSeatVO(pokerSeat.getSeatNumber(), Seats.eSeatType.SMALL_SEAT));
			}
		}
	}
}

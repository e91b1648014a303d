package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.vo.DownloadImageVO;
import com.melvizo.texasholdempoker.controller.base.PokerBaseSimpleCommand;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.gametable.Seats;
import com.melvizo.texasholdempoker.view.mediators.PokerSeatVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * The game assets are loaded while the game loader shows: allows the game screen, which is set
 * before the send returns, then tells the table that the room is joined so it lays out its seats.
 * The seats and the room state that the server sent on joining, while the game loader showed,
 * are then shown from the seat proxies and the room state proxy; the seats' pictures, whose
 * downloads may have ended before any seat showed, are downloaded again for the seats shown.
 */
public class GameDisplayReadyCmd extends PokerBaseSimpleCommand {
	private static final String CMD = "game_display_ready";
	private static final String TAG = GameDisplayReadyCmd.class.getSimpleName();

	@Override
	public void execute(INotification note) {
		super.execute(note);
		Logging.d(TAG, "game display allowed");

		// This must go before room_joined. The game screen is set during this send, and the table
		// that lays out its seats on room_joined is on that screen.
		sendNotification("game_display_allowed");
		sendNotification("room_joined");

		Facade facade = getFacade();
		int mySeat = ((PokerUserProxy) facade.retrieveProxy("game_user_proxy")).getSeatNumber();
		int maxUsers = ((PokerGameServerProxy) facade.retrieveProxy("game_server_proxy")).getMaxUsers();
		// Seat numbers run from 1 to maxUsers inclusive. A proxy must be registered for each
		// number, or the hasPlayer call fails.
		for (int seat = 1; seat <= maxUsers; seat++) {
			SeatProxy seatProxy = (SeatProxy) facade.retrieveProxy(SeatProxy.getProxyName(seat));
			if (seatProxy.hasPlayer()) {
				// The user's own seat shows big and every other seat small. A seat number outside
				// 1..maxUsers makes every seat small.
				sendNotification("poker_seat", new PokerSeatVO(seat, seat == mySeat ? Seats.eSeatType.BIG_SEAT : Seats.eSeatType.SMALL_SEAT));
				// The picture is asked for again even if an earlier download ended, since that one
				// may have finished before any seat showed. The size is 71 scaled by getReal.
				sendNotification("download_image", new DownloadImageVO(GdxUtils.getReal(71), GdxUtils.getReal(71), seatProxy.getPlayer()));
			}
		}
		// There is no proxy when no room state came while the loader showed. Then there is nothing
		// to show.
		if (facade.hasProxy("room_state_proxy")) {
			sendNotification("room_state_updated");
		}
	}
}

/*
 * Opens the send-chips dialog from a user profile and passes the chosen transfer on to the
 * accept-chips dialog. The show notification looks up the local player's seat and the target seat
 * through their seat proxies, then gives both players to the dialog along with a listener. When
 * the player sends chips, the listener wraps the target and amount in an AcceptChipsVO and
 * notifies show_user_profile_accept_chips_dialog.
 */
package com.melvizo.texasholdempoker.view.mediators.dialogs;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.UnmanaggedGdxDialogMediator;
import com.melvizo.common.vo.AcceptChipsVO;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.model.SeatProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.SendChipsDialog;
import com.melvizo.texasholdempoker.vo.PokerSeatVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class SendChipsDialogMediator extends UnmanaggedGdxDialogMediator {

	public SendChipsDialogMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}
	
	public SendChipsDialog getSendChipsDialog() {
		return (SendChipsDialog) viewComponent;
	}

	private SendChipsDialog.ISendChipListener sendChipListener = new SendChipsDialog.ISendChipListener() {
		
		@Override
		public void sendChips(PokerSeatVO toPlayer, long chips) {
			sendNotification("show_user_profile_accept_chips_dialog", new AcceptChipsVO(toPlayer, chips));
		}
	};

	@Override
	public String[] listNotificationInterests() {
		return new String[]{"show_user_profile_send_chips_dialog"};
	}

	@Override
	public void handleNotification(INotification note) {
		super.handleNotification(note);

		switch (note.getName()) {
			case "show_user_profile_send_chips_dialog": {
				Facade facade = getFacade();
				PokerUserProxy pokerUserProxy = (PokerUserProxy)facade.retrieveProxy("game_user_proxy");
				// The body is the target seat number, while the local seat number comes from the
				// user proxy; SeatProxy.getProxyName turns each one into the name used to retrieve
				// its proxy.
				int seatNumberShowProfile = (int) note.getBody();
				SeatProxy seatProxyProfile = (SeatProxy)facade.retrieveProxy(SeatProxy.getProxyName(pokerUserProxy.getSeatNumber()));
				SeatProxy seatProxyToShow = (SeatProxy)facade.retrieveProxy(SeatProxy.getProxyName(seatNumberShowProfile));
				// The dialog is shown only while the local user is seated.
				if (pokerUserProxy.isSeating())
					getSendChipsDialog().show(seatProxyProfile.getPlayer(), seatProxyToShow.getPlayer(), sendChipListener);
				setDialogOpen();
				break;
			}
		}
	}

}

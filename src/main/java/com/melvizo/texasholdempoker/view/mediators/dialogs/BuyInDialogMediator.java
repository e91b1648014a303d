/*
 * Drives the buy-in dialog shown before taking a seat. A show notification records the seat number
 * and fills the dialog with the table minimum bet and the player's available money. It then
 * attaches the buy-in listener, so choosing an amount sends a sit request for that seat through
 * the game server proxy, while buying chips opens billing. Money updates refresh the cash the
 * dialog shows, and the dialog's scroll sounds are forwarded as sound notifications.
 */
package com.melvizo.texasholdempoker.view.mediators.dialogs;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.sounds.GeneralSounds;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.UnmanaggedGdxDialogMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.CashVO;
import com.melvizo.texasholdempoker.model.PokerGameServerProxy;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.sounds.PokerGeneralSounds;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.BuyInDialog;

import org.puremvc.java.multicore.interfaces.INotification;

public class BuyInDialogMediator extends UnmanaggedGdxDialogMediator{

	private static final String TAG = "BuyInDialogMediator";
	/**
	 * Looked up in onRegister, so both the show notification and the buy-in callback depend on the
	 * mediator having been registered first.
	 */
	private PokerGameServerProxy gameServerProxy;
	/**
	 * Written by the show notification and read later when the player confirms, so a confirmation
	 * always targets the seat most recently shown.
	 */
	private int seatNumber;

	private BuyInDialog.IBuyinListener buyinListener = new BuyInDialog.IBuyinListener() {

		@Override
		public void buyin(long buyinCents) {
			Logging.i(TAG, "buyin " + buyinCents );
			gameServerProxy.requestSit(seatNumber, buyinCents);
		}

		@Override
		public void buyChips() {
			sendNotification("launch_billing_dialog", new AnalyticsVO.Builder().setSource("poker_game_buyin_dialog").build());
		}
	};
	
	private BuyInDialog.IBuyinSoundListener buyinSoundListener = new BuyInDialog.IBuyinSoundListener() {
		
		@Override
		public void playScroll() {
			sendNotification("play_loop_sound", PokerGeneralSounds.SCROLL);
		}
		
		@Override
		public void stopScroll() {
			sendNotification("stop_sound", PokerGeneralSounds.SCROLL);
		}
	};

	public BuyInDialogMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		getBuyInDialog().setBuyinSoundListener(buyinSoundListener);
	}

	public BuyInDialog getBuyInDialog(){
		return (BuyInDialog)viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[]{"poker_show_buy_in_dialog", "money_updated"};
	}

	@Override
	public void handleNotification(INotification note) {
		super.handleNotification(note);

		switch (note.getName()) {
			case "money_updated": {
				CashVO cashVO = (CashVO) note.getBody();
				GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
				if (CashVO.eCashUpdateType.UPDATE_AMOUNT.equals(cashVO.getCashUpdateType()) ||
					CashVO.eCashUpdateType.SET_TOTAL.equals(cashVO.getCashUpdateType())) {
					// The dialog gets the difference between available money and the
					// notification's cash value, plus the new total: a cash value of 500 with 2000
					// available gives updateCash(1500, 2000).
					long moneyCentsBeforeChange = cashVO.getCashValue();
					long moneyCentsAfterChange = gameUserProxy.getGameUserVo().getAvailibleMoneyCents();
					getBuyInDialog().updateCash(moneyCentsAfterChange - moneyCentsBeforeChange, moneyCentsAfterChange);
					// Only UPDATE_AMOUNT plays the money-up sound; SET_TOTAL refreshes the dialog
					// silently, and other update types skip this block entirely.
					if (CashVO.eCashUpdateType.UPDATE_AMOUNT.equals(cashVO.getCashUpdateType()))
						sendNotification("play_sound", GeneralSounds.MONEY_UP);
				}
				break;
			}
			case "poker_show_buy_in_dialog": {
				// The body must be a boxed Integer; a null body throws when it is unboxed.
				seatNumber = (int) note.getBody();
				PokerUserProxy gameUserProxy = (PokerUserProxy) getFacade().retrieveProxy("game_user_proxy");
				long bigBetReal = gameServerProxy.getMinBet();
				getBuyInDialog().setMinBetAndTotalMoney(bigBetReal, gameUserProxy.getCurrentAvailableMoney());
				getBuyInDialog().show(buyinListener);
				setDialogOpen();
				break;
			}
		}
	}

	@Override
	public void onRegister() {
		gameServerProxy = (PokerGameServerProxy) getFacade().retrieveProxy("game_server_proxy");
	}
}

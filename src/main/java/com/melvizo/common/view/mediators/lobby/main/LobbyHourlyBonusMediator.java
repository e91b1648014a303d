/*
 * Runs the hourly bonus spin widget. On register it shows the user's remaining scratch time and
 * starts the inherited countdown. A tap on spin starts the view's animation and asks the game
 * server proxy for the bonus. hourly_bonus_update stores the result and tells the view to stop on
 * the win amount. When the view reports it has stopped, the countdown restarts with the new time
 * left, and a positive win sends cash_update. scratchTimeLeft holds the duration of the latest
 * countdown and is combined with each tick for display.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.IStopListener;
import com.melvizo.common.view.components.libgdx.lobby.HourlyBonus;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;
import com.melvizo.common.vo.CashVO;
import com.melvizo.common.vo.HourlyBonusVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyHourlyBonusMediator extends BaseTimeMediator {

	private static final String TAG = LobbyHourlyBonusMediator.class.getSimpleName();
	private static final String MED = "lobby_hourly_bonus_mediator";
	/**
	 * Assigned in onRegister, so the click listener relies on the mediator having been registered.
	 */
	private GameServerProxy gameServerProxy;
	/**
	 * Set by hourly_bonus_update and read in iStopListener, so the view must report stopped only
	 * after the update has arrived.
	 */
	private HourlyBonusVO hourlyBonusVO;
	private long scratchTimeLeft;

	private ClickListener clickListener = new ClickListener() {

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// The view gets iStopListener so it can call back when its animation ends.
			getHourlyBonusView().start(iStopListener);
			gameServerProxy.requestHourlyBonus();
		}

	};

	private IStopListener iStopListener = new IStopListener() {

		@Override
		public void stopped() {
			getHourlyBonusView().stopped();

			// The new countdown length is also kept for onTick's display arithmetic.
			scratchTimeLeft = hourlyBonusVO.getTimeLeft();

			startTimer(scratchTimeLeft);

			// Only a positive win sends cash_update, carrying the win and the available money with
			// the UPDATE_AMOUNT_TOTAL type.
			if (hourlyBonusVO.getWinAmount() > 0) {
				sendNotification("cash_update", new CashVO(hourlyBonusVO.getWinAmount(), hourlyBonusVO.getAvialableMoney(), CashVO.eCashUpdateType.UPDATE_AMOUNT_TOTAL));
			}
		}
	};

	public LobbyHourlyBonusMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		// Attached in the constructor rather than onRegister; onRemove detaches it.
		getHourlyBonusView().getSpinButton().addListener(clickListener);
	}

	private HourlyBonus getHourlyBonusView() {
		return (HourlyBonus) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(), "hourly_bonus_update");
	}

	@Override
	public void handleNotification(final INotification notification) {
		super.handleNotification(notification);
		final String name = notification.getName();
		if ("hourly_bonus_update".equals(name)) {
			hourlyBonusVO = (HourlyBonusVO) notification.getBody();
			// Only the animation is stopped here; restarting the timer and updating cash wait for
			// the stopped callback.
			getHourlyBonusView().stop(hourlyBonusVO.getWinAmount());

			hourlyBonusVO.getWinAmount();
		}
	}

	@Override
	protected void onTick(final long timeLeft) {
		Logging.i(TAG, "hourky timer tick rcv " + Thread.currentThread().getId());

		// The display value is scratchTimeLeft minus the value onTick receives; with 60000 and
		// 15000 the view gets 45000.
		final long timeToDigitalClock = (scratchTimeLeft - timeLeft);
		getHourlyBonusView().setTime(timeToDigitalClock);
	}

	@Override
	protected void onFinished() {
		Logging.i(TAG, "finshed");
		// The view is told the countdown has ended.
		getHourlyBonusView().timerStopped();
	}

	@Override
	public void onRegister() {
		super.onRegister();
		final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// The starting time comes from the user VO held by game_user_proxy, which must already be
		// registered.
		final long timeRemainForScratch = gameUserProxy.getGameUserVo().getTimeRemainForScratch();
		Logging.i(TAG, "scratch cards time " + timeRemainForScratch);

		getHourlyBonusView().setTime((timeRemainForScratch));

		// Both the countdown and scratchTimeLeft start from the same remaining time.
		startTimer(timeRemainForScratch);
		scratchTimeLeft = timeRemainForScratch;
		gameServerProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");

	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		getHourlyBonusView().getSpinButton().removeListener(clickListener);
		// Only the click listener and the proxy are dropped; iStopListener and hourlyBonusVO keep
		// their values.
		clickListener = null;
		gameServerProxy = null;
		super.onRemove();
	}
}

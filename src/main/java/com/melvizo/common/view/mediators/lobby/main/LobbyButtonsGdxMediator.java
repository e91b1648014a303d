/*
 * Controls the lobby's friends, more-coins and events buttons and the badge on the coins button.
 * Click listeners are created in the constructor, attached in onRegister, then detached and nulled
 * in onRemove; each click sends one launch notification. The badge comes from sale_info_ready
 * billing data. A positive special-offer time left starts the inherited countdown and picks the
 * special-offer badge. Otherwise the sale flag picks the sale badge, and failing both the badge is
 * none. When that countdown finishes, the billing proxy is asked for the button state again. The
 * friends button is shown only when the account proxy is the facebook one.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.FacebookAccountProxy;
import com.melvizo.common.model.account.GoogleAccountProxy;
import com.melvizo.common.model.billing.BillingBaseProxy;
import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.BaseLobbyButtons;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.BaseTimeMediator;
import com.melvizo.common.vo.AnalyticsVO;
import com.melvizo.common.vo.billing.BillingSpecialOfferVO;
import com.melvizo.common.vo.billing.BillingVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyButtonsGdxMediator extends BaseTimeMediator {

	private static final String TAG = LobbyButtonsGdxMediator.class.getSimpleName();
	private static final String MED = "lobby_main_buttons_mediator";
	/**
	 * SPECIAL_OFFER, SALE and NONE are state names that handleSaleInfo maps to
	 * BaseLobbyButtons.Badges values.
	 */
	private static final String SPECIAL_OFFER = "special_offer";
	private static final String SALE = "sale";
	private static final String NONE = "none";
	/**
	 * Holds the special-offer data from the latest sale_info_ready.
	 */
	private BillingSpecialOfferVO billingSpecialOfferVO;

	private Actor friends;
	private Actor moreCoins;
	private Actor events;
	private ClickListener friendsButtonClicked;
	private ClickListener coinsButtonClicked;
	private ClickListener eventsButtonClicked;

	public LobbyButtonsGdxMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
		// Actors are fetched and listeners built here, so addListeners in onRegister finds
		// non-null fields.
		friends = getLobbyButtons().getFriends();
		moreCoins = getLobbyButtons().getMoreCoins();
		events = getLobbyButtons().getEvents();
		createListener();
	}

	public BaseLobbyButtons getLobbyButtons() {
		return (BaseLobbyButtons) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		// Appends to the base interests, so notifications that BaseTimeMediator listens for still
		// arrive.
		return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(), "sale_info_ready", "billing_button_info_failed");
	}

	@Override
	public void handleNotification(final INotification notification) {
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		switch (notificationName) {
		case "sale_info_ready":
			// Example: timeLeft 0 with isSale true gives SALE. A positive timeLeft gives
			// SPECIAL_OFFER whatever the sale flag says, and also starts the timer and sends
			// launch_billing_dialog_promotion.
			String stateName = NONE;
			BillingVO billingVO = (BillingVO) notification.getBody();
			billingSpecialOfferVO = billingVO.getBillingSpecialOfferVO();
			final long timeLeft = billingSpecialOfferVO.getTimeLeft();
			final boolean isTimeLeftExists = timeLeft > 0;
			if (isTimeLeftExists) {
				startTimer(timeLeft);
				stateName = SPECIAL_OFFER;
				sendGameNotification("launch_billing_dialog_promotion");
			} else {
				final boolean isSaleExists = billingVO.getBillingSaleVO().isSale();
				if (isSaleExists) {
					stateName = SALE;
				}
			}

			handleSaleInfo(stateName);
			break;
		// A billing failure clears the badge.
		case "billing_button_info_failed":
			handleSaleInfo(NONE);
			break;
		}
	}

	private void handleSaleInfo(final String stateName) {
		// Any state name not matched below keeps the NONE badge.
		BaseLobbyButtons.Badges badge = BaseLobbyButtons.Badges.NONE;
		switch (stateName) {
		case SPECIAL_OFFER:
			badge = BaseLobbyButtons.Badges.SPECIAL_OFFER;
			break;
		case SALE:
			badge = BaseLobbyButtons.Badges.SALE;
			break;
		}
		Logging.d(TAG, "setting coins badge to -  " + badge.toString());
		getLobbyButtons().setBadge(badge);
	}


	/**
	 * Compares simple class names: the facebook proxy shows the button, the google proxy hides it,
	 * and any other name, a subclass of either included, goes to ErrorUtils.throwException.
	 */
	private void setFriendsButtonVisability(final String accountVOClassName) {
		if (FacebookAccountProxy.class.getSimpleName().equals(accountVOClassName)) {
			this.friends.setVisible(true);
		} else if (GoogleAccountProxy.class.getSimpleName().equals(accountVOClassName)){
			this.friends.setVisible(false);
		} else {
			ErrorUtils.throwException(TAG, "Account type is missing");
		}
	}

	private void addListeners() {
		friends.addListener(friendsButtonClicked);
		moreCoins.addListener(coinsButtonClicked);
		events.addListener(eventsButtonClicked);
	}

	/**
	 * Each listener is created once per instance; after removeListeners nulls them they are not
	 * rebuilt.
	 */
	private void createListener() {
		friendsButtonClicked = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				sendNotification("launch_leaderboard");
			}
		};

		coinsButtonClicked = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The analytics source marks the coins button on the lobby bottom bar as the
				// origin of the billing dialog.
				final AnalyticsVO analyticsVO = new AnalyticsVO.Builder().setSource("lobby_bottom_bar_coins_button").build();
				sendNotification("launch_billing_dialog", analyticsVO);
			}
		};

		eventsButtonClicked = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				sendNotification("launch_events_dialog");
			}
		};
	}

	/**
	 * Listeners are detached from the actors before the fields are nulled; onRemove drops the
	 * actor references only after this returns.
	 */
	private void removeListeners() {
		friends.removeListener(friendsButtonClicked);
		moreCoins.removeListener(coinsButtonClicked);
		events.removeListener(eventsButtonClicked);
		friendsButtonClicked = null;
		coinsButtonClicked = null;
		eventsButtonClicked = null;

	}

	@Override
	public void onRegister() {
		super.onRegister();
		addListeners();
		// If account_proxy is not registered, the account is treated as google, which hides the
		// friends button.
		final AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
		setFriendsButtonVisability(accountProxy == null ? GoogleAccountProxy.class.getSimpleName() : accountProxy.getClass().getSimpleName());
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		removeListeners();
		// Cleared after removeListeners, which still needs the actors.
		friends = null;
		moreCoins = null;
		events = null;
		
		super.onRemove();
	}

	/**
	 * Runs when the special-offer countdown started in handleNotification ends, and asks
	 * billing_proxy for the button state again.
	 */
	@Override
	protected void onFinished() {
		((BillingBaseProxy) getFacade().retrieveProxy("billing_proxy")).requestBillingButtonState();
	}

	/**
	 * Individual ticks are ignored; only the end of the countdown matters here.
	 */
	@Override
	protected void onTick(long timeLeft) {
	}

}

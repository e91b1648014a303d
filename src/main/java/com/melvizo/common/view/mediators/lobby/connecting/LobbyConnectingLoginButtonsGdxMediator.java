/*
 * Turns taps on the two login buttons into login notifications and shows or hides the button group
 * as account-check and failure notifications arrive. One isClicked flag, shared by both listeners,
 * lets only the first tap through. Any later notification clears it, so taps while a login is
 * under way send nothing. Listeners are attached in onRegister, then detached and nulled in
 * onRemove.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.LoginButtons;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyConnectingLoginButtonsGdxMediator extends CommonBaseGdxMediator {

	private static final String TAG = LobbyConnectingLoginButtonsGdxMediator.class.getSimpleName();
	private static final String MED = "lobby_connecting_login_buttons_mediator";
	/**
	 * Shared guard: the first tap on either button sets it, and only handleNotification clears it.
	 */
	private boolean isClicked = false;
	
	/**
	 * Example: a tap on this button sends facebook_login; a following tap on the guest button is
	 * ignored until a listed notification resets the flag.
	 */
	private ClickListener facebookClickedListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (!isClicked) {
				isClicked = true;
				sendNotification("facebook_login");			
			}
		};
	};

	/**
	 * Attached to the guest button in setListeners; it sends google_login under the same guard.
	 */
	private ClickListener googleClickedListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (!isClicked) {
				isClicked = true;
				sendNotification("google_login");
			}
		};
	};

	public LobbyConnectingLoginButtonsGdxMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	protected LoginButtons getLoginButtons() {
		// Reads the inherited viewComponent field directly; the component must be a LoginButtons
		// or the cast throws.
		return (LoginButtons) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"account_check_exists",
				"login_action_dismiss",

				"account_check_not_exists",
				"account_login_failed",
				"managed_dialog_user_permission_reject",
				"managed_dialog_request_user_data_failed",
				"managed_dialog_common_auth_failed",
				"managed_dialog_update_version",
				"no_active_internet_connection",
				"game_server_connect_failed",
				"sfs_login_error"
		};
	}

	@Override
	public void handleNotification(final INotification notification) {
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		final boolean isNotificationFailed = isFailedNotification(notificationName);

		Logging.i(TAG, "notificationName: " + notificationName + " visability: ");

		// isFailedNotification is false only for account_check_exists, so that name hides the
		// buttons and every other listed name, login_action_dismiss included, shows them.
		setVisibility(isNotificationFailed);
		// Reset on every listed notification, so the buttons accept one new tap after each state
		// change.
		isClicked = false;
	}

	/**
	 * Returns true for every name except account_check_exists.
	 */
	private boolean isFailedNotification(final String notificationName) {
		boolean isNotificationFailed;
		if ("account_check_exists".equals(notificationName))
			isNotificationFailed = false;
		else
			isNotificationFailed = true;

		return isNotificationFailed;
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Logging.d(TAG, "onRegister");
		setListeners();
	}

	private void setListeners() {
		// The facebook listener goes on the facebook button and the google listener on the guest
		// button.
		getLoginButtons().getFacebookButton().addListener(facebookClickedListener);
		getLoginButtons().getGuestButton().addListener(googleClickedListener);
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		removeListeners();
		super.onRemove();
	}

	/**
	 * The fields are nulled after detaching, so a removed instance keeps no listeners to attach
	 * again.
	 */
	private void removeListeners() {
		getLoginButtons().getFacebookButton().removeListener(facebookClickedListener);
		getLoginButtons().getGuestButton().removeListener(googleClickedListener);
		facebookClickedListener = null;
		googleClickedListener = null;
	}

	private void setVisibility(boolean isVisible) {
		getLoginButtons().setVisible(isVisible);
	}

}

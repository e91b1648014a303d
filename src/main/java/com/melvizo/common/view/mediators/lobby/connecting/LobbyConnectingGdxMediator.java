/*
 * Shows a spinner on the lobby connecting view while an account login runs, and stops it when any
 * of the listed failure notifications arrives. It also owns two child mediators, one for the login
 * buttons and one for the progress text of the same Connecting view. The children are registered
 * on the facade after this mediator registers, and removed by their literal names when it is
 * removed. The names used in registerGroupMediators and removeGroupMediators must stay identical.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.Connecting;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class LobbyConnectingGdxMediator extends CommonBaseGdxMediator {

	private static final String TAG = LobbyConnectingGdxMediator.class.getSimpleName();
	private static final String MED = "lobby_connecting_group_mediator";

	public LobbyConnectingGdxMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	/**
	 * The view component must be a Connecting instance; any other IDestroyableView makes this cast
	 * throw ClassCastException on first use.
	 */
	private Connecting getConnecting() {
		return (Connecting) getViewComponent();
	}

	@Override
	public String[] listNotificationInterests() {
		// Only names listed here reach handleNotification; a case added to the switch without
		// adding its name here never fires.
		return new String[] {

		"account_login",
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
		// The base class handles the notification before the spinner is updated.
		super.handleNotification(notification);
		final String notificationName = notification.getName();
		switch (notificationName) {
		// account_login is the only start signal; every other listed name stops the spinner, so a
		// failure at any stage of login or server connection ends it.
		case "account_login":
			getConnecting().startSpinner();
			break;

		case "managed_dialog_common_auth_failed":
		case "account_login_failed":
		case "managed_dialog_request_user_data_failed":
		case "managed_dialog_user_permission_reject":
		case "account_check_not_exists":
		case "no_active_internet_connection":
		case "game_server_connect_failed":
		case "managed_dialog_update_version":
		case "sfs_login_error":
			getConnecting().stopSpinner();
			break;
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Logging.d(TAG, "onRegister");
		registerGroupMediators();
	}

	/**
	 * Registering all children views
	 */
	private void registerGroupMediators() {
		// Each child gets a sub-view taken from the Connecting component, so getConnecting must
		// already return a built view when onRegister runs.
		final Facade facade = getFacade();
		final LobbyConnectingLoginButtonsGdxMediator lobbyConnectingWithGdxMediator =
		new LobbyConnectingLoginButtonsGdxMediator("lobby_connecting_login_buttons_mediator", getConnecting().getLoginButtons());
		facade.registerMediator(lobbyConnectingWithGdxMediator);
		final LobbyConnectingTextGdxMediator lobbyConnectingProgressTextGdxMediator =
		new LobbyConnectingTextGdxMediator("lobby_connecting_progress_text_mediator", getConnecting().getLoadingText());
		facade.registerMediator(lobbyConnectingProgressTextGdxMediator);
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		// Children are removed before super.onRemove, the reverse of onRegister, where they are
		// added after super.onRegister.
		removeGroupMediators();
		super.onRemove();
	}

	private void removeGroupMediators() {
		final Facade facade = getFacade();
		// These names must match those given to the child constructors in registerGroupMediators,
		// or the child stays registered after this mediator is gone.
		facade.removeMediator("lobby_connecting_progress_text_mediator");
		facade.removeMediator("lobby_connecting_login_buttons_mediator");
	}
}

/*
 * Drives the progress label on the connecting screen. onRegister loads four phase strings from
 * Android resources, then each notification sets the matching phase text, writes a failure
 * message, or changes visibility. Connecting and validating with either provider share the phase 1
 * and phase 2 strings, while the game-server connect and login request use phases 3 and 4. Failure
 * cases write their message and then hide the label, so the message shows only after
 * account_check_exists makes the label visible again.
 */
package com.melvizo.common.view.mediators.lobby.connecting;

import android.app.Activity;

import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.lobby.LoadingText;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class LobbyConnectingTextGdxMediator extends CommonBaseGdxMediator {
	private static final String TAG = LobbyConnectingTextGdxMediator.class.getSimpleName();
	private static final String MED = "lobby_connecting_progress_text_mediator";
	/**
	 * Filled in onRegister; until then the four phase fields are null and a phase notification
	 * would set null text.
	 */
	private String phase1String;
	private String phase2String;
	private String phase3String;
	private String phase4String;

	public LobbyConnectingTextGdxMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	protected LoadingText getLoadingText() {
		return (LoadingText) viewComponent;
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] {
				"account_check_exists", "account_check_not_exists", "connecting_to_facebook", "connecting_to_google",
				"validating_with_facebook", "validating_with_google", "managed_dialog_common_auth_failed", "account_login_failed",
				"managed_dialog_user_permission_reject", "managed_dialog_request_user_data_failed", "managed_dialog_update_version",
				"game_server_connect", "game_server_request_login", "no_active_internet_connection", "game_server_connect_failed",
				"sfs_login_error" };
	}

	@Override
	public void handleNotification(final INotification notification) {
		// Unlike the sibling mediators, the view is updated first here and
		// super.handleNotification runs after the switch.
		final String notificationName = notification.getName();
		Logging.i(TAG, "notificationName: " + notificationName);
		switch (notificationName) {
		// account_check_not_exists hides the label; account_check_exists shows it.
		case "account_check_not_exists":
			setVisability(false);
			break;

		case "account_check_exists":
			setVisability(true);
			break;

		// Both providers map to the same phase text; the label's visibility is not changed here.
		case "connecting_to_facebook":
		case "connecting_to_google":
			getLoadingText().setText(phase1String);
			break;

		case "validating_with_facebook":
		case "validating_with_google":
			getLoadingText().setText(phase2String);
			break;

		case "game_server_connect":
			getLoadingText().setText(phase3String);
			break;
		case "game_server_request_login":
			getLoadingText().setText(phase4String);
			break;

		// Auth, permission, user-data and version-update failures all share one message.
		case "managed_dialog_common_auth_failed":
		case "managed_dialog_update_version":
		case "account_login_failed":
		case "managed_dialog_user_permission_reject":
		case "managed_dialog_request_user_data_failed":
			// The text is written before the label is hidden, so it stays on the label for the
			// next time it is shown.
			getLoadingText().setText("oops...");
			setVisability(false);
			break;
		// Server-side failures get their own literal messages and also hide the label.
		case "game_server_connect_failed":
			getLoadingText().setText("can't connect to game server...");
			setVisability(false);
			break;
		case "sfs_login_error":
			getLoadingText().setText("can't login to game server");
			setVisability(false);
			break;
		}
		super.handleNotification(notification);
	}

	public void setVisability(final boolean isVisable) {
		getLoadingText().setVisible(isVisable);
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Logging.d(TAG, "onRegister");
		// activity_context_proxy must be registered before this mediator, or the cast result is
		// null and the next line throws.
		ActivityContextProxy activityContextProxy = (ActivityContextProxy) getFacade().retrieveProxy("activity_context_proxy");
		Activity activityContext = activityContextProxy.getActivityContext().getActivity();
		// Strings are looked up by resource name through the Activity from the proxy.
		phase1String = ResourceUtil.getString(activityContext, "connecting_phase_1");
		phase2String = ResourceUtil.getString(activityContext, "connecting_phase_2");
		phase3String = ResourceUtil.getString(activityContext, "connecting_phase_3");
		phase4String = ResourceUtil.getString(activityContext, "connecting_phase_4");
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		super.onRemove();
	}
}

/*
 * Handles a back press by acting on the first of a fixed series of checks and stopping there. The
 * series is: the inventory item dialog, then the profile and chip-transfer dialogs, the chat view,
 * a per-game hook, the managed and Gdx dialog mediators, and finally a choice driven by the
 * current game state. Dialog and chat mediators are looked up by name in the facade and skipped
 * when absent. The game state and auth server proxies are not null-checked.
 */
package com.melvizo.common.controller.general;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.GdxDialogsMediator;
import com.melvizo.common.view.mediators.UnmanaggedGdxDialogMediator;
import com.melvizo.common.view.mediators.chat.BaseChatMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Catches back pressed notification.
 * 
 * 
 */
public abstract class BackPressedCmd extends CommonBaseSimpleCommand {
	private static final String TAG = "BackPressedCmd";
	private static final String CMD = "back_pressed";

	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		Logging.d(TAG, "back catched");

		Facade facade = getFacade();

		// The inventory item dialog is checked on its own and returns at once, so it closes before
		// anything else on that press.
		if (closeDialog("inventory_item_dialog_mediator")) {
			return;
		}

		// All three are evaluated before the test, so every one of these dialogs that is open
		// closes on the same press.
		boolean closedProfile = closeDialog("user_profile_dialog_mediator");
		boolean closedSendChips = closeDialog("send_chips_dialog_mediator");
		boolean closedAcceptChipsTransfer = closeDialog("accept_send_chips_dialog_mediator");
		if (closedProfile || closedSendChips || closedAcceptChipsTransfer) {
			// a dialog was closed, exit method..
			return;
		}

		BaseChatMediator baseChatMediator = (BaseChatMediator) facade
				.retrieveMediator("chat_base_mediator");

		// An open chat view is closed by a game notification, and the press ends there.
		if (baseChatMediator != null) {
			boolean chatOpened = baseChatMediator.isChatOpened();
			Logging.i(TAG, "chatOpened " + chatOpened);
			if (chatOpened) {
				// check if chat is opened
				sendGameNotification("opt_close_chat_view");
				return;
			}
		}

		// Per-game hook: returning true consumes the press before the generic dialog and state
		// handling below.
		if (executeLocally()) {
			return;
		}

		DialogsMediator dialogsMediator = (DialogsMediator) facade
				.retrieveMediator("dialogs_mediator");
		// Managed dialogs are closed before Gdx-managed ones, so only one of them is closed per
		// press.
		if (dialogsMediator != null && dialogsMediator.isDialogDisplayed()) {
			sendNotification("managed_dialog_close");
			return;
		}
		GdxDialogsMediator gdxDialogsMediator = (GdxDialogsMediator) facade
				.retrieveMediator("gdx_dialogs_mediator");
		if (gdxDialogsMediator != null
				&& gdxDialogsMediator.isDialogDisplayed()) {
			sendNotification("gdx_managed_dialog_close");
			return;
		}

		// game_state_proxy must be registered by now, since neither it nor its state is checked
		// before the switch.
		GameStateProxy gameState = (GameStateProxy) facade
				.retrieveProxy("game_state_proxy");
		switch (gameState.getState()) {
		// During UNDEFINED and SPLASH the press is ignored.
		case UNDEFINED:
		case SPLASH:
			break;
		case LOBBY:
			// A registered lobby_connecting_group_mediator means the lobby is still connecting, so
			// back exits directly without the confirmation dialog.
			if (facade
					.hasMediator("lobby_connecting_group_mediator")) {
				// we are still connecting, and now waiting for details -> close
				sendNotification("exit_application");
			} else {
				displayExitDialog(facade);
			}
			break;
		// In a game, back leaves the room instead of offering to exit.
		case GAME:
			sendNotification("leave_game_room");
			break;
		// Any other state falls back to the exit confirmation dialog.
		default:
			displayExitDialog(facade);
		}
	}

	/**
	 * Sends the exit confirmation dialog. Its DialogVO flag comes from the auth server data and
	 * stays false while that data is null.
	 */
	private void displayExitDialog(Facade facade) {
		AuthServerProxy authServer = (AuthServerProxy) facade
				.retrieveProxy("auth_server_proxy");
		boolean isMauDau = false;
		if (authServer.getAuthServerData() != null) {
			isMauDau = authServer.getAuthServerData().isMauDauDisplayed();
		}

		sendNotification("managed_dialog_exit_game",
				new DialogVO(isMauDau));
	}

	/**
	 * Closes the named mediator's dialog if the mediator is registered and the dialog is open.
	 * Returns true only when it closed something, which callers use to stop further back handling.
	 * The lookup is cast to UnmanaggedGdxDialogMediator, so the id must name one.
	 */
	protected boolean closeDialog(final String mediatorId) {
		// close dialog
		UnmanaggedGdxDialogMediator mediator = ((UnmanaggedGdxDialogMediator) getFacade()
				.retrieveMediator(mediatorId));
		if (mediator != null && mediator.isDialogOpen()) {
			mediator.closeDialog();
			return true;
		}
		return false;
	}

	/**
	 * Implemented per game; return true when the press was fully handled.
	 */
	public abstract boolean executeLocally();
}

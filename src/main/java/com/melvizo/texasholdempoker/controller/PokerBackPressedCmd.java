package com.melvizo.texasholdempoker.controller;

import com.melvizo.common.controller.general.BackPressedCmd;
import com.melvizo.common.model.game.GameStateProxy;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.GdxDialogsMediator;
import com.melvizo.common.vo.state.GameStateVO;

import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Back in poker: closes the join-table or buy-in dialog when one is open, and at the table asks
 * before leaving with the exit dialog, once no other dialog is left for back to close.
 */
public class PokerBackPressedCmd extends BackPressedCmd {

	@Override
	public boolean executeLocally() {
		// The join-table dialog is tried first. The || stops at the first dialog that closes, and
		// the press is consumed.
		if (closeDialog("poker_join_table_dialog_mediator") || closeDialog("poker_buy_in_dialog_mediator")) {
			return true;
		}

		Facade facade = getFacade();
		GameStateProxy gameState = (GameStateProxy) facade.retrieveProxy("game_state_proxy");
		DialogsMediator dialogsMediator = (DialogsMediator) facade.retrieveMediator("dialogs_mediator");
		GdxDialogsMediator gdxDialogsMediator = (GdxDialogsMediator) facade.retrieveMediator("gdx_dialogs_mediator");
		boolean dialogDisplayed = (dialogsMediator != null && dialogsMediator.isDialogDisplayed())
				|| (gdxDialogsMediator != null && gdxDialogsMediator.isDialogDisplayed());

		// The exit dialog is asked for only at the table and only with no native or libGDX dialog
		// up. Otherwise back is left to close that dialog.
		if (GameStateVO.State.GAME.equals(gameState.getState()) && !dialogDisplayed) {
			sendNotification("gdx_managed_exit_dialog");
			return true;
		}
		// False means this command did not handle the press.
		return false;
	}
}

/*
 * Extends the shared Gdx dialog mediator with poker dialogs. Each hook defers to the base class
 * first and falls back to poker handling only when the base gives nothing. Notification names map
 * to ePokerGdxDialogs values, dialogs come from PokerGdxDialogFactory, and a result from the exit
 * dialog sends leave_game_room.
 */
package com.melvizo.texasholdempoker.view.mediators.dialogs;

import com.melvizo.common.utils.StringArrayUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.GdxDialogsMediator;
import com.melvizo.texasholdempoker.PokerGdxDialogFactory;

public class PokerGdxDialogsMediator extends GdxDialogsMediator {

	public PokerGdxDialogsMediator(String mediatorName, IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	@Override
	public String[] listNotificationInterests() {
		// Appends the three poker dialog notification names to those the base mediator already
		// listens for.
		return StringArrayUtil.concatIgnoreEmpty(super.listNotificationInterests(),
				"gdx_managed_exit_dialog", 			//ePokerGdxDialogs.EXIT
				"gdx_managed_seat_taken_dialog",		//ePokerGdxDialogs.SEAT_TAKEN
				"gdx_managed_seat_join_table_dialog");
	}
	
	@Override
	public void onResult(Enum<?> dialogEnum, Object result) {
		super.onResult(dialogEnum, result);
		
		// Base dialog enums pass through here untouched; of the poker dialogs, only EXIT triggers
		// a follow-up notification.
		if(dialogEnum instanceof ePokerGdxDialogs) {
			ePokerGdxDialogs pokerDialog = (ePokerGdxDialogs) dialogEnum;
			switch(pokerDialog) {
			case EXIT:
				sendNotification("leave_game_room");
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected Enum<?> getDialogEnum(String dialogNotificationName) {
		Enum<?> dialogEnum = super.getDialogEnum(dialogNotificationName);
		
		// A non-null base mapping always wins, so a name the base class knows never resolves to a
		// poker dialog.
		if(dialogEnum != null)
			return dialogEnum;
		
		ePokerGdxDialogs pokerDialog = null;
		
		// A name matched by neither the base class nor this switch yields null.
		switch(dialogNotificationName) {
			case "gdx_managed_exit_dialog":
				pokerDialog = ePokerGdxDialogs.EXIT;
				break;
			case "gdx_managed_seat_taken_dialog":
				pokerDialog = ePokerGdxDialogs.SEAT_TAKEN;
				break;
		}
		
		return pokerDialog;
	}
	
	@Override
	protected GdxBaseDialog getDialog(Enum<?> dialogEnum, BaseScreen screen, OnGdxDialogResultListener onGdxDialogResultListener) {
		GdxBaseDialog gdxBaseDialog = super.getDialog(dialogEnum, screen, onGdxDialogResultListener);
		// The poker factory is consulted only when the base mediator returns no dialog for the
		// enum.
		if(gdxBaseDialog == null)
			gdxBaseDialog = PokerGdxDialogFactory.getDialog(dialogEnum, screen, onGdxDialogResultListener);
		
		return gdxBaseDialog;
	}
	
	public enum ePokerGdxDialogs {
		EXIT,
		SEAT_TAKEN,
		JOIN_TABLE
	}
	
}

/*
 * Maps a dialog enum value to a new poker dialog tied to the given screen and result listener,
 * which is passed straight to the dialog's constructor.
 */
package com.melvizo.texasholdempoker;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.dialogs.base.GdxBaseDialog;
import com.melvizo.common.view.dialogs.managed.base.OnGdxDialogResultListener;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerExitDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.PokerGdxDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.SeatTakenDialog;
import com.melvizo.texasholdempoker.view.mediators.dialogs.PokerGdxDialogsMediator;

public class PokerGdxDialogFactory {

	public static GdxBaseDialog getDialog(Enum<?> dialogEnum,
			BaseScreen screen, OnGdxDialogResultListener onGdxDialogResultListener) {
		PokerGdxDialog pokerDialog = null;
		
		// The cast throws ClassCastException if the value is not an ePokerGdxDialogs constant, and
		// a null value throws NullPointerException when the switch runs.
		switch ((PokerGdxDialogsMediator.ePokerGdxDialogs) dialogEnum) {
		case EXIT:
			pokerDialog = new PokerExitDialog(screen,
					onGdxDialogResultListener);
			break;
		case SEAT_TAKEN:
			pokerDialog = new SeatTakenDialog(screen, onGdxDialogResultListener);
			break;
		// Any other enum constant leaves pokerDialog null, so the caller receives null and must
		// check for it.
		default:
			break;
		}
		
		return pokerDialog;
	}
}

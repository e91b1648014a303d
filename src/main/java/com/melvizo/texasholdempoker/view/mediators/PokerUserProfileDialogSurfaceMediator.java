/*
 * Registers one child mediator for each dialog of a poker user-profile surface when this mediator
 * is registered, and removes them again when it is removed. Registration and removal are tied only
 * by the four fixed name strings, so a name changed in onRegister must be changed in onRemove too
 * or that child stays registered. The surface's dialog getters are read at registration, so the
 * surface must already hold its dialogs by then.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.AcceptSendChipsDialogMediator;
import com.melvizo.common.view.mediators.InventoryItemDialogMediator;
import com.melvizo.common.view.mediators.UserProfileDialogMediator;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerAcceptSendChipsDialog;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.PokerBaseUserProfileDialogSurface;
import com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile.SendChipsDialog;
import com.melvizo.texasholdempoker.view.mediators.dialogs.SendChipsDialogMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class PokerUserProfileDialogSurfaceMediator extends CommonBaseGdxMediator {
	public PokerUserProfileDialogSurfaceMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}
	
	public PokerBaseUserProfileDialogSurface getPokerUserProfileDialogSurface() {
		return (PokerBaseUserProfileDialogSurface) viewComponent;
	}
	
	@Override
	public void onRegister() {
		super.onRegister();
		final Facade facade = getFacade();
		
		// The user-profile dialog mediator is registered first, and onRemove removes it last.
		final UserProfileDialogMediator userProfileDialogMediator = new UserProfileDialogMediator("user_profile_dialog_mediator", getPokerUserProfileDialogSurface().getUserProfileDialog());
		facade.registerMediator(userProfileDialogMediator);
		
		final SendChipsDialog sendChipsDialog = getPokerUserProfileDialogSurface().getSendChipsDialog();
		// The send-chips dialog may be absent, so its mediator is registered only when the surface
		// returns one; onRemove still asks the facade to remove that name either way.
		if(sendChipsDialog != null) {
			facade.registerMediator(new SendChipsDialogMediator("send_chips_dialog_mediator", sendChipsDialog));
		}
		
		final PokerAcceptSendChipsDialog acceptSendChipsDialog = getPokerUserProfileDialogSurface().getAcceptSendChipsDialog();
		facade.registerMediator(new AcceptSendChipsDialogMediator("accept_send_chips_dialog_mediator", acceptSendChipsDialog));
		
		final InventoryItemDialogMediator inventoryItemDialogMediator = new InventoryItemDialogMediator("inventory_item_dialog_mediator", getPokerUserProfileDialogSurface().getInventoryItemDialog());
		facade.registerMediator(inventoryItemDialogMediator);
		
	}
	
	@Override
	public void onRemove() {
		// Children are removed in reverse order of registration, and before super.onRemove so the
		// base cleanup runs after they are gone.
		final Facade facade = getFacade();
		facade.removeMediator("inventory_item_dialog_mediator");
		facade.removeMediator("accept_send_chips_dialog_mediator");
		facade.removeMediator("send_chips_dialog_mediator");
		facade.removeMediator("user_profile_dialog_mediator");
		super.onRemove();
	}
}

/*
 * Groups the user-profile dialogs on one surface. The profile and inventory-item dialogs are
 * always built and added as children, while the two send-chips dialogs stay null here and are
 * built by a subclass.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class PokerBaseUserProfileDialogSurface extends BaseGroup
{
	private PokerUserProfileDialog userProfileDialog;
	private PokerInventoryItemDialog inventoryItemDialog;
	/**
	 * These are protected so a subclass can create them; their getters return null until it does.
	 */
	protected SendChipsDialog sendChipsDialog;
	protected PokerAcceptSendChipsDialog acceptSendChipsDialog;
	
	public PokerBaseUserProfileDialogSurface(BaseScreen baseScreen)
	{
		this.sendChipsDialog = null;
		this.acceptSendChipsDialog = null;
		userProfileDialog = new PokerUserProfileDialog(baseScreen);
		inventoryItemDialog= new PokerInventoryItemDialog(baseScreen);
		
		this.addActor(userProfileDialog);
		this.addActor(inventoryItemDialog);
	}

	public PokerUserProfileDialog getUserProfileDialog() {
		return userProfileDialog;
	}

	public SendChipsDialog getSendChipsDialog() {
		return sendChipsDialog;
	}
	
	public PokerAcceptSendChipsDialog getAcceptSendChipsDialog() {
		return acceptSendChipsDialog;
	}

	public PokerInventoryItemDialog getInventoryItemDialog() {
		return inventoryItemDialog;
	}

	@Override
	public void destroy()
	{
		
	}
}

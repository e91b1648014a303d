/*
 * Extends the profile surface for the game screen by creating and adding the send-chips and
 * accept-send-chips dialogs after the parent constructor, so their getters no longer return null.
 */
package com.melvizo.texasholdempoker.view.components.libgdx.game.dialogs.userprofile;

import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;

public class PokerGameUserProfileDialogSurface extends PokerBaseUserProfileDialogSurface
{
	public PokerGameUserProfileDialogSurface(BaseScreen baseScreen)
	{
		super(baseScreen);
		sendChipsDialog = new SendChipsDialog(baseScreen);
		acceptSendChipsDialog = new PokerAcceptSendChipsDialog(baseScreen);
		
		this.addActor(sendChipsDialog);
		this.addActor(acceptSendChipsDialog);
	}

}

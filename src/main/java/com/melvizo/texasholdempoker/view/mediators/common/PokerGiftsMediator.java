/*
 * Poker version of the gifts mediator: it registers a PokerInvitesFriendsMediator with the gifts
 * flag set to true. It uses the same invite_friends_mediator name as the friends variant.
 */
package com.melvizo.texasholdempoker.view.mediators.common;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.gifts.GiftsBaseMediator;

public class PokerGiftsMediator extends GiftsBaseMediator {

	public PokerGiftsMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);
	}

	@Override
	protected void registerInviteFriends(BaseSocialDialog inviteFriendsDialogView) {
		getFacade().registerMediator(new PokerInvitesFriendsMediator("invite_friends_mediator", inviteFriendsDialogView, parentActivity(), true));
	}

}

/*
 * Poker version of the friends mediator: when the base class asks for an invite-friends mediator,
 * it registers a PokerInvitesFriendsMediator with the parent activity and its gifts flag set to
 * false.
 */
package com.melvizo.texasholdempoker.view.mediators.common;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.friends.FriendsBaseMediator;

public class PokerFriendsMediator extends FriendsBaseMediator {

	public PokerFriendsMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);
	}

	@Override
	protected void registerInviteFriends(BaseSocialDialog inviteFriendsDialogView) {
		getFacade().registerMediator(new PokerInvitesFriendsMediator("invite_friends_mediator", inviteFriendsDialogView, parentActivity(), false));
	}
	
}

/*
 * Invite-friends mediator for poker that replaces the dialog it is given with a
 * PokerInviteFriendsView built on the activity.
 */
package com.melvizo.texasholdempoker.view.mediators.common;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.mediators.friends.InvitesFriendsMediator;
import com.melvizo.texasholdempoker.view.components.natives.PokerInviteFriendsView;

public class PokerInvitesFriendsMediator extends InvitesFriendsMediator{
	
	public PokerInvitesFriendsMediator(String mediatorName, BaseSocialDialog inviteFriendsDialogView, Activity activity, boolean isGifts) {
		super(mediatorName, inviteFriendsDialogView, activity, isGifts);
		// The replacement must come before initInviteFriendsDialogView, so that initialization
		// applies to the poker view rather than to the dialog passed to the base constructor.
		this.inviteFriendsDialogView = new PokerInviteFriendsView(activity);
		initInviteFriendsDialogView();
	}

	
}

/*
 * Drives the friends and leaderboard social dialog through notifications. launch_leaderboard asks,
 * once, for the managed social dialog to be created with a tab listener.
 * preapere_launch_leaderboard_dialog then takes that dialog from the dialogs mediator, registers
 * the leaderboard and invite-friends child mediators on it, and asks for it to be shown.
 * destroy_leaderboard_dialog removes both children and dismisses the dialog, clearing the guard
 * flag so the dialog can be launched again. Tab clicks are forwarded as notifications named after
 * the target mediator.
 */
package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * {@code FriendsBaseMediator} instantiates all the relevant Friends Dialog
 * mediators.
 */
public class FriendsBaseMediator extends CommonBaseNativeMediator {
	private static final String TAG = FriendsBaseMediator.class.getSimpleName();
	private static final String MED = "friends_mediator";

	/**
	 * Guards against a repeat launch. It is set on launch_leaderboard and cleared only by
	 * destroyViews.
	 */
	private boolean isFriendsDialogInit = false;

	/**
	 * The social dialog view controlling the friends view.
	 */

	private BaseSocialDialog socialDialog;

	/**
	 * A tab click sends a notification with no body, named with the clicked tab's mediator name.
	 */
	private ISocialDialogTabClickListener viewChangeListener = new ISocialDialogTabClickListener() {
		@Override
		public void tabClicked(String mediatorName) {
			sendNotification(mediatorName);
		}
	};

	public FriendsBaseMediator(String mediatorName, Activity activity) {
		super(mediatorName, activity);
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "launch_invite_friends",
				"launch_leaderboard",
				"launch_send_gift_dialog",
				"preapere_launch_leaderboard_dialog",
				"destroy_leaderboard_dialog"
		};
	}

	private void destroyViews() {
		isFriendsDialogInit = false;
		this.getFacade()
				.removeMediator("leaderboard_mediator");
		this.getFacade()
				.removeMediator(
						"invite_friends_mediator");
		if (socialDialog != null) {
			socialDialog.dismiss();
			socialDialog = null;
		}
	}

	/**
	 * This method is responsible for handling the various mediators relevant
	 * for the leaderboard to run
	 */
	private void registerFriendsMediators() {

		// retrieve the dialogs mediator
		final DialogsMediator dialogsMediator = (DialogsMediator) getFacade()
				.retrieveMediator("dialogs_mediator");

		// save the social dialog instance of the leaderboard
		socialDialog = (BaseSocialDialog) dialogsMediator.getDialog();

		// Add the leaderboard mediator
		this.getFacade()
				.registerMediator(
						new LeaderboardMediator(
								"leaderboard_mediator",
								socialDialog, parentActivity()));

		// register the invites friend mediator
		registerInviteFriends(socialDialog);
	}

	/**
	 * Overridable. It registers the invite-friends mediator under the name that destroyViews later
	 * removes.
	 */
	protected void registerInviteFriends(BaseSocialDialog socialDialog) {
		this.getFacade()
				.registerMediator(
						new InvitesFriendsMediator(
								"invite_friends_mediator", socialDialog, parentActivity(), false));

	}

	@Override
	public void handleNativeNotification(INotification notification) {

		String eventName = notification.getName();

		if ("launch_leaderboard".equals(eventName)) {

			// Further launch requests are ignored while the dialog is already initialised.
			if (isFriendsDialogInit) {
				return;
			}
			isFriendsDialogInit = true;

			// send the view change listener for the social dialog
			sendNotification(
					"manage_base_social_friends_dialog",
					new DialogVO(viewChangeListener));
		} else if ("destroy_leaderboard_dialog".equals(eventName)) {
			destroyViews();
		} else if ("preapere_launch_leaderboard_dialog".equals(eventName)) {
			// Registers the child mediators on the dialog before asking for the dialog to be
			// shown.
			registerFriendsMediators();
			sendNotification(
					"launch_leaderboard_dialog");
		} else if ("launch_invite_friends".equals(eventName)) {
			sendNotification("launch_friends_dialog");
		}
	}

	@Override
	public void onRemove() {
		// Only dismisses the dialog. The child mediators this class registered are not removed
		// here.
		if (socialDialog != null) {
			socialDialog.dismiss();
			socialDialog = null;
		}

		super.onRemove();
	}

}

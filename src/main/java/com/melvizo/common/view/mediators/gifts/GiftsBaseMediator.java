/*
 * Coordinates the gifts dialog through notifications. The first "launch_collect_gift_dialog" asks
 * for a social gift dialog to be managed, and later launches go straight to
 * "preapere_launch_gifts_dialog". That step registers the invite and collect mediators once, then
 * either starts the gift data request or opens the friends dialog. "destroy_gifts_dialog" removes
 * those mediators, dismisses the dialog and resets the three flags, so the next launch starts
 * over.
 */
package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.model.AuthServerProxy;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.basesocial.ISocialDialogTabClickListener;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.view.mediators.friends.InvitesFriendsMediator;
import com.melvizo.common.vo.DialogVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

public class GiftsBaseMediator extends CommonBaseNativeMediator
{
	private static final String	TAG					= "GiftsBaseMediator";
	private static final String	MED					= "gifts_mediator";
	private boolean				isGiftsDialogInit	= false;
	private boolean				isFirstDialogInit	= false;
	private boolean				isFirstMediatorInit	= false;
	private BaseSocialDialog	giftsDialogView;
	/**
	 * Each tab click is re-sent as a notification whose name is the clicked tab's name.
	 */
	private ISocialDialogTabClickListener	viewChangeListener	= new ISocialDialogTabClickListener()
																{
																	public void tabClicked(String tabName)
																	{
																		sendNotification(tabName);
																	}
																};
	public GiftsBaseMediator(String name, Activity parentActivity)
	{
		super(name, parentActivity);
	}

	private void registerMediators()
	{
		// Ensures the two child mediators and the dialog reference are set up only once, until
		// destroyViews clears the flag.
		if (isFirstMediatorInit)
			return;
		isFirstMediatorInit = true;
		Facade facade = getFacade();
		DialogsMediator dm = (DialogsMediator) facade.retrieveMediator("dialogs_mediator");
		// Requires "dialogs_mediator" to be registered and its current dialog to be a
		// BaseSocialDialog, or this lookup and cast throw.
		giftsDialogView = (BaseSocialDialog) dm.getDialog();

		registerInviteFriends(giftsDialogView);
		facade.registerMediator(new CollectGiftsMediator("collect_gifts_friends_mediator", giftsDialogView, parentActivity()));
	}

	/**
	 * Protected so a subclass can register a different invite mediator against the same dialog.
	 */
	protected void registerInviteFriends(BaseSocialDialog giftsDialogView2)
	{
		getFacade().registerMediator(new InvitesFriendsMediator("invite_friends_mediator", giftsDialogView2, parentActivity(), true));
	}

	private void destroyViews()
	{
		isGiftsDialogInit = false;
		isFirstDialogInit = false;
		isFirstMediatorInit = false;

		// Removes the child mediators by the names they were registered under in registerMediators
		// and registerInviteFriends.
		getFacade().removeMediator("invite_friends_mediator");
		getFacade().removeMediator("collect_gifts_friends_mediator");

		if (giftsDialogView != null)
		{
			giftsDialogView.dismiss();
			giftsDialogView = null;
		}
	}

	public String[] listNotificationInterests()
	{
		return new String[] { "launch_collect_gift_dialog", "launch_send_gift_dialog", "preapere_launch_gifts_dialog", "destroy_gifts_dialog" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		String notificationName = notification.getName();
		if ("launch_collect_gift_dialog".equals(notificationName))
		{
			if (isGiftsDialogInit)
			{
				// The dialog was already requested once, so the preparation step runs directly
				// instead of asking for the dialog again.
				sendNotification("preapere_launch_gifts_dialog");
			}
			else
			{
				isGiftsDialogInit = true;
				DialogVO dialogVo = new DialogVO(viewChangeListener);
				sendNotification("manage_base_social_gift_dialog", dialogVo);
			}

		}
		else if ("preapere_launch_gifts_dialog".equals(notificationName))
		{
			registerMediators();
			AuthServerProxy auth = (AuthServerProxy) getFacade().retrieveProxy("auth_server_proxy");
			int pendingCount = auth.getAuthServerData().getNumberOfPendingGifts();
			// Gift data is requested when the friends dialog was already shown once or gifts are
			// pending; e.g. the first open with zero pending gifts shows the friends dialog
			// instead, and the next open requests gift data.
			if (isFirstDialogInit || pendingCount > 0)
			{
				sendNotification("retrieve_gift_data_ready");
			}
			else if (!isFirstDialogInit && pendingCount <= 0)
			{
				isFirstDialogInit = true;
				sendNotification("launch_friends_dialog");
			}
		}

		else if ("launch_send_gift_dialog".equals(notificationName))
		{
			sendNotification("launch_friends_dialog");
		}
		else if ("destroy_gifts_dialog".equals(notificationName))
		{
			destroyViews();
		}
	}

	@Override
	public void onRemove()
	{
		// Dismisses the dialog on removal; unlike destroyViews this leaves the child mediators and
		// the flags untouched.
		if (giftsDialogView != null)
		{
			giftsDialogView.dismiss();
			giftsDialogView = null;
		}

		super.onRemove();
	}
}

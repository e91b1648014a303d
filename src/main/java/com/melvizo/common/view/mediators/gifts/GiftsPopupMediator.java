/*
 * Runs the gifts popup in three notification steps. A launch asks the friends proxy for sorted
 * friends. The ready list is stored and wrapped in a DialogVO sent as "manage_gifts_popup_dialog".
 * A later "send_gifts_for_waiting_friends" passes the chosen friends' user ids to the account
 * proxy's invite call. Any other notification name is only logged.
 */
package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.DialogVO;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class GiftsPopupMediator extends CommonBaseNativeMediator
{
	private static final String			TAG				= "GiftsPopupMediator";

	private ArrayList<GiftsDataVO>		friendsToInvite	= new ArrayList<GiftsDataVO>();

	public GiftsPopupMediator(String name, Activity parentActivity)
	{
		super(name, parentActivity);
	}

	public String[] listNotificationInterests()
	{
		return new String[] { "launch_gifts_popup_dialog", "sorted_friends_to_invite_ready", "send_gifts_for_waiting_friends" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		String notificationName = notification.getName();
		switch (notificationName)
		{
			case "launch_gifts_popup_dialog":
				handleLaunchEvents();
				break;
			case "sorted_friends_to_invite_ready":
				handleFriendInfo(notification);
				break;
			case "send_gifts_for_waiting_friends":
				// The body must be a list of GiftsDataVO; the cast is unchecked.
				inviteFriendsToAppFB((ArrayList<GiftsDataVO>) notification.getBody());
				break;
			default:
				Logging.e(TAG, "not handled notification!!!");
				break;
		}
	}

	private void inviteFriendsToAppFB(ArrayList<GiftsDataVO> friendsToInvite)
	{
		// Builds a comma-separated id list, e.g. "5,8" for two friends, or an empty string for an
		// empty list.
		String ids = "";
		for (int i = 0; i < friendsToInvite.size(); i++)
		{
			if (i == 0)
				ids += friendsToInvite.get(i).getUserId();
			else
				ids += "," + friendsToInvite.get(i).getUserId();
		}

		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");

		// Both callbacks are empty, so neither outcome of the invite is acted on here.
		accountProxy.inviteFriendsToApp(true, parentActivity(), ids, new HttpConnectionManager.IConnectionListener()
		{
			public void onDataReady(Object result)
			{

			}

			public void onDataFailed(String status)
			{

			}
		});
	}

	private void handleFriendInfo(INotification notification)
	{
		// Replaces the stored list with the notification body, which becomes the popup dialog's
		// data.
		friendsToInvite = (ArrayList<GiftsDataVO>) notification.getBody();
		DialogVO dialogVo = new DialogVO(friendsToInvite);
		sendGameNotification("manage_gifts_popup_dialog", dialogVo);
	}

	private void handleLaunchEvents()
	{
		// Only starts the request; the popup itself is built in handleFriendInfo once
		// "sorted_friends_to_invite_ready" is handled.
		FriendsProxy friendsProxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		friendsProxy.requestSortedFriends();
	}

}

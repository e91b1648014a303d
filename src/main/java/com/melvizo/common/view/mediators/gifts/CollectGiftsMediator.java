/*
 * Drives the collect-gifts tab of a social dialog. On "retrieve_gift_data_ready" it asks the
 * friends proxy for gifts once, and on "gifts_data_ready" it fills a CollectGiftsView and hands
 * the view's layout to the dialog's left tab. When the user confirms, the checked entries are kept
 * in giftsDataToSend and their user ids go through the account proxy's invite call. On success,
 * the matching request ids are collected from the server and dropped from the shown list.
 * giftsData is shared between the notification handler and that success callback.
 */
package com.melvizo.common.view.mediators.gifts;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.gifts.CollectGiftsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class CollectGiftsMediator extends CommonBaseNativeMediator
{
	private static final String		TAG						= "CollectGiftsMediator";
	private ArrayList<GiftsDataVO>	giftsDataToSend;
	private ArrayList<GiftsDataVO>	giftsData;
	private final CollectGiftsView	collectGiftsView;
	private BaseSocialDialog		mainContainerView;
	private int						viewIDLeft				= 0;

	public CollectGiftsMediator(String name, BaseSocialDialog mainContainerView, Activity parentActivity)
	{
		super(name, parentActivity);
		this.mainContainerView = mainContainerView;
		giftsDataToSend = new ArrayList<GiftsDataVO>();
		collectGiftsView = new CollectGiftsView(this.parentActivity());
		// Rebuilds giftsDataToSend from the checked entries on each call; nothing is invited when
		// none are checked.
		collectGiftsView.setSendGiftListener(new ISendCollectGiftsToFriend()
		{
			public void sendGiftToFriend(ArrayList<GiftsDataVO> gifts)
			{
				giftsDataToSend.clear();
				for (int i = 0; i < gifts.size(); i++)
				{
					if (gifts.get(i).isChecked())
					{
						giftsDataToSend.add(gifts.get(i));
					}
				}
				if (giftsDataToSend.size() > 0)
					inviteFriendsToAppFB();
			}
		});
	}

	public String[] listNotificationInterests()
	{
		return new String[] { "retrieve_gift_data_ready", "gifts_data_ready" };
	}

	@Override
	public void handleNativeNotification(INotification notification)
	{
		String notificationName = notification.getName();
		if ("retrieve_gift_data_ready".equals(notificationName))
		{
			handleRequestGifts();
		}
		else if ("gifts_data_ready".equals(notificationName))
		{
			handleGifts(notification);
		}
	}

	private void inviteFriendsToAppFB()
	{
		// Joins user ids with commas and no trailing separator, e.g. ids 11, 22, 33 give
		// "11,22,33".
		String ids = "";
		for (int i = 0; i < giftsDataToSend.size(); i++)
		{
			if (i == 0)
				ids += giftsDataToSend.get(i).getUserId();
			else
				ids += "," + giftsDataToSend.get(i).getUserId();
		}

		AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");

		accountProxy.inviteFriendsToApp(true, parentActivity(), ids, new HttpConnectionManager.IConnectionListener()
		{
			public void onDataReady(Object result)
			{
				if (collectGiftsView == null)
				{
					return;
				}
				// Without gift data from "gifts_data_ready" there is nothing to collect, so only
				// the view state is set.
				if (giftsData == null)
				{
					collectGiftsView.setViewState(true);
				}
				else
				{
					// collectGifts removes the collected entries from giftsData first, so the
					// adapters and the empty check see only what is left.
					collectGifts();
					collectGiftsView.updateAdapters(giftsData);
					collectGiftsView.setViewState(giftsData.isEmpty());
				}
			}

			public void onDataFailed(String status)
			{
				Logging.d(TAG, "requestSortedGifts failed" + status);
			}
		});
	}

	private void collectGifts()
	{
		GameServerProxy gsProxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		int serverId = gsProxy.getServerIdInternal();
		// With no server id the method returns before collecting anything, leaving giftsData
		// unchanged.
		if (serverId == -1)
		{
			return;
		}
		ArrayList<CharSequence> gifts = new ArrayList<CharSequence>();
		for (int i = 0; i < giftsDataToSend.size(); i++)
		{
			// One friend may own several entries, so every match is taken; e.g. sending to user A
			// with giftsData [A1, B, A2] collects the request ids of A1 and A2 and leaves [B].
			for (int j = 0; j < giftsData.size(); j++)
			{
				if (giftsDataToSend.get(i).getUserId().equals(giftsData.get(j).getUserId()))
				{
					gifts.add(giftsData.get(j).getRequestId());
					giftsData.remove(j);
					// Steps back after the removal so the element shifted into index j is not
					// skipped.
					j--;
				}
			}
		}
		FriendsProxy friendsProxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		friendsProxy.collectGiftsFromFriends(gifts, serverId);
	}

	private void handleGifts(INotification notification)
	{
		giftsData = (ArrayList<GiftsDataVO>) notification.getBody();
		if (giftsData == null)
		{
			collectGiftsView.setViewState(true);
		}
		else
		{
			collectGiftsView.setViewState(giftsData.isEmpty());
			collectGiftsView.setFriendsData(giftsData);
		}

		// viewIDLeft stays 0 here, and the same id is set on the layout and passed to
		// displayLeftTabData.
		collectGiftsView.getInflatedLayout().setId(viewIDLeft);

		mainContainerView.displayLeftTabData(collectGiftsView.getInflatedLayout(), viewIDLeft);
	}

	private void handleRequestGifts()
	{
		// The data-set flag on the view makes the gift request go out only once for this view,
		// however often the notification arrives.
		if (collectGiftsView.isDataSet())
			return;
		collectGiftsView.setDataSet(true);

		FriendsProxy friendProxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
		friendProxy.requestGifts();
	}

	public void onNativeRemove()
	{
		// Empties the stored gift list before the base class handles removal.
		if (giftsData != null)
			giftsData.clear();
		super.onNativeRemove();
	}
}

/*
 * Fills the leaderboard tab of the social dialog with the player's friends and lets the player
 * send each of them a gift. A launch notification asks the friends proxy for app friends. The list
 * then arrives as the body of leaderboard_friends_ready, is kept in friends and is shown in the
 * container's left tab. The view's gift button sends send_gift_to_friend with a Facebook id. That
 * marks the friend in friends and calls the account proxy. On success the mark is cleared and the
 * view's adapters are refreshed from the same list.
 */
package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.model.FriendsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.friends.LeaderboardFriendsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.view.mediators.gifts.ISendGiftToFriend;
import com.melvizo.common.vo.AppFriendVO;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;

public class LeaderboardMediator extends CommonBaseNativeMediator {
    private static final String TAG = "LeaderboardMediator";
    private BaseSocialDialog mainContainerView;
    private LeaderboardFriendsView leadearBoardDialogView;
    /**
     * Id given to the inflated layout and to displayLeftTabData; nothing here changes it from 0.
     */
    private int viewIDLeft = 0;
    private ArrayList<AppFriendVO> friends;
    private String userID;

    public LeaderboardMediator(String mediatorName, BaseSocialDialog ritualMakeDialog, Activity context) {
        super(mediatorName, context);

        mainContainerView = ritualMakeDialog;
        leadearBoardDialogView = new LeaderboardFriendsView(parentActivity());
        // Gift clicks in the view are sent as notifications and come back to this mediator's
        // sendGiftToFriend through handleNativeNotification.
        leadearBoardDialogView.setSendGiftListener(new ISendGiftToFriend() {
            @Override
            public void sendGiftToFriend(String friendId) {
                sendNotification("send_gift_to_friend", friendId);
            }
        });
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "launch_leaderboard_dialog",
                "leaderboard_friends_ready",
                "send_gift_to_friend"
        };
    }

    @Override
    public void handleNativeNotification(INotification notification) {
        switch (notification.getName()) {
            case "launch_leaderboard_dialog":
                handleLaunchEvents();
                break;
            case "leaderboard_friends_ready":
                handleFriendInfo(notification);
                break;
            case "send_gift_to_friend":
                sendGiftToFriend((String)notification.getBody());
                break;
            default:
                Logging.e(TAG,"not handled notification!!!");
                break;
        }
    }

    /**
     * Matches Facebook ids ignoring case and, as a side effect, sets the friend's send-gift flag
     * to isSent. It returns null when no friend matches. The friends list must already have been
     * delivered by handleFriendInfo.
     */
    private AppFriendVO findFriendById(String id, boolean isSent) {
        for (int i = 0; i < friends.size(); i++) {
            if (friends.get(i).getFacebookId().equalsIgnoreCase(id)) {
                friends.get(i).setSendGiftEnabled(isSent);
                return friends.get(i);
            }
        }
        return null;
    }

    private void sendGiftToFriend(String friendId) {

        // Sets the flag to true before the request. A failed request only logs, so the flag stays
        // true.
        final AppFriendVO friend = findFriendById(friendId,true);
        if (friend == null || leadearBoardDialogView == null) return;

        AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
        accountProxy.sendGiftToFriend(parentActivity(), friend.getFacebookId(), friend.getFirstName()
                ,new HttpConnectionManager.IConnectionListener() {
            @Override
            public void onDataReady(Object o) {
                // Clears the flag on the same list object that the view is refreshed from.
                findFriendById(friend.getFacebookId(), false);

                leadearBoardDialogView.updateAdapters(friends);
            }

            @Override
            public void onDataFailed(String errorMessage) {
                Logging.d(TAG, "requestSortedGifts failed" + errorMessage);
            }
        });
    }

    @Override
    public void onRegister() {
        super.onRegister();
    }

    ////////////////////////////// Leaderboard Dialog - Notification handling //////////////////////


    private void handleFriendInfo(INotification notification) {
        if (leadearBoardDialogView == null || leadearBoardDialogView.getInflatedLayout() == null)
            return;

        friends = (ArrayList) notification.getBody();

        // A null or empty body shows the empty-state text instead of a list, and the tab is still
        // displayed.
        if (friends == null || friends.size() == 0) {
            leadearBoardDialogView.setEmptyTextView();
        } else {
            AccountBaseProxy accountModel =
                    (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
            // The current user's id is given to the view together with the list.
            userID = accountModel.getUserData().getId();
            leadearBoardDialogView.setUserID(userID);
            leadearBoardDialogView.setFriendsData(friends);
        }

        leadearBoardDialogView.getInflatedLayout().setId(viewIDLeft);
        mainContainerView.displayLeftTabData(leadearBoardDialogView.getInflatedLayout(), viewIDLeft);
    }

    ////////////////////////////// Leaderboard Dialog - handling life cycle ////////////////////////

    private void handleLaunchEvents() {
        // The data-set flag stops repeated launches from requesting again; nothing in this
        // mediator resets it.
        if (leadearBoardDialogView == null || leadearBoardDialogView.isDataSet()) return;

        leadearBoardDialogView.setDataSet(true);

        FriendsProxy friendsProxy = (FriendsProxy) getFacade().retrieveProxy("friends_proxy");
        // No reply is handled here; handleFriendInfo reads the list from the
        // leaderboard_friends_ready notification body.
        friendsProxy.requestAppFriends();
    }

    @Override
    public void onRemove() {
        // The view is destroyed before the base removal runs. The view is created in the
        // constructor, so it is not null here.
        leadearBoardDialogView.destroy();

        super.onRemove();
    }
}

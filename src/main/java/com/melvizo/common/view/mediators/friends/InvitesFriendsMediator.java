/*
 * Keeps the state of a friend-invite screen and updates it in response to PureMVC notifications. A
 * launch asks the account proxy for invitable friends. The reply is re-sent as a notification,
 * stored in friendsInList and shown in the container's right tab. Clicks in the view return
 * through its listeners as notifications, so every selection change passes through
 * handleNativeNotification. That method edits friendsToInvite, hides or shows the matching entries
 * in friendsInList and pushes both lists back to the view. Sending joins the selected ids and, on
 * success, counts them as invited and empties the selection.
 */
package com.melvizo.common.view.mediators.friends;

import android.app.Activity;

import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.managed.basesocial.BaseSocialDialog;
import com.melvizo.common.view.dialogs.managed.friends.InviteFriendsView;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.friends.FriendToInviteVO;

import java.util.ArrayList;
import java.util.Random;

import org.puremvc.java.multicore.interfaces.INotification;

public class InvitesFriendsMediator extends CommonBaseNativeMediator {
    private static final String TAG = "InvitesFriendsMediator";
    /**
     * Cap on how many friends can be selected at once; also the select-max target and the largest
     * maximum shown by the counter.
     */
    private static int MAX_FRIENDS_TO_INVITE = 50;
    /**
     * Number of friends picked at random as soon as the gifts variant receives its list.
     */
    private static int GIFTS_VIEW_FRIENDS_TO_INVITE = 4;
    /**
     * Number of random hits on already-hidden friends allowed before random picking stops and the
     * backward scan fills the rest.
     */
    private static int MAX_RANDOM_TRY = 10;
    /**
     * Not assigned here, yet most notification cases use it without a null check, so it must be
     * set before initInviteFriendsDialogView and before any notification arrives.
     */
    protected InviteFriendsView inviteFriendsDialogView;
    private BaseSocialDialog mainContainerView;
    private boolean isGiftsView = false;
    /**
     * Id given to the inflated layout and to displayRightTabData; nothing here changes it from 0.
     */
    private int idView = 0;
    /**
     * Full list delivered by friends_to_invite_ready; an entry whose visible flag is false is
     * currently selected and hidden from the list.
     */
    private ArrayList<FriendToInviteVO> friendsInList;
    /**
     * Current selection; every entry is also in friendsInList with its visible flag false, so
     * removing one must restore that flag.
     */
    private final ArrayList<FriendToInviteVO> friendsToInvite;
    /**
     * Running total of friends sent successfully across all sends, compared with the size of
     * friendsInList to tell when no one is left.
     */
    private int invitedFriends = 0;

    public InvitesFriendsMediator(String mediatorName, BaseSocialDialog ritualMakeDialog, Activity context, boolean isGiftsView) {
        super(mediatorName,context);
        this.isGiftsView = isGiftsView;
        mainContainerView = ritualMakeDialog;
        friendsInList = new ArrayList();
        friendsToInvite = new ArrayList();
    }

    /**
     * Connects the view's callbacks to this mediator and passes it the selection cap and the gifts
     * or invite button style.
     */
    protected void initInviteFriendsDialogView() {
        inviteFriendsDialogView.setSelectMaxFriendsListener(selectFriendsListener);
        inviteFriendsDialogView.setInviteFriendsListener(sendInvintationToFriends);
        inviteFriendsDialogView.setMaxFriendsToInviteFB(MAX_FRIENDS_TO_INVITE);
        inviteFriendsDialogView.setButtonDrawable(isGiftsView);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "launch_friends_dialog",
                "friends_to_invite_ready",
                "invite_max_friends",
                "uninvite_max_friends",
                "invite_friend",
                "remove_friend_from_invite_list",
                "invite_friends_to_app",
                "invite_friends_permission_granted",
                "invite_friends_permission_declained"
        };
    }

    @Override
    public void handleNativeNotification(INotification notification) {
        switch (notification.getName()) {
            case "launch_friends_dialog":
                handleLaunchEvents();
                break;
            case "friends_to_invite_ready":
                handleFriendInfo(notification);
                break;
            case "invite_max_friends":
                selectFriendsToInviteRandom(MAX_FRIENDS_TO_INVITE);
                inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);
                break;
            case "uninvite_max_friends":
                deselectAllFriends();
                inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);
                break;
            case "invite_friend":
                // When 50 friends are already selected, the pick is dropped and the view is not
                // refreshed.
                if (friendsToInvite.size() >= MAX_FRIENDS_TO_INVITE) return;
                addFriendToInviteList((FriendToInviteVO)notification.getBody());
                inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);
                break;
            case "remove_friend_from_invite_list":
                // The body is a position in friendsToInvite, not in friendsInList.
                removeFriendFromInviteList((Integer)notification.getBody());
                inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);
                break;
            case "invite_friends_to_app":
                inviteFriendsToAppFB();
                break;
            case "invite_friends_permission_granted":
                if (inviteFriendsDialogView != null) {
                    // Clearing the data-set flag lets handleLaunchEvents pass its early return, so
                    // the list is fetched again once permission is granted.
                    inviteFriendsDialogView.setDataSet(false);

                    sendNotification("launch_friends_dialog");
                }
                break;
            case "invite_friends_permission_declained":
                if (inviteFriendsDialogView != null) {
                    sendGameNotification(
                            "toast_invite_friends_permission_declained",
                            (isGiftsView) ?
                                    "To send gifts to all your friends, please first accept Facebook permissions."
                                    : "To invite more friends to play, please accept Facebook permissions.");
                }
                break;
            default:
                Logging.e(TAG,"not handled notification!!!");
                break;
        }
    }

    private void clearFriends() {
        friendsToInvite.clear();
    }

    private void inviteFriendsToAppFB() {
        // Builds a comma-separated id list, for example ids a, b, c give "a,b,c"; an empty
        // selection gives an empty string.
        String sFriendsIDs = "";
        for(int i=0;i < friendsToInvite.size(); i++) {
            if(i == 0) {
                sFriendsIDs += friendsToInvite.get(i).getId();
            } else {
                sFriendsIDs += "," + friendsToInvite.get(i).getId();
            }
        }

        ((AccountBaseProxy) getFacade().retrieveProxy("account_proxy")).inviteFriendsToApp(isGiftsView,parentActivity(),sFriendsIDs,connectionListener);
    }

    private HttpConnectionManager.IConnectionListener connectionListener = new HttpConnectionManager.IConnectionListener() {

        @Override
        public void onDataReady(Object o) {
            // The selection size is read before clearFriends empties it; the order matters.
            invitedFriends += friendsToInvite.size();
            clearFriends();
            inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);

            ifAllFriendsWereSelected();
        }

        @Override
        public void onDataFailed(String sResponce) {
            // On failure the selected friends become visible again and the selection is emptied,
            // so nothing stays hidden.
            deselectAllFriends();
            inviteFriendsDialogView.updateFriendsArray(friendsInList, friendsToInvite);
        }
    };

    //////////////////////////// SELECTING FRIENDS RELATE FUNCTIONS ////////////////////////////////

    private void deselectAllFriends() {
        for(int i = 0;i < friendsToInvite.size(); i++) {
            setVisabilityToFriendById(friendsToInvite.get(i).getId(),true);
        }
        friendsToInvite.clear();
    }

    private void addFriendToInviteList(FriendToInviteVO friend) {
        if (!friendsToInvite.contains(friend)) {
            // Inserts at the front, so the newest pick is position 0; this is the order that
            // removeFriendFromInviteList positions refer to.
            friendsToInvite.add(0, friend);
            setVisabilityToFriendById(friend.getId(), false);
        }
    }

    private void removeFriendFromInviteList(int index) {
        setVisabilityToFriendById(friendsToInvite.get(index).getId(),true);
        friendsToInvite.remove(index);
    }

    private void setVisabilityToFriendById(String id, boolean isVisible) {
        // Linear search by id that changes only the first match.
        for(int i = 0;i<friendsInList.size();i++) {
            if(friendsInList.get(i).getId().equals(id)) {
                ((FriendToInviteVO)friendsInList.get(i)).setVisibleFriend(isVisible);
                return;
            }
        }
    }

    private void selectFriendsToInviteRandom(int howManyFriends) {
        if (friendsInList == null || friendsInList.isEmpty()) return;

        // With fewer friends than the target, for example 30 against 50, every visible friend is
        // taken and no random picking happens.
        if (friendsInList.size() < howManyFriends) {
            selectAllFriends();
            return;
        }

        // pick random visible friends, giving up after MAX_RANDOM_TRY misses
        int randomIndx;
        int tryCount = 0;
        // The target counts friends already selected, so only the difference is added. The loop
        // ends when the target is reached or after ten misses.
        while (friendsToInvite.size() < howManyFriends) {
            randomIndx = new Random().nextInt(friendsInList.size());

            if (tryCount >= MAX_RANDOM_TRY) {
                break;
            }

            if (friendsInList.get(randomIndx).isVisible()) {
                FriendToInviteVO friend = friendsInList.get(randomIndx);
                friendsToInvite.add(friend);
                friend.setVisibleFriend(false);

            } else if (!friendsInList.get(randomIndx).isVisible()) {
                // Only hits on hidden friends count as misses; successful picks never end the loop
                // early.
                tryCount++;
            }

        }

        // Tops up the selection after random picking, for example 44 picked before the tenth miss
        // means the scan takes six more visible friends from the end of the list.
        getFriendsFromTheEnd(howManyFriends);
    }

    private void selectAllFriends() {
        for (int i = 0; i < friendsInList.size(); i++) {
            if (friendsInList.get(i).isVisible()) {
                FriendToInviteVO friend = friendsInList.get(i);
                friendsToInvite.add(friend);
                friend.setVisibleFriend(false);
            }
        }
    }

    /**
     * Walks friendsInList from the last index toward 0, selecting and hiding visible friends until
     * maxFriendsSize is reached.
     */
    private void getFriendsFromTheEnd(int maxFriendsSize) {
        int i = friendsInList.size() - 1;
        while (i > -1) {
            if (friendsToInvite.size() >= maxFriendsSize) {
                break;
            }
            if (friendsInList.get(i).isVisible()) {
                friendsToInvite.add(friendsInList.get(i));
                friendsInList.get(i).setVisibleFriend(false);
            }
            i--;
        }

    }

    private void ifAllFriendsWereSelected() {
        // When everyone has been invited, the view switches its select-max button state and keeps
        // 50 as the counter maximum.
        if (invitedFriends == friendsInList.size()) {
            inviteFriendsDialogView.selectMaxButtonStates(isGiftsView);
            inviteFriendsDialogView.friendsCounter(friendsToInvite.size(), MAX_FRIENDS_TO_INVITE);
        } else {
            // For example, 70 friends with 50 invited leaves 20, so the counter maximum becomes
            // 20. With 50 or more left, the counter is not changed.
            int friendsLeft = friendsInList.size() - invitedFriends ;
            if (friendsLeft < MAX_FRIENDS_TO_INVITE && friendsLeft > 0) {
                inviteFriendsDialogView.friendsCounter(friendsToInvite.size(), friendsLeft);
            }
        }
    }

    ////////////////////////////// Invite Dialog - Notification handling ///////////////////////////

    private void handleFriendInfo(INotification notification) {
        if (inviteFriendsDialogView == null) return;

        friendsInList = (ArrayList) notification.getBody();
        // The gifts variant preselects four friends before the counter and list are first drawn.
        if (isGiftsView) selectFriendsToInviteRandom(GIFTS_VIEW_FRIENDS_TO_INVITE);
        if (friendsInList != null && friendsToInvite != null) {
            // Counter maximum is the smaller of the list size and 50.
            if (friendsInList.size() < MAX_FRIENDS_TO_INVITE) {
                inviteFriendsDialogView.friendsCounter(friendsToInvite.size(), friendsInList.size());
            } else {
                inviteFriendsDialogView.friendsCounter(friendsToInvite.size(), MAX_FRIENDS_TO_INVITE);
            }

            inviteFriendsDialogView.setFriendsData(friendsInList, friendsToInvite);
        }

        // The layout id and the tab id must match for displayRightTabData.
        inviteFriendsDialogView.getInflatedLayout().setId(idView);
        mainContainerView.displayRightTabData(inviteFriendsDialogView.getInflatedLayout(), idView);
    }

    ////////////////////////////// Invite Dialog - handling life cycle /////////////////////////////


    private void handleLaunchEvents() {

        // The data-set flag makes repeated launches do nothing. It stays true after a failed
        // request, so only a reset such as the one on permission grant allows a new fetch.
        if (inviteFriendsDialogView == null || inviteFriendsDialogView.isDataSet()) return;

        inviteFriendsDialogView.setDataSet(true);

        // This local listener hides the connectionListener field, which serves only invite sends.
        HttpConnectionManager.IConnectionListener connectionListener = new HttpConnectionManager.IConnectionListener() {
            @Override
            public void onDataReady(Object response) {
                // The result is routed back through the notification system to handleFriendInfo
                // instead of being handled here.
                sendGameNotification("friends_to_invite_ready", response);
            }

            @Override
            public void onDataFailed(String errorMessage) {
                Logging.d(TAG, "requestFriendsToInvite failed" + errorMessage);
            }
        };

        AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
        accountProxy.requestFriendsToInvite(isGiftsView,connectionListener);
    }

    @Override
    public void onNativeRemove() {
        friendsInList.clear();
        friendsToInvite.clear();
        // Drops the send listener when the mediator is removed.
        connectionListener = null;
        super.onNativeRemove();
    }

    /**
     * Turns view clicks into notifications so that every selection change is handled by the same
     * switch above.
     */
    private ISelectFriendsListener selectFriendsListener = new ISelectFriendsListener() {

        @Override
        public void selectMaxFriendsClick() {
            sendNotification("invite_max_friends");
        }

        @Override
        public void deselectMaxFriendsClick() {
            sendNotification("uninvite_max_friends");
        }

        @Override
        public void addFriendToInviteList(FriendToInviteVO friend) {
            sendNotification("invite_friend", friend);
        }

        @Override
        public void removeFriendFromInviteList(int position) {
            // The position is boxed here and unboxed by the cast in the
            // remove_friend_from_invite_list case.
            sendNotification("remove_friend_from_invite_list", Integer.valueOf(position));
        }
    };

    private ISendInvintationToFriends sendInvintationToFriends = new ISendInvintationToFriends() {

        @Override
        public void sendInvintation() {
            sendNotification("invite_friends_to_app");
        }
    };

}

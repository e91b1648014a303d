/*
 * Keeps the user's identifiers, signatures, access token and social-account flag, and turns them
 * into asynchronous HTTP requests for gifts, gift counts, gift collection, app friends and friends
 * to invite. Each successful response is posted as a game notification under a fixed name, while
 * failures are only logged. Call setUserCredentials, and setAccessToken where needed, before most
 * requests; those requests check for missing values and report through ErrorUtils. The two gift
 * URL suffixes come from manifest metadata, and the package name comes from the activity at
 * construction.
 */
package com.melvizo.common.model;

import android.app.Activity;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.connection.HttpConnectionManager;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.AppFriendComparator;

import java.util.ArrayList;

public class FriendsProxy extends CommonBaseProxy {

    private static final String TAG = FriendsProxy.class.getSimpleName();

    private static final String PXY = "friends_proxy";

    /**
     * Only userCid and userCsig are null-checked before requests; the "new" variants are passed
     * through as they are.
     */
    private String userCid, userNewCid, userCsig, userNewCsig;
    /**
     * Sort order handed to requestAppFriends; setAppFriendComparator replaces it for later calls.
     */
    private AppFriendComparator appFriendComparator = AppFriendComparator.EXP_SORT;
    private String accessToken;

    /**
     * Only checkGiftsCount reads this flag; the other requests ignore it.
     */
    private boolean isSocialAccount;
    private String giftUrlSuffix;
    private String collectGiftUrlSuffix;
    private final String packageName;

    public FriendsProxy(String pxy, Activity activity) {
        super(pxy);
        // Both suffixes are required. A missing or empty value for either is reported with the
        // same message.
        giftUrlSuffix = (String) MetaDataReader.getMetaDataValue(activity,
                "giftsUrl", "");
        if ("".equals(giftUrlSuffix))
            ErrorUtils.throwException(TAG,
                    "error while loading specific billing url");

        collectGiftUrlSuffix = (String) MetaDataReader.getMetaDataValue(
                activity, "collectGiftsUrl", "");
        if ("".equals(collectGiftUrlSuffix))
            ErrorUtils.throwException(TAG,
                    "error while loading specific billing url");
        packageName = activity.getPackageName();
    }

    public void setUserCredentials(String userCid, String userNewCid,
            String userCsig, String userNewCsig) {
        this.userCid = userCid;
        this.userNewCid = userNewCid;
        this.userCsig = userCsig;
        this.userNewCsig = userNewCsig;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSocialAccount(boolean isSocialAccount) {
        this.isSocialAccount = isSocialAccount;
    }

    /**
     * Performs no credential check. A null list is routed to onDataFailed and only logged. Success
     * posts the list and then its size: three gifts give "gifts_data_ready" with the list and
     * "gifts_count_ready" with 3.
     */
    public void requestGifts() {
        HttpConnectionManager.requestGifts(giftUrlSuffix, userCid, userNewCid,
                accessToken, userCsig, userNewCsig, packageName,
                new HttpConnectionManager.IConnectionListener() {
                    @Override
                    public void onDataReady(Object data) {
                        ArrayList result = (ArrayList) data;
                        if (result == null) {
                            onDataFailed("Get gifts data failed");
                            return;
                        }
                        sendGameNotification("gifts_data_ready",
                                result);
                        sendGameNotification(
                                "gifts_count_ready",
                                Integer.valueOf(result.size()));
                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, msg);
                    }
                });
    }

    /**
     * A non-social account is logged and skipped without a notification. Otherwise userCid,
     * userCsig and the access token must be set. The result arrives as an Integer and is posted as
     * "gifts_count_ready".
     */
    public void checkGiftsCount() {
        if (!isSocialAccount) {
            Logging.d(TAG, "Not social account - no gifts");
            return;
        }
        if (userCid == null || userCsig == null || accessToken == null) {
            ErrorUtils.throwException(TAG,
                    "User data should be initialized!");
            return;
        }

        HttpConnectionManager.requestGiftsCount(giftUrlSuffix, userCid,
                userNewCid, accessToken, userCsig, userNewCsig, packageName,
                new HttpConnectionManager.IConnectionListener() {

                    @Override
                    public void onDataReady(Object data) {
                        int result = (Integer) data;
                        sendGameNotification(
                                "gifts_count_ready", Integer.valueOf(result));
                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, "requestGiftsCount" + msg);
                    }
                });
    }

    /**
     * After posting the collection result, checkGiftsCount is called again so listeners receive a
     * refreshed count; that refresh is skipped for non-social accounts.
     */
    public void collectGiftsFromFriends(ArrayList<CharSequence> giftsVosIds,
            int giftType) {
        if (userCid == null || userCsig == null || accessToken == null) {
            ErrorUtils.throwException(TAG,
                    "User data should be initialized!");
            return;
        }
        HttpConnectionManager.requestCollectGifts(collectGiftUrlSuffix,
                giftType, userCid, userNewCid, accessToken, userCsig,
                userNewCsig, giftsVosIds, packageName, new HttpConnectionManager.IConnectionListener() {

                    @Override
                    public void onDataReady(Object data) {
                        sendGameNotification(
                                "collect_data_ready", data);
                        checkGiftsCount();
                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, msg);
                    }
                });
    }

    /**
     * Passes the comparator held at call time; a later setAppFriendComparator affects only later
     * requests.
     */
    public void requestAppFriends() {
        if (userCid == null || userCsig == null || accessToken == null) {
            ErrorUtils.throwException(TAG,
                    "User data should be initialized!");
            return;
        }

        HttpConnectionManager.requestAppFriends(userCid, userNewCid, userCsig,
                userNewCsig, packageName, new HttpConnectionManager.IConnectionListener() {

                    @Override
                    public void onDataReady(Object data) {
                        sendGameNotification(
                                "leaderboard_friends_ready",
                                data);

                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, msg);
                    }
                }, appFriendComparator);
    }

    public void setAppFriendComparator(AppFriendComparator appFriendComparator) {
        this.appFriendComparator = appFriendComparator;
    }

    public void requestSortedFriends() {
        // Unlike the other requests, the access token is not required here.
        if (userCid == null || userCsig == null) {
            ErrorUtils.throwException(TAG,
                    "User data should be initialized!");
            return;
        }

        HttpConnectionManager.requestApplicationSortedFriends(userCid, userNewCid, userCsig, userNewCsig, packageName,
                new HttpConnectionManager.IConnectionListener() {

                    @Override
                    public void onDataReady(Object data) {
                        sendGameNotification(
                                "sorted_friends_to_invite_ready",
                                data);
                    }

                    @Override
                    public void onDataFailed(String msg) {
                        Logging.d(TAG, "requestSortedGifts failed" + msg);
                    }
                });

    }
}

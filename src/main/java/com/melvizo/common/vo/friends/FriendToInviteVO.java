/*
 * Describes an invitable friend: id, display name, a Uri.Builder for the profile picture, and a
 * visibility flag. The constructor sets the flag to true, and setVisibleFriend can change it
 * later.
 */
package com.melvizo.common.vo.friends;

import android.net.Uri;

import com.melvizo.common.vo.base.BaseVO;

public class FriendToInviteVO extends BaseVO {
    @SuppressWarnings("unused")
    private static final String TAG = FriendToInviteVO.class.getSimpleName();

    private String id;
    private String name;
    private Uri.Builder profilePicturePath;
    private boolean isVisible;

    public FriendToInviteVO(String id, String name, Uri.Builder profilePicturePath) {
        this.id = id;
        this.name = name;
        this.profilePicturePath = profilePicturePath;
        setVisibleFriend(true);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisibleFriend(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Returns the stored builder itself, so appending to it changes the path every later caller
     * sees.
     */
    public Uri.Builder getBaseProfilePicturePath() {
        return profilePicturePath;
    }
}

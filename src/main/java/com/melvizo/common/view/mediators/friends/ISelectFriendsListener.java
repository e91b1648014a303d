package com.melvizo.common.view.mediators.friends;

import com.melvizo.common.vo.friends.FriendToInviteVO;

/**
 * Invite menu functionality when selecting friends to receive invitation
 */
public interface ISelectFriendsListener {
	/**
	 * Adds a friend the user has selected for invitation.
	 */
	void addFriendToInviteList(FriendToInviteVO friendToInviteVO);

	/**
	 * Removes the friend at the given rank from the invitation list.
	 */
	void removeFriendFromInviteList(int rank);

	void selectMaxFriendsClick();

	void deselectMaxFriendsClick();
}

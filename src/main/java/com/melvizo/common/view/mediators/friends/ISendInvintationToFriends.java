package com.melvizo.common.view.mediators.friends;

/**
 * Used by the dialog to send invitations to friends.
 */
public interface ISendInvintationToFriends {
	/**
	 * Sends the invitations for the currently selected friends.
	 */
	void sendInvintation();
}

/*
 * Invite-friends dialog whose shared action button changes its label to a send or invite string
 * resource, depending on which base-class hook is called.
 */
package com.melvizo.texasholdempoker.view.components.natives;

import android.content.Context;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.dialogs.managed.friends.InviteFriendsView;

public class PokerInviteFriendsView extends InviteFriendsView {

  private static final String TAG = PokerInviteFriendsView.class.getSimpleName();

  public PokerInviteFriendsView(Context context) {
    super(context);
  }

  @Override
  protected void isGiftButton() {
    // The inviteFriendsButton is used as send button
    inviteFriendsButton.setText(ResourceUtil.getString(context, "dialog_send"));
  }

  @Override
  protected void isSendButton() {
    // The inviteFriendsButton is used as invite button
    inviteFriendsButton.setText(ResourceUtil.getString(context, "dialog_invite"));
  }
}

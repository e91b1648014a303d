/*
 * Native chat dialog for the poker game that sizes itself from dimension resources looked up by
 * name.
 */
package com.melvizo.texasholdempoker.view.components.natives;

import android.app.Activity;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;

public class PokerChatView extends BaseChatDialogView {
  private static final String TAG = PokerChatView.class.getSimpleName();

  public PokerChatView(Activity activity) {
    super(activity);
  }

  /**
   * Width, height and top margin are all read from the activity's resources each time the base
   * dialog asks for them.
   */
  @Override
  protected int getWidthLayouParam() {
    return ResourceUtil.getDimensionPixelSize(activity, "ChatDialogWidth");
  }

  @Override
  protected int getHeightLayouParam() {
    return ResourceUtil.getDimensionPixelSize(activity, "ChatDialogHeight");
  }

  @Override
  protected int getTopMargin() {
    return ResourceUtil.getDimensionPixelSize(activity, "ChatTopMargin");
  }
}

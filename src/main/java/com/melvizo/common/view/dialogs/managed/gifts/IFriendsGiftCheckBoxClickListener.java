/*
 * Callback through which an adapter row reports a change of its gift checkbox.
 */
package com.melvizo.common.view.dialogs.managed.gifts;

import com.melvizo.common.vo.friends.GiftsDataVO;

public interface IFriendsGiftCheckBoxClickListener {

	public void checkFriendsGift(GiftsDataVO giftsDataVO, int position, boolean checked);
}

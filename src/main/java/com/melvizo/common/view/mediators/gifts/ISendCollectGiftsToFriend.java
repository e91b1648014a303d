/*
 * Callback through which the collect-gifts view hands over its gift entries; CollectGiftsMediator
 * keeps only the checked ones.
 */
package com.melvizo.common.view.mediators.gifts;

import com.melvizo.common.vo.friends.GiftsDataVO;

import java.util.ArrayList;

public interface ISendCollectGiftsToFriend
{
	public abstract void sendGiftToFriend(ArrayList<GiftsDataVO> friendIDToSend);
}

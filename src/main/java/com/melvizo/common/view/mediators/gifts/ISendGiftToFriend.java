/*
 * Callback that receives a single friend id, as a string, when a gift is sent.
 */
package com.melvizo.common.view.mediators.gifts;

public interface ISendGiftToFriend
{
	public abstract void sendGiftToFriend(String friendIDToSend);
}

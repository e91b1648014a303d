/*
 * Callback through which the chat dialog passes a message to be sent.
 */
package com.melvizo.common.view.mediators.chat;

public interface IChatSendMessageListener {
	void newMessageReceived(String messageData);
}

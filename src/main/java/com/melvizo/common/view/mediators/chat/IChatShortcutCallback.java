/*
 * Receives the shortcut buttons created by the chat dialog, for its mediator to track.
 */
package com.melvizo.common.view.mediators.chat;

import com.melvizo.common.view.components.natives.chat.ChatShortcutButton;

public interface IChatShortcutCallback {
	void setShortcutBtn(ChatShortcutButton btn);
}

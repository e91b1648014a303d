package com.melvizo.common.view.mediators.chat;

/**
 * Listener notified when the chat dialog is closed.
 */
public interface IChatDialogListener {

	/**
	 * Called after the user closes the chat dialog.
	 */
	void onCloseChat();
}

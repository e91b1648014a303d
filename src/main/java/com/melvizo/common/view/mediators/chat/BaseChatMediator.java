package com.melvizo.common.view.mediators.chat;

import android.app.Activity;
import android.content.Context;

import com.melvizo.common.model.ChatProxy;
import com.melvizo.common.model.GameServerProxy;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.chat.BaseChatDialogView;
import com.melvizo.common.view.components.natives.chat.ChatShortcutButton;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;
import java.util.List;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * General implementation for the chat dialog mediator layer.<br>
 * <br>
 * This class assumes that every game chat will alow shortcuts buttons in the
 * chat window.
 */
public abstract class BaseChatMediator extends CommonBaseNativeMediator {
	private static final String MED = "chat_base_mediator";

	private static final String TAG = BaseChatMediator.class.getSimpleName();

	private BaseChatDialogView chatDialogView;

	private ArrayList<ChatShortcutButton> arrayShortcutButton = null;

	private String[] shortcutBtnText;

	private String[] specialTextOptions;

	private boolean isChatOpen = false;

	private int shortcutPressCounter = 0; //counter to track the number of consecutive shortcut button presses
	private long endBlockTime = 0; //used to prevent spamming
	private long spamBlockTime = 0;
	private boolean spamBlock = false;
	private static long BLOCK_TIME = 2000;
	private static long SPAM_BLOCK_TIME = 5000;
	private static int MAX_MESSAGE_PER_SECONDS = 6;
	private String chatBlockSpammingMessage;

	private int roomId;

	public BaseChatMediator(String mediatorName, final Activity activity) {
		super(mediatorName, activity);

		arrayShortcutButton = new ArrayList<ChatShortcutButton>();

		// read the shortcut texts from the client project resources
		final Context context = parentActivity().getApplicationContext();
		// The "chat_shortcuts" resource must parse as an integer; otherwise NumberFormatException
		// stops construction. With 3, the keys read are chat_shortcut_1 to chat_shortcut_3.
		int size = Integer.parseInt(ResourceUtil.getString(context, "chat_shortcuts"));
		shortcutBtnText = new String[size];

		for (int i = 1; i <= size; i++) {

			shortcutBtnText[i - 1] = ResourceUtil.getString(context, "chat_shortcut_" + i);

		}

		specialTextOptions = new String[] {
				ResourceUtil.getString(context, "special_shortcut_1"),
				ResourceUtil.getString(context, "special_shortcut_2"),
				ResourceUtil.getString(context, "special_shortcut_3") };

		chatBlockSpammingMessage = ResourceUtil.getString(context, "chat_block_text");
	}

	/*******************************************************************
	 * SECTION: Local Methods
	 *******************************************************************
	 */
	private BaseChatDialogView getChatDialog() {
		return this.chatDialogView;
	}

	/**
	 * This builds a fresh dialog on each open. Shortcut buttons are appended to
	 * arrayShortcutButton every time, and the list is never cleared.
	 */
	private void initializeChatDialogView() {
		// create the custom dialog view navite chat dialog view
		this.chatDialogView = createChatDialogView();

		getChatDialog().addShortcutButtons(shortcutBtnText, specialTextOptions, new IChatShortcutCallback() {
			@Override
			public void setShortcutBtn(ChatShortcutButton btn) {

				arrayShortcutButton.add(btn);

			}
		});

		//register the UI listener for callback
		getChatDialog().registerChatListenerCallback(new IChatDialogListener() {

			@Override
			public void onCloseChat() {
				// Clearing the reference and the flag lets the next open or toggle build a new
				// dialog.
				getChatDialog().destroy();
				chatDialogView = null;
				isChatOpen = false;
				sendGameNotification("close_chat_view");
			}
		});

		// Rate limit: the first message opens a 2000 ms window. A seventh message inside that
		// window blocks sending for 5000 ms.
		this.chatDialogView.registerSendMessageCallback(new IChatSendMessageListener() {
			@Override
			public void newMessageReceived(String message) {
				// An expired block is lifted here before the check below, so the reset branch
				// under spamBlock is never reached with an expired time.
				if (spamBlockTime < System.currentTimeMillis()) {
					spamBlock = false;
				}

				if (spamBlock) {
					if (spamBlockTime <= System.currentTimeMillis()) {
						spamBlock = false;
						shortcutPressCounter = 0;
					}
					return;
				}

				if (shortcutPressCounter <= 0) {
					endBlockTime = System.currentTimeMillis() + BLOCK_TIME;
				}

				shortcutPressCounter++;

				// Once the window has passed, the counter is reset to 0 even though this message
				// was counted. The next message then opens a new window.
				if (endBlockTime > System.currentTimeMillis()) {
					// chat session in progress
					if (shortcutPressCounter > MAX_MESSAGE_PER_SECONDS) {
						spamBlock = true;
						spamBlockTime = System.currentTimeMillis() + SPAM_BLOCK_TIME;
						sendNotification("timer_chat_block", chatBlockSpammingMessage);
					} else {
						sendMessageToChat(message);
					}
				} else {
					// new chat session
					shortcutPressCounter = 0;
					sendMessageToChat(message);
				}
			}
		});
	}

	private void sendMessageToChat(String message) {
		final GameServerProxy proxy = (GameServerProxy) getFacade().retrieveProxy("game_server_proxy");
		proxy.sendChatMessage(message);
	};

	/*******************************************************************
	 * SECTION: Base Class Overrides
	 *******************************************************************
	 */
	@Override
	public void onRegister() {
		super.onRegister();
		// A roomId of -1 means no room, and history loading is then skipped in show().
		roomId = ((GameServerProxy) getFacade().retrieveProxy("game_server_proxy")).getRoomId();
	}

	@Override
	public void onNativeRemove() {
		optHide();
		super.onNativeRemove();
	}

	@Override
	public String[] listNotificationInterests() {
		return new String[] { "update_chat_conversation", "open_chat_view",
				"opt_close_chat_view", "toggle_chat_view",
				"clear_unmannged_dialog" };
	}

	@Override
	public void handleNativeNotification(INotification notification) {
		String notifyName = notification.getName();

		switch (notifyName) {
			case "clear_unmannged_dialog" :
				// This notification is accepted and intentionally ignored.
				break;
			case "open_chat_view" :
				show(false);
				break;
			case "toggle_chat_view" :
				show(true);
				break;
			case "opt_close_chat_view" :
				optHide();
				break;
			case "update_chat_conversation" :{
				// check if there is a dialog instance
				if (getChatDialog() == null) {
					// Conversation updates that arrive while no dialog exists are dropped. History
					// is reloaded from ChatProxy on the next show().
					return;
				}

				// get the chat data information
				final List<ChatInfoDataVO> chatInfoVos = (List<ChatInfoDataVO>) notification.getBody();

				// set the chat info to the UI
				getChatDialog().setDialogList(chatInfoVos);
				break;
			}
		}
	}

	/**
	 * When already open, a plain open does nothing, and a toggle hides the dialog without
	 * resetting isChatOpen or destroying it.
	 */
	private void show(boolean shouldUseToggle) {
		if (isChatOpen) {
			if (shouldUseToggle) {
				chatDialogView.hide();
			}
			return;
		}

		// create a flag value to track if the dialog is open
		isChatOpen = true;

		// initialize the chat dialog view
		initializeChatDialogView();

		//Grab chat history of the current room
		if (roomId != -1) {
			final ChatProxy chatProxy = (ChatProxy) getFacade().retrieveProxy("chat_proxy");
			ArrayList<ChatInfoDataVO> arrl = chatProxy.getRoomChatInfo(roomId);
			chatDialogView.setDialogList(arrl);
		}

		// display the dialog
		chatDialogView.show();
	}

	/**
	 * Hides the chat dialog if it is showing.
	 */
	public void optHide() {
		// This only hides the dialog. The instance and isChatOpen stay, so a later open does not
		// recreate it.
		if (getChatDialog() != null && chatDialogView.isShowing()) {
			chatDialogView.hide();
		}
	}

	public final boolean isChatOpened() {
		return getChatDialog() != null && chatDialogView.isShowing();
	}

	/*******************************************************************
	 * SECTION: Abstract Methods
	 *******************************************************************
	 */

	/**
	 * Chat mediator required methods instantiation of the dialog view
	 * component.
	 * 
	 * @return The chat dialog view instance.
	 */
	public abstract BaseChatDialogView createChatDialogView();
}

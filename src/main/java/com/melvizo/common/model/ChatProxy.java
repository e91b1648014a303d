/*
 * Keeps chat history per room, capped at the newest 30 messages. updateChat appends a message and
 * flags whether the sender's name equals the current game user's full name. It then stores the
 * list under the room id and sends "update_chat_conversation" with that room's whole list.
 */
package com.melvizo.common.model;

import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.ChatInfoDataVO;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatProxy extends CommonBaseProxy {
    private static final String PXY = "chat_proxy";
    @SuppressWarnings("unused")
    private static final String TAG = ChatProxy.class.getSimpleName();
    private static final int MAX_CHAT_MESSAGE_NUMBER = 30;
    private HashMap<Integer, ArrayList<ChatInfoDataVO>> roomChatHistory;

    public ChatProxy(final String proxyName) {
        super(proxyName);
        roomChatHistory = new HashMap<Integer, ArrayList<ChatInfoDataVO>>();
    }

    public void updateChat(String userName, String message, Integer roomId) {
        ArrayList<ChatInfoDataVO> data = retriveChatHistory(roomId);

        // Drops the oldest message first. For example, a room holding messages 1 to 30 keeps
        // messages 2 to 31 after this add.
        if (data.size() >= MAX_CHAT_MESSAGE_NUMBER) {
            data.remove(0);
        }
        boolean isMeFlag = ((GameUserProxy) getFacade().retrieveProxy("game_user_proxy")).getGameUserVo().getFullName()
                .equals(userName);
        data.add(new ChatInfoDataVO(userName, message, isMeFlag));
        roomChatHistory.put(roomId, data);
        sendNotification("update_chat_conversation", data);
    }

    public ArrayList<ChatInfoDataVO> getRoomChatInfo(int roomId) {
        return retriveChatHistory(roomId);
    }

    private ArrayList<ChatInfoDataVO> retriveChatHistory(Integer roomId) {
        // An unknown room gets a new empty list that is not stored here. updateChat stores it,
        // while getRoomChatInfo only returns it. A known room returns the stored list itself.
        ArrayList<ChatInfoDataVO> res = roomChatHistory.get(roomId);
        if (res == null) {
            res = new ArrayList<ChatInfoDataVO>();
        }
        return res;
    }
}

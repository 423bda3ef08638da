/*
 * Stands in for EMConversation of the Hyphenate chat SDK: the messages with one peer, all held in memory.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final List<EMMessage> mMessages = new ArrayList<>();

    /** A copy, as the SDK hands out: adding to it does not change the conversation. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    /** A message already in the conversation is not added twice. */
    public synchronized void appendMessage(EMMessage message) {
        if (!mMessages.contains(message)) {
            mMessages.add(message);
        }
    }

    /** Every stored message is already in memory, so there is nothing more to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    /** No unread count is kept here; nothing in the app reads one. */
    public void markAllMessagesAsRead() {
    }
}

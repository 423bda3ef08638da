/*
 * Stands in for EMChatManager of the Hyphenate chat SDK: conversations are kept in memory per account on
 * this device. A sent message is stored in the sender's conversation, and a received copy waits for the
 * addressee until that account logs in here; no replies are made up.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    /** Key: owner account + "/" + peer. */
    private final Map<String, EMConversation> mConversations = new HashMap<>();
    private final Map<String, List<EMMessage>> mInbox = new HashMap<>();
    private final List<EMMessageListener> mListeners = new ArrayList<>();

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String key = EMClient.getInstance().getCurrentUser() + "/" + id;
        if (!mConversations.containsKey(key) && createIfNotExists) {
            mConversations.put(key, new EMConversation());
        }
        return mConversations.get(key);
    }

    /** Without a logged-in account the message fails and is not stored. */
    public synchronized void sendMessage(EMMessage message) {
        if (message.getFrom() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        if (!mInbox.containsKey(message.getTo())) {
            mInbox.put(message.getTo(), new ArrayList<EMMessage>());
        }
        mInbox.get(message.getTo()).add(message.receivedCopy());
    }

    /** Attachments stay on this device, so a download only finds out whether the file is still there. */
    public void downloadAttachment(EMMessage message) {
        boolean there = new File(((EMFileMessageBody) message.getBody()).getLocalUrl()).isFile();
        message.setStatus(there ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    synchronized void deliver(String username) {
        List<EMMessage> messages = mInbox.remove(username);
        if (messages == null) {
            return;
        }
        for (EMMessage message : messages) {
            getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
        }
        for (EMMessageListener listener : new ArrayList<>(mListeners)) {
            listener.onMessageReceived(messages);
        }
    }
}

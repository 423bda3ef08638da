/*
 * Stands in for EMMessageListener of the Hyphenate chat SDK: told of messages received by the logged-in
 * account.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}

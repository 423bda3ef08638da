/*
 * Stands in for EMMessage of the Hyphenate chat SDK: a one-to-one message with its body, direction,
 * status and time.
 */
package com.hyphenate.chat;

import java.io.File;
import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VOICE }
    public enum Direct { SEND, RECEIVE }
    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }
    public enum ChatType { Chat }

    private final String mMsgId;
    private final Type mType;
    private final EMMessageBody mBody;
    private final String mFrom;
    private final String mTo;
    private final Direct mDirect;
    private final long mMsgTime;
    private Status mStatus = Status.CREATE;
    private ChatType mChatType = ChatType.Chat;

    private EMMessage(String msgId, Type type, EMMessageBody body, String from, String to, Direct direct, long msgTime) {
        mMsgId = msgId;
        mType = type;
        mBody = body;
        mFrom = from;
        mTo = to;
        mDirect = direct;
        mMsgTime = msgTime;
    }

    private static EMMessage send(Type type, EMMessageBody body, String to) {
        return new EMMessage(UUID.randomUUID().toString(), type, body, EMClient.getInstance().getCurrentUser(), to,
                Direct.SEND, System.currentTimeMillis());
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return send(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return send(Type.VOICE, new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    /** Null when the file does not exist, as in the SDK. */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        return send(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    /** What the addressee gets: same id, body and time, received from the sender. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(mMsgId, mType, mBody, mFrom, mTo, Direct.RECEIVE, mMsgTime);
        copy.mStatus = Status.SUCCESS;
        return copy;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public Type getType() {
        return mType;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public Direct direct() {
        return mDirect;
    }

    public Status status() {
        return mStatus;
    }

    void setStatus(Status status) {
        mStatus = status;
    }

    String getFrom() {
        return mFrom;
    }

    String getTo() {
        return mTo;
    }
}

/*
 * Stands in for EMVoiceMessageBody of the Hyphenate chat SDK: a recorded clip and its length in seconds.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int mLength;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        super(voiceFile);
        mLength = duration;
    }

    public int getLength() {
        return mLength;
    }
}

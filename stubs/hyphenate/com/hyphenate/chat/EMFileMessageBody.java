/*
 * Stands in for EMFileMessageBody of the Hyphenate chat SDK: a body whose attachment is a file on this
 * device.
 */
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String mLocalUrl;

    EMFileMessageBody(File file) {
        mLocalUrl = file.getPath();
    }

    public String getLocalUrl() {
        return mLocalUrl;
    }
}

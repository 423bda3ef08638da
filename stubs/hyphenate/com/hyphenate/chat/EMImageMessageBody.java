/*
 * Stands in for EMImageMessageBody of the Hyphenate chat SDK. No thumbnail is made and nothing is
 * uploaded, so the thumbnail path and URL are the picture file itself.
 */
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public String getThumbnailUrl() {
        return getLocalUrl();
    }
}

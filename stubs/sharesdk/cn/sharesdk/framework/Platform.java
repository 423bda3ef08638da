// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: a named share target and its share parameters,
// which the stand-in OnekeyShare turns into an Android ACTION_SEND intent.
package cn.sharesdk.framework;

import android.content.Intent;
import android.text.TextUtils;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Images are not passed on: the chooser gets a plain-text share. */
        public void setImagePath(String imagePath) {
        }

        public String getTitle() {
            return title;
        }

        /** ACTION_SEND with the title as subject and the text followed by the URL (unless the text holds it). */
        public Intent toIntent() {
            String body = text == null ? "" : text;
            if (!TextUtils.isEmpty(url) && !body.contains(url)) {
                body = body.isEmpty() ? url : body + "\n" + url;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, body);
            return send;
        }
    }
}

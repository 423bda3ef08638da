// Stands in for the JPush SDK (cn.jpush.android.helpers.h): makes and shows notification messages.
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.jpush.android.api.n;
import cn.jpush.android.data.a;

public final class h {
    /** A notification message with the app's name as title and content as text. */
    public static a a(Context context, String content, String msgId, String id, String extra) {
        a message = new a();
        message.c = msgId;
        message.s = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        message.t = content;
        return message;
    }

    /** Shows the message; a click opens the app. */
    public static void a(Context context, a message) {
        cn.jpush.android.util.b.b(context, message);
        NotificationIdQueue.add(n.a(message, 0));
    }

    /** Whether the package is installed in this version name. */
    public static boolean a(String packageName, String versionName, Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName != null && info.versionName.equals(versionName);
        } catch (Exception e) {
            return false;
        }
    }
}

// Stands in for the JPush SDK (cn.jpush.android.e): the SDK's check that it can run, and the app icon.
package cn.jpush.android;

import android.content.Context;

public final class e {
    /** The application's icon, used on download notifications. */
    public static int b_3;

    public static boolean a(Context context) {
        b_3 = context.getApplicationInfo().icon;
        return AppResources.init(context);
    }
}

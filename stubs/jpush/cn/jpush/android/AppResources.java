// Stands in for the JPush SDK (cn.jpush.android.AppResources): the SDK's app-wide state.
package cn.jpush.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppResources {
    public static String appKey;
    public static int sdkStatus;
    public static boolean serviceRunning;
    /** The service opens its connection as soon as it is created. */
    public static boolean delayedStartEnabled = true;

    /** Reads the app key from the application's meta-data JPUSH_APPKEY; false when there is none. */
    public static boolean init(Context context) {
        PushConfig.prefs(context);
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appKey = metaData == null ? null : metaData.getString("JPUSH_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            appKey = null;
        }
        return appKey != null && appKey.length() > 0;
    }
}

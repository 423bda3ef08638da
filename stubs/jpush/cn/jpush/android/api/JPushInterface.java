// Stands in for the JPush SDK (cn.jpush.android.api.JPushInterface): the calls the app's screens make.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.PushConfig;
import cn.jpush.android.service.PushService;

public final class JPushInterface {
    /** An alias lives on the push server; none is reachable in this build, so the callback gets -1 (not set). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(-1, alias, null);
    }

    public static void resumePush(Context context) {
        PushConfig.setConnectionFlag(context, 0);
        context.startService(new Intent(context, PushService.class));
    }

    public static void stopPush(Context context) {
        PushConfig.setConnectionFlag(context, 1);
        context.stopService(new Intent(context, PushService.class));
    }
}

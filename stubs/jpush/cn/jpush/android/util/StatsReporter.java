// Stands in for the JPush SDK (cn.jpush.android.util.StatsReporter): push statistics, queued for the server.
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.helpers.k;

public final class StatsReporter {
    public static void report(Context context) {
        k.a(context, "{\"notifications\":" + NotificationIdQueue.size() + "}");
    }
}

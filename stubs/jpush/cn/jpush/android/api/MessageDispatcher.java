// Stands in for the JPush SDK (cn.jpush.android.api.MessageDispatcher): removes shown push notifications.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.helpers.NotificationIdQueue;

public final class MessageDispatcher {
    /** Cancels the count oldest notifications. */
    public static void removeNotifications(Context context, int count) {
        for (int i = 0; i < count; i++) {
            int id = NotificationIdQueue.poll();
            if (id != 0) {
                cancelNotification(context, id);
            }
        }
    }

    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public static void clearNotifications(Context context) {
        removeNotifications(context, NotificationIdQueue.size());
    }
}

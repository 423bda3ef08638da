// Stands in for the JPush SDK (cn.jpush.android.api.n): notification building and ids.
package cn.jpush.android.api;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.c;

import java.util.HashMap;

public final class n {
    /** Notification id of a task's message: kind 0 for its message, 1 for its download. */
    public static int a(c task, int kind) {
        return (task.c == null ? 0 : task.c.hashCode()) + kind;
    }

    /** Fills an old-style Notification. */
    public static void a(Notification notification, Context context, String title, String content, PendingIntent intent) {
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, content);
        notification.contentIntent = intent;
    }

    /** The notification of a task's message; a click sends intent to a receiver or starts an activity. */
    public static Notification a(Context context, int id, Intent intent, c task, boolean partial, boolean toReceiver) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = toReceiver ? PendingIntent.getBroadcast(context, id, intent, flags)
                : PendingIntent.getActivity(context, id, intent, flags);
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(task.s)
                .setContentText(task.t)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    /** Ids of the app's resources of the given type, by name; names not found are left out. */
    public static HashMap<String, Integer> a(String type, String[] names) {
        Context context = ActivityThread.currentApplication();
        HashMap<String, Integer> ids = new HashMap<String, Integer>();
        for (String name : names) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) {
                ids.put(name, id);
            }
        }
        return ids;
    }

    /** Removes the notification of the message with this id. */
    public static void a(Context context, String msgId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(msgId.hashCode());
    }
}

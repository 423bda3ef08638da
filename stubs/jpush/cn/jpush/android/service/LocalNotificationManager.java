// Stands in for the JPush SDK (cn.jpush.android.service.LocalNotificationManager): the app's own scheduled
// notifications, kept in memory and shown through NotificationManager at their time.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalNotificationManager {
    private static LocalNotificationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, JPushLocalNotification> scheduled = new ConcurrentHashMap<Long, JPushLocalNotification>();

    public static synchronized LocalNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void add(final Context context, final JPushLocalNotification ln) {
        scheduled.put(ln.id, ln);
        long delay = Math.max(0L, ln.time - System.currentTimeMillis());
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                manager(context).notify((int) ln.id, new Notification.Builder(context)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(ln.title)
                        .setContentText(ln.content)
                        .build());
            }
        }, ln, SystemClock.uptimeMillis() + delay);
    }

    public void remove(Context context, long id) {
        JPushLocalNotification ln = scheduled.remove(id);
        if (ln != null) {
            handler.removeCallbacksAndMessages(ln);
        }
        manager(context).cancel((int) id);
    }

    public void clear(Context context) {
        for (Long id : scheduled.keySet()) {
            remove(context, id);
        }
    }

    /** Local notifications need no server; nothing waits for the connection. */
    public void onConnected(Context context) {
    }
}

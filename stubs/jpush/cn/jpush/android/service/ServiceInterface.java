// Stands in for the JPush SDK (cn.jpush.android.service.ServiceInterface): starts the SDK's services with the
// intents they handle. Nothing starts PushService while push is stopped (JPushInterface.stopPush).
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.PushConfig;
import cn.jpush.android.data.c;

public final class ServiceInterface {
    public static boolean isPushStopped(Context context) {
        return PushConfig.getConnectionFlag(context) == 1;
    }

    /** Nothing in the stand-in asks whether the service was started. */
    public static void setPushServiceStarted(Context context, boolean value) {
    }

    private static void start(Context context, Intent intent) {
        if (!isPushStopped(context)) {
            context.startService(intent);
        }
    }

    /** Starts PushService. */
    public static void b(Context context) {
        start(context, new Intent(context, PushService.class));
    }

    /** Starts PushService after delayMs. */
    public static void c(final Context context, int delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                b(context);
            }
        }, delayMs);
    }

    /** Whether a notification must not be shown: push is stopped. */
    public static boolean e(Context context) {
        return isPushStopped(context);
    }

    /** Tells PushService the network is up (f) or down (g). */
    public static void f(Context context) {
        networkChanged(context, ConnectionState.a);
    }

    public static void g(Context context) {
        networkChanged(context, ConnectionState.b);
    }

    private static void networkChanged(Context context, ConnectionState state) {
        Intent intent = new Intent(context, PushService.class).setAction(PushService.strings[36]);
        start(context, intent.putExtra(PushService.strings[69], state.name()));
    }

    /** Downloads the task's file again. */
    public static void a(Context context, c task) {
        context.startService(new Intent(context, DownloadService.class).putExtra(DownloadService.STRINGS[0], task));
    }

    /** An app was installed or removed: the report is already queued (helpers.k); nothing else to do. */
    public static void b(Context context, String packageName) {
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.b): app, notification and receiver helpers.
package cn.jpush.android.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.n;
import cn.jpush.android.data.c;

import java.io.File;

public final class b {
    /** Whether the installed package can be opened (it has a launcher activity). */
    public static boolean a(Context context, String packageName, String title) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /** Whether the user lets the app show notifications. */
    public static boolean o(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** Whether a receiver takes this action (only in this app when ownPackage). */
    public static boolean a(Context context, String action, boolean ownPackage) {
        Intent intent = new Intent(action);
        if (ownPackage) {
            intent.setPackage(context.getPackageName());
        }
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    public static void e(Context context) {
        Log.w("JPush", "no receiver in " + context.getPackageName() + " takes the push message");
    }

    /** Starts the installer for a downloaded APK. */
    public static void e(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE, Uri.fromFile(new File(apkPath)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The network came or went; PushService asks ConnectivityManager itself, so nothing is kept. */
    public static void a(Context context, boolean alive) {
    }

    /** What a click on a task's notification opens: the app. */
    public static Intent a(Context context, c task, boolean fromReceiver) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent();
    }

    /** Shows a message whose file has been downloaded. */
    public static void b(Context context, c task) {
        int id = n.a(task, 0);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(id, n.a(context, id, a(context, task, false), task, false, false));
    }
}

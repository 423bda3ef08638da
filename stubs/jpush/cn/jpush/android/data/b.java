// Stands in for the JPush SDK (cn.jpush.android.data.b): downloaded apps' messages, kept by package name.
package cn.jpush.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class b {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_apps", Context.MODE_PRIVATE);
    }

    /** Keeps "msgId\nlabel\ntext" of a downloaded app's message under its package name. */
    public static void a(Context context, c task, String packageName, String label) {
        prefs(context).edit().putString(packageName, task.c + "\n" + label + "\n" + task.t).apply();
    }

    /** Takes out what a(Context, c, String, String) kept for the package, or null. */
    public static String a(Context context, String packageName) {
        String info = prefs(context).getString(packageName, null);
        prefs(context).edit().remove(packageName).apply();
        return info;
    }
}

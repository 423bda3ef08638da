// Stands in for the JPush SDK (cn.jpush.android.util.ad): logging to android.util.Log.
// The calls without arguments had their messages taken out of the SDK's code; they log nothing.
package cn.jpush.android.util;

import android.util.Log;

public final class ad {
    public static void a() {
    }

    public static void b() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e() {
    }

    public static void h() {
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.Logger): logging to android.util.Log.
// The calls without arguments had their messages taken out of the SDK's code; they log nothing.
package cn.jpush.android.util;

import android.util.Log;

public final class Logger {
    public static void verbose() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logFailure() {
    }

    public static void logException() {
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.ao).
package cn.jpush.android.util;

public final class ao {
    /** null or "" */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}

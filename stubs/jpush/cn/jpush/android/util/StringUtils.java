// Stands in for the JPush SDK (cn.jpush.android.util.StringUtils).
package cn.jpush.android.util;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

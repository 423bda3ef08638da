// Stands in for the JPush SDK (cn.jpush.android.util.StringUtils2).
package cn.jpush.android.util;

public final class StringUtils2 {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

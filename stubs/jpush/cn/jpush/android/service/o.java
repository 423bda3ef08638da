// Stands in for the JPush SDK (cn.jpush.android.service.o): app install/removal reports for the server.
package cn.jpush.android.service;

final class o {
    static String a(String packageName) {
        return "{\"app_added\":\"" + packageName + "\"}";
    }

    static String b(String packageName) {
        return "{\"app_removed\":\"" + packageName + "\"}";
    }
}

// Stands in for the JPush SDK (cn.jpush.android.helpers.AppReportHelper): the installed apps report.
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONArray;

public final class AppReportHelper {
    public static void report(Context context, boolean full, String data, boolean flag, boolean extraFlag) {
        JSONArray apps = new JSONArray();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            apps.put(info.packageName);
        }
        k.a(context, apps.toString());
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.DeviceReporter): the device report, queued for the server.
package cn.jpush.android.util;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.helpers.k;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReporter {
    public static void report(Context context) {
        JSONObject device = new JSONObject();
        try {
            device.put("model", Build.MODEL).put("manufacturer", Build.MANUFACTURER)
                    .put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT)
                    .put("key", DownloadUtil.getDeviceKey(context));
        } catch (JSONException e) {
            return;
        }
        k.a(context, device.toString());
    }
}

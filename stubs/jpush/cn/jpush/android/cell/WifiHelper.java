// Stands in for the JPush SDK (cn.jpush.android.cell.WifiHelper): wifi scan results from WifiManager.
package cn.jpush.android.cell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WifiHelper {
    private final WifiManager wifiManager;

    WifiHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    WifiManager getWifiManager() {
        return wifiManager;
    }

    boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /** [{bssid, ssid, level}] of the last scan. */
    JSONArray collectWifiInfo() {
        JSONArray results = new JSONArray();
        try {
            for (ScanResult result : wifiManager.getScanResults()) {
                results.put(new JSONObject().put("bssid", result.BSSID).put("ssid", result.SSID).put("level", result.level));
            }
        } catch (JSONException ignored) {
        }
        return results;
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.LocationReporter): cell, wifi and GPS facts, queued for
// the server, gathered by a concrete LocationCollector.
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.cell.LocationCollector;
import cn.jpush.android.helpers.k;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationReporter {
    public static void report(final Context context) {
        LocationCollector collector = new LocationCollector(context, null, false, false) {
            @Override
            public void collect() {
                JSONObject location = new JSONObject();
                try {
                    location.put("cell", getResults()).put("wifi", getWifiResults()).put("gps", getLocationText());
                } catch (JSONException e) {
                    return;
                }
                k.a(context, location.toString());
            }
        };
        collector.start();
        collector.stop();
    }
}

/*
 * Finds the device's position and turns it into a city name. loadLocation checks the fine-location
 * permission, starts GPS updates and reads the last known GPS or network fix. Each fix goes to
 * showCity, which queries a reverse-geocoding web service over OkHttp, and calcResult extracts the
 * locality from the JSON reply. The name reaches the caller's Callback on the main thread, with a
 * default city used when parsing fails.
 */
package com.jalnevio.lighten.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jalnevio.lighten.bean.Citys;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {

    /**
     * Request code passed to requestPermissions; the Activity's permission result comes back with
     * this value.
     */
    private static int mRequestCode = 0;

    private Callback mCallback;

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the city name, as a String, from showCity.
     */
    public interface Callback {
        void callback(Object obj);
    }


    //加载当前地理位置
    public static void loadLocation(final Context context, final Callback callback) {

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null && callback != null) {
                    // The first update from the GPS subscription below starts a geocoding
                    // request and ends the subscription.
                    showCity(context, location, callback);
                }
                locationManager.removeUpdates(this);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        int permissionCheckFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

        }

        // When permission is denied, context must be an Activity for the cast, and no location is
        // loaded; loadLocation has to be called again after the user grants access.
        if (permissionCheckFine == PackageManager.PERMISSION_DENIED) {
            // 系统授权框
            String[] PERMISSION_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions((Activity) context, PERMISSION_LOCATION, mRequestCode);
        } else {
            // The listener stays registered until the first update. The last known fix below
            // gives an immediate answer without waiting for that update.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The GPS fix is preferred and the network provider's cached fix is the fallback. With
            // neither, nothing is delivered until an update arrives.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null && callback != null) {
                    showCity(context, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), callback);
                }
            } else if (callback != null) {
                showCity(context, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), callback);
            }
        }
    }

    public static void showCity(final Context context, String lat, String lng, final Callback callback) {
        String url = System.getProperty("lighten.geocode.url", "https://maps.google.cn/maps/api/geocode/json") + "?latlng=" + lat + "," + lng + "&language=CN";
        Log.e("url", url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs the request on an OkHttp worker thread; on failure the error is only logged
        // and the callback is never called.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("fail", e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String contentTxt = response.body().string();
                Log.e("response", contentTxt);
                // The body is read on the worker thread, then the result is posted to the
                // context's main looper so the callback can touch views.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(calcResult(contentTxt));
                    }
                });
            }
        });
    }

    /**
     * Takes the first result and walks its address_components, returning the short_name of the
     * first component whose first type is "locality". For example, components typed route and then
     * locality with short_name "A" yield "A". Setting i to the array length ends the loop after
     * the first match.
     */
    private static String calcResult(String contentTxt) {
        // Returned unchanged when no component matches or the reply is not valid JSON or holds
        // no result, as with an error status.
        String cityName = "上海市";
        try {
            JSONObject obj = new JSONObject(contentTxt);
            JSONArray addressArr = obj.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
            for (int i = 0; i < addressArr.length(); i++){
                JSONObject cityObj = addressArr.optJSONObject(i);
                if (cityObj.optJSONArray("types").optString(0).equals("locality")){
                    cityName = cityObj.optString("short_name");
                    i = addressArr.length();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cityName;
    }


    public static void showCity(final Context context, Location location, final Callback callback) {
        showCity(context, location.getLatitude() + "", location.getLongitude() + "", callback);
    }

    public static String cityShortName() {
        return "";
    }

    public static String cityLongName() {
        return "";
    }

    public static Citys city() {
        return new Citys();
    }
}

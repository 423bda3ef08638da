// Stands in for the JPush SDK (cn.jpush.android.PushConfig): push settings kept in SharedPreferences.
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushConfig {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static SharedPreferences sp;
    // Given by the push server at login; no server is reachable here, so they stay 0.
    static long uid;
    static int sid;
    static long rid;

    static SharedPreferences prefs(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("jpush_config", Context.MODE_PRIVATE);
        return sp;
    }

    /** True when the last report under key is a day old or more; then notes now as the last. */
    private static boolean due(String key) {
        long now = System.currentTimeMillis();
        if (now - sp.getLong(key, 0L) < DAY) {
            return false;
        }
        sp.edit().putLong(key, now).apply();
        return true;
    }

    public static int getRegistrationState(Context context) {
        return prefs(context).getInt("registration", 0);
    }

    public static long getUid() {
        return uid;
    }

    public static int getSid() {
        return sid;
    }

    public static long getRid() {
        return rid;
    }

    /** Heartbeat period in seconds. */
    public static int getHeartbeatInterval() {
        return 290;
    }

    public static String getStoredAppKey() {
        return sp.getString("appkey", null);
    }

    public static void clearRegistration() {
        uid = 0L;
        sid = 0;
        rid = 0L;
        sp.edit().remove("registration").remove("appkey").apply();
    }

    public static boolean isDeviceReportDue() {
        return due("device_report");
    }

    public static boolean isStatsReportDue() {
        return due("stats_report");
    }

    public static boolean isAppReportEnabled(Context context) {
        return prefs(context).getBoolean("app_report", true);
    }

    public static boolean isAppReportDue(Context context) {
        prefs(context);
        return due("app_report_time");
    }

    public static boolean isLocationReportDue(Context context) {
        prefs(context);
        return due("location_report");
    }

    /** 1 after stopPush, 0 after resumePush. */
    public static void setConnectionFlag(Context context, int flag) {
        prefs(context).edit().putInt("connection_flag", flag).apply();
    }

    public static int getConnectionFlag(Context context) {
        return prefs(context).getInt("connection_flag", 0);
    }

    public static void setNotificationMaxNum(Context context, int max) {
        prefs(context).edit().putInt("notification_max", max).apply();
    }

    public static int getNotificationMaxNum(Context context) {
        return prefs(context).getInt("notification_max", 5);
    }

    public static void setMobileCodes(Context context, String mobileCode, String carrierCode) {
        prefs(context).edit().putString("mobile_code", mobileCode).putString("carrier_code", carrierCode).apply();
    }

    public static void setCpuId(Context context, String cpuId) {
        prefs(context).edit().putString("cpu_id", cpuId).apply();
    }

    public static void setWdid(Context context, String wdid) {
        prefs(context).edit().putString("wdid", wdid).apply();
    }

    public static void setPowerSaving(Context context, boolean save) {
        prefs(context).edit().putBoolean("power_saving", save).apply();
    }
}

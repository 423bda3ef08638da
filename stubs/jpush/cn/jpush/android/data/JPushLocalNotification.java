// Stands in for the JPush SDK (cn.jpush.android.data.JPushLocalNotification): a notification the app schedules.
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
    public long id;
    public String title;
    public String content;
    /** when to show it (ms since the epoch); 0 = now */
    public long time;
}

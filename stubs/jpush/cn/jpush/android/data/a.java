// Stands in for the JPush SDK (cn.jpush.android.data.a): a notification message.
package cn.jpush.android.data;

public class a extends c {
    /** came in through PushReceiver */
    public boolean h_2;
}

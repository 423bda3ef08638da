// Stands in for the JPush SDK (cn.jpush.android.data.c): a pushed message, with a file to download.
package cn.jpush.android.data;

import java.io.Serializable;

public class c implements Serializable {
    /** message id */
    public String c;
    /** title */
    public String s;
    /** text */
    public String t;
    /** address of the file to download */
    public String url;
    /** report the download's start */
    public boolean v;
    /** waits for the network to come back */
    public boolean w;
    /** skip: nothing to download */
    public boolean x;
    /** retries left (-1 when retried by hand) */
    public int z;

    /** an app to install */
    public boolean a() {
        return this instanceof i;
    }

    /** a file for the app */
    public boolean b() {
        return this instanceof s;
    }

    /** its file is already on the device */
    public boolean c() {
        return false;
    }

    /** a message whose notification comes once its file is there */
    public boolean e() {
        return !a() && !b();
    }
}

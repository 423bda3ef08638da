// Stands in for the JPush SDK (cn.jpush.android.data.i): a message offering an app (APK) to install.
package cn.jpush.android.data;

import java.io.File;

public class i extends c {
    /** package name */
    public String a;
    /** label to show, when I */
    public String E;
    public boolean I;
    /** package and version that, when installed, make the download silent */
    public String G;
    public String H;
    /** show a notification when downloaded */
    public boolean N;
    /** start the installer when downloaded */
    public boolean O;
    /** downloaded file */
    public String P;

    @Override
    public boolean c() {
        return P != null && new File(P).exists();
    }
}

// Stands in for the JPush SDK (cn.jpush.android.util.o).
package cn.jpush.android.util;

import android.content.Context;

public final class o {
    /** Called by PushReceiver before it restarts the service; the stand-in has nothing to reset. */
    public static void c(Context context) {
    }
}

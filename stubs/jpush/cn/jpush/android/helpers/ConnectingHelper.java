// Stands in for the JPush SDK (cn.jpush.android.helpers.ConnectingHelper).
package cn.jpush.android.helpers;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.ConnectionState;

public final class ConnectingHelper {
    /** Tells the app (its own package only) that the push connection went up (a) or down (b). */
    public static void sendConnectionChanged(Context context, ConnectionState state) {
        Intent intent = new Intent(context.getPackageName() + ".JPUSH_CONNECTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("state", state.name());
        context.sendBroadcast(intent);
    }

    /** No chat login rides on the push connection. */
    public static short getIMLoginFlag() {
        return 0;
    }

    /** Only a server's answer to registration stops the service; none comes here. */
    public static boolean isServiceStopedByRegister() {
        return false;
    }
}

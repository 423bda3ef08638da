// Stands in for the JPush SDK (cn.jpush.android.api.ConnectErrorHandler).
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.PushConfig;

public final class ConnectErrorHandler {
    private static final ConnectErrorHandler INSTANCE = new ConnectErrorHandler();

    public static ConnectErrorHandler getInstance() {
        return INSTANCE;
    }

    /** The SDK reported its registration unusable: forget it, so the next connection registers anew. */
    public void handleError(Context context) {
        PushConfig.clearRegistration();
    }
}

// Stands in for the JPush SDK (cn.jpush.android.service.g): DownloadService's handler; message 0 = no external
// storage to download to.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class g extends Handler {
    g(DownloadService service, Context context) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Log.w("JPush", "external storage not mounted, nothing downloaded");
        }
    }
}

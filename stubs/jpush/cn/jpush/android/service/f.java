// Stands in for the JPush SDK (cn.jpush.android.service.f): DownloadService's main-thread handler.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;

final class f extends Handler {
    f(DownloadService service) {
        super(Looper.getMainLooper());
    }
}

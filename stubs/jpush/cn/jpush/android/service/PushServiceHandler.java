// Stands in for the JPush SDK (cn.jpush.android.service.PushServiceHandler): runs PushService's timed work
// on the main thread.
package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PushServiceHandler extends Handler {
    private final PushService service;

    PushServiceHandler(PushService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003: // service disabled
                service.stopSelf();
                break;
            case 1004: // heartbeat asked for now
            case 1006:
                PushService.sendHeartbeat(service, true);
                break;
            case 1005: // heartbeat when due
                PushService.sendHeartbeat(service, false);
                break;
            case 1011: // (re)connect
                service.reconnect();
                break;
            case 1022: // no heartbeat reply
                PushService.onHeartbeatTimeout(service);
                break;
            case ConnectionTask.LOST:
                PushService.onDisconnected(service, (Long) msg.obj);
                break;
        }
    }
}

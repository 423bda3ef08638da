// Stands in for the JPush SDK (cn.jpush.android.helpers.RequestHelper): requests wait in memory for the
// connection until their time-out; no connection is ever open in this build.
package cn.jpush.android.helpers;

import android.content.Context;
import android.os.Handler;

import cn.jpush.proto.common.commands.JsonRequest;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RequestHelper {
    private static RequestHelper instance;
    private final Handler handler;
    final Queue<JsonRequest> pending = new ConcurrentLinkedQueue<JsonRequest>();

    private RequestHelper(Handler handler) {
        this.handler = handler;
    }

    public static synchronized RequestHelper getInstance(Context context, Handler handler) {
        if (instance == null) {
            instance = new RequestHelper(handler);
        }
        return instance;
    }

    public void send(final JsonRequest request, int timeoutMs) {
        pending.offer(request);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pending.remove(request);
            }
        }, timeoutMs);
    }
}

// Stands in for the JPush SDK (cn.jpush.android.service.ConnectionTask): the push server link.
// The push server is not part of this build: the task tries the address in the system property
// "jpush.server" (host:port, default 127.0.0.1:1, a closed port), speaks no push protocol, and reports the
// link lost to PushService's handler, whose own retry logic takes over.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.util.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ConnectionTask implements Runnable {
    /** Message to the handler: the link with id (Long obj) is lost. */
    static final int LOST = 7301;
    /** Id of the link being opened or open; 0 when there is none. */
    public static final AtomicLong connectionId = new AtomicLong(0L);
    public static final AtomicBoolean stopping = new AtomicBoolean(false);
    private static final AtomicLong lastId = new AtomicLong(0L);
    private final Handler handler;
    private Socket socket;

    public ConnectionTask(Context context, Handler handler, boolean retry) {
        this.handler = handler;
    }

    @Override
    public void run() {
        long id = lastId.incrementAndGet();
        connectionId.set(id);
        String[] server = System.getProperty("jpush.server", "127.0.0.1:1").split(":");
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(server[0], Integer.parseInt(server[1])), 10000);
        } catch (IOException e) {
            Logger.info("JPush", "no push server at " + server[0] + ":" + server[1] + ": " + e.getMessage());
        }
        close();
        handler.sendMessage(handler.obtainMessage(LOST, id));
    }

    public void close() {
        stopping.set(true);
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        connectionId.set(0L);
        stopping.set(false);
    }
}

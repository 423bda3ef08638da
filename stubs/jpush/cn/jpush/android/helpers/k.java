// Stands in for the JPush SDK (cn.jpush.android.helpers.k): reports for the push server, queued in memory.
// No server is reachable in this build, so the queue is never sent.
package cn.jpush.android.helpers;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class k {
    static final Queue<String> reports = new ConcurrentLinkedQueue<String>();

    /** A message's status code (e.g. 1000 received, 1012 download started). */
    public static void a(String msgId, int code, Context context) {
        reports.offer("{\"msg_id\":\"" + msgId + "\",\"code\":" + code + "}");
    }

    public static void a(Context context, String report) {
        reports.offer(report);
    }
}

// Stands in for the JPush SDK (cn.jpush.android.service.b): downloads a task's file (c.url) into
// DownloadUtil.downloadDir, telling its e of progress, failure or the end.
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.c;
import cn.jpush.android.data.i;
import cn.jpush.android.data.s;
import cn.jpush.android.util.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

final class b {
    /** Whether the network is up (PushReceiver keeps it); a download stops when it goes down. */
    static boolean b = true;

    /** Failures: 1 network went down, 2 download failed, 3 file not writable. Whether one may be retried. */
    static boolean a(int status) {
        return status == 1 || status == 2;
    }

    b(DownloadService service, c task, Bundle extras, e listener, int timeoutMs) {
        String name = task.url.substring(task.url.lastIndexOf('/') + 1);
        File file = new File(DownloadUtil.downloadDir(service), name);
        OutputStream out;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
        } catch (IOException ex) {
            listener.a(task, 3);
            return;
        }
        try (OutputStream o = out) {
            URLConnection connection = new URL(task.url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    if (!b) {
                        listener.a(task, 1);
                        return;
                    }
                    o.write(buffer, 0, n);
                    done += n;
                    listener.a(task, done, total);
                }
            }
        } catch (IOException ex) {
            listener.a(task, 2);
            return;
        }
        if (task instanceof i) {
            ((i) task).P = file.getPath();
        } else if (task instanceof s) {
            ((s) task).I = file.getPath();
        }
        listener.b(task);
    }
}

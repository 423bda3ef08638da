// Stands in for the JPush SDK (cn.jpush.android.service.e): what DownloadService does as a download goes on.
package cn.jpush.android.service;

import cn.jpush.android.data.c;

final class e {
    private final DownloadService service;
    private final boolean quiet;
    private final int requestCode;

    /** quiet: no progress notification. */
    e(DownloadService service, boolean quiet, int requestCode) {
        this.service = service;
        this.quiet = quiet;
        this.requestCode = requestCode;
    }

    void a(c task, long done, long total) {
        if (!quiet) {
            service.showTaskNotification(task, requestCode, done, total);
        }
    }

    /** Failed: a task stopped by the network waits in pendingTasks for it to come back. */
    void a(c task, int status) {
        task.w = status == 1;
        if (!task.w) {
            DownloadService.pendingTasks.remove(task);
        }
        DownloadService.showResultNotification(service, requestCode, task, status);
    }

    void b(c task) {
        service.notificationManager.cancel(requestCode);
        DownloadService.pendingTasks.remove(task);
        DownloadService.handleDownloadedFile(service, task);
    }
}

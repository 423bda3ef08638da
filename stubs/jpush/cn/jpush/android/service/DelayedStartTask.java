// Stands in for the JPush SDK (cn.jpush.android.service.DelayedStartTask): asks PushService to connect
// after a delay.
package cn.jpush.android.service;

final class DelayedStartTask implements Runnable {
    private final PushService service;
    private final long delayMs;

    DelayedStartTask(PushService service, long delayMs) {
        this.service = service;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            return;
        }
        service.handler.sendEmptyMessage(1011);
    }
}

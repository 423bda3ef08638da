/*
 * Drives PushService under Robolectric from start to stop. resumePush starts the service, and the
 * test builds and starts it from the captured intent. It then waits while the service's own
 * connection attempt fails, and checks the retry counter, the disconnected state and a queued
 * handler message. Finally it checks that stopPush stops the service and marks push as stopped,
 * and that destroying the service removes the queued message. giveAppKey is shared with
 * PushReceiverTest.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /** The SDK runs only with an app key in the application's meta-data. */
    static void giveAppKey(Application app) {
        Bundle metaData = new Bundle();
        metaData.putString("JPUSH_APPKEY", "0123456789abcdef01234567");
        // The meta-data goes into the package info Robolectric keeps for this app, which is what
        // the package manager returns when application info is read.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    @Test
    public void findsNoServerSchedulesARetryAndStopsOnStopPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        giveAppKey(app);
        JPushInterface.resumePush(app);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());

        ServiceController<PushService> controller = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        PushService service = controller.get();
        // the service connects on its own; the connection task finds no server and reports the link lost
        for (int i = 0; i < 250 && service.retryCount == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, service.retryCount);
        assertFalse(PushService.isConnected());
        // A message with what 1011 must be waiting on the service handler; after destroy, the last
        // assertion requires that none is left.
        assertTrue(service.handler.hasMessages(1011));

        JPushInterface.stopPush(app);
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ServiceInterface.isPushStopped(app));
        controller.destroy();
        assertFalse(service.handler.hasMessages(1011));
    }
}

/*
 * Registers PushReceiver for a private action, sends it an ordered broadcast with a text extra,
 * and runs the main looper so the receiver handles it. The test then checks that the shadow
 * NotificationManager holds exactly one notification whose body text equals that extra. The app
 * key is set first through the helper in PushServiceTest.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Test
    public void showsAPushedMessageAsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        PushServiceTest.giveAppKey(app);
        app.registerReceiver(new PushReceiver(), new IntentFilter("com.jalnevio.lighten.TEST_PUSH"), Context.RECEIVER_NOT_EXPORTED);
        // PushReceiver names its actions and extras from its string table, which is empty in this build:
        // every name is "", and any action goes to its message branch
        app.sendOrderedBroadcast(new Intent("com.jalnevio.lighten.TEST_PUSH").putExtra("", "Your designer replied"), null);
        // Robolectric delivers the broadcast on the main looper, so the receiver does not run and
        // no notification exists until this idle.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your designer replied", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

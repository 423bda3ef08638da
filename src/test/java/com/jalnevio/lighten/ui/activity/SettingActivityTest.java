/*
 * Settings (issue 9): the push switch, the cache row and log-out, against the backend stand-in.
 */
package com.jalnevio.lighten.ui.activity;

import android.app.Application;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import lighten.server.BackendServer;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.click;
import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test opens SettingActivity logged in as token-user-2, acts on it, and then checks both the
 * screen and the server or preferences, reading the server directly through LoadData.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static {
        // Runs once when the class loads, so the server is up before the first test opens the
        // screen.
        BackendServer.startShared();
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Written only by onEvent while this test object is registered on EventBus; it stays null if
     * no MessageEvent arrives.
     */
    private String mEvent;

    private SettingActivity open() {
        // The token is stored before setup, so the screen starts as a logged-in user; the log-out
        // test depends on this.
        SpUtil.putString(mApp, ContentUtil.TOKEN_VALUE, "token-user-2");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Object isnotice() {
        // Asks the server with the same token the screen uses and returns obj.isnotice. A reply
        // without obj fails with an exception instead of returning null.
        Map reply = LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getUserInfo.do", Map.class, null, "token-user-2");
        return ((Map) reply.get("obj")).get("isnotice");
    }

    @Test
    public void pushSwitchOffThenOnStopsAndResumesPushAndTellsTheServer() throws Exception {
        SettingActivity activity = open();
        View toggle = activity.findViewById(R.id.message_button);
        // The first click turns push off. The test then checks four effects: the off toast,
        // isnotice "0" on the server, the push service being stopped, and the Toggle preference.
        click(toggle);
        waitFor(() -> "服务关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", isnotice());
        assertEquals("cn.jpush.android.service.PushService", shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
        // The default of true means a missing key fails the check, so the screen must have written
        // false.
        assertFalse(SpUtil.getBoolean(mApp, "Toggle", true));

        // The second click turns push back on. This time the default is false, so true must have
        // been written.
        click(toggle);
        waitFor(() -> "服务开启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", isnotice());
        assertEquals("cn.jpush.android.service.PushService", shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        assertTrue(SpUtil.getBoolean(mApp, "Toggle", false));
    }

    @Test
    public void cleaningEmptiesTheCacheAndTheShownSizeDrops() throws Exception {
        File cached = new File(mApp.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes in the cache directory. The screen shows this as 2048 / 1024 =
            // 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity activity = open();
        TextView size = (TextView) activity.findViewById(R.id.setting_memory);
        assertEquals("2.00KB", size.getText().toString());

        // The clean runs synchronously: the file is gone and the label reads 0B with no wait.
        click(activity.findViewById(R.id.setting_clean_memory));
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    /**
     * EventBus calls this while the test is registered, and records the message of the
     * MessageEvent.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        mEvent = event.message;
    }

    @Test
    public void logOutClearsTheTokenAndTellsOtherScreens() {
        SettingActivity activity = open();
        // Registering after the screen is open, and unregistering before the assertions, limits
        // mEvent to what the log-out confirmation posts.
        EventBus.getDefault().register(this);
        click(activity.findViewById(R.id.setting_login_out));
        // The first click only shows the confirmation layout; the log-out happens on login_out_ok.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_out_layout).getVisibility());
        click(activity.findViewById(R.id.login_out_ok));
        EventBus.getDefault().unregister(this);
        assertNull(SpUtil.getString(mApp, ContentUtil.TOKEN_VALUE));
        assertEquals("LOGIN_OUT", mEvent);
        // After log-out the log-out row itself is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.setting_login_out).getVisibility());
    }

    @Test
    public void commonQuestionsOpenToTheirAnswers() {
        CommonQuestionActivity questions = Robolectric.buildActivity(CommonQuestionActivity.class).setup().get();
        ExpandableListView up = (ExpandableListView) questions.findViewById(R.id.question_up_list);
        // The upper list has four groups. The child view of group 2 is built straight from the
        // adapter and must show the question_pay string.
        assertEquals(4, up.getExpandableListAdapter().getGroupCount());
        up.expandGroup(2);
        TextView answer = (TextView) up.getExpandableListAdapter().getChildView(2, 0, true, null, up);
        assertEquals(questions.getString(R.string.question_pay), answer.getText().toString());
    }
}

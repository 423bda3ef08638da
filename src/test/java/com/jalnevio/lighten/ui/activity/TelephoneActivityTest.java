/*
 * Drives the phone-number login screen under Robolectric against a shared local backend, started
 * once by the static block. Tests chain the helpers in order: askCode types a number and taps the
 * code button, sms reads the code the backend made for that phone, and logIn enters a code and
 * taps log in. Further tests check BaseActivity's guarded starts, which go to the target when a
 * token is stored and to TelephoneActivity when none is. The @Before method logs the chat client
 * out, so no test starts with a chat user left by another.
 */
package com.jalnevio.lighten.ui.activity;

import static com.jalnevio.lighten.ui.activity.EditMyDataActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ChatServiceInitUtils;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lighten.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TelephoneActivityTest {
    static {
        // Runs before any test so the activity's requests have a server to reach; sms calls
        // startShared again to read codes from the same server.
        BackendServer.startShared();
    }

    /**
     * Refusal toast text; tests wait for exactly this string, so it must match the app's text
     * character for character.
     */
    private static final String WRONG = "验证码输入有误,请重新输入";
    /**
     * Application context used with SpUtil to read what the login stored in preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOutOfChat() {
        // logout(true) clears any chat user left by an earlier test, since the first tests assert
        // on getCurrentUser.
        EMClient.getInstance().logout(true);
    }

    /** Types the number and asks for a code; returns once the log-in button shows. */
    private TelephoneActivity askCode(String phone) throws Exception {
        final TelephoneActivity a = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.telephone_ed_number)).setText(phone);
        a.findViewById(R.id.telephone_code_login).performClick();
        // The code request is asynchronous; the log-in button becoming visible is the sign that
        // the reply arrived, and waitFor polls for it.
        waitFor(() -> a.findViewById(R.id.telephone_login).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The code the SMS brings to the phone. */
    private static String sms(String phone) {
        // The reply to the code request does not carry the code, so the test reads it from the
        // server side.
        return BackendServer.startShared().smsCode(phone);
    }

    private void logIn(TelephoneActivity a, String code) {
        ((EditText) a.findViewById(R.id.telephone_ed_code)).setText(code);
        a.findViewById(R.id.telephone_login).performClick();
    }

    @Test
    public void logInWithTheFetchedCodeStoresTheTokenAndOpensTheGate() throws Exception {
        // The chat client must be set up before logging in, because a successful login also signs
        // the number into chat.
        ChatServiceInitUtils.getInstance().initHuanXin(); // as MainActivity does at start
        TelephoneActivity a = askCode("13700000002");
        logIn(a, sms("13700000002"));
        // Login runs asynchronously; the activity finishing is the sign that it succeeded.
        waitFor(a::isFinishing);
        // The token must be the one the backend issues for this number, proving the server's reply
        // was stored rather than a fixed value.
        assertEquals("token-user-3", SpUtil.getString(app, ContentUtil.TOKEN_VALUE));
        assertEquals("13700000002", SpUtil.getString(app, ContentUtil.PHONE_NUMBER));
        assertTrue(SpUtil.getBoolean(app, ContentUtil.LOGIN, false));
        try {
            // Creating the account again must fail with code 203, showing the login already made
            // this chat account.
            EMClient.getInstance().createAccount("13700000002", "13700000002");
            fail("no chat account was made");
        } catch (HyphenateException e) {
            assertEquals(203, e.getErrorCode());
        }
        assertEquals("13700000002", EMClient.getInstance().getCurrentUser());
        // The chat password is the token, not the number anyone may know.
        EMClient.getInstance().logout(true);
        // Logging in with the number as password must fail with 202, so the account is not opened
        // by a value others can guess.
        EMClient.getInstance().login("13700000002", "13700000002", new EMCallBack() {
            public void onSuccess() {
                fail("the number opened the chat account");
            }

            public void onError(int code, String error) {
                assertEquals(202, code);
            }
        });

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With a token now stored, the guarded start goes straight to the requested screen instead
        // of TelephoneActivity.
        base.startActivityCheckLogin(ImageShowActivity.class);
        assertEquals(ImageShowActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testAccountLogsInWithoutTheServerAndToChat() throws Exception {
        ChatServiceInitUtils.getInstance().initHuanXin(); // as MainActivity does at start
        // The test phone and code log in without the server, so isFinishing is already true with
        // no waiting, while the chat login still needs waitFor.
        TelephoneActivity a = askCode(ContentUtil.TEXT_PHONE);
        logIn(a, ContentUtil.TEXT_CODE);
        assertTrue(a.isFinishing());
        assertEquals(ContentUtil.ACCESS_TOKEN, SpUtil.getString(app, ContentUtil.TOKEN_VALUE));
        waitFor(() -> ContentUtil.TEXT_PHONE.equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void aBadNumberGetsNoCodeButton() {
        TelephoneActivity a = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.telephone_ed_number)).setText("12345678901");
        assertEquals(View.VISIBLE, a.findViewById(R.id.telephone_no_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.telephone_code_login).getVisibility());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        TelephoneActivity a = askCode("13700000002");
        // Appending one digit makes the code wrong: the activity stays open and no token is
        // stored.
        logIn(a, sms("13700000002") + "1");
        waitFor(() -> WRONG.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(SpUtil.getString(app, ContentUtil.TOKEN_VALUE));
    }

    @Test
    public void aCodeTheServerNoLongerTakesIsRefusedWithoutACrash() throws Exception {
        TelephoneActivity a = askCode("13700000002");
        String code = sms("13700000002");
        // A newer code for the same phone makes the server refuse the one the screen holds.
        LoadData.getInstance().postBeanData(ContentUtil.BASE_URL + "getVfCode.do", null,
                Collections.singletonMap("phone", "13700000002"), null);
        logIn(a, code);
        waitFor(() -> WRONG.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(SpUtil.getString(app, ContentUtil.TOKEN_VALUE));
    }

    @Test
    public void aGuardedStartForAResultKeepsItsRequestCode() {
        // A stored token makes the start proceed, and the request code 3 must reach the started
        // activity unchanged.
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN);
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        base.startActivityForResultCheckLogin(CityActivity.class, 3);
        assertEquals(3, shadowOf(base).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aGuardedStartWithoutATokenLandsOnTelephoneActivity() {
        // In a fresh test no token is stored, so the guarded start is redirected to the login
        // screen.
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        base.startActivityCheckLogin(ImageShowActivity.class);
        assertEquals(TelephoneActivity.class.getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
    }
}

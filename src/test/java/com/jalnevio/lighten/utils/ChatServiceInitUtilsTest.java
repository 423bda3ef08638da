/*
 * Checks that initHuanXin logs in the phone stored in preferences, and that messages queued for it
 * while it was away reach the chat observers. setUp logs out, initialises the client, creates a
 * chat account for the test phone with the access token as password, and stores that token and
 * phone. In the second test another account sends a message that waits in EMChatManager's inbox
 * until the addressee logs in, and the login inside initHuanXin hands it to the listeners and on
 * to the observers.
 */
package com.jalnevio.lighten.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceInitUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        EMClient.getInstance().logout(true);
        EMClient.getInstance().init(app);
        // The chat password is the stored token, so the login made by initHuanXin succeeds with
        // what preferences hold.
        EMClient.getInstance().createAccount(ContentUtil.TEXT_PHONE, ContentUtil.ACCESS_TOKEN);
        SpUtil.putString(app, ContentUtil.TOKEN_VALUE, ContentUtil.ACCESS_TOKEN);
        SpUtil.putString(app, ContentUtil.PHONE_NUMBER, ContentUtil.TEXT_PHONE);
    }

    @Test
    public void initHuanXinLogsTheStoredPhoneIn() {
        ChatServiceInitUtils.getInstance().initHuanXin();
        assertEquals(ContentUtil.TEXT_PHONE, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void messagesSentWhileAwayReachTheChatObserversAtLogin() throws Exception {
        EMClient.getInstance().createAccount(ContentUtil.CHAT_KEFU, "pw");
        // The sender must be logged in, since sendMessage fails a message with no sender and does
        // not store it.
        EMClient.getInstance().login(ContentUtil.CHAT_KEFU, "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // Queues a received copy for the test phone, which is logged out at this point.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", ContentUtil.TEXT_PHONE));
        // Logs the sender out so that initHuanXin signs in the addressee.
        EMClient.getInstance().logout(true);
        final List<Object> got = new ArrayList<>();
        Observer observer = new Observer() {
            @Override
            public void dataChange(Object data) {
                got.add(data);
            }
        };
        ObserverHelper chatObservers = ObserverHelper.getInstance("app_home_tab_msg");
        // Another key is requested after the msg helper was fetched, so delivery reaches the
        // observer only if each key keeps its own helper.
        ObserverHelper.getInstance("app_home_tab_news"); // as the tab badges ask meanwhile
        chatObservers.registerObserver(observer);

        // Delivery must happen within this call, since the assertions follow without any waiting.
        ChatServiceInitUtils.getInstance().initHuanXin();

        chatObservers.destroyObserver(observer);
        // The first notification carries the list of messages delivered at login.
        List<EMMessage> received = (List<EMMessage>) got.get(0);
        assertEquals("你好", ((EMTextMessageBody) received.get(0).getBody()).getMessage());
        // The message must be the received copy, not the sender's own.
        assertEquals(EMMessage.Direct.RECEIVE, received.get(0).direct());
    }
}

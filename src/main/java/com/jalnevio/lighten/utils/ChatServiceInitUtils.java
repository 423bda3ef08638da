package com.jalnevio.lighten.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jalnevio.lighten.gloab.XiManApp;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the HuanXin (Hyphenate) chat client, logs the stored phone number in (its password is the
 * stored access token, as TelephoneActivity creates it) and hands incoming messages to the
 * "app_home_tab_msg" observers (the chat screen) and, while no chat screen is shown, their count to
 * the "app_home_tab_news" observers (the tab badges).
 */
public class ChatServiceInitUtils {

    private static ChatServiceInitUtils instance;

    private EMMessageListener mMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            ObserverHelper.getInstance("app_home_tab_msg").dataChangeNotify(new ArrayList<>(messages));
            if (!ChatActivity.bIsMessageHolder) {
                ObserverHelper.getInstance("app_home_tab_news").dataChangeNotify(messages.size());
            }
        }
    };

    public static synchronized ChatServiceInitUtils getInstance() {
        if (instance == null) {
            instance = new ChatServiceInitUtils();
        }
        return instance;
    }

    public void initHuanXin() {
        EMClient.getInstance().init(XiManApp.context);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        final String phone = SpUtil.getString(XiManApp.context, ContentUtil.PHONE_NUMBER);
        if (!TextUtils.isEmpty(phone) && !EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(phone, SpUtil.getString(XiManApp.context, ContentUtil.TOKEN_VALUE), new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("TAG", "环信登录成功" + phone);
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("TAG", "环信登录失败" + phone + " " + code + " " + error);
                }
            });
        }
    }

    /** Clears every notification the app shows. */
    public void cancelNotifyAll() {
        ((NotificationManager) XiManApp.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}

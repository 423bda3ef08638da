/*
 * Settings screen that reflects and changes the push-notification preference, shows and clears the
 * app cache, and logs the user out. onCreate reads the saved "Toggle" flag and the stored token.
 * init then decides whether the logout row shows, and only when a token exists it attaches the
 * toggle listener that pauses or resumes JPush, saves the flag and posts the new isnotice value to
 * the server. Logout goes through an overlay confirm layout; confirming wipes the stored phone and
 * token, logs out of the Hyphenate client and broadcasts a LOGIN_OUT event. A named observer lets
 * other screens hide the logout row, and it is released in onDestroy.
 */
package com.jalnevio.lighten.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.cachemanager.DataCleanManager;
import com.jalnevio.lighten.gloab.XiManApp;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.zcw.togglebutton.ToggleButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

//设置界面

public class SettingActivity extends AppCompatActivity {
    @Bind(R.id.setting_listen_mode)
    ToggleButton mSettingListenMode;
    @Bind(R.id.message_button)
    ToggleButton mMessageButton;
    @Bind(R.id.setting_memory)
    TextView mSettingMemory;
    @Bind(R.id.setting_clean_memory)
    RelativeLayout mSettingCleanMemory;
    @Bind(R.id.setting_login_out)
    RelativeLayout mSettingLoginOut;
    @Bind(R.id.login_out_layout)
    RelativeLayout mLoginoutLayout;
    @Bind(R.id.current_version)
    TextView mCurrentVersion;
    /**
     * Auth token read once in onCreate; null means no logged-in user, which hides the logout row
     * and leaves the toggle without a listener.
     */
    private String mToken;
    private String ToggleUrl = ContentUtil.BASE_URL + "updateUserIsnotice.do";
    /**
     * Header map built once in init and reused for every toggle request, carrying the token as
     * Authorization.
     */
    private Map<String, String> mTokenMap;
    /**
     * Form maps built once in init; the on map carries isnotice=1 and the off map isnotice=0, so
     * each request only picks a map.
     */
    private Map<String, String> mToggleOnMap, mToggleOffMap;
    /**
     * Notified through the "app_home_logout_tips" helper; it posts to the UI thread because views
     * may only be changed there and the notifying thread is not fixed by this class.
     */
    private Observer mLogoutObserver = new Observer() {
        @Override
        public void dataChange(Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasNoDataStatus();
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Defaults to true, so a fresh install shows notifications switched on until the user
        // turns them off.
        boolean isToggle = SpUtil.getBoolean(SettingActivity.this, "Toggle", true);
        if (isToggle) {
            mMessageButton.setToggleOn();
        } else {
            mMessageButton.setToggleOff();
        }
        mCurrentVersion.setText("1.0.5");
        mToken = SpUtil.getString(SettingActivity.this, ContentUtil.TOKEN_VALUE);
        init();
        // Registered after init so a notification can only hide a row init has already set up; the
        // matching removal is in onDestroy.
        ObserverHelper.getInstance("app_home_logout_tips").registerObserver(mLogoutObserver);

    }

    //初始化
    private void init() {
        if (mToken == null) {
            mSettingLoginOut.setVisibility(View.GONE);
        } else {
            mSettingLoginOut.setVisibility(View.VISIBLE);
        }
        mTokenMap = new HashMap<>();
        // With a null token this still stores the key with a null value, but no request is sent
        // then because toggleListen is skipped.
        mTokenMap.put("Authorization", mToken);
        mToggleOnMap = new HashMap<>();
        mToggleOnMap.put("isnotice", "1");
        mToggleOffMap = new HashMap<>();
        mToggleOffMap.put("isnotice", "0");
        // Without a token no listener is attached, so taps on the button reach no handler and
        // neither JPush nor the saved flag changes.
        if (mToken != null) {
            toggleListen();
        }

    }

    private void hasNoDataStatus() {
        mSettingLoginOut.setVisibility(View.GONE);
    }

    //监听Toggle
    private void toggleListen() {
        mMessageButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each change updates the button, shows a toast, switches the JPush service and
                // saves the flag so the next onCreate restores the same position; for example
                // switching off calls stopPush, saves false and posts isnotice=0.
                if (on) {
                    mMessageButton.setToggleOn();
                    ToastUtil.showToast(getString(R.string.open));
                    JPushInterface.resumePush(getApplication());
                    SpUtil.saveBoolean(getApplication(), "Toggle", true);
                    if (mToken != null) {
                        takeOnToggle();
                    }
                } else {
                    mMessageButton.setToggleOff();
                    ToastUtil.showToast(getString(R.string.close));
                    JPushInterface.stopPush(getApplication());
                    SpUtil.saveBoolean(getApplication(), "Toggle", false);
                    if (mToken != null) {
                        takeOffToggle();
                    }
                }
            }
        });

    }

    //isnotice ＝ 0;
    private void takeOffToggle() {
        // Posts isnotice=0 with the Authorization header; the body is discarded because
        // parseNetworkResponse returns null, so onResponse only confirms success and failures show
        // the exception text in a toast.
        OkHttpUtils
                .post()
                .url(ToggleUrl)
                .headers(mTokenMap)
                .params(mToggleOffMap)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.toString());
            }

            @Override
            public void onResponse(Object response, int id) {
                ToastUtil.showToast("服务关闭");
            }
        });
    }

    //isnotice ＝ 1;
    private void takeOnToggle() {
        // Mirror of takeOffToggle, sending isnotice=1 with the same header and the same ignored
        // body.
        OkHttpUtils
                .post()
                .url(ToggleUrl)
                .headers(mTokenMap)
                .params(mToggleOnMap)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(e.toString());
            }

            @Override
            public void onResponse(Object response, int id) {
                ToastUtil.showToast("服务开启");
            }
        });
    }

    /**
     * Runs on every return to the screen, so the size label also reflects cache changes made while
     * another screen was in front.
     */
    @Override
    protected void onStart() {
        // 刷新缓存大小
        showCacheSize();
        super.onStart();
    }

    // 获取缓存大小
    private void showCacheSize() {
        // Any failure while measuring the cache is only logged, leaving the label with its
        // previous text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(XiManApp.context);
            mSettingMemory.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.setting_goback1, R.id.setting_clean_memory, R.id.setting_login_out, R.id.login_out_cancel
            , R.id.login_out_ok, R.id.login_out_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_goback1:
                onBackPressed();
                break;
            case R.id.setting_clean_memory:
                // Clears first, then measures again so the label shows the size left after
                // clearing.
                DataCleanManager.clearAllCache(XiManApp.context);
                showCacheSize();
                break;
            case R.id.setting_login_out:
                // The confirm overlay opens only for a logged-in user.
                if (mToken != null) {
                    mLoginoutLayout.setVisibility(View.VISIBLE);
                }
                break;
            //退出登录dialog 消失
            case R.id.login_out_layout:
                // Tapping the overlay background dismisses it the same way as cancel.
                mLoginoutLayout.setVisibility(View.GONE);
                break;
            case R.id.login_out_cancel:
                mLoginoutLayout.setVisibility(View.GONE);
                break;
            case R.id.login_out_ok:
                //退出登录清除数据
                SpUtil.putString(XiManApp.context, ContentUtil.PHONE_NUMBER, null);
                SpUtil.putString(XiManApp.context, ContentUtil.TOKEN_VALUE, null);
                // The push switch then tells the server nothing more for the logged-out user.
                mToken = null;
                // 退出环信的账号
                EMClient.getInstance().logout(true);
                // 通知其他界面已退出登录
                MessageEvent messageEvent = new MessageEvent("LOGIN_OUT");
                // Other screens learn of the logout only through this EventBus post, sent after
                // the stored credentials and the chat session are gone.
                EventBus.getDefault().post(messageEvent);
                mLoginoutLayout.setVisibility(View.GONE);
                // Hides both the overlay and the logout row so the dialog cannot be opened again
                // from this screen.
                mSettingLoginOut.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
    }
    @Override
    protected void onDestroy() {
        // Removes the observer added in onCreate so the helper stops calling into this finished
        // activity.
        ObserverHelper.getInstance("app_home_logout_tips").destroyObserver(mLogoutObserver);
        super.onDestroy();
    }
}

/*
 * Logs a user in by phone number and SMS code. Typing a valid mobile number reveals the code
 * button. Pressing it copies the number into a display view, starts a countdown and asks
 * getVfCode.do to send a code; a "200" status swaps in the login button. Login posts the code and
 * the displayed number to login.do on a worker thread. It then creates a chat account with the
 * returned token, stores token and phone in shared preferences, starts chat and sets a push alias.
 * Back on the main thread it flags the login, posts LOGIN_SUCCESS on EventBus and closes. A fixed
 * test code and phone skip the network.
 */
package com.jalnevio.lighten.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.LoginBean;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.VFcodeBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.gloab.XiManApp;
import com.jalnevio.lighten.utils.ChatServiceInitUtils;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.CountLoginTimerUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class TelephoneActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.telephone_delete)
    ImageView mTelephoneDelete;
    @Bind(R.id.telephone_ed_number)
    EditText mTelephoneEdNumber;
    @Bind(R.id.telephone_ed_code)
    EditText mTelephoneEdCode;
    @Bind(R.id.telephone_show_number)
    TextView mTelephoneNumber;
    /**
     * mShowNumber and the bound mTelephoneNumber point at the same display view, and mTelFinish
     * points at the same view as mTelephoneDelete.
     */
    private TextView mLoginButton, mLoginNoButton, mLoginCodeButton, mShowNumber, mTelTimer;
    private ImageView mTelFinish;
    /**
     * mPhoneNumber tracks the number input as typed; mToken holds the token from the latest login
     * until loginSuccess stores it.
     */
    private String mPhoneNumber, mToken;
    private String LoginUrl = ContentUtil.BASE_URL + "login.do";
    protected String vfcodeURL = ContentUtil.BASE_URL + "getVfCode.do";
    private Map<String, String> mVFcodePost;
    private VFcodeBean mVFcodeBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status and navigation bars are made translucent so the layout can
        // draw behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.dialog_telephone);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        mLoginNoButton = (TextView) this.findViewById(R.id.telephone_no_login);
        mLoginButton = (TextView) this.findViewById(R.id.telephone_login);
        mLoginCodeButton = (TextView) this.findViewById(R.id.telephone_code_login);
        mShowNumber = (TextView) this.findViewById(R.id.telephone_show_number);
        mTelTimer = (TextView) this.findViewById(R.id.telephone_time);
        mTelFinish = (ImageView) this.findViewById(R.id.telephone_delete);
        mTelephoneEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For "13912345678" (1, then 3, then nine digits) the code button shows. For
                // "12912345678" the second digit fails, so the no-login button shows. Editing the
                // number after a code was sent hides the login button again.
                mPhoneNumber = mTelephoneEdNumber.getText().toString();
                if (isMobileNO(mPhoneNumber)) {
                    mLoginNoButton.setVisibility(View.GONE);
                    mLoginCodeButton.setVisibility(View.VISIBLE);
                    mLoginButton.setVisibility(View.GONE);
                } else {
                    mLoginNoButton.setVisibility(View.VISIBLE);
                    mLoginButton.setVisibility(View.GONE);
                    mLoginCodeButton.setVisibility(View.GONE);
                }

            }
        });

        // Listeners are attached only when isNetworkAvailable() is true at creation; otherwise
        // these buttons, including the close icon, do nothing until the screen is opened again.
        if (isNetworkAvailable()) {
            mLoginButton.setOnClickListener(this);
            mLoginCodeButton.setOnClickListener(this);
            mTelTimer.setOnClickListener(this);
            mTelFinish.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.telephone_delete:
                finish();
                break;
            case R.id.telephone_time:
                // Clearing the hidden number input fires afterTextChanged with "", which hides the
                // login button and sets mPhoneNumber to "". The resend still uses the displayed
                // number, and a "200" reply shows the login button again.
                mTelephoneEdNumber.setText("");
                CountLoginTimerUtils times = new CountLoginTimerUtils(mTelTimer, 60000, 1000,0);
                times.start();
                getVFcode();
                break;
            case R.id.telephone_code_login:
                // mPhoneNumber is null until something is typed, and isMobileNO rejects null. The
                // number is copied to the display view before getVFcode because getVFcode reads
                // the phone from that view.
                if (isMobileNO(mPhoneNumber)) {
                    mShowNumber.setText(mPhoneNumber);
                    mTelephoneEdNumber.setVisibility(View.GONE);
                    CountLoginTimerUtils timer = new CountLoginTimerUtils(mTelTimer, 60000, 1000,0);
                    timer.start();
                    getVFcode();
                    mTelephoneEdCode.setVisibility(View.VISIBLE);
                    mTelephoneEdCode.requestFocus(View.FOCUS_LEFT);
                } else {
                    ToastUtil.showToast("请输入正确号码");
                }
                break;
            case R.id.telephone_login:
                login();
                break;
        }

    }

    private void login() {
        final String mCodeNumber = mTelephoneEdCode.getText().toString();
        // The phone comes from the display view and sits in a final one-element array so the inner
        // Runnables can capture it.
        final String number[] = {mTelephoneNumber.getText().toString()};
        // 判断是否是测试的数据
        if (!checkLocal(mCodeNumber, number[0])) {
            // The server checks the typed code at login.do; it hands no code to the app.
            if (!TextUtils.isEmpty(mCodeNumber)){
                final Map<String, String> loginPost = new ArrayMap<>();
                loginPost.put("vFcode", mCodeNumber);
                loginPost.put("phone", number[0]);
                // 将登录任务放入子线程
                ThreadUtils.runOnSubThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginBean loginBean = LoadData.getInstance().postBeanData(LoginUrl, LoginBean.class, loginPost, null);
                        hideDialog();
                        // A null bean, or a bean without obj, is taken as a wrong code. The method
                        // returns before any state is stored, leaving the screen open for another
                        // try.
                        if (loginBean == null || loginBean.getObj() == null) {
                            ToastUtil.showToast("验证码输入有误,请重新输入");
                            return;
                        }
                        mToken = loginBean.getObj().getAccess_token();
                        try {
                            // The chat password is the access token, known only to the server and this app.
                            EMClient.getInstance().createAccount(number[0], mToken);
                            // initHuanXin logs the stored phone in with the stored token, so both go first.
                            SpUtil.putString(XiManApp.context, ContentUtil.TOKEN_VALUE, mToken);
                            SpUtil.putString(XiManApp.context, ContentUtil.PHONE_NUMBER, number[0]);
                            ChatServiceInitUtils.getInstance().initHuanXin();
                            Log.e("TAG", "环信注册成功" + number[0]);
                        } catch (HyphenateException e) {
                            // If createAccount throws, the two preference writes and initHuanXin
                            // in the try are skipped. The alias is still set, and loginSuccess
                            // still stores token and phone and marks the login.
                            Log.e("TAG", "环信注册失败" + number[0] + e.toString() + "   " + e.getErrorCode());
                            e.printStackTrace();
                        }
                        // The push alias is the phone number; the callback ignores the result
                        // code.
                        JPushInterface.setAlias(getApplication(), number[0], new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                            }
                        });
                        // loginSuccess finishes the activity and posts the event, so it is handed
                        // back to the main thread.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loginSuccess(number[0]);
                            }
                        });
                    }
                });
            }else {
                ToastUtil.showToast("验证码输入有误,请重新输入");
            }
        }
    }

    /**
     * Token and phone are written again so they are stored even when chat setup failed. The LOGIN
     * flag is set before the event goes out and the screen closes.
     */
    private void loginSuccess(String number) {
        // 将登录信息保存在本地
        SpUtil.putString(XiManApp.context, ContentUtil.TOKEN_VALUE, mToken);
        SpUtil.putString(XiManApp.context, ContentUtil.PHONE_NUMBER, number);
        SpUtil.saveBoolean(getApplication(), ContentUtil.LOGIN, true);
        // 发送事件，通知所有订阅了登录成功事件的类
        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
        finish();

    }

    /**
     * String.matches needs the whole string to fit: "15012345678" passes, while "1501234567" (ten
     * digits) and "+8615012345678" fail. Null or "" return false before any matching.
     */
    public static boolean isMobileNO(String mobileNums) {
// "[1]"代表第１位为数字１，"[3456789]"代表第二位可以为３到９中的一个，"\\d{9}"代表后面是可以是０～９的数字，有９位。
        String telRegex = "[1][3456789]\\d{9}";
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        } else {
            return mobileNums.matches(telRegex);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    /**
     * The local mPhoneNumber shadows the field and is read from the display view. The code
     * therefore goes to the number the code button copied there, not to the current input. The
     * three type fields are sent as fixed "1" values.
     */
    public void getVFcode() {
        String mPhoneNumber = mTelephoneNumber.getText().toString();
        mVFcodePost = new HashMap<>();
        mVFcodePost.put("oper_type", "1");
        mVFcodePost.put("cm_isnotice", "1");
        mVFcodePost.put("cm_type", "1");
        mVFcodePost.put("phone", mPhoneNumber);
        OkHttpUtils.post().url(vfcodeURL)
                .params(mVFcodePost)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        final JSONObject jsonObject = new JSONObject(string);

                        // The parsed JSON is handed to the main thread because the button
                        // visibility changes must run there.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // opt returns the raw value, so only a string "200" counts; a
                                // numeric 200 would be an Integer and lead to the error toast.
                                if ("200".equals(jsonObject.opt("status"))) {
                                    // 显示登录按钮
                                    mLoginCodeButton.setVisibility(View.GONE);
                                    mLoginNoButton.setVisibility(View.GONE);
                                    mLoginButton.setVisibility(View.VISIBLE);

                                }else {
                                    ToastUtil.showToast("发送失败");
                                }

                            }
                        });
                        // Returning null means onResponse receives null. Both it and onError are
                        // empty, so a failed request shows nothing.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    /**
     * Returns true only when both the code and the phone equal the fixed test constants. In that
     * case it uses the fixed ACCESS_TOKEN and runs the same chat, preference, alias and
     * loginSuccess steps as login, on the calling thread, so login skips the network. Otherwise it
     * returns false and changes nothing.
     */
    private boolean checkLocal(String mCodeNumber, String number) {
        // 判断是不是测试数据
        if (mCodeNumber.equals(ContentUtil.TEXT_CODE) && number.equals(ContentUtil.TEXT_PHONE)) {
            mToken = ContentUtil.ACCESS_TOKEN;
            try {
                EMClient.getInstance().createAccount(number, mToken);
                // initHuanXin logs the stored phone in with the stored token, so both go first.
                SpUtil.putString(XiManApp.context, ContentUtil.TOKEN_VALUE, mToken);
                SpUtil.putString(XiManApp.context, ContentUtil.PHONE_NUMBER, number);
                ChatServiceInitUtils.getInstance().initHuanXin();
                Log.e("TAG", "环信注册成功" + number);
            } catch (HyphenateException e) {
                Log.e("TAG", "环信注册失败" + number + e.toString() + "   " + e.getErrorCode());
                e.printStackTrace();
            }
            JPushInterface.setAlias(this.getApplication(), number, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {

                }
            });
            loginSuccess(number);
            return true;

        }
        return false;
    }
}

/*
 * Shows a form where the user leaves a message with phone, name, text and sex, prefilled from a
 * previously saved entry. onCreate binds the views, reads the stored token, keeps the sex field in
 * step with the radio group, and starts loading the saved entry on a worker thread. The loaded
 * values are applied to the views on the UI thread. Save checks that the three text fields are
 * filled, then posts them with sex and closes the screen only when the reply's status is the
 * string "200". Both requests send the stored token as the Authorization header.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.CallbackMessageBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CallbackMessageActivity extends BaseActivity {
    @Bind(R.id.callbackmessage_back)
    ImageView callbackmessageBack;
    @Bind(R.id.callbackmessage_save)
    TextView callbackmessageSave;
    @Bind(R.id.callbackmessage_message)
    EditText callbackmessageMessage;
    @Bind(R.id.callbackmessage_tell)
    EditText callbackmessageTell;
    @Bind(R.id.callbackmessage_username)
    EditText callbackmessageUsername;
    @Bind(R.id.rl_words_content)
    RelativeLayout activityCallbackMessage;
    @Bind(R.id.rg_editmydata_sex)
    RadioGroup rgEditmydataSex;
    @Bind(R.id.ll_words_parent_content)
    LinearLayout llWordsParentContent;
    @Bind(R.id.rb_editmydata_wnmen)
    RadioButton rbEditmydataWnmen;
    @Bind(R.id.rb_editmydata_men)
    RadioButton rbEditmydataMen;
    /**
     * Endpoint that returns the saved entry used to prefill the form; MessageUrl below is where
     * save posts.
     */
    private String getMessageCallbackUrl = ContentUtil.BASE_URL + "getxxddUserMessage.do";
    private Map<String, String> mMessageCallBack;
    private String mToken;
    private String MessageUrl = ContentUtil.BASE_URL + "saveKfigureAdvice.do";
    private Map<String, String> mHeader;
    private Map<String, String> mMessage;
    private InputMethodManager mInputMethodManager;
    // 1 = men, 2 = women
    private int sex = 1;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callback_message);
        ButterKnife.bind(this);
        // The token is read only here, so getMessagesave sends the value stored when the screen
        // opened.
        mToken = SpUtil.getString(CallbackMessageActivity.this, ContentUtil.TOKEN_VALUE);
        // Asks for the keyboard to show when the window opens; onDestroy hides it again through
        // mInputMethodManager.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // check() calls in getMessageCallback also fire this listener, which is how a loaded sex
        // reaches the sex field.
        rgEditmydataSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the selection is cleared, leaves sex unchanged.
                switch (checkedId) {
                    case R.id.rb_editmydata_wnmen:
                        sex = 2;
                        break;
                    case R.id.rb_editmydata_men:
                        sex = 1;
                        break;
                }
            }
        });
        // Started after the listener is set so that a loaded sex updates the field.
        getMessageCallback();
    }

    /**
     * postBeanData is called on a new thread, and its result, which may be null, is checked before
     * the views are touched.
     */
    private void getMessageCallback() {
        String mCookie = SpUtil.getString(CallbackMessageActivity.this, ContentUtil.TOKEN_VALUE);
        mMessageCallBack = new HashMap<>();
        mMessageCallBack.put("Authorization", mCookie);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CallbackMessageBean mcallbackMessageBean = LoadData.getInstance().postBeanData(getMessageCallbackUrl, CallbackMessageBean.class, mMessageCallBack, mToken);
                // A null bean or a null obj leaves the fields empty and shows the user nothing.
                if (mcallbackMessageBean != null && mcallbackMessageBean.getObj() != null) {
                    // The views must be updated on the UI thread because this code runs on the
                    // worker thread.
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callbackmessageMessage.setText(mcallbackMessageBean.getObj().getCka_content());
                            callbackmessageUsername.setText(mcallbackMessageBean.getObj().getCka_username());
                            callbackmessageTell.setText(mcallbackMessageBean.getObj().getCka_phone());
                            // A stored "2" selects women and anything else, "1" or an empty or
                            // missing value, selects men, mirroring the codes that getMessagesave
                            // sends and the default sex of 1.
                            if (!"2".equals(mcallbackMessageBean.getObj().getCka_sex())) {
                                rgEditmydataSex.check(R.id.rb_editmydata_men);
                            } else {
                                rgEditmydataSex.check(R.id.rb_editmydata_wnmen);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The outer container shares back's case, so tapping it closes the screen without saving.
     */
    @OnClick({R.id.callbackmessage_back, R.id.callbackmessage_save,R.id.ll_words_parent_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_words_parent_content:
            case R.id.callbackmessage_back:
                finish();
                break;
            case R.id.callbackmessage_save:
                String phone = callbackmessageTell.getText().toString();
                String message = callbackmessageMessage.getText().toString();
                String name = callbackmessageUsername.getText().toString();

                // Whitespace counts as filled because isEmpty checks length only. The toast
                // appends the label of every empty field to a fixed prompt in the order phone,
                // name, message. For example, an empty phone and message give the prompt, then the
                // phone label, then the message label.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(name) || TextUtils.isEmpty(message)) {
                    String toastphone = "";
                    String toastname = "";
                    String toastmessage = "";
                    if (TextUtils.isEmpty(phone)) {
                        toastphone = getString(R.string.phone);
                    }
                    if (TextUtils.isEmpty(name)) {
                        toastname = getString(R.string.chenghu);
                    }
                    if (TextUtils.isEmpty(message)) {
                        toastmessage = getString(R.string.megssage);
                    }
                    ToastUtil.showToast("请输入您的"+toastphone+toastname+toastmessage);
                    return;
                }

                getMessagesave(message, phone, name);
                break;
        }
    }

    /**
     * Sends the form as POST parameters. The parsed reply is handed to ThreadUtils.runOnMainThread
     * before any toast or finish(), so the UI is only touched on the main thread.
     */
    public void getMessagesave(String collmessage, String collphone, String collname) {
        mHeader = new HashMap<>();
        mHeader.clear();
        // A null or empty token is sent as an empty Authorization header, not left out.
        if (TextUtils.isEmpty(mToken)) {
            mHeader.put("Authorization", "");
        } else {
            mHeader.put("Authorization", mToken);
        }
        mMessage = new HashMap<>();
        mMessage.clear();
        mMessage.put("cka_phone", collphone);
        mMessage.put("cka_username", collname);
        mMessage.put("cka_content", collmessage);
        // sex stays 1 unless women was picked or loaded, so an untouched form sends "1".
        mMessage.put("cka_sex", String.valueOf(sex));

        OkHttpUtils
                .post()
                .url(MessageUrl)
                .headers(mHeader)
                .params(mMessage)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // A body that is not a JSON object makes the constructor throw before
                        // anything is posted to the main thread, so neither toast appears and the
                        // screen stays open.
                        String json = response.body().string();
                        final JSONObject jsonObject = new JSONObject(json);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the string "200" counts as success; any other status,
                                // including a numeric 200, or none shows the network toast and
                                // keeps the screen open.
                                if ("200".equals(jsonObject.opt("status"))) {
                                    finish();
                                    ToastUtil.showToast("留言成功");
                                }else {
                                    ToastUtil.showToast("请检查网络设置");
                                }
                            }
                        });
                        // Returning null leaves onResponse with nothing to handle; all result
                        // handling happens above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures are only logged, so the user sees no toast and can
                        // press save again.
                        Log.e("TAG", "GET" + e.toString());
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Uses the message field's window token to hide the keyboard that onCreate asked to show,
        // before super.onDestroy runs.
        mInputMethodManager.hideSoftInputFromWindow(callbackmessageMessage.getWindowToken(), 0);
        super.onDestroy();
    }
}

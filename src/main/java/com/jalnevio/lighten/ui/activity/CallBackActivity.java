/*
 * Shows a callback-reservation form with phone, name and sex, prefilled from the server and
 * submitted back to it. onCreate binds the views, caches the stored token, wires the radio group
 * to the sex field and calls getData. getData fetches saved details on a background thread and
 * fills the fields on the UI thread. A save click checks both text fields and calls getCallBack,
 * which posts the form with the token as the Authorization header. A JSON reply whose status is
 * "200" closes the screen with a success toast. The sex field is the state shared by the radio
 * group, the prefill and the submission.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.CallBackBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CallBackActivity extends BaseActivity {

    @Bind(R.id.callback_back)
    ImageView callbackBack;
    @Bind(R.id.callback_save)
    TextView callbackSave;
    @Bind(R.id.callback_phone)
    EditText callbackPhone;
    @Bind(R.id.callback_username)
    EditText callbackUsername;
    @Bind(R.id.callback_men)
    RadioButton callbackMen;
    @Bind(R.id.callback_women)
    RadioButton callbackWomen;
    @Bind(R.id.callback_sex)
    RadioGroup callbackSex;
    @Bind(R.id.callback_layout)
    RelativeLayout callbackLayout;

    /**
     * Header and parameter maps. mGetCallBackParams serves the prefill request, while mHeader and
     * mCallBack are rebuilt on each submission.
     */
    private Map<String, String> mHeader, mCallBack, mGetCallBackParams;

    private String getCallBackUrl = ContentUtil.BASE_URL+"getxxddUserRvInfo.do";

    private String CallBackUrl = ContentUtil.BASE_URL+"saveKfigureReservation.do";

    /**
     * Sex code sent as ckr_sex: 1 for men, 2 for women. It defaults to 1, matching the men choice,
     * until the radio group or the prefill changes it.
     */
    private int sex = 1;

    private String mToken;
    private InputMethodManager mInputMethodManager;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_back);
        ButterKnife.bind(this);
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
        // Asks for the soft keyboard to be shown when the window gains focus, so typing can start
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registered before getData, so the prefill's check() calls also update sex through this
        // listener.
        callbackSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.callback_men:
                        sex = 1;
                        break;
                    case R.id.callback_women:
                        sex = 2;
                        break;
                }
            }
        });
        getData();
    }

    private void getData() {

        String mCookie;

        mCookie = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);

        mGetCallBackParams = new HashMap<>();
        mGetCallBackParams.put("Authorization", mCookie);


        // postBeanData returns its result synchronously, so it runs on a new thread. View updates
        // are posted back through Utils.runOnUIThread because views may only be touched on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final CallBackBean mCallBackBean = LoadData.getInstance().postBeanData(getCallBackUrl, CallBackBean.class, mGetCallBackParams, mToken);

                // Nothing is filled when the request returns null or the reply has no obj. The
                // fields then stay empty and sex keeps its default.
                if (mCallBackBean != null && mCallBackBean.getObj() != null) {
                    Utils.runOnUIThread(new Runnable() {

                        @Override
                        public void run() {
                            callbackPhone.setText(mCallBackBean.getObj().getCkr_phone());
                            callbackUsername.setText(mCallBackBean.getObj().getCkr_user_name());
                            // ckr_sex arrives as a string: "2" selects women and anything else,
                            // "1" or an empty or missing value, selects men, the default. For
                            // example, "2" checks callback_women and the listener sets sex to 2.
                            if (!"2".equals(mCallBackBean.getObj().getCkr_sex())) {
                                callbackSex.check(R.id.callback_men);
                            } else {
                                callbackSex.check(R.id.callback_women);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @OnClick({R.id.callback_save, R.id.callback_back, R.id.callback_women, R.id.callback_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callback_save:
                String phone = callbackPhone.getText().toString();
                String name = callbackUsername.getText().toString();
                // Both fields must be non-empty. Otherwise the toast names each missing one; if
                // both are empty it shows 请输入您的 followed by the phone and chenghu strings.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                    getCallBack(phone, name, sex);
                } else {
                    String toastphone="";
                    String toastname="";
                    if (TextUtils.isEmpty(phone)){
                        toastphone = getString(R.string.phone);
                    }
                    if (TextUtils.isEmpty(name)){
                        toastname = getString(R.string.chenghu);
                    }
                    ToastUtil.showToast("请输入您的"+toastphone+toastname);
                }
                break;
            case R.id.callback_back:
                finish();
                break;
        }
    }


    /**
     * Sends the reservation as form parameters. The Authorization header carries mToken when a
     * token is stored, and an empty string otherwise.
     */
    public void getCallBack(String userphone, String username, int usersex) {
        mHeader = new HashMap<>();
        mHeader.clear();
        if (TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
            mHeader.put("Authorization", "");
        } else {
            mHeader.put("Authorization", mToken);
        }
        mCallBack = new HashMap<>();
        mCallBack.clear();
        mCallBack.put("ckr_phone", userphone);
        mCallBack.put("ckr_user_name", username);
        mCallBack.put("ckr_sex", String.valueOf(usersex));

        OkHttpUtils.post()
                .url(CallBackUrl)
                .headers(mHeader)
                .params(mCallBack)
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "GET" + e.toString());
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The reply is parsed here on the network thread. finish and the toasts
                        // are handed to the main thread because UI work must run there.
                        String json = response.body().string();
                        final JSONObject jsonObject = new JSONObject(json);

                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success means a status field equal to the string "200". Any
                                // other value, or none, shows a network-settings toast and the
                                // screen stays open.
                                if ("200".equals(jsonObject.opt("status"))) {
                                    finish();
                                    ToastUtil.showToast("预约成功");
                                } else {
                                    ToastUtil.showToast("请检查网络设置");
                                }

                            }
                        });
                        // Returning null means onResponse receives null, which is why all handling
                        // of the reply happens above.
                        return null;
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard opened through SOFT_INPUT_STATE_VISIBLE, so it does not stay on
        // screen after the activity is destroyed.
        mInputMethodManager.hideSoftInputFromWindow(callbackPhone.getWindowToken(), 0);
    }
}

/*
 * Collects a request for a quote (city, building name, phone, floor area, form of address and
 * sex), fills it in from the server where earlier answers exist, and posts it to the server. On
 * success it opens GetQuotesActivity with the raw response. onCreate builds both endpoint URLs and
 * reads the stored token. It then asks LocationUtils for a city, ties the sex radio group to the
 * sex field, and starts getObtainOferData, which fetches saved answers on a background thread and
 * writes them into the views on the UI thread. The save click runs upData, which checks the four
 * text fields and posts them. The city row opens CityActivity for a result that replaces the shown
 * city.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalnevio.lighten.bean.ObtainOfferBean;
import com.jalnevio.lighten.bean.VFcodeBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.LocationUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.StringUtils;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ObtainOfferActivity extends BaseActivity {

    @Bind(R.id.obtain_delete)
    ImageView obtainDelete;
    @Bind(R.id.obtain_title)
    TextView obtainTitle;
    @Bind(R.id.obtain_save)
    TextView obtainSave;
    @Bind(R.id.obtain_tv_city)
    TextView obtainTvCity;
    @Bind(R.id.obtain_iv_city)
    ImageView obtainIvCity;
    @Bind(R.id.obtain_city_layout)
    RelativeLayout obtainCityLayout;
    @Bind(R.id.obtain_type_layout)
    RelativeLayout obtainTypeLayout;
    @Bind(R.id.obtain_et_phone)
    EditText obtainEtPhone;
    @Bind(R.id.obtain_phone_layout)
    RelativeLayout obtainPhoneLayout;
    @Bind(R.id.obtain_et_areas)
    EditText obtainEtAreas;
    @Bind(R.id.obtain_iv_areas)
    TextView obtainIvAreas;
    @Bind(R.id.obtain_areas_layout)
    RelativeLayout obtainAreasLayout;
    @Bind(R.id.obtain_et_username)
    EditText obtainEtUsername;
    @Bind(R.id.obtain_bg)
    View obtainBg;
    @Bind(R.id.obtain_rb_wnmen)
    RadioButton obtainRbWnmen;
    @Bind(R.id.obtain_rb_men)
    RadioButton obtainRbMen;
    @Bind(R.id.obtain_rg_sex)
    RadioGroup obtainRgSex;
    @Bind(R.id.obtain_button_layout)
    LinearLayout obtainButtonLayout;
    @Bind(R.id.obtain_offer_layout)
    RelativeLayout obtainOfferLayout;
    @Bind(R.id.obtain_edittext_type)
    EditText obtainEdittextType;
    private InputMethodManager mInputMethodManager;

    private Map<String, String> mOfferMap;
    private Map<String, String> mHeader;
    private String mPhoneNumber;
    private String mAreaSize;
    private String mName;
    /**
     * Sex code sent as ckd_sex: 1 for the men button and 2 for the other one. It stays 1 until the
     * radio group listener or the prefill changes it.
     */
    private int sex = 1;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener; // 软键盘监听
    private int mContentHeight;
    private int statusBarHeight1 = 0;// 状态栏的高度
    private String mToken;
    private String mOfficeBuildingsName;
    private String mProvince;
    private String mCity;
    private VFcodeBean mVFcodeBean;
    private String mVfcode;
    private Map<String, String> mVFcodePost;
    private String mProgram;
    private String mCurrentProgram;
    private String mNumber;
    private String getObtainOfferUrl;
    private Map<String, String> mObtainOffer;
    private String OfferUrl;
    private String city;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtain_offer);
        ButterKnife.bind(this);
        // Both endpoints hang off ContentUtil.BASE_URL: the first fetches saved answers, the
        // second stores a new request.
        getObtainOfferUrl = ContentUtil.BASE_URL + "getxxddUserDemand.do";
        OfferUrl = ContentUtil.BASE_URL + "saveXxddDemand.do";
        // The token is read once here and later sent as the Authorization header on save and
        // passed to postBeanData on fetch.
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);

        // Together with the forced showSoftInput in onStart, this asks for the keyboard to be open
        // when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        LocationUtils.loadLocation(this, new LocationUtils.Callback() {
            @Override
            public void callback(Object obj) {
                // An empty location result falls back to a string resource. Otherwise the last
                // character is dropped, so a value of length 4 shows its first 3 characters. The
                // isEmpty check guarantees length is at least 1 before substring.
                if (TextUtils.isEmpty(obj.toString())) {
                    obtainTvCity.setText(R.string.city_shanghai);
                } else {
                    String substring = obj.toString().substring(0, obj.toString().length() - 1);
                    obtainTvCity.setText(substring);
                }
            }
        });

        // Keeps sex in step with whichever button is checked, including checks made in code by the
        // prefill.
        obtainRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.obtain_rb_wnmen:
                        sex = 2;
                        break;
                    case R.id.obtain_rb_men:
                        sex = 1;
                        break;

                }
            }
        });

        // Runs after the listener is set, so the prefill's check() calls also update sex. Both
        // this fetch and the location callback write obtainTvCity, and whichever finishes last
        // decides the shown city.
        getObtainOferData();

    }

    /**
     * 获取优惠缓存数据
     */
    private void getObtainOferData() {

        // The same stored token is read again and sent as the Authorization header. The map is a
        // field that the background thread reads.
        String mCookie = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
        mObtainOffer = new HashMap<String, String>();
        mObtainOffer.put("Authorization", mCookie);


        // postBeanData returns the bean directly rather than through a callback, so the call runs
        // on a plain thread, and the view updates are posted back with Utils.runOnUIThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ObtainOfferBean mObtainOfferBean = LoadData.getInstance().postBeanData(getObtainOfferUrl, ObtainOfferBean.class, mObtainOffer, mToken);
                // A null bean or a null obj leaves every view as it was, with no message.
                if (mObtainOfferBean != null && mObtainOfferBean.getObj() != null) {
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The saved ckd_province is shown in the city view, replacing any
                            // location result already there.
                            obtainTvCity.setText(mObtainOfferBean.getObj().getCkd_province());
                            obtainEdittextType.setText(mObtainOfferBean.getObj().getOfficeName());
                            obtainEdittextType.setTextColor(getResources().getColor(R.color.color_clear));
                            obtainEtPhone.setText(mObtainOfferBean.getObj().getCkd_phone());
                            // The saved area goes through StringUtils.toIntString before it is
                            // shown.
                            obtainEtAreas.setText(StringUtils.toIntString(mObtainOfferBean.getObj().getCkd_acreage()));
                            obtainEtUsername.setText(mObtainOfferBean.getObj().getCkd_name());
                            // A saved sex of 1 checks the men button and any other value checks
                            // the other button. The checked-change listener then sets sex to
                            // match.
                            if (Integer.valueOf(mObtainOfferBean.getObj().getCkd_sex()) == 1) {
                                obtainRgSex.check(R.id.obtain_rb_men);
                            } else {
                                obtainRgSex.check(R.id.obtain_rb_wnmen);
                            }
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * Bound to five views. Tapping a radio button also hides the keyboard, while the group
     * listener separately records the sex.
     */
    @OnClick({R.id.obtain_delete, R.id.obtain_save, R.id.obtain_city_layout, R.id.obtain_rb_wnmen, R.id.obtain_rb_men})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.obtain_delete:// 删除
                onBackPressed();
                break;
            case R.id.obtain_save:
                upData();
                break;
            case R.id.obtain_city_layout: // 选择城市
                showCity();
                break;

            case R.id.obtain_rb_wnmen:
                obtainEtUsername.setClickable(false);
                mInputMethodManager.hideSoftInputFromWindow(obtainEtPhone.getWindowToken(), 0);
                break;
            case R.id.obtain_rb_men:
                obtainEtUsername.setClickable(false);
                mInputMethodManager.hideSoftInputFromWindow(obtainEtPhone.getWindowToken(), 0);

                break;
        }
    }


    /**
     * Reads all fields, and if phone, area, name or building name is empty, shows one toast naming
     * every missing field. For example, an empty phone and name give the prefix followed by the
     * phone label and then the name label. The city text is not checked.
     */
    public void upData() {
        mPhoneNumber = obtainEtPhone.getText().toString(); //手机
        mAreaSize = obtainEtAreas.getText().toString() ;//  面积
        mName = obtainEtUsername.getText().toString() ;// 称呼
        city = obtainTvCity.getText().toString(); // 城市
        mOfficeBuildingsName = obtainEdittextType.getText().toString(); // 楼宇编号
        if (TextUtils.isEmpty(obtainEdittextType.getText())) {

        }

        if (TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(mAreaSize) || TextUtils.isEmpty(mName)
                || TextUtils.isEmpty(mOfficeBuildingsName)) {
            // 电话为空, 面积为空,称呼为空,你的楼宇为空,楼宇编号为空,

            String toastphone;
            if (TextUtils.isEmpty(mPhoneNumber)) {
                toastphone = getString(R.string.phone);
            } else {
                toastphone = "";
            }

            String toasmareasize;
            if (TextUtils.isEmpty(mAreaSize)) {
                toasmareasize = getString(R.string.areasize);
            } else {
                toasmareasize = "";
            }

            String toastname;
            if (TextUtils.isEmpty(mName)) {
                toastname = getString(R.string.chenghu);
            } else {
                toastname = "";
            }

            String toastype;
            if (TextUtils.isEmpty(mOfficeBuildingsName)) {
                toastype = getString(R.string.OfficeBuildingsName);
            } else {
                toastype = "";
            }
            ToastUtil.showToast("请输入您的" + toastphone + toasmareasize + toastname + toastype);
        } else {
            // New header and parameter maps are built on each save, so no value from an earlier
            // attempt is carried over.
            mHeader = new HashMap<>();
            mHeader.clear();
            mHeader.put("Authorization", mToken);
            mOfferMap = new HashMap<>();
            mOfferMap.clear();
            // The same displayed city text is sent as both ckd_province and ckd_city.
            mOfferMap.put("ckd_province", city);
            mOfferMap.put("ckd_city", city);// 城市
            mOfferMap.put("ckd_acreage", mAreaSize);//面积
            // Sent as the text "1" or "2".
            mOfferMap.put("ckd_sex", sex + "");// 性别
            mOfferMap.put("ckd_name", mName);// 称呼
            mOfferMap.put("officeName", mOfficeBuildingsName);//你的楼宇
            mOfferMap.put("ckd_phone", mPhoneNumber);//手机号
            // An asynchronous post through OkHttpUtils. All handling happens in
            // parseNetworkResponse, which moves back to the main thread before touching any view.
            OkHttpUtils
                    .post()
                    .url(OfferUrl)
                    .headers(mHeader)
                    .params(mOfferMap)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is read once into a string. That string is both parsed here
                            // and passed whole to GetQuotesActivity.
                            final String json = response.body().string();
                            final JSONObject jsonObject = new JSONObject(json);
                            ThreadUtils.runOnMainThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Only a status equal to the string "200" opens
                                    // GetQuotesActivity. Any other value, including a missing
                                    // status, shows the network-settings toast.
                                    if ("200".equals(jsonObject.opt("status"))) {
                                        Intent intent = new Intent(ObtainOfferActivity.this, GetQuotesActivity.class);
                                        intent.putExtra("jsonObject", json);
                                        startActivity(intent);


                                    } else {
                                        ToastUtil.showToast("请检查网络设置");
                                    }
                                }

                            });

                            // Returning null means onResponse receives null, and it does nothing
                            // with it.
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Request failures are only logged; the user sees no message.
                            Log.e("TAG", "GET" + e.toString());
                        }

                        @Override
                        public void onResponse(Object response, int i) {

                        }
                    });
        }

    }

    /**
     * Request code 1 is the one onActivityResult looks for.
     */
    private void showCity() {
        Intent intent = new Intent(ObtainOfferActivity.this, CityActivity.class);
        intent.putExtra("dialog", "address");
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 is handled. The city is shown when the result has one,
        // otherwise the province.
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");

                    if (mCity == null) {
                        obtainTvCity.setText(mProvince);
                    } else {
                        obtainTvCity.setText(mCity);
                    }

                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the window is torn down.
        mInputMethodManager.hideSoftInputFromWindow(obtainEtPhone.getWindowToken(), 0);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forces the keyboard open each time the activity starts, including after returning from
        // CityActivity.
        InputMethodManager imm2 = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm2.showSoftInput(null, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}

/*
 * Shows a stylist's profile screen: it reads the id and type extras from the launching intent and
 * posts them, with the stored token, to the designer-detail endpoint. From the parsed
 * StylistDetailBean it fills the avatar, introduction, age, counters, focus label and price range.
 * Network callbacks read the response off the UI thread and push every view change through
 * ThreadUtils.runOnMainThread. The field mCkwStatus is shared by the detail load and the focus
 * button: it decides whether a click posts to the save or the quit endpoint, and each successful
 * toggle flips it and reloads the detail. Clicks arrive through the ButterKnife binder, and a
 * rightward swipe, the back key or the delete icon close the screen.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.StylistDetailBean;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.GsonUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.StringUtils;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.TypenName;
import com.jalnevio.lighten.utils.VibratorUtil;
import com.jalnevio.lighten.view.CircleImageView;
import com.jalnevio.lighten.view.HorizontalActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class StylistIntroduceActivity extends HorizontalActivity {
    /**
     * Form body of the detail request, rebuilt on every getNetDatas call from the cku_id and
     * ckc_type values taken from the intent.
     */
    private Map<String, String> mStylistPost;
    private CircleImageView mStylistDetailCiv;
    private RelativeLayout mstylistConsultLayout;
    private TextView mStylistDetailName;
    private TextView mStylistDetailAge;
    private TextView mStylistDetailFocus;
    private TextView mStylistLookDetail;
    private TextView mStylistDetailPrice;
    private TextView mStylistDetailTypename;
    /**
     * Starts as an empty ArrayList, but each successful load points it at the bean's classify
     * list, so after the first load it refers to that list.
     */
    private List<StylistDetailBean.ObjBean.ClassIfyBean> mClassIfyList = new ArrayList<>();
    private TextView mStylistDetailTalk;
    private TextView mStylistDetailLook;
    private TextView mStylistDetailCollect;
    private ImageView mChatIconCollect;
    private ImageView mStylistDetailDelete;
    /**
     * Read from SpUtil in onCreate and again in getNetDatas; an empty value is treated as not
     * logged in.
     */
    private String mToken;
    private TextView mTextView;
    private StylistDetailBean mStylistDetailBean;
    /**
     * mId and mType come from the intent extras id and type and are passed on unchanged to the
     * detail request, the focus request (as worksId) and the
     * StylistMoreActivity screen.
     */
    private String mId;
    private String mType;
    private Boolean collection = true;
    /**
     * X positions of the last ACTION_DOWN and ACTION_MOVE, compared in onTouchEvent to detect a
     * rightward swipe.
     */
    private int mStartX;
    private int mEndX;
    private LinearLayout mStylistLayoutLlshow;
    /**
     * All three endpoints are relative to ContentUtil.BASE_URL: detail load, focus (save) and
     * unfocus (quit).
     */
    protected String StylistDetailURL = ContentUtil.BASE_URL + "queryDesignerDetail.do";
    protected String CollectURL = ContentUtil.BASE_URL + "saveWorks.do";
    protected String CancelCollectURL = ContentUtil.BASE_URL + "quitWorks.do";
    private Map<String, String> mHeadMap;
    private Map<String, String> mFocusMap;
    /**
     * Focus state from the last detail load or toggle: 0 shows the focus label and makes a click
     * post to CollectURL; any other value shows no_focus and makes a click post to
     * CancelCollectURL.
     */
    private int mCkwStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stylist_introduce);
        mTextView = (TextView) findViewById(R.id.textView);

        // Views are looked up by hand; ButterKnife.bind below only attaches click listeners, so it
        // must run after setContentView.
        mStylistDetailCiv = (CircleImageView) findViewById(R.id.stylist_detail_civ);
        mstylistConsultLayout = (RelativeLayout) findViewById(R.id.stylist_consult_layout);
        mStylistDetailName = (TextView) findViewById(R.id.stylist_detail_name);
        mStylistDetailAge = (TextView) findViewById(R.id.stylist_detail_age);
        mStylistDetailFocus = (TextView) findViewById(R.id.stylist_detail_focus);
        mStylistLookDetail = (TextView) findViewById(R.id.stylist_look_detail);
        mStylistDetailPrice = (TextView) findViewById(R.id.stylist_detail_price);
        mStylistDetailTypename = (TextView) findViewById(R.id.stylist_tv_typename);
        mStylistDetailTalk = (TextView) findViewById(R.id.stylist_detail_talk);
        mStylistDetailLook = (TextView) findViewById(R.id.stylist_detail_look);
        mStylistDetailCollect = (TextView) findViewById(R.id.stylist_detail_collect);
        mChatIconCollect = (ImageView) findViewById(R.id.chat_icon_collect);
        mStylistDetailDelete = (ImageView) findViewById(R.id.iv_delete);
        mStylistLayoutLlshow = (LinearLayout) findViewById(R.id.stylist_detail_llshow);
        mToken = SpUtil.getString(getApplication(), ContentUtil.TOKEN_VALUE);
        ButterKnife.bind(this);
        // Android calls onResume right after onCreate, and onResume calls getNetDatas, so the
        // first display sends the detail request once.


    }

    /*得到设计师详情数据*/
    private void getNetDatas() {
        // The extras are read on every call, so each reload uses the intent that launched this
        // instance.
        Intent mIntent = getIntent();
        mId = mIntent.getStringExtra("id");
        mType = mIntent.getStringExtra("type");
        mStylistPost = new HashMap<>();
        mStylistPost.put("cku_id", mId);
        mStylistPost.put("ckc_type", mType);

        // The Authorization header is always sent; when no token is stored it is present but
        // blank.
        Map<String, String> mStylistHead = new HashMap<>();
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
        if (!TextUtils.isEmpty(mToken)) {
            mStylistHead.put("Authorization", mToken);

        } else {
            mStylistHead.put("Authorization", "");
        }
        // OkHttpUtils executes asynchronously, so this method returns before any view is filled.
        OkHttpUtils.post().url(StylistDetailURL).headers(mStylistHead).params(mStylistPost).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                // The body is read and turned into JSON here, off the UI thread; the string is
                // kept final so the Runnable can parse it again with Gson.
                final String mString = response.body().string();
                final JSONObject mJsonObject = new JSONObject(mString);
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a status equal to the string "200" counts as success; any other
                        // status leaves the views untouched and shows no message.
                        if (mJsonObject.opt("status").equals("200")) {
                            // A null bean or a null obj shows the error toast instead of filling
                            // the views.
                            mStylistDetailBean = GsonUtil.parseJsonToBean(mString, StylistDetailBean.class);
                            if (mStylistDetailBean != null && mStylistDetailBean.getObj() != null) {
                                Glide.with(getApplication()).load(mStylistDetailBean.getObj().getCkf_url()).error(R.mipmap.myfragment_deflut).
                                        into(mStylistDetailCiv);
                                mTextView.setText(mStylistDetailBean.getObj().getCku_introduce());
                                mStylistDetailAge.setText(mStylistDetailBean.getObj().getCku_year() + getResources().getString(R.string.stylist_age));
                                mStylistDetailName.setText(mStylistDetailBean.getObj().getCm_Name());
                                mStylistDetailAge.setBackgroundResource(R.drawable.shape_deflut_bg);
                                // Counters read as label, a space, then the number, e.g. the
                                // stylist_collnum text followed by " 12".
                                mStylistDetailCollect.setText(getResources().getString(R.string.stylist_collnum)
                                        + " " + mStylistDetailBean.getObj().getCku_works());
                                mStylistDetailLook.setText(getResources().getString(R.string.stylist_look)
                                        + " " + mStylistDetailBean.getObj().getCku_browse());
                                // Stored so that the next focus click knows which endpoint to
                                // call.
                                mCkwStatus = mStylistDetailBean.getObj().getCkwStatus();
                                if (mCkwStatus == 0) {
                                    mStylistDetailFocus.setText(R.string.focus);
                                    mStylistDetailFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                                } else {
                                    mStylistDetailFocus.setText(R.string.no_focus);
                                    mStylistDetailFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                                }

                                mClassIfyList.clear();
                                mClassIfyList = mStylistDetailBean.getObj().getClassIfy();
                                // Only classify entries whose ckd_Value equals 8 set the type name
                                // and price range; with several matches the last one wins, and
                                // with none the previous texts stay. An empty list shows a zero
                                // price instead.
                                if (mClassIfyList.size() != 0) {
                                    for (int mI = 0; mI < mClassIfyList.size(); mI++) {
                                        if (mClassIfyList.get(mI).getCkd_Value() == 8) {
                                            mStylistDetailTypename.setText(TypenName.getValueByKey(mClassIfyList.get(mI).getCkd_Value()));
                                            // Start and end prices each go through
                                            // StringUtils.formateNumString and are joined by " ~ "
                                            // after the currency sign.
                                            mStylistDetailPrice.setText("¥  " + StringUtils.formateNumString(mClassIfyList.get(mI).getCkd_startprice())
                                                    + " ~ " + StringUtils.formateNumString(mClassIfyList.get(mI).getCkd_endprice()));
                                        }
                                    }
                                } else {
                                    mStylistDetailPrice.setText("¥ 0 ");
                                }

                            } else {
                                ToastUtil.showToast("网络异常");
                            }
                        }
                    }
                });
                // Returning null hands null to onResponse; all handling is already done above,
                // which is why onResponse and onError are empty for this request.
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Object response, int i) {

            }
        });
    }

    /**
     * Receives the clicks wired in StylistIntroduceActivity$$ViewBinder; every id listed here must
     * exist in the layout, because the binder requires each one.
     */
    @OnClick({R.id.stylist_detail_civ, R.id.stylist_detail_focus, R.id.textView, R.id.stylist_look_detail, R.id.chat_icon_collect, R.id.stylist_detail_talk, R.id.stylist_detail_llshow,R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stylist_detail_civ:
            case R.id.textView:
            case R.id.stylist_detail_llshow:
                // Avatar, introduction text and the llshow area all open StylistMoreActivity
                // with the same id and type, sliding in from the right.
                Intent mIntent = new Intent(this, StylistMoreActivity.class);
                mIntent.putExtra("id", mId);
                mIntent.putExtra("type", mType);
                startActivity(mIntent);
                overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
                break;
            case R.id.stylist_detail_focus:
                // Focus and unfocus both post ckcwType 2 with the stylist id as worksId; only the
                // URL differs.
                mFocusMap = new HashMap<>();
                mFocusMap.put("ckcwType", "2");
                mFocusMap.put("worksId", mId);
                mHeadMap = new HashMap<>();
                mHeadMap.put("Authorization", SpUtil.getString(this, ContentUtil.TOKEN_VALUE));
                // Without a stored token no request is sent, and TelephoneActivity opens instead.
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    // The label is set to no_focus before the branch, and the unfocus branch then
                    // overwrites it with focus, so the label shows the target state before the
                    // server answers; a failed request puts it back.
                    mStylistDetailFocus.setText(R.string.no_focus);
                    mStylistDetailFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                    if (mCkwStatus == 0) {
                        OkHttpUtils
                                .post()
                                .url(CollectURL)
                                .headers(mHeadMap)
                                .params(mFocusMap)
                                .build()
                                .execute(new Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                                        final String mString = response.body().string();
                                        final JSONObject mJsonObject = new JSONObject(mString);
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mJsonObject.opt("status").equals("200")) {
                                                    // On a "200" status the device vibrates (argument
                                                    // 100), the local state becomes focused, and the
                                                    // detail reloads to refresh the counters and the
                                                    // server's own ckwStatus.
                                                    VibratorUtil.Vibrate(StylistIntroduceActivity.this, 100);
                                                    mCkwStatus = 1;
                                                    getNetDatas();
                                                } else {
                                                    mStylistDetailFocus.setText(R.string.focus);
                                                }
                                            }
                                        });
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        // A transport failure, like a refused answer, puts the label
                                        // back; mCkwStatus keeps its old value.
                                        ToastUtil.showToast("请检查网络连接");
                                        mStylistDetailFocus.setText(R.string.focus);
                                    }

                                    @Override
                                    public void onResponse(Object response, int i) {

                                    }
                                });
                    } else {

                        mStylistDetailFocus.setText(R.string.focus);
                        mStylistDetailFocus.setTextColor(getResources().getColor(R.color.colorWhite));
                        OkHttpUtils
                                .post()
                                .url(CancelCollectURL)
                                .headers(mHeadMap)
                                .params(mFocusMap)
                                .build()
                                .execute(new Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                                        String mString = response.body().string();
                                        final JSONObject mJsonObject = new JSONObject(mString);
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mJsonObject.opt("status").equals("200")) {
                                                    VibratorUtil.Vibrate(StylistIntroduceActivity.this, 100);
                                                    // Mirrors the focus branch: on success the state
                                                    // becomes 0 and the detail reloads.
                                                    mCkwStatus = 0;
                                                    getNetDatas();
                                                } else {
                                                    mStylistDetailFocus.setText(R.string.no_focus);
                                                }
                                            }
                                        });
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        ToastUtil.showToast("请检查网络连接");
                                        mStylistDetailFocus.setText(R.string.no_focus);
                                    }

                                    @Override
                                    public void onResponse(Object response, int i) {

                                    }
                                });

                    }
                } else {
                    startActivity(new Intent(this, TelephoneActivity.class));
                }
                break;
            case R.id.stylist_look_detail:
                // Opens StylistMoreActivity with the same id and type, using the default
                // transition.
                Intent intents = new Intent(this, StylistMoreActivity.class);
                intents.putExtra("id", mId);
                intents.putExtra("type", mType);
                startActivity(intents);
                break;
            case R.id.chat_icon_collect:
            case R.id.stylist_detail_talk:
                // Chat icon and talk text share one path: with a token, ChatActivity opens without
                // extras; otherwise TelephoneActivity opens.
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    Intent mIntent1 = new Intent(this, ChatActivity.class);
                    startActivity(mIntent1);
                } else {
                    startActivity(new Intent(this, TelephoneActivity.class));
                }

                break;
            case R.id.iv_delete:
                // The delete icon closes the screen with the default transition.
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        // Only touches that no child view consumed reach this method.
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mStartX = (int) pEvent.getX();
            mEndX = mStartX;
        }

        if (pEvent.getAction() == MotionEvent.ACTION_MOVE) {
            mEndX = (int) pEvent.getX();
        }
        // Closes on a rightward drag of more than 30 px; e.g. down at x=100 and a move to x=140
        // gives 40 > 30. The check runs on every event, and leftward drags give a negative
        // difference.
        if (mEndX - mStartX > 30) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        // The event still goes to the superclass, even after finish.
        return super.onTouchEvent(pEvent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same slide-back animation as the swipe close, so both exits look alike.
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so focus or login changes made
        // elsewhere show up.
        getNetDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binder, whose unbind has nothing to clear because only listeners were
        // attached.
        ButterKnife.unbind(this);
    }
}

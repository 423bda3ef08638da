/*
 * Shows one designer's profile page. It loads the profile, price range, trading record and a page
 * of evaluations from the server, then fills the headers, the introduction, the rating bars and
 * three RecyclerViews. onCreate calls init() first, because every loader and listener after it
 * writes into the views that init finds. onResume loads the profile and the evaluations, once on
 * first launch and again on every return. Each response is posted to the main thread before any
 * view is touched. ckwStatus comes from the profile response and decides whether the
 * collect button follows or unfollows; the collect callbacks then update it.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.StylistEvalutAdapter;
import com.jalnevio.lighten.adapter.StylistPricesAdapter;
import com.jalnevio.lighten.adapter.StylistTradingRecordAdapter;
import com.jalnevio.lighten.bean.EvaluateBean;
import com.jalnevio.lighten.bean.StylistDetailBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.GsonUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.utils.VibratorUtil;
import com.jalnevio.lighten.view.CircleImageView;
import com.jalnevio.lighten.view.HorizontalActivity;
import com.jalnevio.lighten.view.RatingBar;
import com.jalnevio.lighten.view.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class StylistMoreActivity extends HorizontalActivity {
    /**
     * Static, so one list is shared by every instance of this activity. It only ever holds the
     * single zero-valued row built when the trading record comes back empty.
     */
    private static List<StylistDetailBean.ObjBean.ClinchBean> mSetData = new ArrayList<>();
    /**
     * Sent as pageNow; the evaluation list always asks for the first page.
     */
    private String PAGNOW = "1";
    /**
     * Page size for the short evaluation list, so at most two entries show by default.
     */
    private String PAGNUM = "2";
    /**
     * Page size used after the user asks to see more evaluations.
     */
    private String PAGMAX = "20";
    private CircleImageView mCivStylistPic;
    private CircleImageView mCivStylistgonePic;
    private TextView mTvStylistName;
    private TextView mTvStylistYear;
    private TextView mTvStylistUpName;
    private TextView mTvStylistUpAge;
    private TextView mTvStylistCity;
    private TextView mTvStylistCollect;
    private TextView mTvStylistText;
    private RelativeLayout mLlMoreUpLayout;
    private RelativeLayout mLlMorePicLayout;
    private RatingBar mRbTimeFinish;
    private RatingBar mRbMajorLevel;
    private RatingBar mRbAdmire;
    private LinearLayout mStylistLayoutBack;
    private LinearLayout mStylistLayoutConsult;
    private LinearLayout mStylistLayoutCollect;
    private LinearLayout mStylistLayoutQuote;
    private LinearLayout mStylistLlAll;
    private TextView mStylistWorkAll;
    private ImageView mStylistImgDownArrow;
    private RecyclerView mRecyclerEvaluate;//评论
    private RecyclerView moreRecyclerview;
    private RecyclerView mTradingRecordRecyclerview;
    private RelativeLayout mMoreEvaluateLayout;
    private RelativeLayout mNormalEvaluateLayout;
    private ScrollView mScrollLayout;
    /**
     * Read from the "mCkwStatus" Intent extra, default 0. The collect button's choice depends on
     * ckwStatus, which is set from the profile response.
     */
    private int mCkwStatus;

    /**
     * Parameters for the trading-record load. They are built on the UI thread and then read by the
     * worker thread started right after.
     */
    private Map<String, String> mStylistMoreMap;
    private String mId;
    private String mType;
    private String mToken;

    /**
     * Latest parsed profile, written by getData on the main thread only (the trading-record worker
     * keeps its own copy). The introduction's layout listener reads it.
     */
    private StylistDetailBean mStylistMorelBean;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * True while the introduction is clipped to five lines; the expand/collapse row flips it on
     * each tap.
     */
    private Boolean textCollapsed = true;
    /**
     * Set during a drag on the scroll view: true after an upward drag of more than 50 px, false
     * after a downward one.
     */
    private Boolean show = true;

    private Map<String, String> mFocusMap;
    private Map<String, String> mHeadMap;
    /**
     * Price categories from the profile response, sorted in place by getCkd_Value before use.
     */
    private List<StylistDetailBean.ObjBean.ClassIfyBean> classIfys = new ArrayList<>();
    /**
     * Holds at most one row, the category whose value is 8, and is handed to StylistPricesAdapter.
     */
    private List<StylistDetailBean.ObjBean.ClassIfyBean> officePrices = new ArrayList<>();
    /**
     * Refers to the clinch list inside the latest trading-record response once it arrives.
     */
    private List<StylistDetailBean.ObjBean.ClinchBean> clinchs = new ArrayList<>();
    /**
     * Holds at most one row, rebuilt from the last "办公空间" record found.
     */
    private List<StylistDetailBean.ObjBean.ClinchBean> clinchList = new ArrayList<>();
    /**
     * Follow and unfollow requests send the same parameters and headers; only these two URLs
     * differ.
     */
    protected String CollectURL = ContentUtil.BASE_URL + "saveWorks.do";
    protected String CancelCollectURL = ContentUtil.BASE_URL + "quitWorks.do";
    private boolean isStartStylistDetailActivity = false;
    private boolean isStartDetailActivity = false;
    private ShareDialog mShareDialog;
    /**
     * Evaluation endpoint, called with cku_id, pageNow and pageCount.
     */
    private String mMoreEvaluateURL = ContentUtil.BASE_URL + "queryDesignerEvaluation.do";//评论接口
    private FrameLayout mStylistLayoutFrame;
    /**
     * Profile endpoint, used both by getData and by the trading-record load.
     */
    protected String StylistMoreURL = ContentUtil.BASE_URL + "queryDesignerDetail.do";
    /**
     * Touch-down positions. The introduction swipe uses mStartX and the scroll-view drag uses
     * mStartY.
     */
    private int mStartX;
    private int mStartY;
    private View mDecorView;
    private LayoutInflater mInflater;
    /**
     * Follow state behind the collect button: 0 means not followed and any other value means
     * followed. It is set from the profile, then set to 1 or 0 when a follow or unfollow request
     * returns "200".
     */
    private int ckwStatus;
    private TextView mTvOfficeSpacePrice;
    private TextView mTvDealPrice;
    private TextView mTvDealProgram;
    private TextView mTvDealNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status and navigation bars are made translucent, so the layout can draw
        // under them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_stylist_more);
        // Wires every @OnClick id through StylistMoreActivity$$ViewBinder. It must come after
        // setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);

        // id and type identify the designer and go out as cku_id and ckc_type in the profile
        // requests.
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mType = intent.getStringExtra("type");
        mCkwStatus = intent.getIntExtra("mCkwStatus", 0);
        // init must run before the calls below, because they use the RecyclerViews, the ScrollView
        // and the headers it assigns.
        init();
        initLayout();
        getTradingRecordData();
    }

    /**
     * Fetches the profile again on a new background thread, because LoadData.postBeanData blocks,
     * and keeps only its clinch records. The adapter is set on the UI thread through
     * Utils.runOnUIThread. If the result or its obj is null, the list stays as it was.
     */
    private void getTradingRecordData() {
        // Nested scrolling is off, so this list moves with the outer ScrollView instead of
        // scrolling on its own.
        mTradingRecordRecyclerview.setNestedScrollingEnabled(false);
        mTradingRecordRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mToken = SpUtil.getString(getApplication(), ContentUtil.TOKEN_VALUE);
        mStylistMoreMap = new HashMap<>();
        mStylistMoreMap.clear();
        mStylistMoreMap.put("cku_id", mId);
        mStylistMoreMap.put("ckc_type", mType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Token and parameters were captured on the UI thread before start(), so the
                // worker only reads them.
                final StylistDetailBean tradingBean = LoadData.getInstance().postBeanData(StylistMoreURL, StylistDetailBean.class, mStylistMoreMap, mToken);
                if (tradingBean != null && tradingBean.getObj() != null) {
                    Utils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            clinchs.clear();
                            // From here clinchs is the list inside the response bean, no longer
                            // the field's earlier list.
                            clinchs = tradingBean.getObj().getClinch();
                            if (clinchs.size() > 0) {
                                for (int i = 0; i < clinchs.size(); i++) {
                                    // Each "办公空间" record clears clinchList and rebuilds its single
                                    // row, so with several matches the last one's price and count
                                    // win. With no match, clinchList keeps its earlier contents,
                                    // which are empty on first load.
                                    if (clinchs.get(i).getCkc_type().equals("办公空间")) {
                                        clinchList.clear();
                                        clinchList.add(0, new StylistDetailBean.ObjBean.ClinchBean("办公空间", 0, 0));
                                        clinchList.get(0).setCkc_price(clinchs.get(i).getCkc_price());
                                        clinchList.get(0).setTypeNum(clinchs.get(i).getTypeNum());
                                        clinchList.get(0).setCkc_type("办公空间");
                                    }

                                }
                                // The adapter is passed "1" for server records and "2" for the
                                // placeholder below, so it can tell the two cases apart.
                                StylistTradingRecordAdapter tradingAdapter = new StylistTradingRecordAdapter(StylistMoreActivity.this, clinchList, "1");
                                mTradingRecordRecyclerview.setAdapter(tradingAdapter);
                            } else {
                                // No clinch records at all: one row with price 0 and count 0 is
                                // shown instead, so the section is never blank.
                                mSetData.clear();
                                mSetData.add(0, new StylistDetailBean.ObjBean.ClinchBean("办公空间", 0, 0));
                                mSetData.get(0).setCkc_price(0);
                                mSetData.get(0).setTypeNum(0);
                                mSetData.get(0).setCkc_type("办公空间");
                                StylistTradingRecordAdapter tradingAdapter = new StylistTradingRecordAdapter(StylistMoreActivity.this, mSetData, "2");
                                mTradingRecordRecyclerview.setAdapter(tradingAdapter);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Switches between the large header (mLlMorePicLayout) and the compact header
     * (mLlMoreUpLayout) while the user drags the scroll view. The compact header starts hidden.
     */
    private void initLayout() {
        mLlMoreUpLayout.setVisibility(View.GONE);
        //监听滑动
        mScrollLayout.setOnTouchListener(new View.OnTouchListener() {
            private int mDiffUpY;
            private int mDiffY;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any scroll away from the top shows the compact header; at the top the large one
                // comes back.
                if (mScrollLayout.getScrollY() > 0) {
                    mLlMorePicLayout.setVisibility(View.GONE);
                    mLlMoreUpLayout.setVisibility(View.VISIBLE);
                } else {
                    mLlMorePicLayout.setVisibility(View.VISIBLE);
                    mLlMoreUpLayout.setVisibility(View.GONE);
                }
                View childAt = mScrollLayout.getChildAt(0);
                if (childAt != null) {
                    if (childAt.getMeasuredHeight() < mScrollLayout.getScrollY() + mScrollLayout.getHeight()) {
                    }
                }
                // Example: down at y=400 and move to y=320 gives mDiffY = -80, which is below -50,
                // so the compact header shows. Moving to y=480 gives +80 and the large header
                // returns. Moves within ±50 px leave the position rule's choice.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:   //按下
                        mStartY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:  //移动
                        int currentY = (int) motionEvent.getY();
                        mDiffY = currentY - mStartY;
                        if (mDiffY < -50) {
                            mLlMoreUpLayout.setVisibility(View.VISIBLE);
                            mLlMorePicLayout.setVisibility(View.GONE);
                            show = true;
                        }
                        if ((mDiffY) > 50) {
                            mLlMoreUpLayout.setVisibility(View.GONE);
                            mLlMorePicLayout.setVisibility(View.VISIBLE);
                            show = false;
                        }
                        break;
                    // The release applies the same ±50 px test to the whole drag, without touching
                    // show.
                    case MotionEvent.ACTION_UP:     //抬起
                        int currentUpY = (int) motionEvent.getY();
                        mDiffUpY = currentUpY - mStartY;
                        if (mDiffUpY < -50) {
                            mLlMoreUpLayout.setVisibility(View.VISIBLE);
                            mLlMorePicLayout.setVisibility(View.GONE);
                        }
                        if ((mDiffUpY) > 50) {
                            mLlMoreUpLayout.setVisibility(View.GONE);
                            mLlMorePicLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Returning false lets the ScrollView still handle the event and scroll.
                return false;
            }
        });
        mScrollLayout.computeScroll();
    }

    /**
     * Looks up every view the loaders and listeners use, reads the saved token and installs the
     * swipe listener on the introduction.
     */
    private void init() {
        mRecyclerEvaluate = (RecyclerView) findViewById(R.id.rv_evaluate);
        mStylistLayoutBack = (LinearLayout) findViewById(R.id.stylist_layout_back);
        mStylistLayoutConsult = (LinearLayout) findViewById(R.id.stylist_layout_consult);
        mStylistLayoutCollect = (LinearLayout) findViewById(R.id.stylist_layout_collect);
        mStylistLayoutQuote = (LinearLayout) findViewById(R.id.stylist_layout_quote);
        mStylistLlAll = (LinearLayout) findViewById(R.id.stylist_layout_all);
        mStylistImgDownArrow = (ImageView) findViewById(R.id.stylist_img_downarrow);
        mTradingRecordRecyclerview = (RecyclerView) findViewById(R.id.tradingrecordrecyclerview);
        mTvStylistCollect = (TextView) findViewById(R.id.stylist_tv_collect);
        mStylistLayoutFrame = (FrameLayout) findViewById(R.id.stylist_more_frame);
        moreRecyclerview = (RecyclerView) findViewById(R.id.more_recyclerview);
        mTvStylistCity = (TextView) findViewById(R.id.tv_stylist_city);
        mLlMoreUpLayout = (RelativeLayout) findViewById(R.id.stylist_more_up_layout);
        mLlMorePicLayout = (RelativeLayout) findViewById(R.id.stylist_more_pic_layout);
        mTvStylistUpName = (TextView) findViewById(R.id.stylist_more_name);
        mTvStylistUpAge = (TextView) findViewById(R.id.stylist_more_age);
        mStylistWorkAll = (TextView) findViewById(R.id.stylist_work_all);
        mCivStylistPic = (CircleImageView) findViewById(R.id.civ_stylist_pic);
        mCivStylistgonePic = (CircleImageView) findViewById(R.id.civ_stylist_gonepic);
        mTvStylistName = (TextView) findViewById(R.id.tv_stylist_name);
        mTvStylistYear = (TextView) findViewById(R.id.tv_stylist_year);
        mTvStylistText = (TextView) findViewById(R.id.tv_stylist_text);
        mRbTimeFinish = (RatingBar) findViewById(R.id.rb_time_finish);
        mRbMajorLevel = (RatingBar) findViewById(R.id.rb_major_level);
        mRbAdmire = (RatingBar) findViewById(R.id.rb_admire);
        mMoreEvaluateLayout = (RelativeLayout) findViewById(R.id.rl_more_layout);
        mNormalEvaluateLayout = (RelativeLayout) findViewById(R.id.rl_normal_layout);
        mScrollLayout = (ScrollView) findViewById(R.id.sv_scroll_layout);
        // An empty token is treated everywhere below as not logged in.
        mToken = SpUtil.getString(getApplication(), ContentUtil.TOKEN_VALUE);
        mInflater = getLayoutInflater();
        // The rating bars only display values; those values come from the profile response.
        mRbAdmire.setClickable(false);
        mRbMajorLevel.setClickable(false);
        mRbTimeFinish.setClickable(false);
        // A rightward swipe of more than 50 px on the introduction opens StylistMoreActivity for
        // the same id and type, with a slide transition. Example: down at x=100 and up at x=180
        // gives 80, which opens it. Returning false lets the TextView's own click still reach
        // onClick.
        mTvStylistText.setOnTouchListener(new View.OnTouchListener() {
            private int mCurrentUpX;
            private int mDiffUpX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:   //按下
                        mStartX = (int) motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:  //移动
                        break;
                    case MotionEvent.ACTION_UP:     //抬起
                        mCurrentUpX = (int) motionEvent.getX();
                        mDiffUpX = mCurrentUpX - mStartX;
                        if (mDiffUpX > 50) {
                            isStartStylistDetailActivity = true;
                            Intent intent = new Intent(StylistMoreActivity.this, StylistMoreActivity.class);
                            intent.putExtra("id", mId);
                            intent.putExtra("type", mType);
                            startActivity(intent);
                            StylistMoreActivity.this.overridePendingTransition(R.anim.fragment_slide_right_in,
                                    R.anim.fragment_slide_left_out);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Requests page mPagerNum with mEvalutNum evaluations per page and replaces the evaluation
     * adapter with the result. It is called with page "1" and either "2" or "20".
     */
    private void initEvaluate(String mPagerNum, String mEvalutNum) {
        Map<String, String> mEvalutMap = new HashMap<>();
        mEvalutMap.clear();
        mEvalutMap.put("cku_id", mId);
        mEvalutMap.put("pageNow", mPagerNum);
        mEvalutMap.put("pageCount", mEvalutNum);
        Map<String, String> headMap = new HashMap<>();
        headMap.clear();
        // The Authorization header is always present; its value is empty when no token is stored.
        if (!TextUtils.isEmpty(SpUtil.getString(StylistMoreActivity.this.getApplication(), ContentUtil.TOKEN_VALUE))) {
            headMap.put("Authorization", mToken);
        } else {
            headMap.put("Authorization", "");
        }
        mRecyclerEvaluate.setNestedScrollingEnabled(false);
        mRecyclerEvaluate.setLayoutManager(new LinearLayoutManager(this));
        OkHttpUtils.post().url(mMoreEvaluateURL).headers(headMap).params(mEvalutMap).build().
                execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read and parsed here, and the view work is posted to the
                        // main thread. Returning null leaves onResponse with nothing to do.
                        final String json = response.body().string();
                        final JSONObject jsonObject = new JSONObject(json);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a status field equal to the string "200" shows results; any
                                // other answer leaves the current list in place.
                                if (jsonObject.opt("status").equals("200")) {
                                    EvaluateBean mEvaluateBean = GsonUtil.parseJsonToBean(json, EvaluateBean.class);
                                    if (mEvaluateBean != null) {
                                        List<EvaluateBean.ObjBean> mEvaluateBeanList = mEvaluateBean.getObj();
                                        // Fewer than two evaluations hides mStylistLayoutFrame.
                                        // Example: one evaluation hides it, two or more show it.
                                        if (mEvaluateBeanList.size() < 2) {
                                            mStylistLayoutFrame.setVisibility(View.GONE);
                                        } else {
                                            mStylistLayoutFrame.setVisibility(View.VISIBLE);
                                        }
                                        StylistEvalutAdapter evalutAdapter = new StylistEvalutAdapter(StylistMoreActivity.this.getApplication(), mEvaluateBeanList, mInflater);
                                        mRecyclerEvaluate.setAdapter(evalutAdapter);
                                    }
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
    }

    /**
     * Fetches the profile and fills the avatar, name, age, location, follow button, introduction,
     * ratings and price range.
     */
    private void getData() {
        moreRecyclerview.setNestedScrollingEnabled(false);
        moreRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The token is read again, so a login made on another screen is used when onResume calls
        // this.
        mToken = SpUtil.getString(StylistMoreActivity.this.getApplication(), ContentUtil.TOKEN_VALUE);
        Map<String, String> mStylistMoreMap = new HashMap<>();
        mStylistMoreMap.clear();
        mStylistMoreMap.put("cku_id", mId);
        mStylistMoreMap.put("ckc_type", mType);
        Map<String, String> head = new HashMap<>();
        head.clear();
        if (!TextUtils.isEmpty(mToken)) {
            head.put("Authorization", mToken);
        } else {
            head.put("Authorization", "");
        }
        OkHttpUtils.post().url(StylistMoreURL).headers(head).params(mStylistMoreMap).build().
                execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        final String json = response.body().string();
                        final JSONObject jsonObject = new JSONObject(json);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception while filling the views is caught and printed. A
                                // missing field therefore stops the update part way, and the views
                                // after it keep their old content.
                                try {
                                    if (jsonObject.opt("status").equals("200")) {
                                        mStylistMorelBean = null;
                                        mStylistMorelBean = GsonUtil.parseJsonToBean(json, StylistDetailBean.class);
                                        if (mStylistMorelBean != null) {
                                            // The same avatar goes into both the large and the
                                            // compact header, with R.mipmap.myfragment_deflut
                                            // shown if loading fails.
                                            Glide.with(StylistMoreActivity.this.getApplication()).load(mStylistMorelBean.getObj().getCkf_url()).error(R.mipmap.myfragment_deflut).into(mCivStylistPic);
                                            Glide.with(StylistMoreActivity.this.getApplication()).load(mStylistMorelBean.getObj().getCkf_url()).error(R.mipmap.myfragment_deflut).into(mCivStylistgonePic);
                                            mTvStylistName.setText(mStylistMorelBean.getObj().getCm_Name());
                                            mTvStylistYear.setText(mStylistMorelBean.getObj().getCku_year() + StylistMoreActivity.this.getResources().getString(R.string.stylist_age));
                                            mTvStylistUpName.setText(mStylistMorelBean.getObj().getCm_Name());
                                            // An empty country falls back to R.string.korea,
                                            // followed by the province.
                                            if (TextUtils.isEmpty(mStylistMorelBean.getObj().getCku_countries())) {
                                                mTvStylistUpAge.setText(mStylistMorelBean.getObj().getCku_year() + StylistMoreActivity.this.getResources().getString(R.string.stylist_age) + "," + StylistMoreActivity.this.getString(R.string.korea) + "  " + mStylistMorelBean.getObj().getCku_province());
                                            } else {
                                                mTvStylistUpAge.setText(mStylistMorelBean.getObj().getCku_year() + StylistMoreActivity.this.getResources().getString(R.string.stylist_age) + "," + mStylistMorelBean.getObj().getCku_countries() + "  " + mStylistMorelBean.getObj().getCku_province());
                                            }
                                            // Stores the follow state used by the collect button.
                                            // 0 shows the focus label and color; any other value
                                            // shows the no_focus label and color.
                                            ckwStatus = mStylistMorelBean.getObj().getCkwStatus();
                                            if (ckwStatus == 0) {
                                                mTvStylistCollect.setText(StylistMoreActivity.this.getResources().getString(R.string.focus));
                                                mTvStylistCollect.setTextColor(StylistMoreActivity.this.getResources().getColor(R.color.color_text_selected));
                                            } else {
                                                mTvStylistCollect.setText(StylistMoreActivity.this.getResources().getString(R.string.no_focus));
                                                mTvStylistCollect.setTextColor(StylistMoreActivity.this.getResources().getColor(R.color.colorservicergbg));
                                            }
                                            if (TextUtils.isEmpty(mStylistMorelBean.getObj().getCku_countries())) {
                                                mTvStylistCity.setText("我在" + " " + StylistMoreActivity.this.getString(R.string.korea) + "  " + mStylistMorelBean.getObj().getCku_province());
                                                mTvStylistText.setText(mStylistMorelBean.getObj().getCku_introduce());
                                            } else {
                                                mTvStylistCity.setText("我在" + " " + mStylistMorelBean.getObj().getCku_countries() + "  " + mStylistMorelBean.getObj().getCku_province());
                                                mTvStylistText.setText(mStylistMorelBean.getObj().getCku_introduce());
                                            }
                                            // The introduction's line count is only known after
                                            // layout, so the check runs in a global layout
                                            // listener that removes itself on its first call.
                                            mTvStylistText.getViewTreeObserver().
                                                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                        @Override
                                                        public void onGlobalLayout() {
                                                            mTvStylistText.getViewTreeObserver().
                                                                    removeGlobalOnLayoutListener(this);
                                                            // Up to five lines: full text, and the expand row is
                                                            // hidden. More than five: the text is clipped to
                                                            // five lines and the row toggles. Example: with 8
                                                            // lines, setHeight(5,5) clips to five. The next tap
                                                            // calls setHeight(5, lineCount), which takes the
                                                            // else branch and applies the view's own line count.
                                                            if (mTvStylistText.getLineCount() <= 5) {
                                                                mTvStylistText.setText(mStylistMorelBean.getObj().getCku_introduce());
                                                                mStylistLlAll.setVisibility(View.GONE);
                                                            } else {
                                                                setHeight(5, 5);
                                                                mTvStylistText.getViewTreeObserver().
                                                                        removeOnGlobalLayoutListener(this);
                                                                mStylistLlAll.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        if (textCollapsed) {
                                                                            mStylistWorkAll.setText(getString(R.string.shouqi));
                                                                            mStylistImgDownArrow.setImageResource(R.mipmap.texticondown);
                                                                            setHeight(5, mTvStylistText.getLineCount());
                                                                            textCollapsed = false;
                                                                        } else {
                                                                            mStylistWorkAll.setText(getString(R.string.quangwen));
                                                                            mStylistImgDownArrow.setImageResource(R.mipmap.texticonup);
                                                                            setHeight(5, 5);
                                                                            textCollapsed = true;
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    });
                                            mRbTimeFinish.setStar(mStylistMorelBean.getObj().getEvaluation().getCke_isFinishTime());
                                            mRbMajorLevel.setStar(mStylistMorelBean.getObj().getEvaluation().getCke_isProfessionalleve());
                                            mRbAdmire.setStar(mStylistMorelBean.getObj().getEvaluation().getCke_isadmirable());
                                            // Sorted ascending by getCkd_Value with a subtraction
                                            // comparator, which assumes the values are small
                                            // enough that the difference cannot overflow.
                                            classIfys = mStylistMorelBean.getObj().getClassIfy();
                                            Collections.sort(classIfys, new Comparator<StylistDetailBean.ObjBean.ClassIfyBean>() {
                                                @Override
                                                public int compare(StylistDetailBean.ObjBean.ClassIfyBean classIfyBean, StylistDetailBean.ObjBean.ClassIfyBean t1) {
                                                    return classIfyBean.getCkd_Value() - t1.getCkd_Value();
                                                }
                                            });
                                            // officePrices is cleared on each pass and filled only
                                            // by the first entry whose value is 8, after which the
                                            // loop stops. If no entry matches it ends empty; if
                                            // classIfys is empty the loop never runs and the old
                                            // contents stay. Example: sorted values 3, 8, 12 give
                                            // one row at i=1 with value 8 and its start and end
                                            // prices.
                                            for (int i = 0; i < classIfys.size(); i++) {
                                                officePrices.clear();
                                                if (classIfys.get(i).getCkd_Value()==8) {
                                                    officePrices.add(0, new StylistDetailBean.ObjBean.ClassIfyBean());
                                                    officePrices.get(0).setCkd_Value(classIfys.get(i).getCkd_Value());
                                                    officePrices.get(0).setCkd_startprice(classIfys.get(i).getCkd_startprice());
                                                    officePrices.get(0).setCkd_endprice(classIfys.get(i).getCkd_endprice());
                                                    break;
                                                }
                                            }

                                            StylistPricesAdapter stylistPricesAdapter = new StylistPricesAdapter(StylistMoreActivity.this, officePrices);
                                            moreRecyclerview.setAdapter(stylistPricesAdapter);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    /**
     * 设置设计师介绍栏目的高度
     *
     * @param maxlines
     */
    public void setHeight(final int maxlines, final int LineCount) {
        // applyTransformation runs on every frame for 1000 ms and sets maxLines each time, with no
        // interpolation. A LineCount at or below maxlines clips to maxlines; above it, the
        // TextView's own getLineCount is applied.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (LineCount < maxlines) {
                    mTvStylistText.setMaxLines(maxlines);
                } else if (maxlines == LineCount) {
                    mTvStylistText.setMaxLines(maxlines);
                } else {
                    mTvStylistText.setMaxLines(mTvStylistText.getLineCount());
                }
            }
        };
        animation.setDuration(1000);
        mTvStylistText.startAnimation(animation);
    }

    /**
     * One handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.stylist_layout_back, R.id.stylist_layout_consult, R.id.stylist_layout_collect,
            R.id.stylist_layout_quote, R.id.stylist_more_share, R.id.stylist_more_focus, R.id.more_tv_evaluate, R.id.stylist_normal_talkmore, R.id.iv_stylist_share, R.id.stylist_more_talkmore,
            R.id.stylist_more_pic_layout, R.id.stylist_more_up_layout, R.id.tv_stylist_text, R.id.look_more_talk, R.id.look_normal_talk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stylist_layout_back://返回
                onBackPressed();
                break;
            // Tapping either header also goes back.
            case R.id.stylist_more_pic_layout:
                onBackPressed();
                break;
            case R.id.stylist_more_up_layout:
                onBackPressed();
                break;
            case R.id.stylist_layout_consult://咨询
                Intent intentConsult = new Intent(this, TipAdvisoryActivity.class);
                startActivity(intentConsult);
                break;
            // Follow toggle. It needs a stored token; without one, TelephoneActivity opens
            // instead.
            case R.id.stylist_layout_collect://收藏
                mFocusMap = new HashMap<>();
                // ckcwType "2" and worksId, which carries the designer id, are sent for both
                // follow and unfollow.
                mFocusMap.put("ckcwType", "2");
                mFocusMap.put("worksId", mId);
                mHeadMap = new HashMap<>();
                mHeadMap.put("Authorization", mToken);
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    // The label flips as soon as the button is tapped. ckwStatus flips only in the
                    // callback after a "200" answer, together with a 100 ms vibration, so the next
                    // tap's choice of endpoint depends on that answer; any other answer or a
                    // failed request puts the label back.
                    if (ckwStatus == 0) {
                        mTvStylistCollect.setText(R.string.no_focus);
                        mTvStylistCollect.setTextColor(getResources().getColor(R.color.colorservicergbg));
                        OkHttpUtils.post().url(CollectURL).headers(mHeadMap).params(mFocusMap).build()
                                .execute(new com.zhy.http.okhttp.callback.Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                                        final String json = response.body().string();
                                        final JSONObject jsonObject = new JSONObject(json);
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (jsonObject.opt("status").equals("200")) {
                                                    VibratorUtil.Vibrate(StylistMoreActivity.this, 100);
                                                    ckwStatus = 1;
                                                } else {
                                                    mTvStylistCollect.setText(R.string.focus);
                                                    mTvStylistCollect.setTextColor(getResources().getColor(R.color.color_text_selected));
                                                }
                                            }
                                        });
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        mTvStylistCollect.setText(R.string.focus);
                                        mTvStylistCollect.setTextColor(getResources().getColor(R.color.color_text_selected));
                                    }

                                    @Override
                                    public void onResponse(Object response, int id) {

                                    }
                                });
                    } else {
                        mTvStylistCollect.setText(R.string.focus);
                        mTvStylistCollect.setTextColor(getResources().getColor(R.color.color_text_selected));
                        OkHttpUtils.post().url(CancelCollectURL).headers(mHeadMap).params(mFocusMap).build()
                                .execute(new com.zhy.http.okhttp.callback.Callback() {
                                    @Override
                                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                                        final String json = response.body().string();
                                        final JSONObject jsonObject = new JSONObject(json);
                                        ThreadUtils.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (jsonObject.opt("status").equals("200")) {
                                                    VibratorUtil.Vibrate(StylistMoreActivity.this, 100);
                                                    ckwStatus = 0;
                                                } else {
                                                    mTvStylistCollect.setText(R.string.no_focus);
                                                    mTvStylistCollect.setTextColor(getResources().getColor(R.color.colorservicergbg));
                                                }
                                            }
                                        });
                                        return null;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        mTvStylistCollect.setText(R.string.no_focus);
                                        mTvStylistCollect.setTextColor(getResources().getColor(R.color.colorservicergbg));
                                    }

                                    @Override
                                    public void onResponse(Object response, int id) {

                                    }
                                });
                    }
                } else {
                    Intent intentCollect = new Intent(this, TelephoneActivity.class);
                    startActivity(intentCollect);
                }
                break;
            // With a stored token this opens ObtainOfferActivity, otherwise TelephoneActivity;
            // stylist_more_focus below does the same.
            case R.id.stylist_layout_quote://获取报价
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    Intent intentQuote = new Intent(this, ObtainOfferActivity.class);
                    startActivity(intentQuote);
                } else {
                    Intent intentQuote = new Intent(this, TelephoneActivity.class);
                    startActivity(intentQuote);
                }
                break;
            case R.id.stylist_more_share://分享
            case R.id.iv_stylist_share:
                // Both share buttons build a new dialog for the designer's share link. The dialog
                // is dismissed only when sharing completes.
                mShareDialog = new ShareDialog(this, ContentUtil.SHARESHEJISHIURL + mId);
                mShareDialog.setPlatformCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        mShareDialog.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                mShareDialog.show();
                break;
            case R.id.stylist_more_focus:
                if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
                    Intent intentQuote = new Intent(this, ObtainOfferActivity.class);
                    startActivity(intentQuote);
                } else {
                    Intent intentQuote = new Intent(this, TelephoneActivity.class);
                    startActivity(intentQuote);
                }
                break;
            case R.id.more_tv_evaluate://我要评价
                if (!TextUtils.isEmpty(SpUtil.getString(getApplication(), ContentUtil.TOKEN_VALUE))) {
                    // Passes the designer id so the evaluation screen knows whom it rates.
                    Intent intentEvaluate = new Intent(this, EvaluateStylistActivity.class);
                    intentEvaluate.putExtra("id", mId);
                    startActivity(intentEvaluate);
                } else {
                    Intent intentEvaluate = new Intent(this, TelephoneActivity.class);
                    startActivity(intentEvaluate);
                }
                break;
            case R.id.stylist_more_talkmore://查看更多评论
            case R.id.look_more_talk:
                // Reloads page 1 with up to 20 evaluations and swaps the two layouts. The normal
                // buttons below reload two and swap back.
                initEvaluate(PAGNOW, PAGMAX);
                mMoreEvaluateLayout.setVisibility(View.GONE);
                mNormalEvaluateLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.stylist_normal_talkmore:
            case R.id.look_normal_talk:
                initEvaluate(PAGNOW, PAGNUM);
                mMoreEvaluateLayout.setVisibility(View.VISIBLE);
                mNormalEvaluateLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {//重新加载详情和评论
        // Also runs right after onCreate, so this is the first load as well. The trading record is
        // not reloaded here.
        super.onResume();
        getData();
        // First page with two evaluations.
        initEvaluate(PAGNOW, PAGNUM);
    }
}

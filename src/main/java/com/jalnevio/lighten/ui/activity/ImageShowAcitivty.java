/*
 * Image browser with translucent system bars on API 19 and up. The caller passes a list of image
 * addresses and a start position. onCreate copies the list, builds one indicator dot per image,
 * and then sets up the pager at that position. A white dot view over the row of dots moves by
 * changing its left margin, using mDotWidth (the measured spacing between the first two dots) as
 * the step per page. While the activity exists it listens on the default EventBus and closes when
 * a "PHOTO_MISS" message arrives.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ImageShowAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.view.ViewPagerFixed;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

/**
 * 图片浏览页面
 */
public class ImageShowAcitivty extends BaseActivity {

    private ViewPagerFixed mImageshowVp;
    private ArrayList<String> mImageViewList = new ArrayList<String>();//图片地址集合
    private ProgressBar mImageshowPb;
    private LinearLayout mViewDotGroup;//图片下标布局
    private View mViewWhiteDot;//动态点
    private ImageView mDot;//静态点
    /**
     * Pixel distance between the left edges of two adjacent dots. It is 0 until measured and stays
     * 0 when there is only one image.
     */
    private int mDotWidth;//下标宽度
    /**
     * Start page from the intent, 0 when absent. Used to place the pager and the white dot at
     * startup, not updated when pages change.
     */
    private int mPosition;//图片下标
    private int mPositionOffset;//移动百分比


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, however the screen is left.
        EventBus.getDefault().register(this);

        //全屏设置
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_imageshow);

        // Must run before initDot and initVp, which both use the views it looks up.
        initView();

        mImageViewList.clear();
        Intent intent = getIntent();
        // The caller must supply the "list" extra; a null list makes addAll throw.
        ArrayList<String> list = intent.getStringArrayListExtra("list");
        mPosition = intent.getIntExtra("position", 0);

        mImageViewList.addAll(list);
        // Dots are built before the pager so their spacing can be measured for the white dot's
        // offsets.
        initDot();
        initVp();

    }

    /**
     * Receives every MessageEvent posted on the default bus while registered. Only "PHOTO_MISS" is
     * acted on; other messages fall through the switch.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        switch (msg.message) {
            case "PHOTO_MISS":
                onBackPressed();
                break;
        }
    }

    //初始化vp与adapter
    private void initVp() {
        ImageShowAdapter imageShowAdapter = new ImageShowAdapter(getApplication(), mImageViewList);
        mImageshowVp.setAdapter(imageShowAdapter);
        // Passing false jumps straight to the start page without the scroll animation.
        mImageshowVp.setCurrentItem(mPosition, false);
        mImageshowVp.addOnPageChangeListener(new GuidePageListener());
        // Posted so the margin is applied later on the UI thread. For example, start position 3
        // with a 30-pixel step gives a left margin of 90.
        mViewDotGroup.post(new Runnable() {
            @Override
            public void run() {
                int leftMargin = mPosition * mDotWidth;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewWhiteDot
                        .getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                mViewWhiteDot.setLayoutParams(layoutParams);
            }
        });
    }

    //初始化view
    private void initView() {
        mImageshowVp = (ViewPagerFixed) findViewById(R.id.imageshow_vp);
        mImageshowPb = (ProgressBar) findViewById(R.id.imageshow_pb);
        mViewDotGroup = (LinearLayout) findViewById(R.id.view_dot_group);
        mViewWhiteDot = findViewById(R.id.view_white_dot);
    }

    //初始化小圆点
    private void initDot() {
        for (int i = 0; i < mImageViewList.size(); i++) {
            mDot = new ImageView(this);
            mDot.setImageResource(R.drawable.shape_dot_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                // Each dot after the first is offset 10 pixels from the previous one, so the
                // measured step is one dot width plus 10.
                layoutParams.leftMargin = 10;
            }
            mDot.setLayoutParams(layoutParams);
            mViewDotGroup.addView(mDot);
        }

        // Spacing needs at least two dots to measure. With fewer, mDotWidth stays 0 and the white
        // dot stays at margin 0.
        if (mImageViewList.size() > 1) {
            mViewDotGroup.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first callback, so spacing is
                            // measured once from the first layout.
                            mViewDotGroup.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            mDotWidth = mViewDotGroup.getChildAt(1).getLeft()
                                    - mViewDotGroup.getChildAt(0).getLeft();
                        }
                    });
        }
    }

    /**
     * Also reached from the PHOTO_MISS event, so that event closes the screen the same way the
     * back key does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private class GuidePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //实现滑动
            mPositionOffset = (int) positionOffset;
            // The margin is page index times the step plus the scrolled fraction of one step. For
            // example, step 30, position 1 and offset 0.5 give 15 + 30 = 45.
            int leftMargin = (int) (mDotWidth * positionOffset) + mDotWidth * position;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewWhiteDot
                    .getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            // 重新给动态点设置布局参数
            mViewWhiteDot.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

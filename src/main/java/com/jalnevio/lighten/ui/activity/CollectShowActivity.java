/*
 * Shows collected works from the "lists" extra in a pager that starts at "index", with a page
 * counter and two actions on the work on screen: share it through ShareDialog or toggle its
 * collect state. The page listener keeps currentPostion in step with the pager and repaints the
 * heart from each item's ckwStatus, and onClick acts on the item at currentPostion. A heart click
 * swaps the icon at once, then posts to quitWorks.do or saveWorks.do on a new thread and flips the
 * item's status. EventBus registration spans onCreate to onDestroy, so a "SHOW_FINISH" message
 * closes the screen.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.CollectShowPageAdapter;
import com.jalnevio.lighten.bean.DatailBeans;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.VibratorUtil;
import com.jalnevio.lighten.view.ShareDialog;
import com.jalnevio.lighten.view.ViewPagerFixed;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏图片展示
 * 进行爱心点击
 */
public class CollectShowActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerFixed mVpPicshow;
    private TextView mCurrentPager;
    private TextView mAllPager;
    private ImageView mCollectShowShare;
    private ImageView mCollectShowLike;
    private ArrayList<String> mImglist;
    private int mPositon;
    private DatailBeans mImageBean;
    private List<ProductCollectBean.ObjBean> mProductsBeanList=new ArrayList<>();
    private int mId;
    private ShareDialog mShareDialog;
    private Map<String, String> mProductPost;
    private Map<String, String> mCollectPicMap;
    private Map<String, String> mCancelCollectPicMap;
    private String mToken;
    private int currentPostion;
    /**
     * Both URLs share ContentUtil.BASE_URL; onClick picks one from the current item's ckwStatus.
     */
    private String CollectURL=ContentUtil.BASE_URL+"saveWorks.do";
    private String CancelCollectURL=ContentUtil.BASE_URL+"quitWorks.do";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_collect_show);
        Intent intent = getIntent();
        mId=intent.getIntExtra("id",0);
        mPositon = intent.getIntExtra("index", 0);
        mProductsBeanList= (List<ProductCollectBean.ObjBean>) intent.getSerializableExtra("lists");

        mVpPicshow = (ViewPagerFixed) findViewById(R.id.vp_picshow);
        mCurrentPager = (TextView) findViewById(R.id.tv_current_page);
        mAllPager = (TextView) findViewById(R.id.tv_all_page);
        mCollectShowShare = (ImageView) findViewById(R.id.collectshow_share);
        mCollectShowLike = (ImageView) findViewById(R.id.collectshow_like);
        mCollectShowLike.setOnClickListener(this);
        mCollectShowShare.setOnClickListener(this);
        // The stored token is read once here and sent with every collect request.
        mToken = SpUtil.getString(CollectShowActivity.this, ContentUtil.TOKEN_VALUE);
        setCollectData();
    }

    /**
     * 接收关闭页面的消息
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        // Only "SHOW_FINISH" closes the screen; other messages are ignored.
        switch (msg.message){
            case "SHOW_FINISH":
                finish();
                break;
        }
    }



    private void setCollectData() {
        Intent intent = getIntent();
        mId=intent.getIntExtra("id",0);
        mPositon = intent.getIntExtra("index", 0);
        mProductsBeanList= (List<ProductCollectBean.ObjBean>) intent.getSerializableExtra("lists");
        int size = mProductsBeanList.size();
        mAllPager.setText("/" + size);
        // The index is zero-based, so an "index" of 2 with five works shows "3" and "/5".
        mCurrentPager.setText(mPositon + 1 + "");
        if(mProductsBeanList!=null){
            CollectShowPageAdapter adapter=new CollectShowPageAdapter(CollectShowActivity.this,mProductsBeanList);
            mVpPicshow.setAdapter(adapter);
            mVpPicshow.setCurrentItem(mPositon);
            currentPostion = mPositon;
        }

        mVpPicshow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set during a swipe: state 1 (dragging) clears it, state 2 (settling) sets it, and
            // state 0 (idle) reads it to tell whether the drag moved to another page.
            private boolean isScrolled=false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated while scrolling too, so during a swipe onClick uses the left-hand
                // visible page.
                currentPostion=position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPostion=position;
                int ckwStatus = mProductsBeanList.get(position).getCkwStatus();
                mCurrentPager.setText((position + 1) + "");
                // Status 0 shows the red heart and any other value shows the gray one, matching
                // the branches in onClick.
                if (ckwStatus == 0) {
                    mCollectShowLike.setImageResource(R.mipmap.love_red);
                } else {
                    mCollectShowLike.setImageResource(R.mipmap.love_gray);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 0:
                        // This runs when the pager is idle after a drag that stayed on the same
                        // page: at the last page only the flag is set, and at the first page the
                        // back action runs. With one item both tests hit page 0, but the first
                        // test sets isScrolled, so back is skipped.
                        if (mVpPicshow.getCurrentItem() == mVpPicshow.getAdapter().getCount() - 1 && !isScrolled) {

                            isScrolled = true;
                        }
                        if (mVpPicshow.getCurrentItem() == 0 && !isScrolled) {
                            onBackPressed();
                        }
                        break;
                    case 1://手势滑动中
                        isScrolled = false;
                        break;
                    case 2://界面切换中
                        isScrolled = true;
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taken before the switch so both buttons act on the page currently tracked.
        final ProductCollectBean.ObjBean objBean = mProductsBeanList.get(currentPostion);
        switch (v.getId()) {
            case R.id.collectshow_share:
                int shareId = objBean.getWorks_id();
                // The link is SHARETUPIANURL plus the work id; only onComplete dismisses the
                // dialog from the callback.
                mShareDialog = new ShareDialog(CollectShowActivity.this, ContentUtil.SHARETUPIANURL + shareId);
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
            case R.id.collectshow_like:
                final int id = objBean.getWorks_id();
                final int ckwStatus = objBean.getCkwStatus();
                // The icon changes at once on the UI thread; the POST, the vibration and the
                // status flip run on a background thread, and the status changes only after
                // postBeanData returns.
                if (ckwStatus == 0) {//红色心
                    mCollectShowLike.setImageResource(R.mipmap.love_gray);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mCancelCollectPicMap = new HashMap<String, String>();
                            // Both requests send ckcwType "3" and the work id as strings; only the
                            // URL tells collect from cancel.
                            mCancelCollectPicMap.put("ckcwType", "3");
                            mCancelCollectPicMap.put("worksId", id + "");
                            LoadData.getInstance().postBeanData(CancelCollectURL, null, mCancelCollectPicMap, mToken);
                            VibratorUtil.Vibrate(CollectShowActivity.this, 100);
                            objBean.setCkwStatus(1);
                        }
                    }).start();
                } else {
                    mCollectShowLike.setImageResource(R.mipmap.love_red);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mCollectPicMap = new HashMap<String, String>();
                            mCollectPicMap.put("ckcwType", "3");
                            mCollectPicMap.put("worksId", id + "");
                            LoadData.getInstance().postBeanData(CollectURL, null, mCollectPicMap, mToken);
                            VibratorUtil.Vibrate(CollectShowActivity.this, 100);
                            objBean.setCkwStatus(0);
                        }
                    }).start();
                }

                break;
        }
    }

    /**
     * 尽早注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the pictures of one collection in a swipeable pager and lets the user share or like the
 * picture on screen. onCreate finds the views, reads the stored token and calls getNetData.
 * getNetData posts the collection id on a worker thread, keeps the designer id, type and picture
 * list in fields, then switches to the main thread to fill the pager and attach a page listener.
 * That listener and onClick share currentPostion, so the like icon and the like or share action
 * always follow the page on screen. Dragging past the last page opens the designer introduction,
 * and dragging back at the first page leaves the screen.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ViewPageAdapter;
import com.jalnevio.lighten.bean.DatailBeans;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ThreadUtils;
import com.jalnevio.lighten.utils.VibratorUtil;
import com.jalnevio.lighten.view.ShareDialog;
import com.jalnevio.lighten.view.ViewPagerFixed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageShowActivity extends BaseActivity implements View.OnClickListener {

    private ViewPagerFixed mVpPicshow;
    private ImageView mPicshowShare;
    private ImageView mPicshowLike;
    /**
     * Detail endpoint; getNetData posts it with the single parameter collectionId taken from the
     * "id" extra.
     */
    protected String ImageUrl = ContentUtil.BASE_URL + "getCollectionDetail.do";
    private String CollectURL = ContentUtil.BASE_URL + "saveWorks.do";//喜欢
    private String CancelCollectURL = ContentUtil.BASE_URL + "quitWorks.do";//取消喜欢
    /**
     * Index of the page on screen; starts at 0, is set by onPageSelected, goes back to 0 when a
     * fetch refills the pager, and is read by onClick to pick the picture to share or like.
     */
    private int currentPostion;
    /**
     * Filled on the worker thread when the detail response arrives; the adapter, the page listener
     * and onClick all index into this same list.
     */
    private List<DatailBeans.ObjBean.PicInfoBean> mImglist;
    private DatailBeans mImageBean;
    private Map<String, String> mImagShowPost;
    private Map<String, String> mCollectPicMap;
    private Map<String, String> mNotCollectPicMap;
    private String mToken;
    private ImageView mShowLove;
    private ShareDialog mShareDialog;
    /**
     * Designer id and collection type from the response, forwarded as string extras to
     * StylistIntroduceActivity.
     */
    private int mCkc_ckuId;
    private int mProgramType;
    private String mId;
    private TextView mCurrentPager;
    private TextView mAllPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_show_pic);
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0) + "";
        mVpPicshow = (ViewPagerFixed) findViewById(R.id.vp_picshow);
        mPicshowShare = (ImageView) findViewById(R.id.picshow_share);
        mPicshowLike = (ImageView) findViewById(R.id.picshow_like);
        mShowLove = (ImageView) findViewById(R.id.show_love);
        mCurrentPager = (TextView) findViewById(R.id.tv_current_page);
        mAllPager = (TextView) findViewById(R.id.tv_all_page);
        mPicshowShare.setOnClickListener(this);
        mPicshowLike.setOnClickListener(this);
        // Token read here and again in onRestart (a log-in may have stored one) and sent with
        // every post; onClick reads it again only to decide whether the user must log in first.
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
        getNetData();
    }

    private void getNetData() {
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0) + "";
        mImagShowPost = new HashMap<>();
        mImagShowPost.put("collectionId", mId);
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // Blocking network call kept off the main thread; a null result or one without obj
                // skips every update below, so the pager keeps whatever it showed before.
                mImageBean = LoadData.getInstance().postBeanData(ImageUrl, DatailBeans.class, mImagShowPost, mToken);
                if (mImageBean != null && mImageBean.getObj() != null) {
                    // These fields are written on the worker thread and read later on the main
                    // thread by the runnable posted below.
                    mCkc_ckuId = mImageBean.getObj().getCkc_ckuId();
                    mProgramType = mImageBean.getObj().getCkc_type();
                    mImglist = mImageBean.getObj().getPicInfo();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mImglist != null) {
                                int size = mImglist.size();
                                mAllPager.setText("/ " + String.valueOf(size));
                                mCurrentPager.setText("1");
                                currentPostion = 0;
                                // The initial like icon follows the first picture, since the pager
                                // opens on page 0: status 0 gives gray, any other value gives red.
                                int ckwStatus = mImglist.get(0).getCkwStatus();
                                if (ckwStatus == 0) {
                                    mPicshowLike.setImageResource(R.mipmap.love_gray);
                                } else {
                                    mPicshowLike.setImageResource(R.mipmap.love_red);
                                }
                                //设置适配器
                                ViewPageAdapter adapter = new ViewPageAdapter(ImageShowActivity.this, mImglist);
                                mVpPicshow.setAdapter(adapter);
                                // A refetch replaces the listener of the fetch before.
                                mVpPicshow.clearOnPageChangeListeners();
                                mVpPicshow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    // Records whether the last gesture moved to another page; a
                                    // drag clears it and a settle sets it, so an idle event with
                                    // it still false means the user dragged at an edge without
                                    // moving.
                                    private boolean isScrolled = false;

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        currentPostion = position;
                                        int ckwStatus1 = mImglist.get(position).getCkwStatus();
                                        // The counter shows a 1-based page number, so position 0
                                        // displays "1".
                                        mCurrentPager.setText(position+1+"");
                                        if (ckwStatus1 == 0) {
                                            mPicshowLike.setImageResource(R.mipmap.love_gray);
                                        } else {
                                            mPicshowLike.setImageResource(R.mipmap.love_red);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        switch (state) {
                                            //我们从ViewPager滑动到最后一项时，如果再往右滑，则会跳到StylistIntroduceActivity
                                            case ViewPager.SCROLL_STATE_IDLE:
                                                // Example with 4 pictures: on page 3 (count 4 minus
                                                // 1) the user drags right, DRAGGING clears the flag,
                                                // nothing settles, then IDLE arrives with the flag
                                                // false and the designer screen opens. Arriving at
                                                // page 3 by a normal swipe passes through SETTLING
                                                // first, so it does not trigger.
                                                if (mVpPicshow.getCurrentItem() == mVpPicshow.getAdapter().getCount() - 1 && !isScrolled) {
                                                    startStylistIntroduce();//跳到设计师介绍
                                                    // Setting the flag stops the page-0 check below from
                                                    // also firing when the list has one picture, where
                                                    // the last page and page 0 are the same.
                                                    isScrolled = true;
                                                }
                                                // The same edge test on page 0: a drag that goes
                                                // nowhere leaves the screen through onBackPressed
                                                // and its reverse slide animation.
                                                if (mVpPicshow.getCurrentItem() == 0 && !isScrolled) {
                                                    onBackPressed();//返回前一个页面
                                                }
                                                break;
                                            case ViewPager.SCROLL_STATE_DRAGGING:
                                                isScrolled = false;
                                                break;
                                            case ViewPager.SCROLL_STATE_SETTLING:
                                                isScrolled = true;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The picture is chosen by currentPostion, so both buttons act on the page the listener
        // last reported; before the pictures arrive the buttons do nothing.
        if (mImglist == null) return;
        final DatailBeans.ObjBean.PicInfoBean picInfoBean = mImglist.get(currentPostion);
        switch (v.getId()) {
            case R.id.picshow_share:
                //分享
                int id = picInfoBean.getId();
                // Share link is SHARETUPIANURL followed by the picture id; a new dialog is built
                // on every tap.
                mShareDialog = new ShareDialog(this, ContentUtil.SHARETUPIANURL + id);
                mShareDialog.setPlatformCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed share closes the dialog; error and cancel leave it
                        // open.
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
            case R.id.picshow_like:
                // Status 0 means not yet liked and takes the like path; any other value takes the
                // unlike path.
                int ckwStatus = picInfoBean.getCkwStatus();
                final int worksId = picInfoBean.getId();
                String token = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
                // With no stored token nothing is posted and the user is sent to TelephoneActivity
                // instead.
                if (!TextUtils.isEmpty(token)) {
                    if (ckwStatus == 0) {
                        // showLove, called next, sets the red icon straight away, so a like ends
                        // with the icon red.
                        mPicshowLike.setImageResource(R.mipmap.love_gray);
                        showLove();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mCollectPicMap = new HashMap<>();
                                mCollectPicMap.put("ckcwType", "3");
                                mCollectPicMap.put("worksId", worksId + "");
                                // The response is discarded; the status is flipped locally only
                                // after the post returns, so later page changes show the new icon.
                                LoadData.getInstance().postBeanData(CollectURL, null, mCollectPicMap, mToken);
                                // Vibrates for 100 ms once the request has returned.
                                VibratorUtil.Vibrate(ImageShowActivity.this, 100L);
                                picInfoBean.setCkwStatus(1);
                            }
                        }).start();

                    } else {
                        // hideLove, called next, sets the gray icon straight away, so an unlike
                        // ends with the icon gray.
                        mPicshowLike.setImageResource(R.mipmap.love_red);
                        hideLove();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mNotCollectPicMap = new HashMap<>();
                                mNotCollectPicMap.put("ckcwType", "3");
                                mNotCollectPicMap.put("worksId", worksId + "");
                                LoadData.getInstance().postBeanData(CancelCollectURL, null, mNotCollectPicMap, mToken);
                                VibratorUtil.Vibrate(ImageShowActivity.this, 100L);
                                picInfoBean.setCkwStatus(0);
                            }
                        }).start();
                    }
                } else {
                    Intent i = new Intent(this, TelephoneActivity.class);
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * Plays the unlike feedback: the overlay heart fades from fully opaque to transparent over one
     * second and is hidden when the fade ends.
     */
    private void hideLove() {
        mShowLove.setVisibility(View.VISIBLE);
        mPicshowLike.setImageResource(R.mipmap.love_gray);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(1000);
        mShowLove.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mShowLove.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays the like feedback: the overlay heart grows from zero to full size around its own
     * centre over one second, then is hidden.
     */
    private void showLove() {
        ScaleAnimation mAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1000);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mShowLove.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The listener is attached before the animation is set, so the hide in onAnimationEnd is
        // in place when it starts.
        mPicshowLike.setImageResource(R.mipmap.love_red);
        mShowLove.setVisibility(View.VISIBLE);
        mShowLove.setAnimation(mAnimation);
    }

    private boolean isStartStylistDetailActivity = false;
    private boolean isStartDetailActivity = false;

    /**
     * Opens the designer introduction with the id and type as string extras and a slide in from
     * the right.
     */
    private void startStylistIntroduce() {
        isStartStylistDetailActivity = true;
        Intent intent = new Intent(this, StylistIntroduceActivity.class);//设计师介绍
        intent.putExtra("id", mCkc_ckuId + "");
        intent.putExtra("type", mProgramType + "");
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide, pairing with the one used when the designer screen opens.
        this.overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the collection again when the user returns, for example from TelephoneActivity after
     * logging in, so the like states come from the server.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mToken = SpUtil.getString(this, ContentUtil.TOKEN_VALUE);
        getNetData();
    }
}

/*
 * Hosts the collect tab. When a saved login token exists, it fills a ViewPager and tab strip with
 * three child fragments; otherwise it hides the pager behind a login prompt. initView makes this
 * choice and runs from onCreateView and again from each onResume. The service button checks the
 * network, then opens chat when logged in or the phone login screen when not. Two ObserverHelper
 * channels drive the view: one shows or hides a chat-news badge, the other switches to the
 * logged-out layout.
 */
package com.jalnevio.lighten.ui.fragment.collect_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.KoreaManiaPagerAdapter;
import com.jalnevio.lighten.bean.FragmentInfo;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.ui.activity.TelephoneActivity;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.NetWorkUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.widget.tablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectsFragment extends BaseFragment implements View.OnClickListener{
    private ViewPager collectVpContent;
    private TextView collectTvLogin;
    //数据源
    private List<FragmentInfo> mShowItems = new ArrayList<>();
    private TextView collectTvService;
    private String mToken;
    private RelativeLayout collectLayoutLogin;
    private FragmentManager manager;
    private SmartTabLayout mSmartTabLayout;
    private KoreaManiaPagerAdapter koreaManiaPagerAdapter;
    private TextView collectTitle;
    private TextView mTvCollectChatNews;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_collects, container, false);
        initView(mView);
        // Both observers are registered per view creation and removed with the view.
        ObserverHelper.getInstance("app_home_tab_news").registerObserver(mObserver);
        ObserverHelper.getInstance("app_home_logout_tips").registerObserver(mLogoutObserver);

        return mView;
    }

    /**
     * Returns null, as do loadNoData and loadViewData; this fragment builds its own view in
     * onCreateView.
     */
    @Override
    protected Object loadNetData() {
        return null;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    private void initView(View view) {
        // The token is read again on every call, so the layout follows a login or logout made
        // elsewhere once initView reruns.
        mToken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        collectTitle = (TextView)view. findViewById(R.id.collect_title);
        mTvCollectChatNews = (TextView) view.findViewById(R.id.tv_collect_chat_news);
        collectVpContent =(ViewPager) view.findViewById(R.id.collect_vp_content);
        mSmartTabLayout =(SmartTabLayout) view.findViewById(R.id.stl_collects_title);
        collectTvService =(TextView) view.findViewById(R.id.collect_tv_service);
        collectTvLogin =(TextView) view.findViewById(R.id.collect_tv_login);
        collectLayoutLogin =(RelativeLayout) view.findViewById(R.id.collect_rl_login);
        // Listeners are set before hasNoDataStatus runs, because setting a click listener makes a
        // view clickable again; this order keeps the service button disabled while logged out.
        collectTvService.setOnClickListener(this);
        collectTvLogin.setOnClickListener(this);

        //如果没登录，就显示未登录布局,将vp隐藏
        if (TextUtils.isEmpty(mToken)){
            hasNoDataStatus();
        } else {
            collectLayoutLogin.setVisibility(View.GONE);
            collectVpContent.setVisibility(View.VISIBLE);
            init();
        }
    }

    private void init() {
        // Clears the list first because init runs on each resume while logged in; each run builds
        // new child fragments and a new adapter for the same pager.
        mShowItems.clear();
        mShowItems.add(new FragmentInfo(new ProductFragment(), "图片"));
        mShowItems.add(new FragmentInfo(new ProductsFragment(), "作品"));
        mShowItems.add(new FragmentInfo(new StylistFragment(), "设计师"));
        koreaManiaPagerAdapter = new KoreaManiaPagerAdapter(getChildFragmentManager(),mShowItems);

        collectVpContent.setAdapter(koreaManiaPagerAdapter);
        mSmartTabLayout.setViewPager(collectVpContent);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.collect_tv_service:
                // With no network, shows a toast and opens nothing.
                if (!NetWorkUtils.isNetworkAvailable(getActivity())){
                    ToastUtil.showToast("请检查您的网络连接");
                    return;
                }
                //判断用户是否已经登录，登陆了就进入聊天客服，没有登录就进入登录页
                if (!TextUtils.isEmpty(SpUtil.getString(getActivity(),ContentUtil.TOKEN_VALUE))){
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), TelephoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.collect_tv_login://跳到登录界面
                Intent intent = new Intent(getActivity(),TelephoneActivity.class);

                startActivity(intent);
                break;
        }

    }
    private void hasNoDataStatus() {
        // Shows the login prompt in place of the pager and disables the service button; the login
        // button keeps working.
        collectLayoutLogin.setVisibility(View.VISIBLE);
        collectVpContent.setVisibility(View.GONE);
        collectTvService.setClickable(false);
    }
    /**
     * An Integer of -1 hides the chat-news badge, any other Integer shows it, and other objects
     * are ignored; the change is posted to the UI thread through the activity.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void dataChange(final Object obj) {

            if (obj instanceof Integer) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int i = (Integer) obj;
                        switch (i) {
                            case -1:
                                mTvCollectChatNews.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                mTvCollectChatNews.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }
        }
    };
    /**
     * Any notification on the logout channel switches to the logged-out layout and hides the
     * badge, whatever object it carries.
     */
    private Observer mLogoutObserver = new Observer() {
        @Override
        public void dataChange(final Object obj) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hasNoDataStatus();
                    mTvCollectChatNews.setVisibility(View.INVISIBLE);
                }
            });
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initView also sets both click listeners again, which makes the service button
        // clickable after a login made while away.
        initView(mView);

    }
    @Override
    public void onDestroyView() {
        // Removes both observers from the same named channels they were registered on in
        // onCreateView.
        ObserverHelper.getInstance("app_home_tab_news").destroyObserver(mObserver);
        ObserverHelper.getInstance("app_home_logout_tips").destroyObserver(mLogoutObserver);
        super.onDestroyView();
    }
}

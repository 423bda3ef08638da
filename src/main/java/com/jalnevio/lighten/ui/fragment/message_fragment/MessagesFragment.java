/*
 * Customer-service message page. When no token is stored it shows a login prompt. Otherwise it
 * hosts one MessageFragment in a child frame. initView re-reads the token and switches between
 * these two layouts on creation and on every resume. Two observers take updates from
 * ObserverHelper: one shows or hides the unread marker by an integer, the other hides it and falls
 * back to the login prompt. Both are registered in onCreateView and removed in onDestroyView.
 */
package com.jalnevio.lighten.ui.fragment.message_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.observer.Observer;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.ui.activity.TelephoneActivity;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.NetWorkUtils;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服消息页面
 */
public class MessagesFragment extends BaseFragment implements View.OnClickListener {

    private TextView message;
    private FragmentTransaction transaction;
    private List<Fragment> fragments;
    private FragmentManager manager;
    /**
     * Child list fragment. Its being non-null is also what stops init from adding it twice.
     */
    private MessageFragment messageFragment;
    private String mToken;
    private TextView messageTvLogin;
    private RelativeLayout messageLayoutLogin;
    private FrameLayout messageLayout;
    private TextView mTvMessageChatNews;
    private View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so onResume can pass it to initView again.
        mView = inflater.inflate(R.layout.fragment_messages, container, false);
        initView(mView);

        // Registered here and removed in onDestroyView, once for each view; both observers must be
        // removed or they outlive the fragment.
        ObserverHelper.getInstance("app_home_tab_news").registerObserver(mObserver);

        ObserverHelper.getInstance("app_home_logout_tips").registerObserver(mLogoutObserver);
        return mView;
    }

    private void initView(View view) {
        // The token is read on every call, so a login or logout between resumes changes which
        // layout is shown.
        mToken =  SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        message = (TextView) view.findViewById(R.id.message_customerservices);
        mTvMessageChatNews= (TextView) view.findViewById(R.id.tv_message_chat_news);
        messageTvLogin = (TextView) view.findViewById(R.id.message_tv_login);
        messageLayoutLogin = (RelativeLayout) view.findViewById(R.id.message_rl_login);
        messageLayout = (FrameLayout) view.findViewById(R.id.fragment_layout);

        // Setting a click listener also makes the view clickable, so each initView undoes
        // setClickable(false) from an earlier hasNoDataStatus.
        message.setOnClickListener(this);
        messageTvLogin.setOnClickListener(this);

        // A null or empty token shows the login prompt.
        if (TextUtils.isEmpty(mToken)){
            hasNoDataStatus();
        }else {
            messageLayoutLogin.setVisibility(View.GONE);
            messageLayout.setVisibility(View.VISIBLE);
            init();
        }
    }

    private void hasNoDataStatus(){
        messageLayoutLogin.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        // After a logout event the chat entry stays unclickable until initView runs again.
        message.setClickable(false);
    }

    /**
     * 消息页面Fragment初始化
     */
    public void init(){
        // Added once; initView runs again on every resume.
        if (messageFragment != null) return;
        messageFragment = new MessageFragment();
        fragments = new ArrayList<>();
        manager = getChildFragmentManager();
        // Pops the top back-stack entry of the child manager, if there is one, before the fragment
        // is added.
        manager.popBackStack();
        transaction = manager.beginTransaction();
        fragments.add(messageFragment);
        // Adds the list fragment into the frame under the tag "message"; the commit runs
        // asynchronously.
        transaction.add(R.id.fragment_layout,messageFragment,"message").show(messageFragment).commit();

    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // onCreateView is overridden without calling super, so the base class's three view and
        // data hooks only return null here.
        return null;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected Object loadNetData() {
        return null;
    }

    //点击跳转方法
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.message_customerservices:
                // The chat entry needs a network connection; without one only a toast is shown.
                if (NetWorkUtils.isNetworkAvailable(getActivity())) {
                    // The token is read again rather than using mToken, so a logout since the last
                    // initView sends the user to TelephoneActivity.
                    if (!TextUtils.isEmpty(SpUtil.getString(getActivity(), ContentUtil.TOKEN_VALUE))) {
                        startActivity(new Intent(getActivity(), ChatActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), TelephoneActivity.class));
                    }
                }else {
                    ToastUtil.showToast("请检查您的网络连接");
                }
                break;
            case R.id.message_tv_login:
                // The login text always opens TelephoneActivity.
                startActivity(new Intent(getActivity(), TelephoneActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login state each time the page becomes visible.
        initView(mView);
    }

    @Override
    public void onDestroyView() {
        // Removes both observers registered in onCreateView.
        ObserverHelper.getInstance("app_home_tab_news").destroyObserver(mObserver);

        ObserverHelper.getInstance("app_home_logout_tips").destroyObserver(mLogoutObserver);
        super.onDestroyView();
    }

    private Observer mObserver = new Observer() {
        @Override
        public void dataChange(final Object obj) {
            // Only Integer payloads change the marker; any other payload is ignored.
            if (obj instanceof Integer) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int key = (int) obj;
                        // -1 hides the marker, leaving its space in place. 0 and any other value
                        // show it; for example, 3 shows it.
                        switch (key){
                            case 0:
                                mTvMessageChatNews.setVisibility(View.VISIBLE);
                                break;
                            case -1:
                                mTvMessageChatNews.setVisibility(View.INVISIBLE);
                                break;
                            default:
                                mTvMessageChatNews.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
            }
        }
    };

    /**
     * Reacts to any payload: it hides the unread marker and switches to the login prompt on the UI
     * thread.
     */
    private Observer mLogoutObserver = new Observer() {
        @Override
        public void dataChange(final Object obj) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvMessageChatNews.setVisibility(View.INVISIBLE);
                    hasNoDataStatus();
                }
            });
        }
    };
}

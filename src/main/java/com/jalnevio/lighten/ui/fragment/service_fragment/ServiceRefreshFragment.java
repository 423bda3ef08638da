/*
 * A base for paged list screens: a RecyclerView backed by ServiceFinalAdapter over one shared
 * list, with a header, a footer and pull-to-refresh switched on through overridable hooks.
 * Subclasses give the item layout, bind rows and fetch one page in setNetData. loadNetData passes
 * setNetData the current LoadState and then applies the result on the UI thread. currentState acts
 * as a guard: swipe and refreshUpdate set LOADED, reaching the footer sets MORELOAD, the UI update
 * resets it to NONE, and scroll handling works only at NONE. Scrolling also notifies the
 * "app_project_list" channel and posts bottom-bar events.
 */
package com.jalnevio.lighten.ui.fragment.service_fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.ServiceFinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.observer.ObserverHelper;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.ServiceFootViewLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 二次封装fragment
 */
public abstract class ServiceRefreshFragment extends BaseFragment implements ServiceFinalAdapter.ItemViewHolderListener {
    // 滑动刷新控件、RecyclerView
    protected SwipeRefreshLayout mSrlRecycleLayout;
    protected RecyclerView mRvContentLayout;
    private TextView serviceshowTitle;
    protected ServiceFinalAdapter mFinalAdapter;
    /**
     * The same list instance is handed to the adapter, so the clear and addAll calls in
     * loadNetData are what the adapter shows.
     */
    private List<ItemType> mShowItems = new ArrayList<>();
    // 页面状态
    protected LoadState currentState = LoadState.NONE;
    // 底部状态
    public ServiceFootViewLayout.FOOTSTAUTS currentFootState = ServiceFootViewLayout.FOOTSTAUTS.NOMORE;

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Gives no no-data view here; subclasses that need one override this, as
        // ServiceShowFragment does.
        return null;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(R.layout.fragment_service_refresh, container, false);
        serviceshowTitle = (TextView) layout.findViewById(R.id.serviceshow_title);
        mRvContentLayout = (RecyclerView) layout.findViewById(R.id.rv_recycler_layout);
        mSrlRecycleLayout = (SwipeRefreshLayout) layout.findViewById(R.id.srl_refresh_layout);
        // init depends on the three views found just above.
        init();
        return layout;
    }

    protected void init() {
        mRvContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mFinalAdapter = new ServiceFinalAdapter(mShowItems, this, setBodyView());
        int headLayout = setHeadView();
        // Only a positive layout id adds a header; the default of 0 leaves the list without one.
        if (headLayout > 0) {
            mFinalAdapter.setHeadView(headLayout);
        }
        mFinalAdapter.isShowFoot(isShowFootView());
        mRvContentLayout.setAdapter(mFinalAdapter);

        mSrlRecycleLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads through the base loader. The state is set to LOADED first so loadNetData
                // clears the list instead of appending, and so the scroll listener ignores
                // scrolling until the UI update resets it to NONE.
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
            }
        });
        // The refresh listener is always installed, but swiping starts it only when isRefresh
        // returns true.
        mSrlRecycleLayout.setEnabled(isRefresh());
        mRvContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 仅在没有刷新或加载时处理
                if (currentState == LoadState.NONE) {
                    // The cast holds because init always installs a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 当前RecyclerView显示出来的最后一个的item的position
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // 第一个完全可见的item的position
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // 停止滑动且滑到底部的foot时加载更多
                    if (lastPosition == (mShowItems.size() - 1) &&
                            mShowItems.get(mShowItems.size() - 1) instanceof FootType && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Reached only once scrolling has stopped, the last visible position
                        // equals the list's last index and that entry is a FootType. For example,
                        // 11 entries need lastPosition 10. Setting MORELOAD blocks further
                        // triggers until the UI update resets the state.
                        currentState = LoadState.MORELOAD;
                        mLoaderPager.loadData();
                    }
                    // 位于顶部时显示标题并通知显示选项卡，否则隐藏
                    if (pos == 0){
                        // Position 0 shows the title and sends null, which hides ServiceFragment's
                        // tabs. Any other value, including -1 when no item is fully visible, hides
                        // the title and sends true.
                        serviceshowTitle.setVisibility(View.VISIBLE);
                        ObserverHelper.getInstance("app_project_list").dataChangeNotify(null);
                    }
                    if (pos != 0){
                        serviceshowTitle.setVisibility(View.GONE);
                        ObserverHelper.getInstance("app_project_list").dataChangeNotify(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each callback's dy is compared against 10 pixels; a move between -10 and 10
                // posts nothing, downward posts BOTTOM_GONE and upward posts BOTTOM_VISIBLE.
                if (dy > 10) {
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_GONE"));
                } else if (dy < -10) {
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_VISIBLE"));
                }
            }
        });
    }

    // 是否允许下拉刷新
    protected boolean isRefresh() {
        return false;
    }

    // 是否显示底部
    protected boolean isShowFootView() {
        return false;
    }

    // 头部View
    protected int setHeadView() {
        return 0;
    }

    @Override
    protected Object loadNetData() {
        // Head data is requested only when loading from NONE, not on a refresh or a load-more.
        if (currentState == LoadState.NONE) {
            requestHeadData();
        }

        // The state is copied before the UI runnable resets currentState to NONE, so the clearing
        // decision and the return value use the state this load began with.
        final LoadState state = currentState;
        final Collection<? extends ItemType> items = setNetData(state);
        if (items != null) {
            if (items.size() > 0) {
                // A short page means the last page. For example, 7 items give NOMORE and 10 give
                // LOADING; an empty result also gives NOMORE, and null leaves the footer
                // unchanged.
                if (items.size() < 10) {
                    currentFootState = ServiceFootViewLayout.FOOTSTAUTS.NOMORE;
                } else {
                    currentFootState = ServiceFootViewLayout.FOOTSTAUTS.LOADING;
                }
            } else {
                currentFootState = ServiceFootViewLayout.FOOTSTAUTS.NOMORE;
            }
        }
        // The list, the adapter and the refresh spinner are changed on the UI thread because this
        // method runs inside the loader. Every result, null and empty too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // 非加载更多时清空列表 (a failed refresh leaves it empty)
                if (state != LoadState.MORELOAD) {
                    mShowItems.clear();
                }
                if (items != null) {
                    mShowItems.addAll(items);
                }
                if (mShowItems.size() != 0) {
                    mFinalAdapter.update();
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                // Returning to NONE lets scrolling trigger loads and update the title and tabs
                // again.
                currentState = LoadState.NONE;
                mSrlRecycleLayout.setRefreshing(false);
            }
        });
        // The pager shows the no-data view for a null or empty first load or refresh; after a
        // load-more the list stays in view.
        return state == LoadState.MORELOAD ? mShowItems : items;

    }

    // 获取head的数据
    protected void requestHeadData() {
    }

    @Override
    public void bindHeadView(MyViewHolder holder, int position) {
    }

    @Override
    public abstract void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems);

    @Override
    public void bindFootView(ServiceFootViewLayout footViewLayout) {
        // The footer shows the state left by the most recent loadNetData.
        footViewLayout.changeView(currentFootState);
    }

    // 加载Item布局
    protected abstract int setBodyView();

    /**
     * Runs inside loadNetData with the state that started the load. Return null on failure; a
     * collection of fewer than 10 items marks the end of the pages.
     */
    protected abstract Collection<? extends ItemType> setNetData(LoadState loadState);

    protected void refreshUpdate() {
        // Shows the spinner first, then follows the same path as a swipe refresh.
        mSrlRecycleLayout.setRefreshing(true);
        currentState = LoadState.LOADED;
        mLoaderPager.loadData();
    }

    /**
     * Drives both the clearing of the list and whether scroll events may start a load.
     */
    protected enum LoadState {
        NONE,//默认状态
        LOADED,//刷新状态
        MORELOAD//加载更多状态
    }
}

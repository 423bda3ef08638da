/*
 * Base for a paged list inside a RecyclerView with swipe-to-refresh. A swipe sets currentState to
 * LOADED, and an idle scroll that ends on the footer item sets MORELOAD. Both then call
 * mLoaderPager.loadData, which comes back into loadNetData. loadNetData asks the subclass's
 * setNetData for a page and sets the footer status from the page size. It then merges the page
 * into the shared item list on the UI thread and resets currentState to NONE. Scrolling also posts
 * BOTTOM_GONE or BOTTOM_VISIBLE on the event bus. The fragment registers on the bus when its view
 * is built and unregisters in onDestroy.
 */
package com.jalnevio.lighten.ui.fragment.message_fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.MessageFinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.MessageFootViewLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 消息界面基类
 */

public abstract class MessageRefreshFragment extends BaseFragment implements MessageFinalAdapter.ItemViewHolderListener{

    protected RecyclerView mRvContentLayout;
    protected SwipeRefreshLayout mSrlRecycleLayout;
    /**
     * The adapter is built around mShowItems itself, so changes to that list appear after update()
     * or notifyDataSetChanged().
     */
    protected MessageFinalAdapter mFinalAdapter;
    protected enum LoadState{NONE,LOADED,MORELOAD} //三种状态：不加载，下拉刷新，加载更多

    /**
     * Changed only inside the UI-thread runnable in loadNetData.
     */
    private List<ItemType> mShowItems = new ArrayList<>();
    /**
     * NONE means no load is in progress. The scroll listener starts a load-more only in this
     * state, and each finished load sets it back to NONE.
     */
    protected LoadState currentState  = LoadState.NONE;
    /**
     * Written on the loading thread in loadNetData and read by bindFootView when the footer row is
     * bound.
     */
    public  MessageFootViewLayout.FOOTSTAUTS currentFootState = MessageFootViewLayout.FOOTSTAUTS.NOMORE;//尾部加载状态

    //子类实现的方法
    protected abstract int setBodyView();       //每个Item的布局
    /**
     * Called from loadNetData with the state captured at the start of that load. It returns the
     * page's items, or null when the request failed.
     */
    protected abstract Collection<? extends ItemType> setNetData(LoadState currentState);   //设置网络数据


    //普通的Item样式绑定数据
    @Override
    public abstract void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems);

    /**
     * No header binding by default; subclasses that set a header layout override this.
     */
    @Override
    public void bindHeadView(MyViewHolder holder, int position) {

    }

    @Override
    public void bindFootView(MessageFootViewLayout footViewLayout) {
        //绑定尾巴View（加载更多）
        footViewLayout.changeView(currentFootState);
    }


    @Override
    protected View loadViewData(LayoutInflater inflater, @Nullable ViewGroup container) {
        EventBus.getDefault().register(this);
        View layout = inflater.inflate(R.layout.recycleview_layout,container,false);
        mRvContentLayout = (RecyclerView) layout.findViewById(R.id.rv_recycler_layout);
        mSrlRecycleLayout = (SwipeRefreshLayout) layout.findViewById(R.id.srl_refresh_layout);
        // init uses the two views found just above, so it must run after the findViewById calls.
        init();
        return layout;
    }

    protected void init() {
        //布局管理器
        mRvContentLayout.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,false));
        //Adapter
        mFinalAdapter = new MessageFinalAdapter(mShowItems, this,setBodyView());     //返回告诉Adapter的子View样式
        int headLayout = setHeadView();
        // The default of 0 means no header; only a positive layout id is passed to the adapter.
        if (headLayout > 0){
            mFinalAdapter.setHeadView(headLayout);
        }
        mFinalAdapter.isShowFoot(isShowFootView());
        mRvContentLayout.setAdapter(mFinalAdapter);
        //SRL
        mSrlRecycleLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                currentState = LoadState.LOADED;
                // LOADED is set before loadData so that loadNetData skips requestHeadData and
                // replaces the list rather than appending.
                mLoaderPager.loadData();
            }
        });
        // Subclasses that keep the default isRefresh() get a swipe layout that ignores pulls.
        mSrlRecycleLayout.setEnabled(isRefresh());
        //加载更多
        mRvContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll steps of 10 px or less either way post nothing. For example, dy = 25
                // posts BOTTOM_GONE, dy = -25 posts BOTTOM_VISIBLE, and dy = 5 posts neither.
                if (dy > 10){
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_GONE"));
                }else if (dy < -10){
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_VISIBLE"));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // RecyclerView.SCROLL_STATE_IDLE                       =   0;  //停止滚动
                // RecyclerView.SCROLL_STATE_DRAGGING                   =   1;  //正在用手指滚动
                // RecyclerView.SCROLL_STATE_SETTLING                   =   2;  //自动滚动
                super.onScrollStateChanged(recyclerView, newState);
                // This guard stops repeated idle events from starting a second load while one is
                // still running.
                if (currentState == LoadState.NONE){
                    //加载至最后一个Item
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Load-more needs three things together: the last visible position is the
                    // list's last index, that item is a FootType, and scrolling has stopped.
                    if (lastVisibleItemPosition == mShowItems.size() - 1) {
                        //如果最后一个Item是FooterView
                        if (mShowItems.get(mShowItems.size() - 1) instanceof FootType ) {
                            //停止滚动
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //加载更多
                                currentState = LoadState.MORELOAD;
                                mLoaderPager.loadData();
                            }
                        }
                    }
                }
            }
        });
    }

    //设置刷新
    protected boolean isRefresh(){
        // Default is no swipe refresh; subclasses override to enable it.
        return false;
    }

    //是否显示上拉加载的FooterView
    protected boolean isShowFootView() {
        // Default is no footer row.
        return false;
    }

    //设置头的布局
    protected int setHeadView() {
        // Default 0 means no header layout.
        return 0;
    }

    /**
     * Hook for header data, run only for loads started with currentState NONE.
     */
    protected void requestHeadData() {

    }
    @Override
    protected Object loadNetData() {
        // NONE here means the loader was called directly, as on first show or on resume, rather
        // than by a swipe or a scroll.
        if (currentState == LoadState.NONE) {
            requestHeadData();
        }
        //加载网络数据
        final LoadState state = currentState;
        final Collection<? extends ItemType> items = setNetData(state);
        if (items != null){
            if (items.size() > 0 ){
                //如果请求了10条数据后
                if (items.size() < 10) {
                    currentFootState = MessageFootViewLayout.FOOTSTAUTS.NOMORE;
                }else {
                    currentFootState = MessageFootViewLayout.FOOTSTAUTS.LOADING;
                }
            }else {
                currentFootState = MessageFootViewLayout.FOOTSTAUTS.NOMORE;
            }
        }
        // The list, the adapter and the refresh indicator are changed on the UI thread, not on
        // the loading thread. Every result, null and empty too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Refresh and initial loads replace the list (a failed one leaves it empty); only
                // load-more appends.
                if (state != LoadState.MORELOAD){
                    mShowItems.clear();
                }
                if (items != null){
                    mShowItems.addAll(items);
                }
                // A non-empty list re-applies the footer flag before update(). An empty one only
                // gets notifyDataSetChanged.
                if (mShowItems.size() != 0) {
                    mFinalAdapter.isShowFoot(isShowFootView());
                    mFinalAdapter.update();
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                // Setting NONE again lets the next idle scroll onto the footer start a load-more.
                currentState = LoadState.NONE;
                // Stops the spinner for every kind of load, including loads that found no data.
                mSrlRecycleLayout.setRefreshing(false);
            }
        });
        // Returns what the list will hold: the page on a refresh or initial load (null or empty
        // tells the loader to show the no-data view), the shared list after a load-more.
        return state == LoadState.MORELOAD ? mShowItems : items;
    }

    /**
     * Refresh started from code: shows the spinner first, then follows the same path as a swipe.
     */
    protected void refreshUpdate(){
        mSrlRecycleLayout.setRefreshing(true);
        currentState = LoadState.LOADED;
        mLoaderPager.loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in loadViewData; without it the bus would keep a reference to
        // the fragment.
        EventBus.getDefault().unregister(this);
    }
}

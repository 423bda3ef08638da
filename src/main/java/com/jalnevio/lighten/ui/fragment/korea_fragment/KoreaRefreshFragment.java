/*
 * Base list fragment that puts a RecyclerView inside a SwipeRefreshLayout and tracks three kinds
 * of load in currentState: first load (NONE), refresh (LOADED) and load-more (MORELOAD).
 * Pull-to-refresh, refreshUpdate and the scroll listener each set the state and call the pager's
 * loadData. loadNetData then gets one page from the subclass's setNetData, sets the footer state
 * from its size, and on the UI thread clears or extends mKoreaItems, updates the adapter and
 * resets the state to NONE. Subclasses give the body, head and foot layouts through hook methods,
 * which init reads once when it builds the adapter. A floating label opens a dialog that a
 * CLICK_DIALOG event hides.
 */
package com.jalnevio.lighten.ui.fragment.korea_fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.FinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.FootViewLayout;
import com.jalnevio.lighten.view.ServiceDownDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Describe：List fragment base with pull-to-refresh, load-more paging and head/foot views
 * <p/>
 * Use：subclasses supply the layouts and request their data in {setNetData()}
 */
public abstract class KoreaRefreshFragment extends BaseFragment implements FinalAdapter.ItemViewHolderListener {

    /**
     * The adapter is given this list. loadNetData clears it on refresh and appends to it on
     * load-more, on the UI thread.
     */
    private List<ItemType> mKoreaItems = new ArrayList<>();
    protected RecyclerView mRvContentLayout;
    protected SwipeRefreshLayout mSrlRecycleLayout;
    /**
     * NONE means idle. Only in NONE do the scroll listener's load-more and visibility checks run,
     * and the end of each load sets it back to NONE.
     */
    protected LoadState currentState = LoadState.NONE;
    protected FinalAdapter mFinalAdapter;
    private FootViewLayout footViewLayout;
    /**
     * 底部自定义View的状态值
     */
    public FootViewLayout.FOOTSTAUTS currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
    private View mView;
    private TextView mKoreaShow;
    private TextView mViewById;
    private TextView mKoreaName;
    private ServiceDownDialog mServiceDownDialog;

    /**
     * LOADED marks a refresh, so loadNetData replaces the list; MORELOAD makes it append the next
     * page.
     */
    protected enum LoadState {
        NONE, LOADED, MORELOAD
    }

    @Override
    public void bindHeadView(MyViewHolder holder, int position) {

    }

    @Override
    public void bindFootView(FootViewLayout footViewLayout) {
        // Pushes the state that loadNetData last set into the footer view.
        footViewLayout.changeView(currentFootState);
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, @Nullable ViewGroup container) {

        // Paired with the unregister in onDestroy. While registered, CLICK_DIALOG events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // The layout is inflated once and reused when the view is created again, but the lookups
        // and init below still run on each call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.koreapic_layout, container, false);
        }

        mRvContentLayout = (RecyclerView) mView.findViewById(R.id.rv_korea_layout);
        mSrlRecycleLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_korea_layout);
        mKoreaName = (TextView) mView.findViewById(R.id.korea_title);
        mRvContentLayout.setHasFixedSize(true);

        mKoreaShow = (TextView) mView.findViewById(R.id.ll_korea_show);

        // init must come after the findViewById calls, because it and the base isRefresh use
        // mRvContentLayout, mSrlRecycleLayout and mKoreaShow.
        init();
        return mView;
    }

    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        // Only CLICK_DIALOG is handled, and other messages are ignored. The dialog stays null
        // until the label has been tapped once.
        switch (msg.message) {
            case "CLICK_DIALOG":

                if (mServiceDownDialog != null) {
                    mServiceDownDialog.hide();
                }

                break;
        }


    }

    /**
     * 控件初始化
     */
    private void init() {
        mRvContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //把所有setView相关的抽象方法 直接就在这里执行
        mFinalAdapter = new FinalAdapter(mKoreaItems, this, setBodyView());
        // A value of 0 or less means no head view, and the base hook returns 0.
        int headLayout = setHeadView();
        if (headLayout > 0) {
            mFinalAdapter.setHeadView(headLayout);
        }
        mFinalAdapter.isShowFoot(isShowFootView());

        mRvContentLayout.setAdapter(mFinalAdapter);

        mSrlRecycleLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // LOADED is set before loading so that loadNetData clears the list instead of
                // appending, and skips requestHeadData.
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
            }
        });

        // With the hook returning false the swipe gesture stays off, and only refreshUpdate can
        // start a refresh.
        mSrlRecycleLayout.setEnabled(isRefresh());
        mKoreaShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single dialog is made on the first tap and reused for later taps and for the
                // CLICK_DIALOG hide.
                if (mServiceDownDialog == null) {
                    mServiceDownDialog = new ServiceDownDialog(getContext());
                }
                mServiceDownDialog.show();
            }
        });

        mRvContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The checks run only while no load is in progress, so a scroll during a load
                // cannot start a second one.
                if (currentState == LoadState.NONE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Load-more needs three things: the last visible position is the last index of
                    // mKoreaItems, that item is a FootType, and the scroll has come to rest. For
                    // example, with 11 entries, position 10 must be visible and be the footer.
                    if (lastVisibleItemPosition == mKoreaItems.size() - 1 && mKoreaItems.get(mKoreaItems.size() - 1) instanceof FootType) {
                        //表示这时候底部的itemview也展示出来了
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //加载更多
                            currentState = LoadState.MORELOAD;
                            mLoaderPager.loadData();
                        }
                    }

                    // The label is hidden while the first item is fully visible. It is shown
                    // otherwise, including when findFirstCompletelyVisibleItemPosition returns -1
                    // because no item is fully visible.
                    if(firstVisibleItemPosition==0){
                        mKoreaShow.setVisibility(View.GONE);
                    }
                    else {
                        mKoreaShow.setVisibility(View.VISIBLE);
                    }

                }

            }
        });
    }
    /**
     * A subclass that wants pull-to-refresh overrides this hook. The base version hides the
     * floating label as a side effect, and init calls it once.
     */
    protected boolean isRefresh() {
        mKoreaShow.setVisibility(View.GONE);
        return false;
    }

    /**
     * 设置是否有无footview
     */
    protected boolean isShowFootView() {
        return false;
    }

    /**
     * 设置头部view
     */
    protected int setHeadView() {
        return 0;
    }

    /**
     * 联网请求数据
     */
    @Override
    protected Object loadNetData() {

        // Head data is requested only on a first load, never on a refresh or a load-more.
        if (currentState == LoadState.NONE) {
            requestHeadData();
        }
        // The state is copied before the call because the UI-thread code below runs later, and it
        // resets currentState to NONE.
        final LoadState state = currentState;
        final Collection<? extends ItemType> result = setNetData(state);

        // The footer state follows the page size: 10 or more items means more may follow
        // (LOADING), and 0 to 9 means NOMORE, as with a last page of 4 items. A null result leaves
        // the footer as it was.
        if (result != null) {
            if (result.size() > 0) {
                if (result.size() < 10) {
                    //没有更多数据了
                    currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
                } else {
                    //还有更多数据
                    currentFootState = FootViewLayout.FOOTSTAUTS.LOADING;
                }

            } else {
                currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
            }
        }
        // The list and the adapter are changed on the UI thread. Every result, null and empty
        // too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A refresh replaces the list (a failed one leaves it empty); a load-more appends
                // to it.
                if (state != LoadState.MORELOAD) {
                    mKoreaItems.clear();
                }
                if (result != null) {
                    //数据增加了
                    mKoreaItems.addAll(result);
                }
                // When items are present, the footer setting is read again and update() is called;
                // when none are, only notifyDataSetChanged runs.
                if (mKoreaItems.size() != 0) {
                    //刷新Adapter
                    mFinalAdapter.isShowFoot(isShowFootView());
                    mFinalAdapter.update();
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                // Resetting to NONE turns the scroll listener's checks back on for the next load.
                currentState = LoadState.NONE;
                mSrlRecycleLayout.setRefreshing(false);
            }
        });
        // The pager shows the no-data view for a null or empty first load or refresh; after a
        // load-more the list stays in view.
        return state == LoadState.MORELOAD ? mKoreaItems : result;
    }

    /**
     * 子类去继承获取头部数据
     */
    protected void requestHeadData() {

    }

    /**
     * 配置身体部分的数据 这里必须由子类去配置
     */
    @Override
    public abstract void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems);

    /**
     * 配置身体部分View 由子类来设置
     */
    protected abstract int setBodyView();

    /**
     * 真正由子类联网请求的操作方法
     *
     * @param currentState 当前的加载类型
     */
    protected abstract Collection<? extends ItemType> setNetData(LoadState currentState);


    /**
     * The spinner is shown and the state is set to LOADED before the load starts.
     */
    protected void refreshUpdate() {
        mSrlRecycleLayout.setRefreshing(true);
        currentState = LoadState.LOADED;
        mLoaderPager.loadData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in loadViewData so that the bus stops delivering events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

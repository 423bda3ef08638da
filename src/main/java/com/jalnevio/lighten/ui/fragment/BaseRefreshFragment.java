/*
 * Builds a list page with pull-to-refresh and load-more on top of BaseFragment's pager.
 * loadViewData inflates a RecyclerView inside a SwipeRefreshLayout, and init puts a FinalAdapter
 * over the shared mShowItems list. currentState tells loadNetData what started it: NONE for the
 * first load, LOADED for a swipe or refreshUpdate, and MORELOAD when scrolling stops with the
 * footer item in view. Subclasses return each page from setNetData(state). loadNetData sets the
 * footer state from the page size, then on the UI thread replaces or extends mShowItems, refreshes
 * the adapter and sets currentState back to NONE, which allows the next load more.
 */
package com.jalnevio.lighten.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.FinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.FootViewLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRefreshFragment extends BaseFragment implements FinalAdapter.ItemViewHolderListener {
    protected SwipeRefreshLayout mSrlRecycleLayout;
    protected RecyclerView mRvContentLayout;
    protected FinalAdapter mFinalAdapter;
    /**
     * The adapter holds this same list, so rows change by changing this list and then calling
     * update or notifyDataSetChanged.
     */
    private List<ItemType> mShowItems = new ArrayList<>();
    /**
     * NONE means idle. A scroll can start a load only while the state is NONE, so a load in
     * progress blocks another one.
     */
    protected LoadState currentState = LoadState.NONE;
    /**
     * bindFootView passes this value to the footer each time the footer is bound, so the footer
     * shows the result of the latest load.
     */
    public  FootViewLayout.FOOTSTAUTS currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;

    @Override
    protected View loadViewData(LayoutInflater inflater, @Nullable ViewGroup container) {

        View inflate = inflater.inflate(R.layout.recycleview_layout, container, false);
        mRvContentLayout = (RecyclerView) inflate.findViewById(R.id.rv_recycler_layout);
        mSrlRecycleLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.srl_refresh_layout);
        init();


        return inflate;
    }

    protected void init() {
        mRvContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The body layout id comes from the subclass, and passing this fragment as the listener
        // routes head, body and foot binding back here.
        mFinalAdapter = new FinalAdapter(mShowItems, this, setBodyView());
        int headLayout = setHeadView();
        // The default of zero means no header.
        if (headLayout > 0) {
            mFinalAdapter.setHeadView(headLayout);
        }
        mFinalAdapter.isShowFoot(isShowFootView());
        mRvContentLayout.setAdapter(mFinalAdapter);


        mSrlRecycleLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The state is set before loadData, so loadNetData always sees LOADED.
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
            }
        });
        // Swipe refresh stays disabled unless a subclass overrides isRefresh to return true.
        mSrlRecycleLayout.setEnabled(isRefresh());

        mRvContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (currentState == LoadState.NONE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 12 items, a load more is considered only when position 11 is
                    // the last one visible.
                    if (lastVisibleItemPosition == mShowItems.size() - 1) {
                        if (mShowItems.get(mShowItems.size() - 1) instanceof FootType) {
                            // Waiting for the idle state gives one load per scroll rather than one
                            // for each change of scroll state.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                currentState = LoadState.MORELOAD;
                                mLoaderPager.loadData();
                            }
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A move of more than 10 pixels down the list in one scroll event posts
                // BOTTOM_GONE, and more than 10 back up posts BOTTOM_VISIBLE. Smaller moves post
                // nothing, so slight jitter does not toggle subscribers.
                if (dy > 10) {
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_GONE"));
                }else if(dy < -10){
                    EventBus.getDefault().post(new MessageEvent("BOTTOM_VISIBLE"));
                }
            }
        });
    }

    /**
     * These three hooks default to no refresh, no footer and no header. Subclasses override them
     * to turn the features on.
     */
    protected boolean isRefresh() {
        return false;
    }
    protected boolean isShowFootView() {
        return false;
    }

    protected int setHeadView() {
        return 0;
    }

    public enum LoadState {
        NONE, LOADED, MORELOAD
    }

    @Override
    public void bindFootView(FootViewLayout footViewLayout) {
        footViewLayout.changeView(currentFootState);
    }

    @Override
    public void bindHeadView(MyViewHolder holder, int position) {
    }

    protected abstract int setBodyView();


    @Override
    public abstract void bindBodyView(MyViewHolder holder, int position, List<ItemType> items);

    @Override
    protected Object loadNetData() {
        // Only the first load requests header data, because refresh and load more change
        // currentState before the pager calls this method.
        if (currentState == LoadState.NONE) {
            requestHeadData();
        }
        // The state is copied into a final local because the Runnable runs later, when
        // currentState may already have changed.
        final LoadState state = currentState;
        final Collection<? extends ItemType> netData = setNetData(state);
        if (netData != null) {
            if (netData.size() > 0) {
                // A page of fewer than 10 items is treated as the last one: 7 items gives NOMORE,
                // while 10 or more gives LOADING. A null result leaves the footer state unchanged.
                if (netData.size() < 10) {
                    currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
                } else {
                    currentFootState = FootViewLayout.FOOTSTAUTS.LOADING;
                }
            } else {
                currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
            }
        }
        // The list, the adapter and the refresh view are changed on the UI thread, since
        // loadNetData does not run on it. Every result, null and empty too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Refresh and first load replace the list (a failed one leaves it empty). Load
                // more appends to it.
                if (state != LoadState.MORELOAD) {
                    mShowItems.clear();
                }
                if (netData != null) {
                    mShowItems.addAll(netData);
                }
                // For an empty list the footer setting and update are skipped, and the adapter is
                // only notified so it drops the old rows.
                if (mShowItems.size() != 0) {
                    mFinalAdapter.isShowFoot(isShowFootView());
                    mFinalAdapter.update();
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                // Setting the state back to NONE only after the rows are in place stops a scroll
                // from starting a load more against stale data.
                currentState = LoadState.NONE;
                mSrlRecycleLayout.setRefreshing(false);
            }
        });
        // The pager shows the no-data view for a null or empty first load or refresh; after a
        // load more the list stays in view.
        return state == LoadState.MORELOAD ? mShowItems : netData;
    }

    protected void requestHeadData() {

    }

    /**
     * Called with the state that started the load. Returning fewer than 10 items tells the footer
     * that no more data follows.
     */
    protected abstract Collection<? extends ItemType> setNetData(LoadState state);

    /**
     * Lets code outside a swipe start a refresh: it shows the spinner and reloads as LOADED, and
     * loadNetData hides the spinner again when the result arrives.
     */
    protected void refreshUpdate() {
        mSrlRecycleLayout.setRefreshing(true);
        currentState = LoadState.LOADED;
        mLoaderPager.loadData();
    }


}

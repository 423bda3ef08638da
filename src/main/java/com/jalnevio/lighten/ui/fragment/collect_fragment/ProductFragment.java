/*
 * Shows the user's collected works of type "3" as a two-column image grid. Items come from
 * getWorksList.do, ten per page, using the stored token. Pull-to-refresh and scrolling to the end
 * each set currentState and call mLoaderPager.loadData. loadNetData then runs setNetData, applies
 * the result to mShowItems on the UI thread and resets currentState to NONE, so currentState gates
 * loads and currentIndex carries the page number between them. A COLLECT_CHANGE event over
 * EventBus reloads from page one. Tapping an image either passes the item to a chat-opened
 * CollectActivity or opens CollectShowActivity with the list.
 */
package com.jalnevio.lighten.ui.fragment.collect_fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.CollectFinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.CollectActivity;
import com.jalnevio.lighten.ui.activity.CollectShowActivity;
import com.jalnevio.lighten.ui.fragment.BaseFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.CollectFootLayout;
import com.jalnevio.lighten.view.FootViewLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFragment extends BaseFragment implements CollectFinalAdapter.ItemViewHolderListener {

    private ImageView mProductPic;
    private SwipeRefreshLayout mSrlRecycleLayout;
    private String mToken;
    private Map<String, String> mProductPost;
    /**
     * Page number of the last request, starting at 1; setNetData resets it on a first load or
     * refresh and steps it by one for each load-more.
     */
    private int currentIndex;
    private ProductCollectBean mProductsBean;
    protected CollectFinalAdapter mFinalAdapter;
    private CollectActivity mActivity;
    private RecyclerView mRecyclerView;

    /**
     * Footer state read by bindFootView; loadNetData sets LOADING after a non-empty page and
     * NOMORE after an empty one, and keeps it on a null result.
     */
    public CollectFootLayout.FOOTSTAUTS currentFootState = CollectFootLayout.FOOTSTAUTS.NOMORE;
    private String mProductURL = ContentUtil.BASE_URL + "getWorksList.do";
    /**
     * The list given to the adapter in init; only the UI-thread runnable in loadNetData clears or
     * extends it, and the scroll listener reads it to find the last entry.
     */
    private List<ItemType> mShowItems = new ArrayList<ItemType>();
    private ArrayList<String> mShowList = new ArrayList<String>();
    /**
     * Reused buffer for the click handler in bindBodyView; it is cleared and refilled on each tap
     * before it is sent as an Intent extra.
     */
    private List<ProductCollectBean.ObjBean> mProductsBeanList = new ArrayList<ProductCollectBean.ObjBean>();

    /**
     * NONE is idle and the only state in which scrolling starts a load-more; LOADED replaces the
     * list from page one; MORELOAD appends the next page. loadNetData's runnable sets NONE again
     * when a load finishes.
     */
    protected enum LoadState {
        NONE, LOADED, MORELOAD
    }

    private LoadState currentState = LoadState.NONE;


    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Empty-state view built from page_no_data with the collection icon and the nocollects
        // text.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView mNoProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView mNoProductText = (TextView) view.findViewById(R.id.no_data_text);

        mNoProductPic.setImageResource(R.mipmap.not_collect);
        mNoProductText.setText(R.string.nocollects);
        mNoProductText.setTextColor(getResources().getColor(R.color.color_wathet_gray));
        return view;
    }

    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.recycleview_collect, container, false);
        mSrlRecycleLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_layout);
        //为了提高RecyclerView的性能，在我们知道我们的RecyclerView的Item布局大小不变的情况
        // 我们可以通过如下代码设置RecyclerView的大小是固定值。
        mRecyclerView.setHasFixedSize(true);
        // Two columns; bindBodyView relies on this when it pads even positions on the right and
        // odd ones on the left.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        // Read once per view creation and reused by every request setNetData makes.
        mToken = SpUtil.getString(getContext(),ContentUtil.TOKEN_VALUE);

        init();

        return view;
    }

    private void init() {
        if (getActivity() instanceof CollectActivity) {
            mActivity = (CollectActivity) getActivity();
        }

        // setBodyView also registers this fragment with EventBus, so each init call adds a
        // registration that onDestroy removes.
        mFinalAdapter = new CollectFinalAdapter(mShowItems, this, setBodyView());
        // setHeadView returns 0, so no header is set and position 0 is the first collected item.
        int headId = setHeadView();
        if (headId > 0)
            mFinalAdapter.setHeadView(headId);
        mFinalAdapter.isShowFoot(isShowFootView());
        mRecyclerView.setAdapter(mFinalAdapter);

        mSrlRecycleLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               //下拉刷新
                // The state is set before loadData starts, so loadNetData always sees LOADED.
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
            }
        });
        // isRefresh returns true, so pull-to-refresh stays enabled.
        mSrlRecycleLayout.setEnabled(isRefresh());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A refresh or load-more already running keeps the state off NONE, which blocks a
                // second request until loadNetData resets it.
                if (currentState == LoadState.NONE) {
                    // The cast holds because the manager set in loadViewData is a
                    // GridLayoutManager, a subclass of LinearLayoutManager.
                    LinearLayoutManager layoutManager
                            = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //判断是否加载更多数据
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 11 entries, the load starts only when position 10, the last
                    // one, is visible.
                    if (lastVisiblePosition == mShowItems.size() - 1) {
                        ItemType lastItem
                                = mShowItems.get(mShowItems.size() - 1);
                        // The load-more fires only when the final entry is a FootType and only
                        // after the scroll comes to rest.
                        if (lastItem instanceof FootType) {//最后一条视图是footView

                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//段闲置状态
                                /**
                                 * 真真的给服务器发送请求的操作
                                 */
                                currentState = LoadState.MORELOAD;
                                mLoaderPager.loadData();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the POST form for worksType 3 with ten items per page and returns the page's items,
     * or null when the call or parse fails. Example: after the first load currentIndex is 1, so a
     * load-more asks for pageNow 2; if that fails, currentIndex goes back to 1 and the next try
     * asks for 2 again.
     */
    private Collection<? extends ItemType> setNetData(LoadState currentState) {
        //给服务器发送post请求 数据需要解析
        mProductPost = new HashMap<>();
        mProductPost.clear();
        mProductPost.put("worksType","3");
        mProductPost.put("pageCount","10");

        if (currentState == LoadState.MORELOAD) {
            //加载更多
            mProductPost.put("pageNow",""+(++currentIndex));
        } else {
            //第一次加载数据
            currentIndex = 1;
            mProductPost.put("pageNow",""+currentIndex);
        }
        mProductsBean = LoadData.getInstance().postBeanData(mProductURL,ProductCollectBean.class,mProductPost,mToken);

        // A null result means the request failed or could not be parsed. loadNetData then leaves
        // the list cleared, unless this was a MORELOAD, which asks for the same page next time.
        if ((mProductsBean == null || mProductsBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;
        return (mProductsBean!=null?mProductsBean.getObj():null);
    }

    //监听收藏变化事件
    @Subscribe
    public void onEventMainThread(MessageEvent msg) {
        // Other messages are ignored; COLLECT_CHANGE reloads from page one and replaces the list.
        switch (msg.message){
            case "COLLECT_CHANGE":
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
                break;
        }
    }

    @Override
    public void bindBodyView(MyViewHolder holder, final int position, final List<ItemType> showItems) {
        mProductPic = (ImageView) holder.getViewById(R.id.product_iv_show);
        final ProductCollectBean.ObjBean itemsBean = (ProductCollectBean.ObjBean) showItems.get(position);
        Glide.with(getContext()).load(itemsBean.getCkf_url()).into(mProductPic);
        // Even positions are the left column of the grid. So even cells get 10 px on the right and
        // odd cells 10 px on the left, a 20 px gap between columns, and every cell gets 10 px
        // below.
        if (position % 2 == 0) {
            mProductPic.setPadding(0,0,10,10);
        } else {
            mProductPic.setPadding(10,0,0,10);
        }
        mProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductCollectBean.ObjBean itemsBean = (ProductCollectBean.ObjBean) showItems.get(position);
                // When CollectActivity was opened from the chat page, the tap selects the item for
                // the chat instead of opening the preview.
                if(mActivity != null && mActivity.mFromChatPage) {
                    mActivity.setChatCollectInfoData(itemsBean);
                }else{
                    String id = "";
                    id += itemsBean.getId();
                    Intent intent = new Intent(getActivity(), CollectShowActivity.class);
                    mProductsBeanList.clear();
                    // The loop stops one short of the end, leaving out the final entry, so only
                    // the entries before it are cast to ObjBean; index then points into this list.
                    for (int i = 0; i < showItems.size()-1; i++) {
                        mProductsBeanList.add((ProductCollectBean.ObjBean) showItems.get(i));
                    }
                    // ArrayList is Serializable, so the list can travel as an extra as long as
                    // each ObjBean can be serialized too.
                    intent.putExtra("lists", (Serializable) mProductsBeanList);
                    intent.putExtra("id",id);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected Object loadNetData() {
        // requestHeadData is empty, so the first load only fetches the list.
        if (currentState == LoadState.NONE) {
            requestHeadData();
        }
        // The state is copied because the UI runnable resets currentState to NONE; state keeps the
        // value for both the runnable and the return below.
        final LoadState state = currentState;
        final Collection<? extends ItemType> data = setNetData(state);
        // A null result leaves currentFootState unchanged.
        if (data != null) {
            if (data.size() > 0) {
                currentFootState = CollectFootLayout.FOOTSTAUTS.LOADING;
            } else {
                currentFootState = CollectFootLayout.FOOTSTAUTS.NOMORE;
            }
        }
        // The network call runs off the UI thread, so the list, the adapter and the refresh
        // spinner are changed on the UI thread. Every result, null and empty too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A refresh or first load replaces the list (a failed one leaves it empty), and
                // more-loading appends to it.
                if (state != LoadState.MORELOAD) {
                    mShowItems.clear();
                }
                if (data != null) {
                    mShowItems.addAll(data);
                }
                if (mShowItems.size() != 0) {
                    mFinalAdapter.update(); //还原状态在进行更新
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                currentState = LoadState.NONE; //回复原来状态
                mSrlRecycleLayout.setRefreshing(false); //下拉刷新还原
            }
        });
        // The pager shows the no-data view for a null or empty first load or refresh; after
        // more-loading the list stays in view.
        return state == LoadState.MORELOAD ? mShowItems : data;
    }

    /**
     * Registering here lets onEventMainThread receive COLLECT_CHANGE; onDestroy undoes it.
     */
    private int setBodyView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        return R.layout.item_collect_product;
    }

    private boolean isRefresh() {
        return true;
    }

    private boolean isShowFootView() {
        return true;
    }

    /**
     * 0 means no header, since init only sets a header for a positive id.
     */
    private int setHeadView() {
        return 0;
    }

    private void requestHeadData() {
    }

    @Override
    public void bindHeadView(MyViewHolder holder, int position) {

    }

    @Override
    public void bindFootView(FootViewLayout footViewLayout) {
    }

    @Override
    public void bindFootView(CollectFootLayout footViewLayout) {
        // Shows the state loadNetData last set; before any load it shows NOMORE.
        footViewLayout.changeView(currentFootState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one designer's collected works as a paged list, with a summary head row, pull-to-refresh
 * and a footer that drives load-more. Each load goes through loadNetData. It calls setNetData to
 * post the page request, sets the footer state from the page size, then changes mShowItems and the
 * adapter on the UI thread. currentState is shared by the refresh listener, the scroll listener
 * and the load: a refresh sets LOADED, the scroll listener sets MORELOAD, and the UI callback sets
 * it back to NONE. The designer id comes from the arguments under "id" and is sent with every
 * request.
 */
package com.jalnevio.lighten.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.FinalAdapter;
import com.jalnevio.lighten.bean.MessageEvent;
import com.jalnevio.lighten.bean.StylistProBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.FootType;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.ImageShowActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.TypenName;
import com.jalnevio.lighten.utils.Utils;
import com.jalnevio.lighten.view.FootViewLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's listener, so FinalAdapter calls back bindHeadView, bindBodyView and
 * bindFootView to fill its rows.
 */
public class StylistProductFragment extends BaseFragment implements FinalAdapter.ItemViewHolderListener{
    private RecyclerView mRecyclerView ;
    protected FinalAdapter mFinalAdapter;
    /**
     * Rows for the adapter, changed only in the UI callback of loadNetData: cleared on a refresh
     * or first load, appended to on a load-more.
     */
    private  List<ItemType> mShowItems = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StylistProBean mStylistProBean;
    /**
     * One endpoint serves the first load, refresh and load-more; only pageNow tells them apart.
     */
    private String mStylistProURL = ContentUtil.BASE_URL+ "getDesignerCollection.do";
    private Map<String, String> mStylistProPost;
    private String mToken;
    private int mCkc_type;
    private StylistProBean.ObjBean.CollectionBean mStylistProBody;
    private String mId;
    /**
     * Zero-based index of the last page loaded; the request sends it plus one as pageNow, so index
     * 0 is page 1.
     */
    private int currentIndex;//当前页是第几页

    /**
     * NONE means idle and lets the scroll listener start a load-more, LOADED marks a refresh in
     * progress, and MORELOAD marks a next-page load.
     */
    protected enum LoadState{
        NONE, LOADED, MORELOAD
    }

    /**
     * Footer state shown by bindFootView; it starts as NOMORE and loadNetData sets it from the
     * size of each good page.
     */
    public  FootViewLayout.FOOTSTAUTS currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
    private String numCollect;
    private LoadState currentState = LoadState.NONE;

    @Override
    protected View loadNoData(LayoutInflater inflater,
                              ViewGroup container) {
        // Placeholder view for a load that returns no items, with the no-works picture and text.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView noProductPic = view.findViewById(R.id.no_data_pic);
        TextView noProductText = view.findViewById(R.id.no_data_text);
        noProductPic.setImageResource(R.mipmap.no_works);
        noProductText.setText("没有作品");
        return view;
    }


    @Override
    protected View loadViewData(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.recycleview_stylist_product, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_stylist_product);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_stylist_product);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // The token is read once per view creation and sent with each page request; init must run
        // after the views are found, since it wires the adapter and listeners to them.
        mToken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        init();
        return view;

    }

    private Collection<? extends ItemType> setNetData(LoadState currentState) {
        // A new map is built on each call; model, type and the page size of 10 are fixed, and
        // ckc_ckuId carries the designer id from the arguments.
        mStylistProPost = new HashMap<>();
        mStylistProPost.put("ckfr_model","android");
        mStylistProPost.put("ckfr_type","6");
        mStylistProPost.put("ckc_ckuId",mId);
        mStylistProPost.put("pageCount","10");
        StylistProBean bean;
        if (currentState == LoadState.MORELOAD) {
            // Pre-increments the index and sends one more than it: from index 0 the first
            // load-more sends pageNow 2 and leaves currentIndex at 1, and the next sends 3.
            mStylistProPost.put("pageNow",""+(++currentIndex+1));
            bean = LoadData.getInstance().postBeanData(mStylistProURL, StylistProBean.class, mStylistProPost,mToken);
        }else{
            currentIndex = 0;
            mStylistProPost.put("pageNow","1");
            bean = LoadData.getInstance().postBeanData(mStylistProURL, StylistProBean.class, mStylistProPost,mToken);
        }
        // Returns null when the request yields no bean or an error reply without obj. loadNetData
        // treats null as a failed load and leaves the footer as it is. The head row keeps the last
        // good bean, and a failed load-more asks for the same page next time.
        if (bean == null || bean.getObj() == null) {
            if (currentState == LoadState.MORELOAD) currentIndex--;
            return null;
        }
        // Kept for bindHeadView; the returned collection becomes the new rows.
        mStylistProBean = bean;
        return mStylistProBean.getObj().getCollection();
    }

    @Override
    public void bindHeadView(MyViewHolder holder, int position) {
            final TextView mStylistProAddress =  (TextView) holder.getViewById(R.id.stylist_product_address);
            // Reads the bean of the latest good reply, so the head shows the counts from whichever
            // page loaded last.
            mStylistProAddress.setText(mStylistProBean.getObj().getCku_year()+"年经验   |   收藏 "+mStylistProBean.getObj().getWorks()+"   |   浏览  "+mStylistProBean.getObj().getBrowse());

    }

    @Override
    public void bindBodyView(MyViewHolder holder, final int position, final List<ItemType> showItems) {
        TextView mStylistProName =  (TextView) holder.getViewById(R.id.tv_stylist_product_name);
        TextView mStylistProTitle =  (TextView) holder.getViewById(R.id.tv_stylist_product_title);
        ImageView mStylistProPic =  (ImageView) holder.getViewById(R.id.iv_stylist_product_pic);
        // Each row reads its own item by position from the list the adapter passes in;
        // mStylistProBody and mCkc_type only hold the row bound last.
        mStylistProBody = (StylistProBean.ObjBean.CollectionBean) showItems.get(position);
        // The type arrives as a string and is turned into the int key that TypenName uses to find
        // the label shown after "#".
        mCkc_type = Integer.valueOf(mStylistProBody.getCkc_type());
        mStylistProName.setText(mStylistProBody.getCkc_name());
        mStylistProTitle.setText("#"+TypenName.getValueByKey(mCkc_type));
        // Glide shows the placeholder until the picture loads, and caches both the source and the
        // resized image on disk.
        Glide.with(getContext()).load(mStylistProBody.getCkf_url())
                .placeholder(R.mipmap.collect_normal_pic)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mStylistProPic);
        mStylistProPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again at the captured position on click, posts PRODUCTS_SHOW,
                // then opens ImageShowActivity with the work's id under "id" and plays the slide
                // transition.
                StylistProBean.ObjBean.CollectionBean collectionBeanBean = (StylistProBean.ObjBean.CollectionBean) showItems.get(position);
                EventBus.getDefault().post(new MessageEvent("PRODUCTS_SHOW"));
                Intent intent = new Intent(getActivity(), ImageShowActivity.class);
                intent.putExtra("id", collectionBeanBean.getId());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_left_out);
            }
        });

        mStylistProTitle.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            }
        });
    }

    private void init() {
        Bundle bundle = getArguments();
        if(bundle != null){
            mId = bundle.getString("id");
            numCollect = bundle.getString("num");
        }
        // The adapter is built over mShowItems with this fragment as its bind listener; the head
        // row and footer are switched on before it is attached.
        mFinalAdapter = new FinalAdapter(mShowItems,this,setBodyView());
        int iHead = setHeadView();
        if (iHead>0) {
            mFinalAdapter.setHeadView(iHead);
        }
        mFinalAdapter.isShowFoot(isShowFootView());
        mRecyclerView.setAdapter(mFinalAdapter);

        // Sets the state to LOADED before starting the load. Until the UI callback in loadNetData
        // sets it back to NONE, the scroll listener will not start a load-more.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentState = LoadState.LOADED;
                mLoaderPager.loadData();
            }
        });
        mSwipeRefreshLayout.setEnabled(isRefresh());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load-more starts only when idle, the last row of mShowItems is visible, that
                // row is a FootType and scrolling has stopped; setting MORELOAD first keeps later
                // scroll events from starting a second load.
                if (currentState == LoadState.NONE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == mShowItems.size() - 1) {
                        if (mShowItems.get(mShowItems.size() - 1) instanceof FootType && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            currentState = LoadState.MORELOAD;
                            mLoaderPager.loadData();
                            EventBus.getDefault().post(new MessageEvent("STYLIST_PRODUCT_VISIBLE"));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scroll of more than 10 pixels down posts STYLIST_PRODUCT_GONE and more than 10
                // up posts STYLIST_PRODUCT_VISIBLE; smaller moves post nothing.
                if (dy>10){
                    EventBus.getDefault().post(new MessageEvent("STYLIST_PRODUCT_GONE"));
                }else if (dy<-10){
                    EventBus.getDefault().post(new MessageEvent("STYLIST_PRODUCT_VISIBLE"));
                }

            }
        });


    }

    @Override
    public void bindFootView(FootViewLayout footViewLayout) {
        footViewLayout.changeView(currentFootState);
    }
    private int setHeadView(){
        return R.layout.stylist_product_head;
    }
    private int setBodyView(){
        return R.layout.item_stylist_product;
    }
    private boolean isRefresh() {
        return true;
    }
    private boolean isShowFootView() {
        return true;
    }


    @Override
    protected Object loadNetData() {
        // The head request runs only from the NONE state, that is on the first load: a refresh or
        // a load-more sets its own state before loading.
        if(currentState == LoadState.NONE){
            requestHeadData();
        }

        // The state is copied into a final local because the UI callback resets currentState to
        // NONE; the callback and the return value must both use the state this load started with.
        final LoadState state = currentState;
        final Collection<? extends ItemType> ItemTypes = setNetData(state);
        if(ItemTypes != null){
            if(ItemTypes.size() > 0){
                // A full page of 10 means more may follow, so the footer shows LOADING; 7 items,
                // or none, mean this was the last page, so it shows NOMORE. A null result leaves
                // the footer unchanged.
                if (ItemTypes.size()<10){
                currentFootState  = FootViewLayout.FOOTSTAUTS.NOMORE;
                }else {
                currentFootState = FootViewLayout.FOOTSTAUTS.LOADING;
                }

            }else {
                currentFootState = FootViewLayout.FOOTSTAUTS.NOMORE;
            }
        }

        // The list, the adapter and the views are changed on the UI thread. Every result, null and
        // empty too, ends the load.
        Utils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A refresh or first load replaces the list (a failed one leaves it empty). A
                // load-more appends to it.
                if(state != LoadState.MORELOAD){
                    mShowItems.clear();
                }
                if(ItemTypes != null){
                    mShowItems.addAll(ItemTypes);
                }
                // When there are rows, the footer is switched on again and the adapter's update
                // runs; an empty list only gets notifyDataSetChanged.
                if (mShowItems.size() != 0) {
                    mFinalAdapter.isShowFoot(isShowFootView());
                    mFinalAdapter.update();
                } else {
                    mFinalAdapter.notifyDataSetChanged();
                }
                currentState = LoadState.NONE;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // The pager shows the no-data view for a null or empty first load or refresh; after a
        // load-more the list stays in view.
        return state == LoadState.MORELOAD ? mShowItems : ItemTypes;
    }

    private void requestHeadData() {
        //FinalAdapter.update()之前执行

    }
}

/*
 * Shows a paged list of Korea news items limited to the ckk_type in TYPEPROJECT, as rows.
 * setNetData posts page size, type and page number with the stored token to the shared endpoint,
 * then returns the parsed list or null. bindBodyView fills each row from an AllDataBean.ObjBean
 * and sets a tap to open KoreaManiaWebViewActivity with the item's detail URL and id. currentIndex
 * is the state that links one load to the next. loadNoData gives the view for an empty result.
 */
package com.jalnevio.lighten.ui.fragment.koreaMania_fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.FinalAdapter;
import com.jalnevio.lighten.bean.AllDataBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.KoreaManiaWebViewActivity;
import com.jalnevio.lighten.ui.fragment.BaseRefreshFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectFragment extends BaseRefreshFragment {

    private List<ItemType> mShowItems = new ArrayList<>();
    private AllDataBean allDataBean;
    private String mToken;
    /**
     * Same endpoint as the other list fragments; the ckk_type added in setNetData makes this list
     * differ.
     */
    private String mKoreaManiaURL = ContentUtil.BASE_URL + "queryKoreaNews.do";
    private Map<String, String> mAllPost;

    /**
     * Sent as ckk_type so the server is asked only for items of this type.
     */
    private static final String TYPEPROJECT = "106";

    /**
     * Last page number requested: any load other than MORELOAD sets it to 1, and MORELOAD adds one
     * before sending.
     */
    private int currentIndex;
    protected FinalAdapter mFinalAdapter;


    @Override
    public void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems) {
        ImageView ivKoreaPic = (ImageView) holder.getViewById(R.id.iv_korea_pic);
        TextView tvKoreaTitle = (TextView) holder.getViewById(R.id.tv_korea_title);
        TextView tvKoreaTypename = (TextView) holder.getViewById(R.id.tv_korea_typename);
        TextView tvKoreaTime = (TextView) holder.getViewById(R.id.tv_korea_time);
        LinearLayout koreaLayoutData = (LinearLayout) holder.getViewById(R.id.korea_layout_data);

        // Each item in showItems must be an AllDataBean.ObjBean, or this cast throws
        // ClassCastException; final lets the click listener use it.
        final AllDataBean.ObjBean objBean = (AllDataBean.ObjBean) showItems.get(position);

        // A failed picture load shows the error image, and DiskCacheStrategy.ALL keeps the fetched
        // and resized image on disk for later binds.
        Glide.with(getContext())
                .load(objBean.getCkk_pic_path())
                .error(R.mipmap.collect_normal_pic)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivKoreaPic);
        tvKoreaTitle.setText(objBean.getCkk_title());
        tvKoreaTypename.setText(objBean.getCkk_name());
        tvKoreaTime.setText(objBean.getCkk_create_time());

        // Replaces any listener from an earlier bind, so a recycled row opens the item now bound
        // to it.
        koreaLayoutData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), KoreaManiaWebViewActivity.class);
                intent.putExtra("newsDetailUrl", objBean.getNewsDetailUrl());
                // String.valueOf sends the numeric id as text, so the receiver reads a String
                // extra.
                intent.putExtra("id", String.valueOf(objBean.getCkk_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        // The token is read again on every load, as in AllFragment, so the request carries the
        // logged-in user's token.
        mToken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        // A fresh map per call, so no key from the last request is sent again.
        mAllPost = new HashMap<>();
        mAllPost.clear();
        // Page size of 10 items per request.
        mAllPost.put("pageCount", "10");
        //作品
        mAllPost.put("ckk_type", TYPEPROJECT);

        // Worked case: after a refresh, page 1 is sent; the next MORELOAD sends 2, and if it comes
        // back without an obj, currentIndex falls back to 1 so another MORELOAD asks for 2 again.
        if (currentState == LoadState.MORELOAD) {
            mAllPost.put("pageNow", "" + (++currentIndex));
            allDataBean = LoadData.getInstance().postBeanData(mKoreaManiaURL, AllDataBean.class, mAllPost, mToken);
        } else {
            currentIndex = 1;
            mAllPost.put("pageNow", "" + currentIndex);
            allDataBean = LoadData.getInstance().postBeanData(mKoreaManiaURL, AllDataBean.class, mAllPost, mToken);
        }
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((allDataBean == null || allDataBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;

        // Returns getObj() whenever a bean arrives, which can be null or empty; only a missing
        // bean gives null directly, and an empty list leaves currentIndex advanced.
        if (allDataBean != null) {
            return allDataBean.getObj();
        }

        return null;
    }


    @Override
    protected int setBodyView() {
        // Row layout that bindBodyView fills; it must have views with each id looked up there.
        return R.layout.item_koreamania;
    }

    @Override
    protected boolean isRefresh() {
        // Returns true with no condition.
        return true;
    }

    @Override
    protected boolean isShowFootView() {
        // Returns true with no condition, as the other list fragments do.
        return true;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params and the caller adds the
        // returned view.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView noProductPic = (ImageView)view.findViewById(R.id.no_data_pic);
        TextView noProductText = (TextView)view.findViewById(R.id.no_data_text);
        noProductPic.setImageResource(R.mipmap.no_works);
        noProductText.setText("没有作品");
        return view;
    }
}

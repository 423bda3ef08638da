/*
 * Lists collected designers (worksType "2"), ten per page. Each row shows name, experience, place,
 * collection count, photo and a five-column grid of style tags sorted by dic_value.
 * BaseRefreshFragment drives loading, and this class supplies the request, the row layout, the
 * binding and the empty view. The photo and the row open StylistMoreActivity with the designer id
 * and the first style value as type, and the count area opens StylistProductActivity with id and
 * name.
 */
package com.jalnevio.lighten.ui.fragment.collect_fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.adapter.GridTypeAdapter;
import com.jalnevio.lighten.bean.StylistCollectBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.StylistMoreActivity;
import com.jalnevio.lighten.ui.activity.StylistProductActivity;
import com.jalnevio.lighten.ui.fragment.BaseRefreshFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.view.RatingBar;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StylistFragment extends BaseRefreshFragment {

    /**
     * These view fields, like mStylistobjBean and mCku_dicId, hold only the row bound most
     * recently and are rebound on each call.
     */
    private TextView mStylist_Name;
    private TextView mStylist_Year;
    private TextView mStylistCompany;

    private ImageView mStylistIvImg;
    private TextView mStylistTvCity;
    private TextView msStylistTvNuber;
    private int currentIndex;
    private String mToken;
    private Map<String, String> mStylistPost;

    private final String FLAG = "COLLECT";

    private String mStylistURL = ContentUtil.BASE_URL + "getWorksList.do";
    private StylistCollectBean mStylistCollectBean;

    private List<StylistCollectBean.ObjBean.CkuDicTypesBean> mCku_dicId;
    private int mId;
    private StylistCollectBean.ObjBean mStylistobjBean;


    @Override
    public void bindBodyView(MyViewHolder holder, int position, final List<ItemType> showItems) {
        //绑定 item 布局
        mStylist_Name = (TextView) holder.getViewById(R.id.stylist_tv_name);
        mStylist_Year = (TextView) holder.getViewById(R.id.stylist_tv_year);
        mStylistCompany = (TextView) holder.getViewById(R.id.stylist_tv_company);
        mStylistTvCity = (TextView) holder.getViewById(R.id.stylist_tv_city);
        mStylistIvImg = (ImageView) holder.getViewById(R.id.stylist_iv_img);
        msStylistTvNuber = (TextView) holder.getViewById(R.id.stylist_tv_nuber);
        ImageView mStylist_Pic = (ImageView) holder.getViewById(R.id.stylist_civ_pic);
        //风格 recycler
        RecyclerView mStylistRecyclenView = (RecyclerView) holder.getViewById(R.id.stylist_recyclerview);
        mStylistRecyclenView.setHasFixedSize(true);
        // Five columns, so style tags wrap after five per line.
        mStylistRecyclenView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        //item点击跳转
        final LinearLayout mStylist_Layout = (LinearLayout) holder.getViewById(R.id.service_stylist_click_layout);
        //数量
        LinearLayout mStylistlLayoutNuber = (LinearLayout) holder.getViewById(R.id.stylist_ll_nuber);
        // mStylistobjBean and objBean below are the same item; objBean is final so the click
        // listeners can capture it.
        mStylistobjBean = (StylistCollectBean.ObjBean) showItems.get(position);
        RatingBar ratingBar = (RatingBar) holder.getViewById(R.id.stylist_rb_start);
        // Every row shows a full five-star rating that tapping cannot change.
        ratingBar.setStar(5f);
        ratingBar.setClickable(false);
        mStylist_Name.setText(mStylistobjBean.getCm_Name());
        // The year count is followed by a fixed suffix, for example 8 gives "8年经验".
        mStylist_Year.setText(mStylistobjBean.getCku_year() + "年经验");
        //地址 设计
        if (TextUtils.isEmpty(mStylistobjBean.getCku_countries())) {
            // Without a country the korea string resource goes before the province; either way
            // three spaces separate the two parts.
            mStylistTvCity.setText(getString(R.string.korea) + "   " + mStylistobjBean.getCku_province());
        } else {
            mStylistTvCity.setText(mStylistobjBean.getCku_countries() + "   " + mStylistobjBean.getCku_province());
        }
        // String.valueOf makes setText show the count as text.
        msStylistTvNuber.setText(String.valueOf(mStylistobjBean.getCollection_count()));
        // The error image appears when the photo fails to load.
        Glide.with(getContext()).load(mStylistobjBean.getCkf_url())
                .error(R.mipmap.myfragment_deflut).into(mStylist_Pic);
        //风格 Id获取
        mCku_dicId = mStylistobjBean.getCku_dicTypes();
        //Collections.sort(list, comparator) 作升序排序
        Collections.sort(mCku_dicId, new Comparator<StylistCollectBean.ObjBean.CkuDicTypesBean>() {
            @Override
            public int compare(StylistCollectBean.ObjBean.CkuDicTypesBean o1,
                               StylistCollectBean.ObjBean.CkuDicTypesBean o2) {
                // Ascending by dic_value, for example values 3, 1, 2 become 1, 2, 3; the sort runs
                // in place on every bind.
                return o1.getDic_value() - o2.getDic_value();
            }
        });
        final StylistCollectBean.ObjBean objBean = (StylistCollectBean.ObjBean) showItems.get(position);
        //设置身份
        if (Integer.valueOf(objBean.getCm_type()) == 2) {
            mStylistCompany.setVisibility(View.VISIBLE);
        } else {
            mStylistCompany.setVisibility(View.GONE);
        }
        // A new adapter is made on each bind, holding this row's sorted tags.
        GridTypeAdapter adapter = new GridTypeAdapter(getActivity(), mCku_dicId);
        mStylistRecyclenView.setAdapter(adapter);

        mStylist_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type comes from the first style tag, or "1" when the designer has none; id and
                // type are both sent as strings.
                int cku_id = objBean.getCku_id();
                Intent intents = new Intent(getContext(), StylistMoreActivity.class);
                intents.putExtra("id", "" + cku_id);
                if (objBean.getCku_dicTypes().size() > 0)
                    intents.putExtra("type", "" + objBean.getCku_dicTypes().get(0).getDic_value());
                else {
                    intents.putExtra("type", "1");
                }
                startActivity(intents);
            }
        });
        // The photo opens the same page with the same extras as the row.
        mStylist_Pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int cku_id = objBean.getCku_id();
                Intent intents = new Intent(getContext(), StylistMoreActivity.class);
                intents.putExtra("id", "" + cku_id);
                if (objBean.getCku_dicTypes().size() > 0)
                    intents.putExtra("type", "" + objBean.getCku_dicTypes().get(0).getDic_value());
                else {
                    intents.putExtra("type", "1");
                }
                startActivity(intents);
            }
        });
        mStylistlLayoutNuber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count area opens StylistProductActivity with the id and name, both as
                // strings.
                Intent intents = new Intent(getActivity(), StylistProductActivity.class);
                intents.putExtra("id", String.valueOf(objBean.getCku_id()));
                intents.putExtra("name", String.valueOf(objBean.getCm_Name()));
                startActivity(intents);
            }
        });
    }

    @Override
    protected int setBodyView() {
        return R.layout.item_service_stylist;
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {

        //给服务器发送post请求 数据需要解析
        mToken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        mStylistPost = new HashMap<>();
        mStylistPost.clear();
        // worksType 2 selects collected designers, and the page size is fixed at ten.
        mStylistPost.put("worksType", "2");
        mStylistPost.put("pageCount", "10");

        // Example: a first load asks for pageNow 1, each load-more then asks for 2, 3 and so on,
        // and a refresh starts from 1 again. A failed load-more steps back so the same page is
        // asked for again.
        if (currentState == LoadState.MORELOAD) {
            //加载更多
            mStylistPost.put("pageNow", "" + (++currentIndex));
        } else {
            //第一次加载数据
            currentIndex = 1;
            mStylistPost.put("pageNow", "" + currentIndex);
        }
        mStylistCollectBean = LoadData.getInstance().postBeanData(mStylistURL,
                StylistCollectBean.class, mStylistPost, mToken);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((mStylistCollectBean == null || mStylistCollectBean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;

        // Null signals a failed call or parse; an empty list passes through as it is.
        return (mStylistCollectBean != null ? mStylistCollectBean.getObj() : null);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isShowFootView() {
        return true;
    }

    @Override
    protected View loadNoData(LayoutInflater inflater, ViewGroup container) {
        // Empty view from page_no_data with the collection icon and a fixed text literal.
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ImageView mNoProductPic = (ImageView) view.findViewById(R.id.no_data_pic);
        TextView mNoProductText = (TextView) view.findViewById(R.id.no_data_text);

        mNoProductPic.setImageResource(R.mipmap.not_collect);
        mNoProductText.setText("无收藏");
        mNoProductText.setTextColor(getResources().getColor(R.color.color_wathet_gray));
        return view;
    }
}

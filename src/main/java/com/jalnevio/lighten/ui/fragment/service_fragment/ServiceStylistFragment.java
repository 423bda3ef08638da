/*
 * Fills a paged designer list for BaseRefreshFragment: setNetData fetches one page of ten through
 * LoadData, which blocks, and bindBodyView binds each StylistBean.ObjBean to an
 * item_service_stylist row. Paging lives in currentIndex, reset to 1 on any load that is not a
 * load-more and raised by one for each load-more; the rows wire up their own clicks to the
 * designer and works screens.
 */
package com.jalnevio.lighten.ui.fragment.service_fragment;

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
import com.jalnevio.lighten.adapter.TypeServiceAdapter;
import com.jalnevio.lighten.bean.StylistBean;
import com.jalnevio.lighten.cachemanager.LoadData;
import com.jalnevio.lighten.holder.MyViewHolder;
import com.jalnevio.lighten.inteface.ItemType;
import com.jalnevio.lighten.ui.activity.StylistMoreActivity;
import com.jalnevio.lighten.ui.activity.StylistProductActivity;
import com.jalnevio.lighten.ui.fragment.BaseRefreshFragment;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.view.RatingBar;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计师列表: designers from queryDesignerList.do with their style tags; a designer opens the
 * designer profile, the works count opens the designer's works.
 */
public class ServiceStylistFragment extends BaseRefreshFragment {
    /**
     * Page number of the last request; 1 after a refresh, then 2, 3 and so on after each
     * load-more.
     */
    private int currentIndex;
    private String mStylistURL = ContentUtil.BASE_URL + "queryDesignerList.do";

    @Override
    public void bindBodyView(MyViewHolder holder, int position, List<ItemType> showItems) {
        final StylistBean.ObjBean objBean = (StylistBean.ObjBean) showItems.get(position);
        ((TextView) holder.getViewById(R.id.stylist_tv_name)).setText(objBean.getCm_Name());
        ((TextView) holder.getViewById(R.id.stylist_tv_year)).setText(objBean.getCku_year() + getString(R.string.stylist_age));
        TextView city = (TextView) holder.getViewById(R.id.stylist_tv_city);
        // An empty or null country falls back to the R.string.korea text, so the row always starts
        // with a country.
        if (TextUtils.isEmpty(objBean.getCku_countries())) {
            city.setText(getString(R.string.korea) + "   " + objBean.getCku_province());
        } else {
            city.setText(objBean.getCku_countries() + "   " + objBean.getCku_province());
        }
        ((TextView) holder.getViewById(R.id.stylist_tv_nuber)).setText(String.valueOf(objBean.getCollection_count()));
        // The company label shows only for cm_type 2; the else sets GONE explicitly, since a
        // recycled row may still show it from a company designer.
        holder.getViewById(R.id.stylist_tv_company).setVisibility(objBean.getCm_type() == 2 ? View.VISIBLE : View.GONE);
        ((RatingBar) holder.getViewById(R.id.stylist_rb_start)).setStar(objBean.getEvaluation());
        ImageView pic = (ImageView) holder.getViewById(R.id.stylist_civ_pic);
        Glide.with(getContext()).load(objBean.getCkf_url()).error(R.mipmap.myfragment_deflut).into(pic);
        RecyclerView types = (RecyclerView) holder.getViewById(R.id.stylist_recyclerview);
        // Style tags lay out five to a line; layout manager and adapter are rebuilt on every bind
        // because the row, and this inner list, may be recycled from another designer.
        types.setLayoutManager(new GridLayoutManager(getContext(), 5));
        types.setAdapter(new TypeServiceAdapter(getActivity(), objBean.getCku_dicTypes()));

        // Listeners are set again on every bind so they capture this row's objBean rather than the
        // one a recycled row showed before.
        View.OnClickListener openStylist = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StylistMoreActivity.class);
                intent.putExtra("id", "" + objBean.getCku_id());
                // The first style tag's dic_value picks the profile's type, and "1" is used when
                // the designer has no tags; for example tags valued 3 and 5 send "3".
                intent.putExtra("type", objBean.getCku_dicTypes().size() > 0
                        ? "" + objBean.getCku_dicTypes().get(0).getDic_value() : "1");
                startActivity(intent);
            }
        };
        ((LinearLayout) holder.getViewById(R.id.service_stylist_click_layout)).setOnClickListener(openStylist);
        pic.setOnClickListener(openStylist);
        ((LinearLayout) holder.getViewById(R.id.stylist_ll_nuber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StylistProductActivity.class);
                intent.putExtra("servicestylistfragment_id", String.valueOf(objBean.getCku_id()));
                intent.putExtra("servicestylistfragment_name", objBean.getCm_Name());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setBodyView() {
        return R.layout.item_service_stylist;
    }

    @Override
    protected Collection<? extends ItemType> setNetData(LoadState currentState) {
        Map<String, String> post = new HashMap<>();
        post.put("pageCount", "10");
        if (currentState == LoadState.MORELOAD) {
            // Pre-increment sends the next page: after a refresh at page 1, the first load-more
            // asks for page 2.
            post.put("pageNow", "" + (++currentIndex));
        } else {
            currentIndex = 1;
            post.put("pageNow", "" + currentIndex);
        }
        // No token is sent. LoadData returns null when the request or parsing fails, and then null
        // goes back to the base class as well.
        StylistBean bean = LoadData.getInstance().postBeanData(mStylistURL, StylistBean.class, post, null);
        // A failed load-more gives its page number back, so the next load-more asks for it again.
        if ((bean == null || bean.getObj() == null) && currentState == LoadState.MORELOAD) currentIndex--;
        return bean != null ? bean.getObj() : null;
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
        View view = inflater.inflate(R.layout.page_no_data, container, false);
        ((ImageView) view.findViewById(R.id.no_data_pic)).setImageResource(R.mipmap.no_works);
        ((TextView) view.findViewById(R.id.no_data_text)).setText("没有设计师");
        return view;
    }
}

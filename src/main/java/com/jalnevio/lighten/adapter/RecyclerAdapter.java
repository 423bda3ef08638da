/*
 * Shows collected products as image cells, followed by one footer row whose progress bar and text
 * swap between loading and load-more states. The footer always sits one position past the data.
 * When the footer is bound, onBindViewHolder stores its progress bar and text view. showLoading
 * and showLoadMore act only on those stored views, so they do nothing until the footer has been
 * bound at least once.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.ProductCollectBean;
import com.jalnevio.lighten.gloab.XiManApp;

import java.util.List;

/**
 * 商品收藏的适配器
 */

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductCollectBean.ObjBean> mCollectList;
    private static final int BODYTYPE = 0;
    /**
     * The footer type is given only to the final position; see getItemViewType.
     */
    private static final int TYPE_FOOTER = 1;      //底部FootView:用来上拉加载更多
    /**
     * Captured from the footer holder at bind time and later toggled by showLoading and
     * showLoadMore.
     */
    private ProgressBar pbLoading;
    private TextView tvLoadMore;

    public RecyclerAdapter(Context context, List<ProductCollectBean.ObjBean> collectList) {
        // The list is kept by reference. The footer has no entry in it.
        this.mCollectList = collectList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == BODYTYPE) {
            viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_product, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new RecyclerAdapter.FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_footer, parent, false));
        }
        return viewHolder;
    }


    /**
     * 下面是对里面的东西进行填充
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == BODYTYPE) {
            // Body positions match list indexes, because the footer comes after all the data.
            final ProductCollectBean.ObjBean bean = mCollectList.get(position);

            // Images load through the application context, not the holder's view context.
            Glide.with(XiManApp.context).load(bean.getCkf_url()).into(((ContentViewHolder) holder).iv_pic);

            // Even positions get 10px padding on the right and bottom, odd ones on the left and
            // bottom. So position 0 pads right and position 1 pads left.
            if (position % 2 == 0) {
                ((ContentViewHolder) holder).iv_pic.setPadding(0, 0, 10, 10);
            } else {
                ((ContentViewHolder) holder).iv_pic.setPadding(10, 0, 0, 10);
            }
        } else if (type == TYPE_FOOTER) {
            //记下FootView中的ProgressBar和TextView,供showLoading/showLoadMore切换状态
            this.pbLoading = ((FooterViewHolder) holder).pbLoading;
            this.tvLoadMore = ((FooterViewHolder) holder).tvLoadMore;
        }
    }

    @Override
    public int getItemCount() {
        //多显示一个FootView,所以总数加1
        return mCollectList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        //最后一个判定为footView
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : BODYTYPE;
    }

    //数据的总数,不含FootView
    public int getListSize() {
        // Use this count, not getItemCount, when working with data indexes.
        return mCollectList.size();
    }


    //显示FootView的加载中状态
    public void showLoading() {
        // Both views must have been captured by a footer bind first. Before that, the call is
        // silently ignored.
        if (pbLoading != null && tvLoadMore != null) {
            pbLoading.setVisibility(View.VISIBLE);
            tvLoadMore.setVisibility(View.GONE);
        }
    }

    //显示FootView的加载更多状态
    public void showLoadMore() {
        // Does nothing if the footer hasn't been bound yet. Otherwise it hides the spinner and
        // shows the text.
        if (pbLoading != null && tvLoadMore != null) {
            pbLoading.setVisibility(View.GONE);
            tvLoadMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the product image view that body binds load into.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;

        public ContentViewHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.product_iv_show);
        }
    }

    /**
     * Holds the footer's text and progress views, which the adapter copies out on bind.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLoadMore;
        private ProgressBar pbLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvLoadMore = (TextView) itemView.findViewById(R.id.tv_item_footer_load_more);
            pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_item_footer_loading);
        }
    }
}

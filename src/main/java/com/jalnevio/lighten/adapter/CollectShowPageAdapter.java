/*
 * Builds each pager page on demand: instantiateItem makes a new ImageView, starts an asynchronous
 * Glide load into it and adds it to the container, and destroyItem later removes that same view,
 * which also serves as the page's key object.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.bean.ProductCollectBean;

import java.util.List;

/**
 * One page per collected picture, each an ImageView loading the picture's ckf_url.
 */
public class CollectShowPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<ProductCollectBean.ObjBean> mList;

    public CollectShowPageAdapter(Context context, List<ProductCollectBean.ObjBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the very view that instantiateItem returned, since that view is the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // Pages are not reused; a page scrolled back into range gets a new view and a new load.
        Glide.with(mContext).load(mList.get(position).getCkf_url()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

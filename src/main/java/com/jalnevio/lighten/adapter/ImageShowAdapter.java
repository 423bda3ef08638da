/*
 * Serves a ViewPager with one page per string in the list, each page a new ImageView that Glide
 * fills from that string and that the pager later removes through destroyItem; the view is its own
 * page key.
 */
package com.jalnevio.lighten.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalnevio.lighten.bean.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Pages of ImageShowAcitivty: one picture (path or URL) per page. A tap on it posts "PHOTO_MISS",
 * on which the viewer closes.
 */
public class ImageShowAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Read at each getCount and instantiateItem call, so the list must not shrink below a page the
     * pager still shows.
     */
    private ArrayList<String> mList;

    public ImageShowAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        Glide.with(mContext).load(mList.get(position)).into(imageView);
        // Every page gets its own listener, and a tap on any picture posts the same event on the
        // default EventBus, whatever page it is.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent("PHOTO_MISS"));
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

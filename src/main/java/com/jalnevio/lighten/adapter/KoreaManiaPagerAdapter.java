package com.jalnevio.lighten.adapter;

import android.support.v4.app.FragmentManager;

import com.jalnevio.lighten.bean.FragmentInfo;

import java.util.List;

/**
 * Pages of the Korea tab's pager, each titled by its FragmentInfo.
 */
public class KoreaManiaPagerAdapter extends ServicePagerAdapter {

    public KoreaManiaPagerAdapter(FragmentManager fm, List<FragmentInfo> showItems) {
        super(fm, showItems);
    }
}

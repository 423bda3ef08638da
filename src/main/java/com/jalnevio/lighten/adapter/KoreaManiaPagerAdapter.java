package com.jalnevio.lighten.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnevio.lighten.bean.FragmentInfo;

import java.util.List;

/**
 * Pages of a tab pager, each titled by its FragmentInfo.
 */
public class KoreaManiaPagerAdapter extends FragmentPagerAdapter {
    private List<FragmentInfo> mShowItems;

    public KoreaManiaPagerAdapter(FragmentManager fm, List<FragmentInfo> showItems) {
        super(fm);
        mShowItems = showItems;
    }

    @Override
    public Fragment getItem(int position) {
        return mShowItems.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mShowItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mShowItems.get(position).title;
    }
}

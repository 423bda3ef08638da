package com.jalnevio.lighten.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalnevio.lighten.bean.FragmentInfo;

import java.util.List;

/**
 * Pages of the collections tab's pager, each titled by its FragmentInfo. A new adapter shows the
 * pages it is given (the old adapter's pages are removed, not re-attached), so the tab reloads its
 * lists with the new pages it builds on every resume.
 */
public class KoreaManiaPagerAdapter extends FragmentStatePagerAdapter {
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

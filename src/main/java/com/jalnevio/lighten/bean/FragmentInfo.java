package com.jalnevio.lighten.bean;

import android.support.v4.app.Fragment;

/**
 * One page of a tab pager: the fragment and the title its tab shows.
 */
public class FragmentInfo {
    public Fragment fragment;
    public String title;

    public FragmentInfo(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}

/*
 * Gives every fragment a LoaderPager as its root view, built once and then reused. Subclasses
 * supply the pager's three parts. getNetData calls loadNetData, createNoView calls loadNoData, and
 * createSuccessView calls loadViewData. The pager decides when each one is called.
 */
package com.jalnevio.lighten.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.lighten.uimanager.LoaderPager;

public abstract class BaseFragment extends Fragment {
    public LoaderPager mLoaderPager;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager is kept across onCreateView calls. When the view is recreated it returns the
        // same pager, whose anonymous subclass still holds the inflater and container from the
        // first call.
        if (mLoaderPager == null) {
            mLoaderPager = new LoaderPager(getContext()) {

                @Override
                protected View createNoView() {
                    return loadNoData(inflater, container);
                }

                @Override
                protected Object getNetData() {
                    return loadNetData();
                }

                @Override
                protected View createSuccessView() {
                    return loadViewData(inflater, container);
                }
            };
        }

        return mLoaderPager;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //页面加载网络数据
    protected abstract Object loadNetData();

    //空页面
    protected abstract View loadNoData(LayoutInflater inflater, ViewGroup container);

    //请求成功的页面
    protected abstract View loadViewData(LayoutInflater inflater, ViewGroup container);
}

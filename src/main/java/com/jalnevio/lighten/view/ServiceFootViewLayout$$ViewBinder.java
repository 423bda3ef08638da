/*
 * ButterKnife binder that finds the loading and no-more rows in the inflated footer, casts them
 * into ServiceFootViewLayout's fields, and clears both fields on unbind.
 */
package com.jalnevio.lighten.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

/**
 * @des binder for ServiceFootViewLayout
 */

public class ServiceFootViewLayout$$ViewBinder<T extends ServiceFootViewLayout>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if an id is absent, so item_servicefoot_layout needs both rows.
        // castView throws if either view is not a LinearLayout.
        view = finder.findRequiredView(source, R.id.ll_foot_layout_loading, "field 'mLlFootLayoutLoading'");
        target.mLlFootLayoutLoading = finder.castView(view, R.id.ll_foot_layout_loading, "field 'mLlFootLayoutLoading'");
        view = finder.findRequiredView(source, R.id.ll_foot_layout_no_more,
                "field 'mLlFootLayoutNoMore'");
        target.mLlFootLayoutNoMore = finder.castView(view, R.id.ll_foot_layout_no_more, "field 'mLlFootLayoutNoMore'");
    }

    @Override
    public void unbind(T target) {
        target.mLlFootLayoutLoading = null;
        target.mLlFootLayoutNoMore = null;
    }
}

/*
 * ButterKnife binder that fills CollectFootLayout's no-more row field from the inflated view and
 * clears that field again on unbind.
 */
package com.jalnevio.lighten.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

/**
 * @des binder for CollectFootLayout
 */
public class CollectFootLayout$$ViewBinder<T extends CollectFootLayout> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so item_foot_layout must contain
    // ll_foot_layout_no_more.
    view = finder.findRequiredView(source, R.id.ll_foot_layout_no_more, "field 'mLlFootLayoutNoMore'");
    target.mLlFootLayoutNoMore = finder.castView(view, R.id.ll_foot_layout_no_more, "field 'mLlFootLayoutNoMore'");
  }

  @Override
  public void unbind(T target) {
    target.mLlFootLayoutNoMore = null;
  }
}

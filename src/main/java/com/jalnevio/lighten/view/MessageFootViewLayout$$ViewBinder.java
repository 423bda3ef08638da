/*
 * ButterKnife binder for MessageFootViewLayout. It finds the bottom text, the loading row and the
 * no-more row in the inflated view and casts them into the target's fields. It also forwards taps
 * on the bottom text to onViewClicked, and unbind clears all three fields.
 */
package com.jalnevio.lighten.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

/**
 * @des binder for MessageFootViewLayout
 */
public class MessageFootViewLayout$$ViewBinder<T extends MessageFootViewLayout> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so item_messagefoot_layout must hold all
    // three views.
    view = finder.findRequiredView(source, R.id.text_bottom, "field 'textBottom' and method 'onViewClicked'");
    target.textBottom = finder.castView(view, R.id.text_bottom, "field 'textBottom'");
    // DebouncingOnClickListener drops repeat taps that arrive within the same frame, so one burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    view = finder.findRequiredView(source, R.id.ll_foot_layout_loading, "field 'llFootLayoutLoading'");
    target.llFootLayoutLoading = finder.castView(view, R.id.ll_foot_layout_loading, "field 'llFootLayoutLoading'");

    view = finder.findRequiredView(source, R.id.ll_foot_layout_no_more, "field 'llFootLayoutNoMore'");
    target.llFootLayoutNoMore = finder.castView(view, R.id.ll_foot_layout_no_more, "field 'llFootLayoutNoMore'");
  }

  @Override
  public void unbind(T target) {
    target.textBottom = null;
    target.llFootLayoutLoading = null;
    target.llFootLayoutNoMore = null;
  }
}

/*
 * Binds the tip advisory screen's views to its fields and clears them again on unbind. bind finds
 * each view by id through the finder, puts it in the matching field of the target, and gives the
 * four bottom buttons and the root layout one debouncing click listener each. All five listeners
 * call the same target.onClick, which tells the views apart by id. The back image is bound but
 * gets no listener. unbind sets the same six fields back to null.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class TipAdvisoryActivity$$ViewBinder<T extends TipAdvisoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the strict lookup, and the quoted text names the field and method in the
    // error raised when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rb_bottom_onlineservice, "field 'rbBottomOnlineservice' and method 'onClick'");
    target.rbBottomOnlineservice = finder.castView(view, R.id.rb_bottom_onlineservice, "field 'rbBottomOnlineservice'");
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bottom_callback, "field 'rbBottomCallback' and method 'onClick'");
    target.rbBottomCallback = finder.castView(view, R.id.rb_bottom_callback, "field 'rbBottomCallback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bottom_message, "field 'rbBottomMessage' and method 'onClick'");
    target.rbBottomMessage = finder.castView(view, R.id.rb_bottom_message, "field 'rbBottomMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_bottom_demand, "field 'rbBottomDemand' and method 'onClick'");
    target.rbBottomDemand = finder.castView(view, R.id.rb_bottom_demand, "field 'rbBottomDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is also clickable, so a tap anywhere outside the buttons reaches onClick,
    // which closes the screen.
    view = finder.findRequiredView(source, R.id.activity_tip_advisory, "field 'activityTipAdvisory' and method 'onClick'");
    target.activityTipAdvisory = finder.castView(view, R.id.activity_tip_advisory, "field 'activityTipAdvisory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no listener because onClick has no case for this id.
    view = finder.findRequiredView(source, R.id.detail_iv_back, "field 'detailIvBack'");
    target.detailIvBack = finder.castView(view, R.id.detail_iv_back, "field 'detailIvBack'");
  }

  @Override public void unbind(T target) {
    target.rbBottomOnlineservice = null;
    target.rbBottomCallback = null;
    target.rbBottomMessage = null;
    target.rbBottomDemand = null;
    target.activityTipAdvisory = null;
    target.detailIvBack = null;
  }
}

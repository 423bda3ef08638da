/*
 * Binds the stylist product screen's views into StylistProductActivity and wires its clicks. bind
 * looks up each required view by id in the source, casts it into the matching target field, and
 * gives the back icon and the consult area debouncing listeners that forward to the activity's
 * onClick. unbind nulls the four view fields.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class StylistProductActivity$$ViewBinder<T extends StylistProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stylist_product_name, "field 'mStylistProductName'");
    target.mStylistProductName = finder.castView(view, R.id.stylist_product_name, "field 'mStylistProductName'");
    view = finder.findRequiredView(source, R.id.stylist_product_content, "field 'mStylistProductContent'");
    target.mStylistProductContent = finder.castView(view, R.id.stylist_product_content, "field 'mStylistProductContent'");
    // This view both fills a field and gets a listener, and the description string names both, so
    // a failed lookup reports which binding was missing.
    view = finder.findRequiredView(source, R.id.stylist_product_prepager, "field 'mStylistProductPrepager' and method 'onClick'");
    target.mStylistProductPrepager = finder.castView(view, R.id.stylist_product_prepager, "field 'mStylistProductPrepager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.stylistproduct_bottom, "field 'mStylistproductBottom'");
    target.mStylistproductBottom = finder.castView(view, R.id.stylistproduct_bottom, "field 'mStylistproductBottom'");
    // The consult area only gets a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.detail_ll_consult, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStylistProductName = null;
    target.mStylistProductContent = null;
    target.mStylistProductPrepager = null;
    target.mStylistproductBottom = null;
  }
}

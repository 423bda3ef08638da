/*
 * Wires GetQuotesActivity's views to the fields and click handler declared on it. bind looks up
 * each view by resource id in the source, casts it to the field's type and stores it on the
 * target, and puts click listeners on five views that all forward to onViewClicked. unbind clears
 * the same fields. bind must run after the layout is set, because every lookup is required. The
 * text passed with each lookup names the field or method for the error message when a lookup or
 * cast fails.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

/**
 * Typed on T extends GetQuotesActivity so the binder can write the activity's package-visible
 * fields directly, for the activity or any subclass of it.
 */
public class GetQuotesActivity$$ViewBinder<T extends GetQuotesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are searched for, and source is the object it searches. Lookups run
   * in order and each throws when its id is absent. A layout missing one of these ids therefore
   * fails at that id, leaving the fields before it already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.text_evaluate, "field 'textEvaluate'");
    target.textEvaluate = finder.castView(view, R.id.text_evaluate, "field 'textEvaluate'");
    view = finder.findRequiredView(source, R.id.text_usablearea, "field 'textUsablearea'");
    target.textUsablearea = finder.castView(view, R.id.text_usablearea, "field 'textUsablearea'");
    view = finder.findRequiredView(source, R.id.text_designpricetitle, "field 'textDesignpricetitle'");
    target.textDesignpricetitle = finder.castView(view, R.id.text_designpricetitle, "field 'textDesignpricetitle'");
    view = finder.findRequiredView(source, R.id.text_designprice, "field 'textDesignprice'");
    target.textDesignprice = finder.castView(view, R.id.text_designprice, "field 'textDesignprice'");
    view = finder.findRequiredView(source, R.id.designunitprice, "field 'designunitprice'");
    target.designunitprice = finder.castView(view, R.id.designunitprice, "field 'designunitprice'");
    view = finder.findRequiredView(source, R.id.text_originalprice, "field 'textOriginalprice'");
    target.textOriginalprice = finder.castView(view, R.id.text_originalprice, "field 'textOriginalprice'");
    view = finder.findRequiredView(source, R.id.text_renovationcoststitle, "field 'textRenovationcoststitle'");
    target.textRenovationcoststitle = finder.castView(view, R.id.text_renovationcoststitle, "field 'textRenovationcoststitle'");
    view = finder.findRequiredView(source, R.id.text_renovationcosts, "field 'textRenovationcosts'");
    target.textRenovationcosts = finder.castView(view, R.id.text_renovationcosts, "field 'textRenovationcosts'");
    view = finder.findRequiredView(source, R.id.renovationprice, "field 'renovationprice'");
    target.renovationprice = finder.castView(view, R.id.renovationprice, "field 'renovationprice'");
    view = finder.findRequiredView(source, R.id.text_fitmentcoststitle, "field 'textFitmentcoststitle'");
    target.textFitmentcoststitle = finder.castView(view, R.id.text_fitmentcoststitle, "field 'textFitmentcoststitle'");
    view = finder.findRequiredView(source, R.id.text_fitmentcosts, "field 'textFitmentcosts'");
    target.textFitmentcosts = finder.castView(view, R.id.text_fitmentcosts, "field 'textFitmentcosts'");
    // text_freeplan is both kept in a field and made clickable, which is why its lookup
    // description names a field and a method. The listener goes on the same view the field now
    // holds.
    view = finder.findRequiredView(source, R.id.text_freeplan, "field 'textFreeplan' and method 'onViewClicked'");
    target.textFreeplan = finder.castView(view, R.id.text_freeplan, "field 'textFreeplan'");
    // ButterKnife's debouncing listener filters clicks that arrive in quick succession and calls
    // doClick only for the accepted one. doClick passes the clicked view on, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rlService'");
    target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'");
    view = finder.findRequiredView(source, R.id.activity_get_quotes, "field 'activityGetQuotes'");
    target.activityGetQuotes = finder.castView(view, R.id.activity_get_quotes, "field 'activityGetQuotes'");
    view = finder.findRequiredView(source, R.id.text_zongjia, "field 'textZongjia'");
    target.textZongjia = finder.castView(view, R.id.text_zongjia, "field 'textZongjia'");
    view = finder.findRequiredView(source, R.id.text_shejifei, "field 'textShejifei'");
    target.textShejifei = finder.castView(view, R.id.text_shejifei, "field 'textShejifei'");
    view = finder.findRequiredView(source, R.id.text_yuanjia, "field 'textYuanjia'");
    target.textYuanjia = finder.castView(view, R.id.text_yuanjia, "field 'textYuanjia'");
    view = finder.findRequiredView(source, R.id.text_zhuangxiufei, "field 'textZhuangxiufei'");
    target.textZhuangxiufei = finder.castView(view, R.id.text_zhuangxiufei, "field 'textZhuangxiufei'");
    // The next four ids have no field. They are looked up only to attach the shared click handler,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_callback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_makingacall, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_onlinecustomerservice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. Click listeners stay on the views, and through the
   * anonymous classes they still reference target.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.textEvaluate = null;
    target.textUsablearea = null;
    target.textDesignpricetitle = null;
    target.textDesignprice = null;
    target.designunitprice = null;
    target.textOriginalprice = null;
    target.textRenovationcoststitle = null;
    target.textRenovationcosts = null;
    target.renovationprice = null;
    target.textFitmentcoststitle = null;
    target.textFitmentcosts = null;
    target.textFreeplan = null;
    target.rlService = null;
    target.activityGetQuotes = null;
    target.textZongjia = null;
    target.textShejifei = null;
    target.textYuanjia = null;
    target.textZhuangxiufei = null;
  }
}

/*
 * Connects EditMyDataActivity's annotated fields and click handler to its inflated views. bind
 * looks up each id in the source, casts it into the matching field and, for the five clickable
 * ids, installs a listener that forwards to target.onClick. ButterKnife.bind in onCreate drives
 * it, so it runs after setContentView has inflated the layout. unbind clears the fields again but
 * leaves the listeners in place on the views.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

/**
 * Typed on T so the same lookups serve any subclass of the activity.
 */
public class EditMyDataActivity$$ViewBinder<T extends com.jalnevio.lighten.ui.activity.EditMyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each view is found, cast into its field, and given
    // a listener if needed before the next.
    View view;
    // findRequiredView fails with this description when the id is absent from the source, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.editmydata_phone, "field 'editmydataPhone'");
    target.editmydataPhone = finder.castView(view, R.id.editmydata_phone, "field 'editmydataPhone'");
    view = finder.findRequiredView(source, R.id.editdata_spinner_month, "field 'editdataSpinnerMonth'");
    target.editdataSpinnerMonth = finder.castView(view, R.id.editdata_spinner_month, "field 'editdataSpinnerMonth'");
    view = finder.findRequiredView(source, R.id.editdata_layout_save, "field 'editdataLayoutSave' and method 'onClick'");
    target.editdataLayoutSave = finder.castView(view, R.id.editdata_layout_save, "field 'editdataLayoutSave'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on a save control reaches
    // onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.editdata_office_name, "field 'editdataOfficeName'");
    target.editdataOfficeName = finder.castView(view, R.id.editdata_office_name, "field 'editdataOfficeName'");
    view = finder.findRequiredView(source, R.id.editdata_budget, "field 'editdataBudget'");
    target.editdataBudget = finder.castView(view, R.id.editdata_budget, "field 'editdataBudget'");
    view = finder.findRequiredView(source, R.id.mydata_pic, "field 'mydataPic' and method 'onClick'");
    target.mydataPic = finder.castView(view, R.id.mydata_pic, "field 'mydataPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.data_username, "field 'dataUsername'");
    target.dataUsername = finder.castView(view, R.id.data_username, "field 'dataUsername'");
    view = finder.findRequiredView(source, R.id.rb_editmydata_wnmen, "field 'rbEditmydataWnmen'");
    target.rbEditmydataWnmen = finder.castView(view, R.id.rb_editmydata_wnmen, "field 'rbEditmydataWnmen'");
    view = finder.findRequiredView(source, R.id.rb_editmydata_men, "field 'rbEditmydataMen'");
    target.rbEditmydataMen = finder.castView(view, R.id.rb_editmydata_men, "field 'rbEditmydataMen'");
    view = finder.findRequiredView(source, R.id.rg_editmydata_sex, "field 'rgEditmydataSex'");
    target.rgEditmydataSex = finder.castView(view, R.id.rg_editmydata_sex, "field 'rgEditmydataSex'");
    view = finder.findRequiredView(source, R.id.editdata_cityname, "field 'editdataCityname'");
    target.editdataCityname = finder.castView(view, R.id.editdata_cityname, "field 'editdataCityname'");
    view = finder.findRequiredView(source, R.id.editdata_city_layout, "field 'editdataCityLayout' and method 'onClick'");
    target.editdataCityLayout = finder.castView(view, R.id.editdata_city_layout, "field 'editdataCityLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.editdata_areas, "field 'editdataAreas'");
    target.editdataAreas = finder.castView(view, R.id.editdata_areas, "field 'editdataAreas'");
    view = finder.findRequiredView(source, R.id.editdata_arearigt, "field 'editdataArearigt'");
    target.editdataArearigt = finder.castView(view, R.id.editdata_arearigt, "field 'editdataArearigt'");
    view = finder.findRequiredView(source, R.id.editdata_openabusiness, "field 'editdataOpenabusiness'");
    target.editdataOpenabusiness = finder.castView(view, R.id.editdata_openabusiness, "field 'editdataOpenabusiness'");
    // editdata_cancel and editdata_save have no field, only the click method, so they are found
    // without a cast and only get a listener.
    view = finder.findRequiredView(source, R.id.editdata_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.editdata_save, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views, and the two ids without
    // fields need no clearing.
    target.editmydataPhone = null;
    target.editdataSpinnerMonth = null;
    target.editdataLayoutSave = null;
    target.editdataOfficeName = null;
    target.editdataBudget = null;
    target.mydataPic = null;
    target.dataUsername = null;
    target.rbEditmydataWnmen = null;
    target.rbEditmydataMen = null;
    target.rgEditmydataSex = null;
    target.editdataCityname = null;
    target.editdataCityLayout = null;
    target.editdataAreas = null;
    target.editdataArearigt = null;
    target.editdataOpenabusiness = null;
  }
}

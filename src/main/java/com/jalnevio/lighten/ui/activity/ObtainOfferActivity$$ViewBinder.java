/*
 * Connects ObtainOfferActivity's annotated fields to the views with matching ids and sends clicks
 * on five of them to onViewClicked. bind looks up each view by id, casts it to the field's type
 * and stores it on the target. For the click ids it also attaches a listener that forwards to
 * target.onViewClicked. The text passed with each lookup names the field, and where one exists the
 * method, so a failed lookup can say which binding broke. unbind sets every field back to null so
 * the activity holds no views after unbinding. The fields must be bound before onCreate reads
 * them, which is why ButterKnife.bind follows setContentView there.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class ObtainOfferActivity$$ViewBinder<T extends ObtainOfferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a layout without one of these ids stops binding
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.obtain_delete, "field 'obtainDelete' and method 'onViewClicked'");
    target.obtainDelete = finder.castView(view, R.id.obtain_delete, "field 'obtainDelete'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // re-enabled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.obtain_title, "field 'obtainTitle'");
    target.obtainTitle = finder.castView(view, R.id.obtain_title, "field 'obtainTitle'");
    view = finder.findRequiredView(source, R.id.obtain_save, "field 'obtainSave' and method 'onViewClicked'");
    target.obtainSave = finder.castView(view, R.id.obtain_save, "field 'obtainSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.obtain_tv_city, "field 'obtainTvCity'");
    target.obtainTvCity = finder.castView(view, R.id.obtain_tv_city, "field 'obtainTvCity'");
    view = finder.findRequiredView(source, R.id.obtain_iv_city, "field 'obtainIvCity'");
    target.obtainIvCity = finder.castView(view, R.id.obtain_iv_city, "field 'obtainIvCity'");
    view = finder.findRequiredView(source, R.id.obtain_city_layout, "field 'obtainCityLayout' and method 'onViewClicked'");
    target.obtainCityLayout = finder.castView(view, R.id.obtain_city_layout, "field 'obtainCityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.obtain_type_layout, "field 'obtainTypeLayout'");
    target.obtainTypeLayout = finder.castView(view, R.id.obtain_type_layout, "field 'obtainTypeLayout'");
    view = finder.findRequiredView(source, R.id.obtain_et_phone, "field 'obtainEtPhone'");
    target.obtainEtPhone = finder.castView(view, R.id.obtain_et_phone, "field 'obtainEtPhone'");
    view = finder.findRequiredView(source, R.id.obtain_phone_layout, "field 'obtainPhoneLayout'");
    target.obtainPhoneLayout = finder.castView(view, R.id.obtain_phone_layout, "field 'obtainPhoneLayout'");
    view = finder.findRequiredView(source, R.id.obtain_et_areas, "field 'obtainEtAreas'");
    target.obtainEtAreas = finder.castView(view, R.id.obtain_et_areas, "field 'obtainEtAreas'");
    view = finder.findRequiredView(source, R.id.obtain_iv_areas, "field 'obtainIvAreas'");
    target.obtainIvAreas = finder.castView(view, R.id.obtain_iv_areas, "field 'obtainIvAreas'");
    view = finder.findRequiredView(source, R.id.obtain_areas_layout, "field 'obtainAreasLayout'");
    target.obtainAreasLayout = finder.castView(view, R.id.obtain_areas_layout, "field 'obtainAreasLayout'");
    view = finder.findRequiredView(source, R.id.obtain_et_username, "field 'obtainEtUsername'");
    target.obtainEtUsername = finder.castView(view, R.id.obtain_et_username, "field 'obtainEtUsername'");
    view = finder.findRequiredView(source, R.id.obtain_bg, "field 'obtainBg'");
    // Declared as a plain View, so no cast is needed.
    target.obtainBg = view;
    // The radio buttons get this click listener as well as the group's checked-change listener set
    // in onCreate, so one tap both hides the keyboard and updates sex.
    view = finder.findRequiredView(source, R.id.obtain_rb_wnmen, "field 'obtainRbWnmen' and method 'onViewClicked'");
    target.obtainRbWnmen = finder.castView(view, R.id.obtain_rb_wnmen, "field 'obtainRbWnmen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.obtain_rb_men, "field 'obtainRbMen' and method 'onViewClicked'");
    target.obtainRbMen = finder.castView(view, R.id.obtain_rb_men, "field 'obtainRbMen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group is only bound here; its listener is attached by the activity.
    view = finder.findRequiredView(source, R.id.obtain_rg_sex, "field 'obtainRgSex'");
    target.obtainRgSex = finder.castView(view, R.id.obtain_rg_sex, "field 'obtainRgSex'");
    view = finder.findRequiredView(source, R.id.obtain_button_layout, "field 'obtainButtonLayout'");
    target.obtainButtonLayout = finder.castView(view, R.id.obtain_button_layout, "field 'obtainButtonLayout'");
    view = finder.findRequiredView(source, R.id.obtain_offer_layout, "field 'obtainOfferLayout'");
    target.obtainOfferLayout = finder.castView(view, R.id.obtain_offer_layout, "field 'obtainOfferLayout'");
    view = finder.findRequiredView(source, R.id.obtain_edittext_type, "field 'obtainEdittextType'");
    target.obtainEdittextType = finder.castView(view, R.id.obtain_edittext_type, "field 'obtainEdittextType'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on their views.
    target.obtainDelete = null;
    target.obtainTitle = null;
    target.obtainSave = null;
    target.obtainTvCity = null;
    target.obtainIvCity = null;
    target.obtainCityLayout = null;
    target.obtainTypeLayout = null;
    target.obtainEtPhone = null;
    target.obtainPhoneLayout = null;
    target.obtainEtAreas = null;
    target.obtainIvAreas = null;
    target.obtainAreasLayout = null;
    target.obtainEtUsername = null;
    target.obtainBg = null;
    target.obtainRbWnmen = null;
    target.obtainRbMen = null;
    target.obtainRgSex = null;
    target.obtainButtonLayout = null;
    target.obtainOfferLayout = null;
    target.obtainEdittextType = null;
  }
}

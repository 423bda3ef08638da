/*
 * Binds CallBackActivity's annotated view fields and its click handler. Each id is looked up with
 * findRequiredView, which fails if the view is absent, then cast to the field's type and assigned.
 * The back, save, women and sex views route clicks through DebouncingOnClickListener to onClick.
 * unbind nulls every field, so the activity stops holding its views after teardown.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class CallBackActivity$$ViewBinder<T extends CallBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup, so each listener must be attached right
   * after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.callback_back, "field 'callbackBack' and method 'onClick'");
    target.callbackBack = finder.castView(view, R.id.callback_back, "field 'callbackBack'");
    // The debouncing wrapper ignores further taps that arrive before the current click has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callback_save, "field 'callbackSave' and method 'onClick'");
    target.callbackSave = finder.castView(view, R.id.callback_save, "field 'callbackSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callback_phone, "field 'callbackPhone'");
    target.callbackPhone = finder.castView(view, R.id.callback_phone, "field 'callbackPhone'");
    view = finder.findRequiredView(source, R.id.callback_username, "field 'callbackUsername'");
    target.callbackUsername = finder.castView(view, R.id.callback_username, "field 'callbackUsername'");
    view = finder.findRequiredView(source, R.id.callback_men, "field 'callbackMen'");
    target.callbackMen = finder.castView(view, R.id.callback_men, "field 'callbackMen'");
    // The women radio button and the sex group also reach onClick. onClick acts only on save and
    // back, so these clicks fall through its switch; sex changes come from the checked-change
    // listener instead.
    view = finder.findRequiredView(source, R.id.callback_women, "field 'callbackWomen' and method 'onClick'");
    target.callbackWomen = finder.castView(view, R.id.callback_women, "field 'callbackWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callback_sex, "field 'callbackSex' and method 'onClick'");
    target.callbackSex = finder.castView(view, R.id.callback_sex, "field 'callbackSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callback_layout, "field 'callbackLayout'");
    target.callbackLayout = finder.castView(view, R.id.callback_layout, "field 'callbackLayout'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer references its views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.callbackBack = null;
    target.callbackSave = null;
    target.callbackPhone = null;
    target.callbackUsername = null;
    target.callbackMen = null;
    target.callbackWomen = null;
    target.callbackSex = null;
    target.callbackLayout = null;
  }
}

/*
 * Binds the phone login screen's close icon, number and code inputs and number display into
 * TelephoneActivity's fields by id, with each view required, and nulls them again in unbind; no
 * listeners are set here.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnevio.lighten.R;

public class TelephoneActivity$$ViewBinder<T extends TelephoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.telephone_delete, "field 'mTelephoneDelete'");
    target.mTelephoneDelete = finder.castView(view, R.id.telephone_delete, "field 'mTelephoneDelete'");
    view = finder.findRequiredView(source, R.id.telephone_ed_number, "field 'mTelephoneEdNumber'");
    target.mTelephoneEdNumber = finder.castView(view, R.id.telephone_ed_number, "field 'mTelephoneEdNumber'");
    view = finder.findRequiredView(source, R.id.telephone_ed_code, "field 'mTelephoneEdCode'");
    target.mTelephoneEdCode = finder.castView(view, R.id.telephone_ed_code, "field 'mTelephoneEdCode'");
    // The display view telephone_show_number feeds mTelephoneNumber, which TelephoneActivity reads
    // as the phone when it requests and submits a code.
    view = finder.findRequiredView(source, R.id.telephone_show_number, "field 'mTelephoneNumber'");
    target.mTelephoneNumber = finder.castView(view, R.id.telephone_show_number, "field 'mTelephoneNumber'");
  }

  /**
   * Only the references are cleared; the views keep any listeners the activity attached.
   */
  @Override public void unbind(T target) {
    target.mTelephoneDelete = null;
    target.mTelephoneEdNumber = null;
    target.mTelephoneEdCode = null;
    target.mTelephoneNumber = null;
  }
}

/*
 * Binds the views of CallbackMessageActivity's layout to its fields and sends clicks on three of
 * them to the activity's onClick. bind looks up each id in source through the Finder, which
 * requires the view to exist and casts it to the field's type. The quoted text names the field or
 * method, so a failed lookup can report it. unbind clears the same ten fields, so it belongs after
 * bind, and the fields cannot be used once it has run.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

/**
 * The bound on T lets bind assign the activity's package-visible fields directly.
 */
public class CallbackMessageActivity$$ViewBinder<T extends CallbackMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached right after its cast, while
    // view still holds that widget.
    View view;
    view = finder.findRequiredView(source, R.id.callbackmessage_back, "field 'callbackmessageBack' and method 'onClick'");
    target.callbackmessageBack = finder.castView(view, R.id.callbackmessage_back, "field 'callbackmessageBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back or save
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callbackmessage_save, "field 'callbackmessageSave' and method 'onClick'");
    target.callbackmessageSave = finder.castView(view, R.id.callbackmessage_save, "field 'callbackmessageSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.callbackmessage_message, "field 'callbackmessageMessage'");
    target.callbackmessageMessage = finder.castView(view, R.id.callbackmessage_message, "field 'callbackmessageMessage'");
    view = finder.findRequiredView(source, R.id.callbackmessage_tell, "field 'callbackmessageTell'");
    target.callbackmessageTell = finder.castView(view, R.id.callbackmessage_tell, "field 'callbackmessageTell'");
    view = finder.findRequiredView(source, R.id.callbackmessage_username, "field 'callbackmessageUsername'");
    target.callbackmessageUsername = finder.castView(view, R.id.callbackmessage_username, "field 'callbackmessageUsername'");
    // The id rl_words_content fills the field named activityCallbackMessage, so search by the id,
    // not the field name, when tracing this view.
    view = finder.findRequiredView(source, R.id.rl_words_content, "field 'activityCallbackMessage'");
    target.activityCallbackMessage = finder.castView(view, R.id.rl_words_content, "field 'activityCallbackMessage'");
    view = finder.findRequiredView(source, R.id.rg_editmydata_sex, "field 'rgEditmydataSex'");
    target.rgEditmydataSex = finder.castView(view, R.id.rg_editmydata_sex, "field 'rgEditmydataSex'");
    // The outer container also forwards its clicks to onClick, where it is handled the same way as
    // back.
    view = finder.findRequiredView(source, R.id.ll_words_parent_content, "field 'llWordsParentContent' and method 'onClick'");
    target.llWordsParentContent = finder.castView(view, R.id.ll_words_parent_content, "field 'llWordsParentContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_editmydata_wnmen, "field 'rbEditmydataWnmen'");
    target.rbEditmydataWnmen = finder.castView(view, R.id.rb_editmydata_wnmen, "field 'rbEditmydataWnmen'");
    view = finder.findRequiredView(source, R.id.rb_editmydata_men, "field 'rbEditmydataMen'");
    target.rbEditmydataMen = finder.castView(view, R.id.rb_editmydata_men, "field 'rbEditmydataMen'");
  }

  /**
   * unbind only nulls the fields and leaves the click listeners set in bind on the views.
   */
  @Override
  public void unbind(T target) {
    target.callbackmessageBack = null;
    target.callbackmessageSave = null;
    target.callbackmessageMessage = null;
    target.callbackmessageTell = null;
    target.callbackmessageUsername = null;
    target.activityCallbackMessage = null;
    target.rgEditmydataSex = null;
    target.llWordsParentContent = null;
    target.rbEditmydataWnmen = null;
    target.rbEditmydataMen = null;
  }
}

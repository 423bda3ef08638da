/*
 * Connects the views of KoreaManiaWebViewActivity to its fields by resource id once its layout is
 * set. The back icon, back text and share icon each get a click listener that calls the activity's
 * onViewClicked with the view clicked, and the WebView is bound to its field only. unbind sets all
 * four fields to null, so the activity no longer holds the views.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class KoreaManiaWebViewActivity$$ViewBinder<T extends KoreaManiaWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this text naming the field and method if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.webview_iv_back, "field 'webviewIvBack' and method 'onViewClicked'");
    target.webviewIvBack = finder.castView(view, R.id.webview_iv_back, "field 'webviewIvBack'");
    // The debouncing listener ignores a click that arrives right after another, so a double tap on
    // a button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_tv_back, "field 'webviewTvBack' and method 'onViewClicked'");
    target.webviewTvBack = finder.castView(view, R.id.webview_tv_back, "field 'webviewTvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_iv_share, "field 'webviewIvShare' and method 'onViewClicked'");
    target.webviewIvShare = finder.castView(view, R.id.webview_iv_share, "field 'webviewIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_web, "field 'webviewWeb'");
    target.webviewWeb = finder.castView(view, R.id.webview_web, "field 'webviewWeb'");
  }

  @Override
  public void unbind(T target) {
    target.webviewIvBack = null;
    target.webviewTvBack = null;
    target.webviewIvShare = null;
    target.webviewWeb = null;
  }
}

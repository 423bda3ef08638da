/*
 * Connects SettingActivity's annotated fields and click handler to the inflated layout. bind looks
 * up each id through the finder, casts the view to the field's declared type and stores it on the
 * target, then wires every clickable id to target.onClick. unbind clears the view fields again.
 * The description strings only label the error raised when a required view is missing.
 */
package com.jalnevio.lighten.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnevio.lighten.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for any id absent from source, so every id used here must exist in
     * the layout or binding stops with that description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.setting_listen_mode, "field 'mSettingListenMode'");
        target.mSettingListenMode = finder.castView(view, R.id.setting_listen_mode, "field 'mSettingListenMode'");
        view = finder.findRequiredView(source, R.id.message_button, "field 'mMessageButton'");
        target.mMessageButton = finder.castView(view, R.id.message_button, "field 'mMessageButton'");
        view = finder.findRequiredView(source, R.id.setting_memory, "field 'mSettingMemory'");
        target.mSettingMemory = finder.castView(view, R.id.setting_memory, "field 'mSettingMemory'");
        // This view is both a field and a click target, so one lookup serves both the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.setting_clean_memory, "field 'mSettingCleanMemory' and method 'onClick'");
        target.mSettingCleanMemory = finder.castView(view, R.id.setting_clean_memory, "field 'mSettingCleanMemory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_login_out, "field 'mSettingLoginOut' and method 'onClick'");
        target.mSettingLoginOut = finder.castView(view, R.id.setting_login_out, "field 'mSettingLoginOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_out_layout, "field 'mLoginoutLayout' and method 'onClick'");
        target.mLoginoutLayout = finder.castView(view, R.id.login_out_layout, "field 'mLoginoutLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.current_version, "field 'mCurrentVersion'");
        target.mCurrentVersion = finder.castView(view, R.id.current_version, "field 'mCurrentVersion'");
        // Ids with only a click binding are looked up solely to attach the listener and are never
        // stored on the target.
        view = finder.findRequiredView(source, R.id.setting_goback1, "method 'onClick'");
        // The debouncing listener keeps a rapid double tap from reaching onClick twice; each
        // listener forwards the clicked view so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_out_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_out_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are nulled; the listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.mSettingListenMode = null;
        target.mMessageButton = null;
        target.mSettingMemory = null;
        target.mSettingCleanMemory = null;
        target.mSettingLoginOut = null;
        target.mLoginoutLayout = null;
        target.mCurrentVersion = null;
    }
}

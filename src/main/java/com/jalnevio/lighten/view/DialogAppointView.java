/*
 * Builds a DialogView from dialog_appoint_layout for entering a name, a phone number and a sex
 * choice, and shows it on request. Listeners are passed to DialogView.Builder in maps keyed by
 * view id, and they copy the latest input into mUserName, mUserPhone and mUserSex. A single click
 * callback routes by view id: close dismisses the dialog, and send shows the three collected
 * values in a toast when the context is an IBaseActivity.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.IBaseActivity;
import com.jalnevio.lighten.widget.DialogView;

import java.util.HashMap;

public class DialogAppointView {
    DialogView mDialog;
    Context mContext;
    String mUserSex;
    HashMap<Integer, TextWatcher> mEtListenerMap;
    HashMap<Integer, RadioGroup.OnCheckedChangeListener> mRgListenerMap;
    DialogView.Callback mDialogCallback;
    TextWatcher mUserPhoneTextWatcher;
    TextWatcher mUserNameTextWatcher;
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * These stay null until the matching listener fires.
     */
    String mUserName ;
    String mUserPhone;

    public DialogAppointView(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        // Handles clicks inside the dialog; view ids other than the two cases below are ignored.
        mDialogCallback = new DialogView.Callback() {
            @Override
            public void callback(View view) {
                switch (view.getId()) {
                    case R.id.iv_dialog_appoint_close:
                        // 关闭
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        break;
                    case R.id.tv_dialog_appoint_send:
                        // 发布

                        if (mContext instanceof IBaseActivity) {
                            ((IBaseActivity) mContext).showToast("00。。。" + mUserName + "\n" + mUserPhone + "\n" + mUserSex);
                        }
                        break;
                }
            }
        };
        mEtListenerMap = new HashMap<Integer, TextWatcher>();
        mRgListenerMap = new HashMap<Integer, RadioGroup.OnCheckedChangeListener>();
        mUserPhoneTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text is skipped, so clearing the field keeps the last non-empty value. For
                // example, typing 138 and then deleting every digit leaves mUserPhone as 1. The
                // stored value is trimmed.
                if (!TextUtils.isEmpty(s)) {
                    mUserPhone = s.toString().trim();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mUserNameTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Follows the same rule as the phone watcher: the value is trimmed, and an emptied
                // field keeps its last non-empty text.
                if (!TextUtils.isEmpty(s)) {
                    mUserName = s.toString().trim();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEtListenerMap.put(R.id.et_dialog_appoint_sender_phone, mUserPhoneTextWatcher);
        mEtListenerMap.put(R.id.et_dialog_appoint_sender_name, mUserNameTextWatcher);
        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the men button, including -1 after clearCheck, yields
                // the second label.
                mUserSex = (R.id.rb_dialog_appoint_men == checkedId) ? "先生" : "女士";

            }
        };
        mRgListenerMap.put(R.id.rg_dialog_appoint_sex, mOnCheckedChangeListener);
        DialogView.Builder builder = new DialogView.Builder();
        // The dialog is built once here, and show() reuses it.
        mDialog = builder.newDialog().setContentView(R.layout.dialog_appoint_layout)
                .setEditTextListener(mEtListenerMap)
                .setRadioGroupListener(mRgListenerMap)
                .setCallback(mDialogCallback)
                .build(mContext);
    }

    public void show() {
        if (mDialog != null) {

            mDialog.show();
        }
    }

}

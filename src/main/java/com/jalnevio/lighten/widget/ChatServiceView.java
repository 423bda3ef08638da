/*
 * Turns an ImageView into the entry point for a customer-service menu. showServiceDialog opens a
 * bottom DialogView built from dialog_chat_service, and one callback routes its clicks by view id.
 * Online chat and the order entry open activities behind a login check, while the words and
 * appointment entries show their own views and close the menu. The menu dialog and both secondary
 * views are created once in the constructor and reused on every show.
 */
package com.jalnevio.lighten.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.IBaseActivity;
import com.jalnevio.lighten.ui.activity.ChatActivity;
import com.jalnevio.lighten.ui.activity.ObtainOfferActivity;
import com.jalnevio.lighten.ui.activity.TelephoneActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.view.DialogAppointView;
import com.jalnevio.lighten.view.DialogWordsView;

public class ChatServiceView extends ImageView {
    Context mContext;
    DialogView.Callback mCallback;
    DialogView mDialog;
    DialogWordsView mWordsView;
    DialogAppointView mAppointView;
    View.OnClickListener mListener;

    public View.OnClickListener getListener() {
        return mListener;
    }

    public void setListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public ChatServiceView(Context context) {
        this(context, null);
    }

    public ChatServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // DialogView wires every id-bearing view in the layout to this one callback; ids not
        // listed here, container ids included, fall into default and do nothing.
        mCallback = new DialogView.Callback() {
            @Override
            public void callback(View view) {
                switch (view.getId()) {
                    case R.id.ll_dialog_chat_service_online:
                        startOnline();
                        break;
                    case R.id.ll_dialog_chat_service_appoint:
                        startAppoint();
                        break;
                    case R.id.ll_dialog_chat_service_words:
                        startWords();
                        break;
                    case R.id.ll_dialog_chat_service_order:
                        startOrder();
                        break;
                    case R.id.iv_dialog_chat_service_close:
                        closeServiceDialog();
                        break;
                    default:
                        break;
                }
            }
        };
        // newDialog must come first because it creates the builder's listener maps, which the
        // dialog iterates in onCreate.
        mDialog = new DialogView.Builder()
                .newDialog()
                .setContentView(R.layout.dialog_chat_service)
                .setCallback(mCallback)
                .build(mContext);
        mWordsView = new DialogWordsView(mContext);
        mAppointView = new DialogAppointView(mContext);
    }

    private void startWords() {
        mWordsView.show();
        closeServiceDialog();
    }

    private void startAppoint() {
        mAppointView.show();
        closeServiceDialog();
    }

    private void startOrder() {
        // Activities implementing IBaseActivity run their own login check. For any other Context,
        // a non-empty stored TOKEN_VALUE counts as logged in and opens the order page; otherwise
        // TelephoneActivity opens instead.
        if (mContext instanceof IBaseActivity) {
            ((IBaseActivity) mContext).startActivityCheckLogin(ObtainOfferActivity.class);
        } else {
            if (!TextUtils.isEmpty(SpUtil.getString(mContext, ContentUtil.TOKEN_VALUE))) {
                mContext.startActivity(new Intent(mContext, ObtainOfferActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, TelephoneActivity.class));
            }

        }

    }

    private void startOnline() {
        // Same login rule as startOrder, with ChatActivity as the target.
        if (mContext instanceof IBaseActivity) {
            ((IBaseActivity) mContext).startActivityCheckLogin(ChatActivity.class);
        } else {
            if (!TextUtils.isEmpty(SpUtil.getString(mContext, ContentUtil.TOKEN_VALUE))) {
                mContext.startActivity(new Intent(mContext, ChatActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, TelephoneActivity.class));
            }
        }

    }

    /**
     * 关闭在线客服弹出框
     */
    public void closeServiceDialog() {
        // The isShowing check turns a call on an already hidden menu into a no-op, which lets the
        // secondary entries call it unconditionally.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     *  在线客服弹出框
     */
    public void showServiceDialog() {
        mDialog.show();
    }
}

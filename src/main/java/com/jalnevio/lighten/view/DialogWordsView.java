/*
 * Builds a DialogView from dialog_words_layout once, at construction, and shows it on demand. Its
 * click callback closes the dialog when the close icon is tapped. For the send button, it shows a
 * toast when the context is an IBaseActivity.
 */
package com.jalnevio.lighten.view;

import android.content.Context;
import android.view.View;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.IBaseActivity;
import com.jalnevio.lighten.widget.DialogView;

public class DialogWordsView {
    DialogView mDialog;
    Context mContext;

    public DialogWordsView(Context mContext) {

        this.mContext = mContext;
        init();
    }

    private void init() {
        DialogView.Builder builder = new DialogView.Builder();
        // The callback reads mDialog when it fires, after this assignment has been made. View ids
        // other than the two handled below fall through untouched.
        mDialog = builder.newDialog().setContentView(R.layout.dialog_words_layout)
                .setCallback(new DialogView.Callback() {
                    @Override
                    public void callback(View view) {
                        switch (view.getId()) {
                            case R.id.iv_dialog_words_close:
                                // 关闭
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                break;
                            case R.id.tv_dialog_words_send:
                                // 发布
                                if (mContext instanceof IBaseActivity) {
                                    ((IBaseActivity) mContext).showToast("发布");
                                }
                                break;
                        }
                    }
                })
                .build(mContext);
    }

    public void show() {
        if (mDialog != null) {

            mDialog.show();
        }
    }

}

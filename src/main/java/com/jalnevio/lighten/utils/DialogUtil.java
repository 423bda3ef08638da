/*
 * Builds and shows a two-button confirm dialog with an optional icon, an optional title and a
 * message. The public showDialog overloads each fill in defaults and hand off down a chain that
 * ends in the private showDialog. That method inflates the common layout, fills or hides its views
 * and wires the buttons to the caller's callbacks. showSystemDialog instead uses the AlertDialog's
 * own title, icon and buttons.
 */
package com.jalnevio.lighten.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.callback.DialogCallback;
import com.jalnevio.lighten.callback.DialogSystemCallback;
import com.jalnevio.lighten.gloab.XiManApp;

public class DialogUtil {

    /**
     * Uses the application-wide context held by XiManApp instead of one supplied by the caller.
     */
    public static void showDialog(CharSequence content, DialogCallback leftcallback,
                                  DialogCallback rightcallback) {
        showDialog(XiManApp.context, content, leftcallback, rightcallback);
    }

    public static void showDialog(Context context, CharSequence content, DialogCallback leftcallback,
                                  DialogCallback rightcallback) {
        // Fills in a fixed default title; the next overload then adds the two default button
        // labels.
        showDialog(context, "示例应用", content, leftcallback, rightcallback);
    }

    public static void showDialog(Context context, String title, CharSequence content,
                                  DialogCallback leftcallback, DialogCallback rightcallback) {
        showDialog(context, title, content, "取消", "确定", leftcallback, rightcallback);
    }

    public static void showDialog(Context context, CharSequence content, String leftTxt, String rightTxt,
                                  DialogCallback leftcallback, DialogCallback rightcallback) {
        // Passes an empty title and an icon of -1, so the private method hides both the title row
        // and the icon.
        showDialog(context, -1, "", content, leftTxt, rightTxt, leftcallback, rightcallback);
    }

    public static void showDialog(Context context, String title, CharSequence content,
                                  String leftTxt, String rightTxt,
                                  DialogCallback leftcallback, DialogCallback rightcallback) {
        showDialog(context, -1, title, content, leftTxt, rightTxt, leftcallback, rightcallback);
    }

    public static void showDialog(Context context, int iconId, String title, CharSequence content,
                                  String leftTxt, String rightTxt,
                                  DialogCallback leftcallback, DialogCallback rightcallback) {
        showDialog(context, R.layout.dialog_util_common, iconId, title, content, leftTxt, rightTxt,
                   leftcallback, rightcallback);
    }

    /**
     * The layout must contain every view id looked up below, because each view is used without a
     * null check.
     */
    private static void showDialog(
            Context context, int layoutId,
            int iconId, String title, CharSequence content,
            String leftTxt, String rightTxt,
            DialogCallback leftcallback, DialogCallback rightcallback) {
        View dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_util_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_dialog_util_content);
        TextView tvLeftTxt = dialogView.findViewById(R.id.tv_dialog_util_btn_left);
        TextView tvRightTxt = dialogView.findViewById(R.id.tv_dialog_util_btn_right);
        ImageView ivIcon = dialogView.findViewById(R.id.iv_dialog_util_icon);

        // Any non-positive id, such as the -1 the overloads pass, hides the icon view instead of
        // setting a background.
        if (iconId > 0) {
            ivIcon.setBackgroundResource(iconId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        // Hides the title's parent rather than the TextView alone, so the whole title row
        // collapses when the title is null or empty.
        if (TextUtils.isEmpty(title)) {
            ((View) tvTitle.getParent()).setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // Null or empty content or button labels leave whatever text the layout already defines.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(leftTxt)) {
            tvLeftTxt.setText(leftTxt);
        }

        if (!TextUtils.isEmpty(rightTxt)) {
            tvRightTxt.setText(rightTxt);
        }
        // The dialog is created before the listeners are attached because each click handler
        // captures it in order to dismiss it.
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        tvLeftTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the callback runs while the dialog is already closing; the
                // callback receives the clicked view.
                alertDialog.dismiss();
                if (leftcallback != null) {
                    leftcallback.onClick(view);
                }
            }
        });
        tvRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightcallback != null) {
                    rightcallback.onClick(view);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * leftTxt becomes the negative button and rightTxt the positive one. Each callback is handed
     * straight to AlertDialog as that button's listener, so the platform dismisses the dialog
     * after either click.
     */
    public static void showSystemDialog(Context context, int layoutId,
                                        int iconId, String title,
                                        String leftTxt, String rightTxt,
                                        DialogSystemCallback leftcallback, DialogSystemCallback rightcallback) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setIcon(iconId)
                .setNegativeButton(leftTxt, leftcallback)
                .setPositiveButton(rightTxt, rightcallback)
                .create();
        alertDialog.show();
    }
}

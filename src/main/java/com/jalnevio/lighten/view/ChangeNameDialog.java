/*
 * Shows a centered dialog that sizes to its content, where the user types a new name and submits
 * it to the server. The constructor shapes the window, onCreate inflates the layout and wires the
 * two buttons, and the OK button runs change(). change() posts the name as a form, with the stored
 * token as the Authorization header. A reply whose status is "200" broadcasts the new name over
 * EventBus and closes the dialog, while a request failure shows a toast.
 */
package com.jalnevio.lighten.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.DataTransferEvent;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * centered dialog for changing the user name
 */

public class ChangeNameDialog extends Dialog {
    RelativeLayout mChangTvOk;
    RelativeLayout mChangTvCancel;
    EditText mEtChangename;

    public ChangeNameDialog(Context mContext) {
        super(mContext, R.style.locationUpStyle);

        // The window is configured here, in the constructor, before onCreate sets any content. On
        // API 19 and later the status and navigation bars are made translucent.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Zero decor padding together with WRAP_CONTENT width and height lets the dialog take its
        // layout's size and sit at the screen center.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_change_name);
        // Views exist only after setContentView, so these lookups must come after it.
        mEtChangename = (EditText) this.findViewById(R.id.et_changename);
        mChangTvOk = (RelativeLayout) this.findViewById(R.id.chang_tv_ok);
        mChangTvCancel = (RelativeLayout) this.findViewById(R.id.chang_tv_cancel);

        mChangTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

        mChangTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void change() {
        String changeUrl = ContentUtil.BASE_URL + "updateUserInfo.do";
        // The token is read from SpUtil again on every submit.
        final String mtoken = SpUtil.getString(getContext(), ContentUtil.TOKEN_VALUE);
        // The name is sent exactly as typed, with no trimming and no check for empty text.
        final String changName = mEtChangename.getText().toString();
        Map<String, String> head = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        head.put("Authorization", mtoken);
        param.put("cm_Name", changName);
        OkHttpUtils
                .post()
                .url(changeUrl).headers(head).params(param)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        JSONObject jsonData = new JSONObject(json);
                        // opt returns the raw JSON value, so only the string "200" passes this
                        // check; a numeric 200 arrives as an Integer and fails equals. Subscribers
                        // receive the "NAME" event carrying the submitted text before the dialog
                        // closes.
                        if (jsonData.opt("status").equals("200")) {
                            EventBus.getDefault().post(new DataTransferEvent("NAME", changName));
                            dismiss();
                        }
                        // Returning null means onResponse receives null, and onResponse does
                        // nothing, so all success handling happens above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure only shows a network-connection toast, and the
                        // dialog stays open for another try.
                        ToastUtil.showToast("请检查网络是否连接");
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
    }
}

package com.jalnevio.lighten.utils;

import android.widget.Toast;

import com.jalnevio.lighten.gloab.XiManApp;

/**
 * Shows a short toast with the application context, from any thread.
 */
public class ToastUtil {

    public static void showToast(final String msg) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XiManApp.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

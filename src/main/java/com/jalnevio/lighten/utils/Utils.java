package com.jalnevio.lighten.utils;

import android.content.res.Resources;

import com.jalnevio.lighten.gloab.XiManApp;

/**
 * Main-thread posting and the application's resources.
 */
public class Utils {

    public static void runOnUIThread(Runnable runnable) {
        ThreadUtils.runOnMainThread(runnable);
    }

    public static Resources getResources() {
        return XiManApp.context.getResources();
    }
}

package com.jalnevio.lighten.gloab;

import android.app.Application;
import android.content.Context;

import com.jalnevio.lighten.utils.SoundPlayUtils;

/**
 * The application: keeps the application context for the utilities and loads the click sound.
 */
public class XiManApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SoundPlayUtils.initData(this);
    }
}

/*
 * Stands in for OkHttpUtils of hongyang's okhttputils, which no registry serves. Only what the app
 * calls: post() starts a form request that PostFormBuilder builds and OkHttp 3 sends.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}

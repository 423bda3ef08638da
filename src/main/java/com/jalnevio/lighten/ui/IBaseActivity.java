/*
 * Declares ways to start activities, by Class or by Intent and with or without a request code,
 * each in a CheckLogin and a Login form, plus a toast helper.
 */
package com.jalnevio.lighten.ui;

import android.content.Intent;

public interface IBaseActivity {

    void startActivityForResultCheckLogin(Class cls, int requestCode);

    void startActivityForResultLogin(Class cls, int requestCode);

    void startActivityForResultCheckLogin(Intent intent, int requestCode);

    void startActivityForResultLogin(Intent intent, int requestCode);

    void startActivityCheckLogin(Class cls);

    void startActivityLogin(Class cls);

    void startActivityCheckLogin(Intent intent);

    void startActivityLogin(Intent intent);

    void showToast(String s);

}

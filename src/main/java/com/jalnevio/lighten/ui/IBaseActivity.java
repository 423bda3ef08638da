package com.jalnevio.lighten.ui;

import android.content.Intent;

public interface IBaseActivity {

    /**
     * The Class and Intent overloads give each kind of start both ways of naming the target.
     */
    void startActivityForResultCheckLogin(Class cls, int resultCode);

    void startActivityForResultLogin(Class cls, int resultCode);

    void startActivityForResultCheckLogin(Intent intent, int resultCode);

    void startActivityForResultLogin(Intent intent, int resultCode);

    void startActivityCheckLogin(Class cls);

    void startActivityLogin(Class cls);

    void startActivityCheckLogin(Intent intent);

    void startActivityLogin(Intent intent);

    void showToast(String s);

}

/*
 * Provides a shared activity base that owns one non-cancelable progress dialog, a toast helper, a
 * share-sheet launcher, a connectivity check and the IBaseActivity navigation helpers. Subclasses
 * must call super.onCreate before showDialog or hideDialog, because the dialog is created there.
 * The navigation overloads feed into one another. Class variants build an explicit Intent and pass
 * it to the Intent variant, and the variants without a request code pass -1. The check-login path
 * reads the stored token to choose between the requested screen and TelephoneActivity.
 */
package com.jalnevio.lighten.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.ui.IBaseActivity;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.utils.SpUtil;
import com.jalnevio.lighten.utils.ToastUtil;

public class BaseActivity extends FragmentActivity implements IBaseActivity {


    /**
     * Created once per activity in onCreate and shared by showDialog and hideDialog, so it stays
     * null until super.onCreate has run.
     */
    private ProgressDialog mProgressDialog;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProgressDialog = new ProgressDialog(this);

        // Not cancelable, so the back key or a tap outside cannot dismiss it; only hideDialog
        // removes it.
        mProgressDialog.setCancelable(false);



    }



    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reuses the one dialog and replaces its message on each call, so repeated calls never stack
     * several dialogs.
     */
    public void showDialog(String msg) {
        mProgressDialog.setMessage(msg);

        mProgressDialog.show();
    }

    public void hideDialog() {

        mProgressDialog.hide();

    }

    /**
     * Builds a OnekeyShare sheet with a fixed title, text and target page, the given image URL,
     * and an extra custom entry labelled 发给客服 with the share_service icon.
     */
    protected void showShare(String imagUrl) {
        OnekeyShare oks = new OnekeyShare();
        Bitmap serviceLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.share_service);

        String label = "发给客服";
        View.OnClickListener listener = new View.OnClickListener() {

            public void onClick(View v) {

            }

        };
        oks.setTitle("示例");
        oks.setText("示例技术");
        oks.setImageUrl(imagUrl);
        oks.setUrl("http://203.0.113.10:8080/fx/one.html");

        oks.setCustomerLogo(serviceLogo, label, listener);
        // 启动分享GUI
        oks.show(this);
    }


    /**
     * 测试网络
     */
    public boolean isNetworkAvailable() {
        boolean isConnected = false;
        // Uses the application context, so the system service lookup is not tied to this activity
        // instance.
        Context context = this.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            showToast("请检查您的网络连接");
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            // Scans every network the manager reports and returns true at the first one in
            // CONNECTED state. For example, Wi-Fi disconnected with mobile connected still returns
            // true.
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            // Reached when no reported network is connected, or when the array is null or empty.
            // The user is told to check the connection and false is returned.
            showToast("请检查您的网络连接");
        }
        return isConnected;
    }

    @Override
    public void startActivityLogin(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // Both startActivityLogin overloads end in startActivityForResult with request code -1,
        // which Android treats as a plain start that delivers no result.
        startActivityLogin(intent);
    }

    @Override
    public void startActivityLogin(Intent intent) {
        startActivityForResultLogin(intent, -1);
    }

    @Override
    public void startActivityForResultLogin(Class clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResultLogin(intent, requestCode);
    }

    @Override
    public void startActivityForResultLogin(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityCheckLogin(Class clazz) {
        Intent intent = new Intent(this, clazz);

        startActivityCheckLogin(intent);
    }

    @Override
    public void startActivityCheckLogin(Intent intent) {
        startActivityForResultCheckLogin(intent, -1);
    }

    @Override
    public void startActivityForResultCheckLogin(Class clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResultCheckLogin(intent, requestCode);
    }

    @Override
    public void startActivityForResultCheckLogin(Intent intent, int requestCode) {
        // Login is judged only by a non-empty token in shared preferences. Without one, the user
        // is sent to TelephoneActivity instead of the requested screen.
        if (!TextUtils.isEmpty(SpUtil.getString(this, ContentUtil.TOKEN_VALUE))) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(new Intent(this, TelephoneActivity.class));
        }
    }

}

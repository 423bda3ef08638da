/*
 * Offers a bottom sheet for sharing a URL. Sina Weibo, WeChat friends and WeChat Moments hand off
 * to the ShareSDK OnekeyShare panel, while the fourth entry copies a fixed link to the clipboard.
 * The URL passed to the constructor is used only in the share content, with the app name as title
 * and the bundled logo, written out to a file, as the image. Views are bound and storage and
 * internet permissions are requested in onCreate. Set a PlatformActionListener through
 * setPlatformCallback before a share item is tapped and it is handed to OnekeyShare.
 */
package com.jalnevio.lighten.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.utils.FileUtil;
import com.jalnevio.lighten.utils.PermissionsUtil;
import com.jalnevio.lighten.utils.ToastUtil;
import com.jalnevio.lighten.utils.Utils;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout mShareWeibo;
    private LinearLayout mShareWeixin;
    private LinearLayout mShareFriend;
    private LinearLayout mShareZixun;
    private RelativeLayout mShareCancel;

    private PlatformActionListener platformCallback;
    private String mUrl;

    public ShareDialog(Context context, String mUrl) {
        super(context, R.style.locationStyle);
        this.context = context;
        this.mUrl = mUrl;

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Bottom gravity with full width, together with the zero decor padding, anchors the dialog
        // as an edge-to-edge strip at the foot of the screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_share);
        mShareWeibo = (LinearLayout) findViewById(R.id.share_weibo);
        mShareWeixin = (LinearLayout) findViewById(R.id.share_weixin);
        mShareFriend = (LinearLayout) findViewById(R.id.share_friend);
        mShareZixun = (LinearLayout) findViewById(R.id.share_zixun);

        init();
    }

    private void init() {
        //请求权限
        String[] PERMISSIONS_GROUP = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET
        };
        // Permissions are requested only when the dialog was created with an Activity; for any
        // other Context the entries are wired without asking.
        if (context instanceof Activity) {
            PermissionsUtil.checkAndRequestPermissions((Activity) context, PERMISSIONS_GROUP);
        } else if (context instanceof FragmentActivity) {
            PermissionsUtil.checkAndRequestPermissions((FragmentActivity) context, PERMISSIONS_GROUP);
        }
        mShareWeibo.setOnClickListener(this);
        mShareWeixin.setOnClickListener(this);
        mShareFriend.setOnClickListener(this);
        mShareZixun.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routing is by view id; only the four bound items were given this listener, so the
        // default branch is never expected to do anything.
        switch (view.getId()) {
            case R.id.share_weibo:
                showShare(true, SinaWeibo.NAME);
                break;

            case R.id.share_friend:
                showShare(true, WechatMoments.NAME);
                break;

            case R.id.share_weixin:
                showShare(true, Wechat.NAME);
                break;

            case R.id.share_zixun:
                // The copy entry puts a constant address on the clipboard rather than mUrl,
                // confirms with a toast and closes the dialog; the three share entries leave the
                // dialog open.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("http://www.lighten-share.example/loadingpages/index.html");
                ToastUtil.showToast("已复制");
                dismiss();
                break;

            default:
                break;
        }
    }

    private void showShare(boolean silent, String platform) {
        final OnekeyShare oks = new OnekeyShare();
        final String text = getContext().getString(R.string.share_text);

        oks.disableSSOWhenAuthorize();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // The callback is attached only if one was set before this tap; setting it later affects
        // only later shares.
        if (platformCallback != null) {
            oks.setCallback(platformCallback);
        }
        // Weibo gets its content through a customize callback that runs when that platform's share
        // is built. There the URL is appended to the text because no separate URL field is set;
        // for example, text "Try it " and URL "u" give "Try it u".
        if (platform.equalsIgnoreCase(SinaWeibo.NAME)) {
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (platform.getName().equalsIgnoreCase(SinaWeibo.NAME)) {
                        paramsToShare.setText(text + mUrl);
                        paramsToShare.setTitle(getContext().getResources().getString(R.string.app_name));
                        paramsToShare.setImagePath(loadLocalLogoPath());
                    }
                }
            });
        } else {
            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(getContext().getResources().getString(R.string.app_name));
            // For the WeChat targets the URL travels in its own field, so the text stays the plain
            // share text.
            oks.setUrl(mUrl);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(text);
            oks.setImagePath(loadLocalLogoPath());
        }
        oks.show(getContext());
    }
    private String loadLocalLogoPath() {
        // Each call decodes the logo again and saves it as logoPath.jpg through FileUtil, then
        // returns whatever path FileUtil reports.
        Bitmap logo = BitmapFactory.decodeResource(Utils.getResources(), R.mipmap.logo);
        String logoPath = FileUtil.saveFile(context, "logoPath.jpg", logo);
        return logoPath;
    }
    public PlatformActionListener getPlatformCallback() {
        return platformCallback;
    }

    public void setPlatformCallback(PlatformActionListener platformCallback) {
        this.platformCallback = platformCallback;
    }
}

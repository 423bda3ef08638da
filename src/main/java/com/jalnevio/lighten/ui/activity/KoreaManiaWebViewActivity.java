/*
 * Shows a news detail page in a WebView and offers to share it. onCreate loads the "newsDetailUrl"
 * extra with JavaScript on, and builds one share dialog whose link is SHARETHANGUOTONGURL followed
 * by the "id" extra. Both back views finish the activity, and the share icon shows the dialog
 * built in onCreate.
 */
package com.jalnevio.lighten.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalnevio.lighten.R;
import com.jalnevio.lighten.bean.WebViewBean;
import com.jalnevio.lighten.utils.ContentUtil;
import com.jalnevio.lighten.view.ShareDialog;

import java.util.HashMap;
import java.util.Map;

public class KoreaManiaWebViewActivity extends BaseActivity {

    private String mWebViewURL = ContentUtil.BASE_URL + "queryKoreaNewsDetail.do";
    private WebViewBean webBean;
    private Map<String, String> webPosts;
    private String mToken;
    private String news;
    private ShareDialog mShareDialog;
    @Bind(R.id.webview_iv_back)
    ImageView webviewIvBack;
    @Bind(R.id.webview_tv_back)
    TextView webviewTvBack;
    @Bind(R.id.webview_iv_share)
    ImageView webviewIvShare;
    @Bind(R.id.webview_web)
    WebView webviewWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_korea_mania_web_view);
        ButterKnife.bind(this);
        //获取地址
        Intent intent = getIntent();
        String newsDetailUrl = intent.getStringExtra("newsDetailUrl");
        String mId = intent.getStringExtra("id");
        // A missing or empty URL leaves the WebView blank, but the share dialog is still built
        // below, so both buttons keep working.
        if (!TextUtils.isEmpty(newsDetailUrl)) {
            //启用支持javascript
            WebSettings settings = webviewWeb.getSettings();
            settings.setJavaScriptEnabled(true);
            webviewWeb.requestFocus();
            webviewWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

            //使用WebView加载显示url
            webviewWeb.loadUrl(newsDetailUrl);
            webviewWeb.setWebChromeClient(new WebChromeClient());
        }
        // Built once here and reused by every tap on the share icon.
        mShareDialog = new ShareDialog(this, ContentUtil.SHARETHANGUOTONGURL + mId);
        mShareDialog.setPlatformCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share closes the dialog; errors and cancels leave it open.
                mShareDialog.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
    }

    @OnClick({R.id.webview_iv_back, R.id.webview_tv_back, R.id.webview_iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.webview_iv_back:
            case R.id.webview_tv_back:
                finish();
                break;
            case R.id.webview_iv_share:
                mShareDialog.show();
                break;
        }
    }

    /**
     * Loads another URL from any thread by posting to the UI thread; unlike onCreate it turns
     * JavaScript off before loading.
     */
    public void getWebView(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //禁用javascript
                WebSettings settings = webviewWeb.getSettings();
                settings.setJavaScriptEnabled(false);
                webviewWeb.requestFocus();
                webviewWeb.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

                //使用WebView加载显示url
                webviewWeb.loadUrl(url);
                webviewWeb.setWebChromeClient(new WebChromeClient());
            }
        });
    }
}

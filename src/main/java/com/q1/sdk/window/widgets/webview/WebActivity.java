/*
 * Activity that loads a URL in a JavaScript-enabled WebView using the WVJB bridge client. launch
 * passes the URL and the closeable and full-screen flags as extras. onCreate reads them,
 * defaulting closeable to true and full screen to false. closeable decides both whether the close
 * button shows and whether back can leave the page.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.weights.TitleView;

/**
 * 应用内网页
 */
public class WebActivity extends Activity {
    private static final String TAG = "WebActivity";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_CLOSEABLE = "closeable";
    private static final String EXTRA_FULL_SCREEN = "fullScreen";

    private WebView mWebView;
    private boolean mCloseable;

    /**
     * @param closeable  是否可关闭（关闭按钮和返回键）
     * @param fullScreen 是否全屏
     */
    public static void launch(Activity activity, String url, boolean closeable, boolean fullScreen) {
        LogUtils.d(TAG, "launch url:" + url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CLOSEABLE, closeable);
        intent.putExtra(EXTRA_FULL_SCREEN, fullScreen);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        mCloseable = intent.getBooleanExtra(EXTRA_CLOSEABLE, true);
        if (intent.getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.q1_sdk_activity_web);

        TitleView titleView = findViewById(R.id.title_view);
        // The title shows the raw URL, not the page's own title.
        titleView.setTitle(url);
        titleView.showBack(false);
        titleView.showClose(mCloseable);
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.web_view);
        // DOM storage is enabled alongside JavaScript, so pages that use localStorage can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WVJBWebViewClient(mWebView));
        mWebView.loadUrl(url);
    }

    /**
     * 网页可后退时后退，否则仅在可关闭时关闭
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (mCloseable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the field is set in onCreate, so it is
        // non-null here.
        mWebView.destroy();
        super.onDestroy();
    }
}

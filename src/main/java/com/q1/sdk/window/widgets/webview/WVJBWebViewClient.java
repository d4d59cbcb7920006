package com.q1.sdk.window.widgets.webview;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * 网页桥：原生调用网页中名为 handlerName 的函数，并把返回值交给回调。需在主线程调用
 */
public class WVJBWebViewClient extends WebViewClient {
    protected final WebView webView;

    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
    }

    public interface WVJBResponseCallback {
        void callback(Object responseData);
    }

    /**
     * @param data 字符串按 JS 字符串传入，其他按其 JSON 文本传入
     */
    public void callHandler(String handlerName, Object data, final WVJBResponseCallback callback) {
        String arg = data instanceof String ? JSONObject.quote((String) data) : String.valueOf(data);
        webView.evaluateJavascript(handlerName + "(" + arg + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.callback(value);
                }
            }
        });
    }
}

/*
 * Links a WebView and native code in both directions. It registers itself as the page's
 * WVJBInterface object and forwards report events to JSBizHelper. callHandler builds a JavaScript
 * call as text, evaluates it, and passes the result to an optional callback.
 */
package com.q1.sdk.window.widgets.webview;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.sdk.window.widgets.constants.JsEventName;
import com.q1.sdk.window.widgets.webview.js.JSBizHelper;
import com.q1.sdk.window.widgets.webview.js.JsEvent;

import org.json.JSONObject;

/**
 * 网页桥：原生调用网页中名为 handlerName 的函数，并把返回值交给回调。需在主线程调用；
 * 网页经 window.WVJBInterface.triggerNativeEvent(eventName, msg) 调用原生
 */
public class WVJBWebViewClient extends WebViewClient {
    protected final WebView webView;

    public WVJBWebViewClient(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "WVJBInterface");
    }

    /**
     * 网页传给原生的事件，report 交给 JSBizHelper 上报
     */
    @JavascriptInterface
    public void triggerNativeEvent(String eventName, String msg) {
        // Events with any other name are dropped; the constant is compared first, so a null name
        // is simply unequal.
        if (JsEventName.REPORT.equals(eventName)) {
            JSBizHelper.getInstance().H5Report(new JsEvent(msg));
        }
    }

    public interface WVJBResponseCallback {
        void callback(Object responseData);
    }

    /**
     * @param data 字符串按 JS 字符串传入，其他按其 JSON 文本传入
     */
    public void callHandler(String handlerName, Object data, final WVJBResponseCallback callback) {
        // For example, callHandler("onPay", "ok", cb) evaluates onPay("ok") with any quotes inside
        // escaped. A number or a JSONObject is inserted as its text, and null becomes null.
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

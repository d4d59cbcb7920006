/*
 * Bridges a web page's JavaScript and native code. triggerJSEvent wraps an event name and payload
 * in a JSON object and pushes it to the page through the client's "triggerJSEvent" handler.
 * H5Report goes the other way: it parses a report message sent by the page, maps the codes in its
 * "type" array to ReportTarget values and tracks it through ReportApi. Callers reach both methods
 * through the one shared instance from getInstance, and the two methods share no state.
 */
package com.q1.sdk.window.widgets.webview.js;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.window.widgets.webview.WVJBWebViewClient;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBizHelper {
    /**
     * Built from the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private static JSBizHelper sInstance;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static JSBizHelper getInstance() {
        if (sInstance == null) {
            synchronized (JSBizHelper.class) {
                if (sInstance == null) {
                    sInstance = new JSBizHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 通过 h5代码 构造 eventName的回调，用于js传递指定事件给h5回调
     *
     * @param client    jsbClient
     * @param eventName 要触发的eventName
     * @param msg       具体的操作数据
     */
    public void triggerJSEvent(WVJBWebViewClient client, String eventName, Object msg) {
        LogUtils.d(TAG, "triggerJSEvent eventName:" + eventName + ",msg:" + msg);
        JSONObject json = new JSONObject();
        try {
            json.put("eventName", eventName);
            json.put("msg", msg);
            // The response callback is empty, so whatever the page replies is dropped. If a put
            // throws, the handler is never called and the error is only printed.
            client.callHandler("triggerJSEvent", json, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object responseData) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报Native接口
     *
     * @param event 上报信息
     */
    public void H5Report(JsEvent event) {
        // A null msg reports nothing. The payload is turned into a string and parsed again, so it
        // may arrive as a JSONObject or as a JSON text string.
        if (event.getMsg() != null) {
            try {
                JSONObject msg = new JSONObject(event.getMsg().toString());
                String action = msg.optString("action");
                // A missing or empty "action" stops the report before any targets are worked out.
                if (TextUtils.isEmpty(action)) {
                    LogUtils.w(TAG, "triggerNativeEvent->H5Report, action为空，禁止上报！！！");
                    return;
                }
                JSONObject extraJson = msg.optJSONObject("extra");
                JSONArray typeArray = msg.optJSONArray("type");
                Map<String, Object> extra = new HashMap<>();
                Set<String> type = new HashSet<>();
                Set<ReportTarget> reportTargets = new HashSet<>();

                if (extraJson != null) {
                    // Without an "extra" object, the empty map made above is sent as the extension
                    // data.
                    extra = GsonUtils.toBean(extraJson.toString(), extra.getClass());
                }

                if (typeArray != null) {
                    // The TypeToken keeps the generic HashSet<String> type, so Gson yields a set
                    // of strings and the codes are compared as "0", "1" and "2".
                    Type t = new TypeToken<HashSet<String>>() {}.getType();
                    type = new Gson().fromJson(typeArray.toString(), t);
                    LogUtils.i(TAG, "triggerNativeEvent->H5Report, report type:" + type.toString());
                    if (type.contains("1")) {
                        //上报到数数
                        reportTargets.add(ReportTarget.THINKING_SDK);
                    }
                    if (type.contains("2")) {
                        //上报到游戏数数
                        reportTargets.add(ReportTarget.THINKING_GAME);
                    }
                    // Code "0" adds BC_USER and also THINKING_SDK. Because targets is a set,
                    // ["0","1"] still gives just {BC_USER, THINKING_SDK}.
                    if (type.contains("0")) {
                        //上报到中心
                        reportTargets.add(ReportTarget.BC_USER);
                        //默认加上数数上报
                        reportTargets.add(ReportTarget.THINKING_SDK);
                    }
                    LogUtils.i(TAG, "triggerNativeEvent->H5Report, report reportTargets:" + reportTargets.toString());
                }
                // Reached with an empty set when "type" is absent or holds no recognised code, and
                // then nothing is tracked.
                if (reportTargets.size() <= 0) {
                    LogUtils.w(TAG, "triggerNativeEvent->H5Report, 没有指定上报类型，禁止上报！！！");
                    return;
                }
                ReportApi.action(action)
                        .target(reportTargets)
                        .ext(extra)
                        .track();
            } catch (JSONException e) {
                // Malformed JSON in msg is only printed, and no report is sent.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Immutable holder that carries one message object unchanged to the reporter.
 */
package com.q1.sdk.window.widgets.webview.js;

/**
 * 网页传给原生的事件，msg 为 JSON 文本
 */
public class JsEvent {
    private final Object msg;

    public JsEvent(Object msg) {
        this.msg = msg;
    }

    public Object getMsg() {
        return msg;
    }
}

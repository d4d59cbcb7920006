/*
 * Turns a response body string into an instance of the given class by delegating to
 * GsonUtils.toBean.
 */
package com.q1.common.net.okhttp.parser;

import com.q1.common.util.GsonUtils;

/**
 * 把 json 返回体解析为 clazz
 */
public class JsonParserAdapter<T> {

    private final Class<T> clazz;

    public JsonParserAdapter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T parse(String body) {
        return GsonUtils.toBean(body, clazz);
    }
}

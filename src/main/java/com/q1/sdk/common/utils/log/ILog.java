/*
 * Logging contract with five levels (v, i, d, w, e), each in a tagged form and an untagged object
 * form.
 */
package com.q1.sdk.common.utils.log;

public interface ILog {

    // 添加了tag
    void v(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    // 未添加tag
    void v(Object msg);

    void i(Object msg);

    void d(Object msg);

    void w(Object msg);

    void e(Object msg);

}

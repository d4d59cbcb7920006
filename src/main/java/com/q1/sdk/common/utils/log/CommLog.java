/*
 * Implements ILog by forwarding each level to the matching CommLogUtils method as a single string.
 * The tagged forms join tag and message with three spaces, so tag "Pay" and msg "ok" become "Pay
 * ok".
 */
package com.q1.sdk.common.utils.log;

import com.q1.common.util.CommLogUtils;

public class CommLog implements ILog {

    @Override
    public void v(String tag, String msg) {
        CommLogUtils.v(tag + "   " + msg);
    }

    @Override
    public void i(String tag, String msg) {
        CommLogUtils.i(tag + "   " + msg);
    }

    @Override
    public void d(String tag, String msg) {
        CommLogUtils.d(tag + "   " + msg);
    }

    @Override
    public void w(String tag, String msg) {
        CommLogUtils.w(tag + "   " + msg);
    }

    @Override
    public void e(String tag, String msg) {
        CommLogUtils.e(tag + "   " + msg);
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void v(Object msg) {
        CommLogUtils.v(String.valueOf(msg));
    }

    @Override
    public void i(Object msg) {
        CommLogUtils.i(String.valueOf(msg));
    }

    @Override
    public void d(Object msg) {
        CommLogUtils.d(String.valueOf(msg));
    }

    @Override
    public void w(Object msg) {
        CommLogUtils.w(String.valueOf(msg));
    }

    @Override
    public void e(Object msg) {
        CommLogUtils.e(String.valueOf(msg));
    }

}

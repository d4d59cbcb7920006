package com.q1.sdk.report.constants.enums;

/**
 * 事件流
 *
 */
public interface EventStreamEnum {

    /**
     * 通用
     * */
    enum Common {
        /**
         * Each nested enum lists the points of one event stream, and every stream begins with
         * start.
         */
        start,//开始点
        checkToast,//toast被检查
        onResume,
        onPause
    }

    /**
     * 登录事件流
     * */
    enum Login{
        start;
    }

    /**
     * 绑定事件流
     * */
    enum Bind{
        start
    }

    /**
     * 实名事件流
     * */
    enum Auth{
        start,//开始点
        showUI,//显示实名UI
        authRltAuthed,//cp接口上已经实名了，直接回调成功
        authRltNotAuthed,//cp接口上未实名
        notOpenAuth,//不开启实名
        clickUI,//点击引导实名UI
        authRltFail,//cp回调为失败
        authRltLocked,//回调锁定身份证
        authRltSuc,//cp回调成功
        editName,//填写姓名
        editIDCard,//填写身份证
        showUISuc,//显示成功UI
    }

}

/*
 * Maps short view ids to the event groups reported for the q1SdkId. Each constant holds its own
 * view ids, and getEventName finds the constant that owns a given id.
 */
package com.q1.sdk.report.constants.enums;

import android.text.TextUtils;

import com.q1.sdk.common.utils.log.LogUtils;

/**
 * q1SdkId上报的事件过滤集合
 *
 */
public enum EventReportEnum {

    /*登录*/
    q1SdkLogin_test("LA", "LO"),
    /*绑定&取消绑定*/
    q1SdkBind_test("BP"),
    /*实名认证*/
    q1SdkAuth("RN");

    private final String[] viewIds;

    EventReportEnum(String... viewIds){
        this.viewIds = viewIds;
    }

    /**
     * Returns the first constant with an id equal to viewId, so "LO" gives q1SdkLogin_test. Null
     * or empty input is logged and gives null, and so does an id that no constant holds.
     */
    public static EventReportEnum getEventName(String viewId){

        if(TextUtils.isEmpty(viewId)){
            LogUtils.e("getEventName, viewId is empty.");
            return null;
        }

        for (EventReportEnum item : EventReportEnum.values()){
            for (String id: item.viewIds) {
                if(id.equals(viewId)){
                    return item;
                }
            }
        }
        return null;
    }

}

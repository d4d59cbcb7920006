/*
 * Reports the outcome of each platform module's initialization. A success, a WithoutError failure
 * and any other failure are each mapped to an action name and to the matching SDKReporterUtils
 * call. The module and platform tags come from the success arguments or from the error.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;
import com.q1.sdk.common.sdk.CommPlatformManager;

public class ReportInitCallback implements CommPlatformManager.InitCallback {
    @Override
    public void onSuc(FunctionConstants functionConstants, PlatformConstants platformConstants) {
        report(functionConstants, platformConstants, checkingAction(ActionTag.SUC), ActionTag.SUC, null);
    }

    @Override
    public void onFail(InitError initError) {
        // WithoutError is tested first; every other InitError is reported as a plain failure.
        if (initError instanceof WithoutError) {
            report(initError.getFunctionConstants(), initError.getPlatformConstants(), checkingAction(ActionTag.WITHOUT)
                    , ActionTag.WITHOUT, initError);
        } else {
            report(initError.getFunctionConstants(), initError.getPlatformConstants(), checkingAction(ActionTag.FAIL)
                    , ActionTag.FAIL, initError);
        }
    }

    /**
     * Maps each tag to its action name; the empty default is never returned for the three declared
     * tags.
     */
    private String checkingAction(ActionTag actionTag) {
        String action = "";
        switch (actionTag) {
            case SUC:
                action = "initServiceSuc";
                break;
            case FAIL:
                action = "initServiceFail";
                break;
            case WITHOUT:
                action = "initServiceWithout";
                break;
        }
        return action;
    }

    /**
     * initError is null on success and is dereferenced only in the FAIL and WITHOUT branches.
     * Those read the platform tag from initError, the same object onFail used for
     * platformConstants.
     */
    private void report(FunctionConstants functionConstants, PlatformConstants platformConstants, String action, ActionTag actionTag, InitError initError) {
        switch (actionTag) {
            case SUC:
                // The message is Chinese text naming the module and the platform and stating that
                // initialization succeeded.
                SDKReporterUtils.initSuc(action, platformConstants.getPlatformTag(), functionConstants.getFunctionTag(),
                        "模块：" + functionConstants.getFunctionTag() + ",平台：" + platformConstants.getPlatformTag() + "，初始化成功");
                break;
            case FAIL:
                SDKReporterUtils.initFail(action, initError.getPlatformConstants().getPlatformTag(), functionConstants.getFunctionTag(), initError.getErrorMessage(), initError.getErrorCode());
                break;
            case WITHOUT:
                SDKReporterUtils.initWithout(action, initError.getPlatformConstants().getPlatformTag(), functionConstants.getFunctionTag(), initError.getErrorMessage(), initError.getErrorCode());
                break;
        }
    }

    /**
     * Selects both the action name and which SDKReporterUtils method report calls.
     */
    public enum ActionTag {
        SUC,
        FAIL,
        WITHOUT
    }
}

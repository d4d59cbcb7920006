/*
 * Reports each stage of an order-confirmation request (start, success, error) through
 * SDKReporterUtils, using a report builder made from the held PayParams. For the GOOGLE platform,
 * every stage only logs and skips the report. Subclasses keep the reports only if they call these
 * super methods.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;

/**
 * 确认订单时上报的回调，Google 平台不上报
 */
public abstract class PayReportCallback<Entity extends BaseRespEntity> extends CommonResCallbackV1<Entity> {
    /**
     * Set once in the constructor; each stage reads it to check the platform and build report
     * data, and subclasses read it too.
     */
    protected final PayParams payParams;

    public PayReportCallback(PayParams payParams) {
        this.payParams = payParams;
    }

    @Override
    public void onStart() {
        // The base onStart runs before the platform check, so it happens for every platform,
        // GOOGLE included.
        super.onStart();
        if (payParams.platformConstants == PlatformConstants.GOOGLE) {
            LogUtils.d("Google确认订单不用上报：payCheck");
            return;
        }
        LogUtils.d("开始确认订单");
        SDKReporterUtils.payCheck(PayParamsHelper.getPayParamsBuilder(payParams));
    }

    @Override
    public void onNormal(Entity entity) {
        if (payParams.platformConstants == PlatformConstants.GOOGLE) {
            LogUtils.d("Google确认订单不用上报：payCheckOk");
            return;
        }
        LogUtils.d("确认订单成功：" + entity);
        SDKReporterUtils.payCheckOk(PayParamsHelper.getPayParamsBuilder(payParams));
    }

    @Override
    public void onFail(String code, Throwable throwable) {
        if (payParams.platformConstants == PlatformConstants.GOOGLE) {
            LogUtils.d("Google确认订单不用上报：payCheckError");
            return;
        }
        // throwable.getMessage() is read without a null check, so this path expects a non-null
        // throwable; code is passed as both the first and third report arguments.
        LogUtils.d("确认订单出错：" + throwable.getMessage());
        SDKReporterUtils.payCheckError(PayParamsHelper.getPayParamsBuilder(payParams),
                code, "确认订单出错", code, throwable.getMessage());
    }

}

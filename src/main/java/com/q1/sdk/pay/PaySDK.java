/*
 * Base payment module that runs a game's pay request. It fills in and reports the order, drops
 * clicks that come within 2000 ms of the last accepted one, then either hands the request straight
 * to the platform (non-default channel type) or validates it and places the order through
 * ApplyOrder. Every failure goes to the matching platform's callback through getPayCallback,
 * falling back to the payCallback field. On each resume it asks every registered platform to query
 * purchases.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.server.PayFunSDKModule;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.data.EventParams;

/**
 * 支付渠道的基类
 *
 * @param <S> 支付平台渠道
 * @param <M> 支付平台渠道包含的SDK管理器
 */
public abstract class PaySDK<S extends PayPlatformFunIpm, M extends CommPlatformManager<S>> extends PayFunSDKModule<S, M> {
    // 防止重复多次下单
    private long mLastTimestamp = 0;
    // 游戏的支付回调：找不到支付平台时由它返回失败
    protected PlatformPayCallback payCallback;


    @Override
    public void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        for (S platform : manager.getAllPlatform()) {
            platform.queryPurchase();
        }
    }

    @Override
    public void pay(PayParams payParams) {
        // createPaymentInfo changes payParams before the builder is made. The begin event is
        // reported before the repeat check, so a rejected repeat click still reports a begin.
        PayParamsHelper.createPaymentInfo(payParams);
        EventParams.Builder params = PayParamsHelper.getPayParamsBuilder(payParams);
        // 上报支付开始
        SDKReporterUtils.payBegin(payParams.platformConstants.getPayType(), params);
        // 防止重复多次下单
        if (isRepeatPayClick()) {
            LogUtils.w("支付流程", "重复点击下单");
            getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC, "1002", "2000毫秒内重复点击支付", PayErrorType.Q1_CALLS_FREQUENT), payParams);
            return;
        }
        payOrderRequest(payParams);
    }


    private void payOrderRequest(PayParams payParams) {
        int channelType = CommonConfig.getCommonConfig().getChannelType();
        // 联运模式(走这里,这里不需要后台下单逻辑)
        if (channelType != ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
            LogUtils.d("联运渠道不需要下单 , channelType:" + channelType);
            // In this mode checkOrderParams is never reached, so the pay key and parameter checks
            // apply only to the default channel.
            S sdkFun = manager.findSDK(payParams.platformConstants);
            if (sdkFun != null) {
                sdkFun.pay(payParams);
            } else {
                getPayCallback(payParams.getPlatformConstants()).onFailed(
                        new PayError(PlatformConstants.BC, "1003", "没有找到对应的联运模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR), payParams);
            }
            return;
        }

        // 渠道模式
        S sdkFun = manager.findSDK(payParams.platformConstants);
        if (sdkFun == null) {
            getPayCallback(payParams.getPlatformConstants()).onFailed(
                    new PayError(PlatformConstants.BC, "1004", "没有找到对应的Acme支付模块，请检查是否已经集成", PayErrorType.Q1_MODULE_IMPORT_ERROR), payParams);
            return;
        }
        // 检查是否有非法参数
        if (!checkOrderParams(payParams)) return;

        // 开始下单逻辑
        ApplyOrder.order(payParams);
    }

    /***
     * 2000 毫秒內重复点击
     * @return
     */
    private boolean isRepeatPayClick() {
        // The timestamp moves only on an accepted click, so rejected clicks don't extend the
        // window. With an accepted click at T, a click at T+1500 is rejected and one at T+2100 is
        // accepted. A click at exactly T+2000 is still rejected because the test is strictly
        // greater. The first click passes because mLastTimestamp starts at 0.
        long current = System.currentTimeMillis();
        if (current - mLastTimestamp > 2000) {
            mLastTimestamp = current;
            return false;
        } else {
            return true;
        }
    }

    private boolean checkOrderParams(PayParams payParams) {

        // The pay key check is skipped in debug builds, while the checkInvalid check below runs in
        // both.
        if (!CommonConfig.isDebug()) {
            String payKey = MetaUtils.payKey();
            if (TextUtils.isEmpty(payKey)) {
                getPayCallback(payParams.getPlatformConstants()).onFailed(new PayError(PlatformConstants.BC, "1005", "Q1_PAY_KEY未配置配置，请在AndroidManifest.xml中配置", PayErrorType.Q1_PAYKEY_CONFIG_EMPTY), payParams);
                LogUtils.e("支付流程", "Q1_PAY_KEY未配置配置");
                return false;
            }
        }

        PayError payError = payParams.checkInvalid();// 检查是否有非法参数
        if (payError != null) {
            getPayCallback(payParams.getPlatformConstants()).onFailed(payError, payParams);
            LogUtils.e("支付流程", "游戏传入非法参数, 错误信息: " + payError.getErrorMessage());
            return false;
        }
        return true;
    }

    /**
     * The registered PayPlatformFun's payCallback, which must already be set. Constants with no
     * registered platform get the game's callback, so the failure still reaches the game.
     */
    private PlatformPayCallback getPayCallback(PlatformConstants constants) {
        // The cast assumes every platform registered with PayFunPlatformManager extends
        // PayPlatformFun.
        PayPlatformFun sdkFun = (PayPlatformFun) PayFunPlatformManager.getInstance().findSDK(constants);
        return sdkFun != null ? sdkFun.payCallback : payCallback;
    }


}

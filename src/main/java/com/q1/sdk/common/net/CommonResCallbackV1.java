/*
 * Narrows CommonResCallbackV2 to BaseRespEntity responses. It redeclares onFail as public
 * abstract, so every subclass must implement it.
 */
package com.q1.sdk.common.net;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * 旧版接口的回调，与 CommonResCallbackV2 规则相同，onFail 可在其他包调用
 */
public abstract class CommonResCallbackV1<T extends BaseRespEntity> extends CommonResCallbackV2<T>
{
    @Override
    public abstract void onFail(final String code, Throwable throwable);
}

package com.q1.sdk.common.data;

/**
 * 旧版接口返回的通用结构，与 BaseRespEntityV2 相同
 */
public class BaseRespEntity extends BaseRespEntityV2 {
}

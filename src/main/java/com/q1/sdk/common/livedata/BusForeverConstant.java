/*
 * Channel name strings for LiveDataBus, grouped by module in nested classes.
 */
package com.q1.sdk.common.livedata;

/**
 * LiveDataBus 的通道名
 */
public class BusForeverConstant {

    public static class CMP {
        /**
         * UMP 授权结果（UmpDma）
         */
        public static final String DATA = "cmp_data";
    }
}

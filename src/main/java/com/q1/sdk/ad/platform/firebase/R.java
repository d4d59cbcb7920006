package com.q1.sdk.ad.platform.firebase;

/**
 * 资源 id
 */
public final class R {
    private R() {}
    public static final class string {

        private string() {}

        /** Firebase sdk:
         * 1:监听ump结果传递数据
         * 其他值:不等待ump结果  */
        public static final int Q1_BC_FIREBASE_WAIT_CMP = 0x7f12022f;
    }




}

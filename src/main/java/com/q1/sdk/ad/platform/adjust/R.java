package com.q1.sdk.ad.platform.adjust;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int Q1_BC_ADJUST_APP_TOKEN = 0x7f120006;
        public static final int Q1_BC_ADJUST_BACKTO_THINKING = 0x7f12021f;
        public static final int Q1_BC_ADJUST_META_APP_ID = 0x7f120220;
        public static final int Q1_BC_ADJUST_OPEN_OAID = 0x7f120221;
        public static final int Q1_BC_ADJUST_UUID_CALLBACK = 0x7f120222;
        public static final int Q1_BC_ADJUST_WAIT_CMP = 0x7f120223;

        private string() {
        }
    }
}

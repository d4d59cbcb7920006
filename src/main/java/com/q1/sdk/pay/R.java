package com.q1.sdk.pay;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int btn_on_cancel = 0x7f0a0293;
        public static final int btn_on_next = 0x7f0a0294;
        public static final int tv_hint = 0x7f0a0170;
    }

    public static final class layout {
        private layout() {
        }

        public static final int q1_sdk_dialog_base_pay = 0x7f0d00f6;
    }
}

package com.q1.sdk.ad.platform.facebook;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int Q1_BC_FACEBOOK_APP_ID = 0x7f12000b;
        public static final int Q1_BC_FACEBOOK_CLIENT_TOKEN = 0x7f12000c;

        private string() {
        }

    }

}

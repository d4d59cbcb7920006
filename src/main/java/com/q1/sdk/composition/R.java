package com.q1.sdk.composition;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int default_notification_color = 0x7f06007f;

        private color() {
        }
    }

    public static final class string {
        public static final int q1_channel_type = 0x7f1201d9;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f150003;

        private xml() {
        }
    }
}

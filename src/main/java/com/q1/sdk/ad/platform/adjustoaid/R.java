package com.q1.sdk.ad.platform.adjustoaid;

public final class R {

    private R() {
    }

}

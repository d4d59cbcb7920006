// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdInspectorError: why the ad inspector could not open.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    /** The inspector opens only when test device ids are configured. */
    public static final int ERROR_CODE_NOT_IN_TEST_MODE = 2;

    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}

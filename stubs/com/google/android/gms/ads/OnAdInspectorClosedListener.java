// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnAdInspectorClosedListener: told when the ad inspector
// closes, with null or the reason it could not open.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError adInspectorError);
}

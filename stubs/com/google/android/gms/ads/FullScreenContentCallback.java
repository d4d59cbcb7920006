// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback: the events of a full-screen
// ad; every method is an empty default the caller overrides.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

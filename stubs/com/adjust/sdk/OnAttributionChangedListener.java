// Stand-in for the Adjust SDK's com.adjust.sdk.OnAttributionChangedListener: told a new attribution.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}

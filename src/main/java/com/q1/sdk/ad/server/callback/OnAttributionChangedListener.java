/*
 * Receives Adjust attribution data whenever it changes; registered through AdjustExt.addListener.
 */
package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdjustAttribution;

/**
 * adjust 归因变化回调
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution data);
}

/*
 * Callback contract for Adjust results: success or failure of event tracking and of session
 * tracking, each with its own data object, plus a hook for a received deep link; attribution
 * changes come from the parent listener.
 */
package com.q1.sdk.ad.server.callback;

import android.net.Uri;

import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;

/**
 * adjust回调操作的任务和异常统计
 * 集中广告平台回调对象
 */
public interface AdjustListener extends OnAttributionChangedListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);

    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);

    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);

    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure);

    boolean launchReceivedDeeplink(Uri deeplink);
}

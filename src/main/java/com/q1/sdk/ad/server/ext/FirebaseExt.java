/*
 * Firebase-only operation: passing the UmpDma consent values to Firebase.
 */
package com.q1.sdk.ad.server.ext;

import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * firebase 平台扩展能力，通过 fundPlatformExt(PlatformConstants.Firebase) 获取
 */
public interface FirebaseExt extends DynamicApi {

    void sendDmaToFirebaseSdk(UmpDma umpDma);
}

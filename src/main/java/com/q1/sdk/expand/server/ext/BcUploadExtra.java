/*
 * Contract for uploading an image and later asking for its review status. Both operations report
 * asynchronously through an IQ1Callback.
 */
package com.q1.sdk.expand.server.ext;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;

public interface BcUploadExtra {
    void uploadImage(String openAppId, String token, String userId, String path,
                     String fileType ,int isBlock,String traceId,
                     IQ1Callback<ImageUploadResult> callback);

    void getImageReviewStatus(String traceId, IQ1Callback<ImageStatusResult> callback);
}

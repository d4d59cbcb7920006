/*
 * Response of both upload routes; its traceId is what getImageReviewStatus later expects.
 */
package com.q1.sdk.expand.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 图片上传结果 (Router.Cmd.UPLOAD_IMAGE / UPLOAD_IMAGE_BY_ID)
 */
public class ImageUploadResult extends BaseRespEntityV2 {
    // 图片ID
    private String imageId;
    // 追踪ID，用于查询审核状态
    private String traceId;

    public String getImageId() {
        return imageId;
    }

    public String getTraceId() {
        return traceId;
    }
}

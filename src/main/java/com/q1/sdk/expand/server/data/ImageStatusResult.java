/*
 * Response of the review-status query, giving the queried traceId and its status as an int.
 */
package com.q1.sdk.expand.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 图片审核状态 (Router.Cmd.GET_IMAGE_REVIEW_STATUS)
 */
public class ImageStatusResult extends BaseRespEntityV2 {
    // 追踪ID
    private String traceId;
    // 审核状态
    private int status;

    public String getTraceId() {
        return traceId;
    }

    public int getStatus() {
        return status;
    }
}

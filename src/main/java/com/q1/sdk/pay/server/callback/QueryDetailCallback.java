/*
 * Gets the product details or a PayError; PayModule calls failed with code 1004 when no platform
 * matches.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

/**
 * 查询商品详情的结果
 */
public interface QueryDetailCallback {
    void success(List<ProductDetail> productDetails);

    void failed(PayError error);
}

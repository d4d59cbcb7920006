/*
 * Carries the list built by PayModule.getCachedProducts; the list is stored as passed in, not
 * copied.
 */
package com.q1.sdk.pay.server.data;

import java.util.List;

/**
 * 已缓存的商品详情（查询过的商品）
 */
public class ProductCachedResult {

    private final List<ProductDetail> productInfoList;

    public ProductCachedResult(List<ProductDetail> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public List<ProductDetail> getProductInfoList() {
        return productInfoList;
    }
}

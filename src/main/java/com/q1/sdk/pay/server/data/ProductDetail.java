/*
 * Data holder for one product as a payment platform describes it, with public fields and matching
 * getters. Every value is a string, including amount and both type fields. Platforms fill it,
 * PayModule merges lists of it across platforms, and QueryDetailCallback and ProductCachedResult
 * pass it to the game.
 */
package com.q1.sdk.pay.server.data;

/**
 * 支付平台返回的商品详情
 */
public class ProductDetail {
    public String productId;
    public String type;
    public String localePrice;
    public String amount;
    public String currencyCode;
    public String localizedTitle;
    public String localizedDescription;
    public String countryCode;
    public String localCurrencySymbol;
    public String name;
    public String productType;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getLocalePrice() {
        return localePrice;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    public String getLocalizedDescription() {
        return localizedDescription;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocalCurrencySymbol() {
        return localCurrencySymbol;
    }

    public String getName() {
        return name;
    }

    public String getProductType() {
        return productType;
    }
}

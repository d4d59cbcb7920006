/*
 * Mutable order data passed by reference through the whole payment flow: the game fills the order
 * fields, ApplyOrder writes sdkOrderID after the backend order, and platform code reads and
 * extends the same object. checkInvalid validates the five fields the order request needs before
 * anything is sent.
 */
package com.q1.sdk.pay.server.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 支付参数：游戏传入的订单，下单后加上SDK订单号，支付平台加上平台订单号
 */
public class PayParams {
    public String productId;
    public String productName;
    public int productType;
    public int serverId;
    public String userId;
    public String money;
    public String orderItem;
    public String orderNo;
    public String orderSign;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String currencyType;
    public String developerPayload;
    public boolean googlePayGuide;
    /**
     * Chooses the platform: ApplyOrder picks the platform SDK with it and attaches it to order
     * errors.
     */
    public PlatformConstants platformConstants;
    // 以下由下单和支付平台填写
    public String sdkOrderID;
    public String payNotifyUrl;
    public String platformOrderId;

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public int getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderItem() {
        return orderItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    public String getSdkOrderID() {
        return sdkOrderID;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    /**
     * 检查下单必需的参数
     *
     * @return 参数合法返回null，否则返回指出第一个非法参数的错误
     */
    public PayError checkInvalid() {
        // Fields are checked in this order and only the first empty one is reported; for example,
        // with userId set and both money and orderNo empty, the message names money. Pairing each
        // name with its value keeps the message in step with the checked field.
        String[][] required = {{"userId", userId}, {"money", money}, {"orderItem", orderItem},
                {"orderNo", orderNo}, {"orderSign", orderSign}};
        for (String[] param : required) {
            // TextUtils.isEmpty counts both null and "" as missing; a whitespace-only value
            // passes.
            if (TextUtils.isEmpty(param[1])) {
                // getErrorCode on this error returns Q1_PARAMS_ERROR's "1006", matching the
                // devCode given here.
                return new PayError(platformConstants, "1006", param[0] + "不能为空", PayErrorType.Q1_PARAMS_ERROR);
            }
        }
        return null;
    }
}

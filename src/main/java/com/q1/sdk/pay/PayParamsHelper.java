/*
 * Static helpers that turn a PayParams into the maps and event builders used for reporting and
 * platform payloads, and read fields back out of star-separated payload strings.
 * wrapperPayExtraToMap feeds both getPayParamsBuilder and getPaymentEventParams, which carry the
 * same fields as a builder or as a built EventParams. wrapperOrderInfo joins the sdk order ID,
 * user ID and role ID with '*', and parseSdkOrderId, parseUserId and parseRoleId read positions 0,
 * 1 and 2 back after Base64-decoding. createPaymentInfo changes its argument in place and returns
 * the same object.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.constants.ReportConstants;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayParamsHelper {

    /**
     * Copies the order, product, server, currency and platform fields into a HashMap, so a null
     * getter value is kept as a null entry. The platform tag is read through
     * getPlatformConstants(), which must be non-null. Two keys differ from their getters:
     * payCheckUrl carries getPayNotifyUrl() and currencyCode carries getCurrencyType().
     */
    public static HashMap<String, Object> wrapperPayExtraToMap(PayParams payParams) {
        HashMap<String, Object> payExtras = new HashMap<>();
        payExtras.put("orderNo", payParams.getOrderNo());
        payExtras.put("orderItem", payParams.getOrderItem());
        payExtras.put("orderSign", payParams.getOrderSign());
        payExtras.put("serverId", payParams.getServerId());
        payExtras.put("money", payParams.getMoney());
        payExtras.put("productId", payParams.getProductId());
        payExtras.put("productType", payParams.getProductType());
        payExtras.put("payCheckUrl", payParams.getPayNotifyUrl());
        payExtras.put("sdkOrderID", payParams.getSdkOrderID());
        // 添加货币类型
        payExtras.put("currencyCode", payParams.getCurrencyType());
        payExtras.put("platformOrderId", payParams.getPlatformOrderId());
        payExtras.put(ReportConstants.PLATFORM, payParams.getPlatformConstants().getPlatformTag());
        return payExtras;
    }


    /**
     * A LinkedHashMap keeps the keys in the order userid, actorid, orderId, purchaseOrderId,
     * gameOrderId. userid and actorid are always present: when PayParams leaves them empty they
     * fall back to the stored user ID and the stored user's SID. Each of the three order keys is
     * left out when its value is null or empty.
     */
    public static Map<String, String> wrapperDeveloperPayloadToMap(PayParams payParams) {
        Map<String, String> payExtras = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(payParams.getUserId())) {
            payExtras.put("userid", payParams.getUserId());
        } else {
            payExtras.put("userid", UserSpUtils.getUserId());
        }
        if (!TextUtils.isEmpty(payParams.getRoleId())) {
            payExtras.put("actorid", payParams.getRoleId());
        } else {
            payExtras.put("actorid", UserSpUtils.getUserInfo().getSID());
        }
        if (!TextUtils.isEmpty(payParams.getSdkOrderID())) {
            payExtras.put("orderId", payParams.getSdkOrderID());
        }
        if (!TextUtils.isEmpty(payParams.getPlatformOrderId())) {
            payExtras.put("purchaseOrderId", payParams.getPlatformOrderId());
        }
        if (!TextUtils.isEmpty(payParams.getOrderNo())) {
            payExtras.put("gameOrderId", payParams.getOrderNo());
        }
        return payExtras;
    }

    /**
     * Splits orderItem on '*', taking the last part as productId and the part before it as
     * productName. For example, "gold*100 Gems*com.x.gems" gives productId "com.x.gems" and
     * productName "100 Gems". orderItem therefore needs at least two parts, because a single part
     * makes the second index -1. Role name and level are then overwritten from GameDataManager
     * whether or not orderItem is set.
     */
    public static PayParams createPaymentInfo(PayParams payParams) {
        if (payParams.orderItem != null) {
            String[] parts = payParams.orderItem.split("\\*");
            payParams.productId = parts[parts.length - 1];
            payParams.productName = parts[parts.length - 2];
        }
        payParams.roleName = GameDataManager.getInstance().getRoleName();
        payParams.roleLevel = GameDataManager.getInstance().getRoleLevel();
        return payParams;
    }


    /**
     * 组装orderInfo
     *
     * @param info
     * @return
     */
    public static String wrapperOrderInfo(PayParams info) {
        // Yields "sdkOrderId*userId*roleId", and a null field is concatenated as the text "null".
        // The field order must match the indexes read by parseSdkOrderId (0), parseUserId (1) and
        // parseRoleId (2).
        String result = "";
        result += info.getSdkOrderID() + "*";
        result += info.getUserId() + "*";
        result += info.getRoleId();
        return result;
    }

    /**
     * 上报付款相关事件必要参数封装
     *
     * @param payParams
     * @return
     */
    public static EventParams.Builder getPayParamsBuilder(PayParams payParams) {
        EventParams.Builder userParams = new EventParams.Builder();
        // With no PayParams only the stored user ID is set. Otherwise role name and level come
        // from GameDataManager rather than from payParams, and extras come from
        // wrapperPayExtraToMap.
        if (payParams == null) {
            userParams = userParams.userId(UserSpUtils.getUserId());
        } else {
            userParams = userParams
                    .platform(payParams.platformConstants.getPlatformTag())
                    .serverId(payParams.serverId)
                    .userId(payParams.userId)
                    .amount(payParams.money)
                    .roleId(payParams.roleId)
                    .roleName(GameDataManager.getInstance().getRoleName())
                    .roleLevel(GameDataManager.getInstance().getRoleLevel())
                    .orderNo(payParams.orderNo)
                    .payCurrencyType(payParams.currencyType)
                    .extras(PayParamsHelper.wrapperPayExtraToMap(payParams));
        }
        return userParams;
    }

    /**
     * 上报付款相关事件必要
     *
     * @param payParams
     * @return
     */
    public static EventParams getPaymentEventParams(PayParams payParams) {
        if (payParams == null) {
            return new EventParams.Builder()
                    .userId(UserSpUtils.getUserId())
                    .build();
        }

        return new EventParams.Builder()
                .platform(payParams.platformConstants.getPlatformTag())
                .serverId(payParams.serverId)
                .userId(payParams.userId)
                .amount(payParams.money)
                .roleId(payParams.roleId)
                .roleName(GameDataManager.getInstance().getRoleName())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .orderNo(payParams.orderNo)
                .payCurrencyType(payParams.currencyType)
                .extras(PayParamsHelper.wrapperPayExtraToMap(payParams))
                .build();
    }

    /**
     * 解析payload
     *
     * @param orderInfo
     * @param orderIndex 在订单中的位置
     * @return
     */
    public static String parseObfuscatedAccountId(String orderInfo, int orderIndex) {
        String result = "";
        // Empty input, or input that decodes to empty, returns "". String.split drops trailing
        // empty strings, so decoded "A**" yields ["A"]; index 1 then falls outside the array and
        // also returns "". orderIndex must not be negative.
        if (!TextUtils.isEmpty(orderInfo)) {
            String decodedOrderInfo = Base64Utils.decodeToString(orderInfo);
            if (TextUtils.isEmpty(decodedOrderInfo)) {
                return result;
            }
            String[] splits = decodedOrderInfo.split("\\*");
            if (splits != null && orderIndex < splits.length && splits[orderIndex] != null) {
                result = splits[orderIndex];
            }

        }

        return result;
    }

    public static String parseSdkOrderId(String payload) {
        return parseObfuscatedAccountId(payload, 0);
    }

    public static String parseUserId(String payload) {
        return parseObfuscatedAccountId(payload, 1);
    }

    public static String parseRoleId(String payload) {
        return parseObfuscatedAccountId(payload, 2);
    }


    /**
     * 解析ObfuscatedProfileId
     *
     * @param orderInfo
     * @param orderIndex 在订单中的位置
     * @return
     */
    public static String parseObfuscatedProfileId(String orderInfo, int orderIndex) {
        String result = "";
        if (!TextUtils.isEmpty(orderInfo)) {
            String decodedOrderInfo = Base64Utils.decodeToString(orderInfo);
            if (TextUtils.isEmpty(decodedOrderInfo)) {
                return result;
            }
            String[] splits = decodedOrderInfo.split("\\*");
            if (splits != null && orderIndex < splits.length && splits[orderIndex] != null) {
                result = splits[orderIndex];
            }

        }

        return result;
    }

    public static String parseUUID(String profileId) {
        return parseObfuscatedProfileId(profileId, 1);
    }
    public static String parseProductType(String profileId) {
        return parseObfuscatedProfileId(profileId, 2);
    }
}

// Stand-in backend, pay routes: MOrderAdd creates an order (a new SDK order number each time) for a request signed
// md5(userid + app key); GooglePlay/PayOrderConfirmV2 confirms a store purchase of a known order for a request signed
// with the pay key. The keys are those this server holds for game 1001 (the manifest's Q1_APPID, Q1_APPKEY,
// Q1_PAY_KEY). Answers are the V1 envelope {"code","message"} ("0" = success) computed from the request.
package com.q1.backend;

import com.google.gson.Gson;
import com.q1.sdk.common.constants.RequestKeys;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PayRoutes {
    private static final String GAME_ID = "1001";
    private static final String APP_KEY = "standinappkey";
    private static final String PAY_KEY = "standinpaykey";

    /** Orders by SDK order number, with the parameters they were created with. */
    private static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_COUNT = new AtomicLong();

    private PayRoutes() {
    }

    static void register() {
        StandInBackend.route("MOrderAdd", PayRoutes::orderAdd);
        StandInBackend.route("GooglePlay/PayOrderConfirmV2", PayRoutes::googleConfirm);
    }

    private static Object orderAdd(StandInBackend.Request req) {
        String userId = req.param(RequestKeys.USER_ID);
        if (!GAME_ID.equals(req.param(RequestKeys.GAME_ID))) {
            return answer("1", "unknown game " + req.param(RequestKeys.GAME_ID));
        }
        if (!md5(userId + APP_KEY).equalsIgnoreCase(req.param(RequestKeys.MD5))) {
            return answer("2", "sign error");
        }
        String orderId = GAME_ID + String.format("%012d", ORDER_COUNT.incrementAndGet());
        ORDERS.put(orderId, new LinkedHashMap<>(req.params));
        Map<String, Object> answer = answer("0", "order created");
        answer.put("orderId", orderId);
        return answer;
    }

    private static Object googleConfirm(StandInBackend.Request req) {
        String purchaseData = req.param("purchasedata");
        String sign = String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&%s", req.param("datasign"),
                req.param("ext"), req.param(RequestKeys.GAME_ID), purchaseData, req.param(RequestKeys.TIME), PAY_KEY);
        if (!GAME_ID.equals(req.param(RequestKeys.GAME_ID))) {
            return answer("1", "unknown game " + req.param(RequestKeys.GAME_ID));
        }
        if (!md5(sign).equalsIgnoreCase(req.param(RequestKeys.MD5))) {
            return answer("2", "sign error");
        }
        if (purchaseData == null || req.param("datasign") == null || req.param("datasign").isEmpty()) {
            return answer("3", "no purchase");
        }
        // The store's obfuscated account id carries "sdkOrderId*userId*roleId" in Base64.
        Map<?, ?> purchase = new Gson().fromJson(purchaseData, Map.class);
        String accountId = new String(Base64.getDecoder().decode(String.valueOf(purchase.get("obfuscatedAccountId"))),
                StandardCharsets.UTF_8);
        String orderId = accountId.split("\\*")[0];
        if (!ORDERS.containsKey(orderId)) {
            return answer("4", "unknown order " + orderId);
        }
        return answer("0", "order confirmed");
    }

    private static Map<String, Object> answer(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds and sends the payment server requests: creating an order, confirming store purchases,
 * confirming and obtaining Google points orders, and fetching an online payment URL. Each method
 * fills a parameter map and signs it with an MD5 digest of a fixed-order string. It resolves the
 * URL with Router.makeUrl and sends the request through OkHttpUtils, parsing the JSON into an
 * entity. The store confirmations all go through orderConfirm, which drives a
 * PayPlatformDefCallback through onStart and then onNormal or onFail. The signing key is
 * DEBUG_PAY_KEY when CommonConfig.isDebug() is true and MetaUtils.payKey() otherwise; only order
 * signs with the app key instead.
 */
package com.q1.sdk.pay.net;

import android.text.TextUtils;

import com.q1.common.app.ActivityManager;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.data.PayUrlEntity;
import com.q1.sdk.pay.server.data.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求网络
 */
public class PayRequest {
    private static final String TAG = "PayRequest";
    // 调试环境使用的签名 key
    private static final String DEBUG_PAY_KEY = "12345678";

    /***
     * 游戏内生成支付订单
     */
    public static void order(PlatformConstants platform, int serverId,
                             String userId, String actorId,
                             String payNum, String orderItem, String orderNo,
                             String orderSign, String currencyType, String notifyUrl,
                             String developerPayload, int storeType,
                             String orderClassInName, CommonResCallbackV1<OrderEntity> callback) {
        // Query for Router.Cmd.OrderAddUrl. developerPayload, notifyurl and orderExt are added
        // only when non-empty, so both null and "" leave the key out entirely.
        Map<String, Object> params = new HashMap<>();
        params.put("version", 2.0);
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        params.put(RequestKeys.USER_ID, userId);
        params.put("actorId", actorId);
        params.put("PayNum", payNum);
        // Only storeType 2 adds store fields, sending storeType 1, productType 2 and the app's
        // package name; any other value sends none of these three.
        if (storeType == 2) {
            params.put("storeType", 1);
            params.put("productType", 2);
            params.put("packageName", ActivityManager.getInstance()
                    .getApplication().getPackageName());
        }
        params.put(RequestKeys.BANK_CODE, platform.getBankCode());
        params.put("jsoncallback", "json");
        params.put("OrderItem", orderItem);
        if (!TextUtils.isEmpty(developerPayload))
            params.put("developerPayload", developerPayload);
        params.put("OrderNO", orderNo);
        params.put("OrderSign", orderSign);
        params.put("serverid", serverId);
        params.put("CurrencyType", currencyType);
        if (!TextUtils.isEmpty(notifyUrl))
            params.put("notifyurl", notifyUrl);

        if (!TextUtils.isEmpty(orderClassInName))
            params.put("orderExt", orderClassInName);

        params.put(RequestKeys.TIME, TimeUtils.getNowTimeStamp());
        // This digest covers only userId followed by MetaUtils.appKey(), not the other order
        // fields or the timestamp, and it does not use the pay key that the other requests use.
        String md5 = DigestUtils.getMD5(userId + MetaUtils.appKey());
        LogUtils.e("md5:" + md5);
        params.put(RequestKeys.MD5, md5);

        String url = Router.makeUrl(Router.Cmd.OrderAddUrl);
        // Sent as GET; the inner callback relays the parsed OrderEntity to callback.onSuccess and
        // failures to callback.onFail.
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(OrderEntity.class))
                .execute(new CommonResCallbackV1<OrderEntity>() {

                    @Override
                    public void onNormal(OrderEntity e) {
                        callback.onSuccess(e);
                    }

                    @Override
                    public void onFail(String message, Throwable throwable) {
                        callback.onFail(message, throwable);
                    }
                });
    }

    /**
     * 谷歌订单确认
     */
    public static void googleOrderConfirm(String receiptInAppPurchaseData,
                                          String transactionId, String orderClassInName,
                                          final PayParams payParams,
                                          final PayPlatformDefCallback payCallback) {
        // receiptInAppPurchaseData travels as param0 and transactionId as param1, so orderConfirm
        // sends them as purchasedata and datasign and signs them in those places.
        orderConfirm(Router.Cmd.GoogleOrderConfirm, receiptInAppPurchaseData, transactionId, orderClassInName, payCallback);
    }

    /**
     * 亚马逊订单确认
     */
    public static void amazonOrderConfirm(String userId,
                                          String receiptIdData,
                                          String orderClassInName,
                                          final PayParams payParams,
                                          final PayPlatformDefCallback payCallback) {
        // userId becomes param0 and receiptIdData param1, which the AmazonOrderConfirm branch of
        // orderConfirm sends as amazonUserId and receiptId.
        orderConfirm(Router.Cmd.AmazonOrderConfirm, userId, receiptIdData, orderClassInName, payCallback);
    }

    public static void hwOrderConfirm(String productId, String inAppDataSignature, String orderClassInName,
                                      PayParams payParams,
                                      PayPlatformDefCallback payCallback) {
        // productId is sent as purchasedata and inAppDataSignature as datasign, the same layout as
        // the other non-Amazon confirms.
        orderConfirm(Router.Cmd.HuaWeiOrderConfirm, productId, inAppDataSignature, orderClassInName, payCallback);
    }

    public static void onestoreOrderConfirm(String signature, String paysign, String orderClassInName,
                                            PayParams payParams,
                                            PayPlatformDefCallback payCallback) {
        // signature goes out as purchasedata and paysign as datasign, through the same shared
        // layout.
        orderConfirm(Router.Cmd.OneStoreOrderConfirm, signature, paysign, orderClassInName, payCallback);
    }

    /**
     * Google 积分订单确认
     */
    public static void googlePointsOrderConfirm(
            String purchaseData, String dataSignature,
            String ext,
            CommonResCallbackV1<BaseRespEntity> callback) {

        // Unlike orderConfirm, this request has no version field, includes pid in the signed
        // string, is sent as a JSON POST and relays results to callback.onSuccess or onFail.
        Map<String, Object> params = new HashMap<>();

        // The timestamp is read once and used both in the signed string and in the time parameter,
        // so the two always match.
        String timestamW = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        String key;
        if (CommonConfig.isDebug()) {
            key = DEBUG_PAY_KEY;
        } else {
            key = MetaUtils.payKey();
        }
        params.put("purchasedata", purchaseData);
        // The signed text lists names alphabetically and appends the key without a name, e.g.
        // datasign=S&ext=E&gameid=G&pid=P&purchasedata=D&time=T&K; String.format writes a null ext
        // as "null".
        params.put("datasign", dataSignature);
        // datasign=,ext=,gameid=,pid=,purchasedata=,time=,key=
        String sign = String.format("datasign=%s&ext=%s&gameid=%s&pid=%s&purchasedata=%s&time=%s&%s",
                dataSignature, ext, MetaUtils.appId(), MetaUtils.pid(), purchaseData, timestamW, key);
        String md5 = DigestUtils.getMD5(sign);
        params.put("ext", ext);
        params.put(RequestKeys.TIME, timestamW);
        params.put(RequestKeys.MD5, md5);

        String url = Router.makeUrl(Router.Cmd.GooglePointsConfirm);
        OkHttpUtils.postJson()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
                    @Override
                    public void onNormal(BaseRespEntity e) {
                        callback.onSuccess(e);
                    }

                    @Override
                    public void onFail(String message, Throwable throwable) {
                        callback.onFail(message, throwable);
                    }
                });
    }

    /**
     * Shared confirm path. onStart runs first, so PayReportCallback's start report and log happen
     * before the parameters are built or the request is sent.
     */
    public static void orderConfirm(final Router.Cmd cmd,
                                    String param0, String param1,
                                    String ext,
                                    final PayPlatformDefCallback payCallback) {
        LogUtils.d("PayRequest开始确认SDK平台订单, 订单号 = " + param0 +
                ", Google 订单号 = " + param1);
        payCallback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("version", 2.0);
        String timestamW = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        String key;
        if (CommonConfig.isDebug()) {
            key = DEBUG_PAY_KEY;
        } else {
            key = MetaUtils.payKey();
        }
        String md5;
        // Only AmazonOrderConfirm has its own layout; every other cmd passed in uses the
        // purchasedata/datasign layout.
        if (cmd == Router.Cmd.AmazonOrderConfirm) {
            // 亚马逊支付
            String packageName = ActivityManager.getInstance().getApplication().getPackageName();
            // param0 is the store user id and param1 the receipt. The signed string names them
            // userid and receiptid, while the sent parameters are amazonUserId and receiptId, e.g.
            // ext=E&gameid=G&packageName=P&receiptid=R&time=T&userid=U&K.
            params.put("amazonUserId", param0);
            params.put("receiptId", param1);
            params.put("packageName", packageName);
            // ext=,gameid=,packageName=,receiptid=,time=,userid=,key=
            String sign = String.format("ext=%s&gameid=%s&packageName=%s&receiptid=%s&time=%s&userid=%s&%s",
                    ext, MetaUtils.appId(), packageName, param1, timestamW, param0, key);
            md5 = DigestUtils.getMD5(sign);
        } else {
            // google、华为、onestore
            params.put("purchasedata", param0);
            // In the signed string datasign comes first because names are alphabetical, e.g.
            // datasign=S&ext=E&gameid=G&purchasedata=D&time=T&K, even though param0 is
            // purchasedata.
            params.put("datasign", param1);
            // datasign=,ext=,gameid=,purchasedata=,time=,key=
            String sign = String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&%s",
                    param1, ext, MetaUtils.appId(), param0, timestamW, key);
            md5 = DigestUtils.getMD5(sign);
        }
        // ext, time and md5 are added after the branch for both layouts; ext is put even when
        // empty, unlike the optional fields in order.
        params.put("ext", ext);
        params.put(RequestKeys.TIME, timestamW);
        params.put(RequestKeys.MD5, md5);

        String url = Router.makeUrl(cmd);
        // Plain form POST. Results go straight to payCallback.onNormal or onFail, whose base
        // classes report the outcome and then call onPaySucceed or onFailed.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {

                    @Override
                    public void onNormal(BaseRespEntity e) {
                        payCallback.onNormal(e);
                    }

                    @Override
                    public void onFail(String message, Throwable throwable) {
                        payCallback.onFail(message, throwable);
                    }
                });
    }

    /**
     * 获取在线支付URL
     */
    public static void createPayUrl(String value,
                                    String currency,
                                    String product,
                                    String packageName,
                                    String userId,
                                    String gameId,
                                    String orderId,
                                    final CommonResCallbackV1<PayUrlEntity> callback) {
        // Parameter names and the signed string follow the same alphabetical order, e.g.
        // currency=C&gameid=G&order_reference=O&packagename=P&product=R&time=T&userid=U&value=V&K,
        // and the key is chosen inline by the debug flag.
        Map<String, Object> params = new HashMap<>();
        params.put("currency", currency);
        params.put("gameid", gameId);
        params.put("order_reference", orderId);
        params.put("packagename", packageName);
        params.put("product", product);
        String timestamW = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.TIME, timestamW);
        params.put("userid", userId);
        params.put("value", value);
        // currency=,gameid=,order_reference=,packagename=,product=,time=,userid=,value=,key=
        String sign = String.format("currency=%s&gameid=%s&order_reference=%s&packagename=%s&product=%s&time=%s&userid=%s&value=%s&%s",
                currency, gameId, orderId, packageName, product, timestamW, userId, value, CommonConfig.isDebug() ? DEBUG_PAY_KEY : MetaUtils.payKey());
        String md5 = DigestUtils.getMD5(sign);
        LogUtils.e("md5 order:" + md5);
        params.put(RequestKeys.MD5, md5);

        String url = Router.makeUrl(Router.Cmd.GenerateUrl);
        // The caller's callback goes straight to execute, without the relaying wrapper the other
        // methods use.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(PayUrlEntity.class))
                .execute(callback);
    }

    /**
     * No game id, pid or timestamp is sent or signed here; only orderId, purchaseToken and the
     * digest go out.
     */
    public static void googlePointsOrderObtain(String orderId, String purchaseToken, CommonResCallbackV1<BaseRespEntity> callback) {
        String url = Router.makeUrl(Router.Cmd.GooglePointsObtain);

        String key;
        if (CommonConfig.isDebug()) {
            key = DEBUG_PAY_KEY;
        } else {
            key = MetaUtils.payKey();
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("purchaseToken", purchaseToken);

        // The signed string uses the lowercase names orderid and purchasetoken, while the
        // parameters are sent as orderId and purchaseToken.
        String sign = String.format("orderid=%s&purchasetoken=%s&%s", orderId, purchaseToken, key);
        String md5 = DigestUtils.getMD5(sign);
        params.put(RequestKeys.MD5, md5);

        // Sent as GET; the wrapper relays success to callback.onSuccess and failure to
        // callback.onFail.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
                    @Override
                    public void onNormal(BaseRespEntity e) {
                        callback.onSuccess(e);
                    }

                    @Override
                    public void onFail(String message, Throwable throwable) {
                        callback.onFail(message, throwable);
                    }
                });
    }
}

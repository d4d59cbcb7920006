// Stand-in for Google Play Billing: the GOOGLE pay platform and the store behind it. The store takes no payment: a
// purchase answers unpaid and a product query finds the store unavailable, unless a test's own call made the store
// complete the next purchase (completeNextPurchase) or stocked products (stockProduct). A completed purchase stays
// outstanding until PayRequest.googleOrderConfirm confirmed it. What the store receives is kept in RECEIVED.
package com.q1.sdk.pay.platform.google;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.callback.DefaultPayCallback;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.callback.PaymentBuilder;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Purchases move through static state that every instance shares. pay consumes the one-shot flag
 * set by completeNextPurchase. A paid purchase is then either sent to the server for confirmation
 * at once or parked in OUTSTANDING. queryPurchase drains OUTSTANDING and confirms each purchase,
 * and a failed confirmation puts it back. Products come only from STOCK, which stockProduct fills
 * and reset empties, and each instance caches the products it returned for getCachedProducts.
 */
public class GooglePaySDK extends PayPlatformFun {

    /** What the store received, oldest first: "pay ...", "queryPurchase", "querySkuDetails ...". */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, ProductDetail> STOCK = new ConcurrentHashMap<>();
    /** Purchases paid but not yet confirmed. */
    private static final List<Purchase> OUTSTANDING = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger PURCHASE_COUNT = new AtomicInteger();
    /** null: the next purchase answers unpaid; true/false: it is paid and reported at once / left outstanding. */
    private static Boolean nextPurchaseReported;

    /** Products this app already queried, by id. */
    private final Map<String, ProductDetail> cache = new ConcurrentHashMap<>();
    private Application application;

    /** A test's call: the next purchase is paid; reportNow false leaves it outstanding, as when the app died meanwhile. */
    public static synchronized void completeNextPurchase(boolean reportNow) {
        nextPurchaseReported = reportNow;
    }

    private static synchronized Boolean takeNextPurchase() {
        Boolean reported = nextPurchaseReported;
        nextPurchaseReported = null;
        return reported;
    }

    /** A test's call: the store sells this product at amount (e.g. "0.99") in currencyCode (e.g. "USD"). */
    public static void stockProduct(String productId, String title, String description, String amount, String currencyCode) {
        Currency currency = Currency.getInstance(currencyCode);
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(currency);
        ProductDetail product = new ProductDetail();
        product.productId = productId;
        product.type = "inapp";
        product.productType = "inapp";
        product.name = title;
        product.localizedTitle = title;
        product.localizedDescription = description;
        product.amount = amount;
        product.currencyCode = currencyCode;
        product.localCurrencySymbol = currency.getSymbol(Locale.getDefault());
        product.localePrice = format.format(new BigDecimal(amount));
        product.countryCode = Locale.getDefault().getCountry();
        STOCK.put(productId, product);
    }

    /** A test's call: an empty store that takes no payment again. */
    public static synchronized void reset() {
        RECEIVED.clear();
        STOCK.clear();
        OUTSTANDING.clear();
        nextPurchaseReported = null;
    }

    @Override
    public void pay(PayParams payParams) {
        RECEIVED.add("pay " + payParams.getProductId() + " sdkOrderID=" + payParams.getSdkOrderID());
        Boolean reportNow = takeNextPurchase();
        if (reportNow == null) {
            new DefaultPayCallback(new PaymentBuilder(payParams)).fail(new PayError(getPlatform(), "3",
                    "BILLING_UNAVAILABLE: the store took no payment", PayErrorType.PAY_FAIL));
            return;
        }
        Purchase purchase = new Purchase(payParams, application.getPackageName());
        if (reportNow) {
            confirm(purchase);
        } else {
            OUTSTANDING.add(purchase);
        }
    }

    @Override
    public void queryPurchase() {
        RECEIVED.add("queryPurchase");
        List<Purchase> purchases;
        synchronized (OUTSTANDING) {
            purchases = new ArrayList<>(OUTSTANDING);
            OUTSTANDING.clear();
        }
        for (Purchase purchase : purchases) {
            confirm(purchase);
        }
    }

    /** A purchase the server did not confirm stays outstanding for the next queryPurchase. */
    private static void confirm(final Purchase purchase) {
        final DefaultPayCallback callback = new DefaultPayCallback(new PaymentBuilder(purchase.payParams));
        PayRequest.googleOrderConfirm(purchase.data, purchase.signature, "", purchase.payParams,
                new PayPlatformDefCallback(purchase.payParams) {
                    @Override
                    public void onPaySucceed(PayResult payResult) {
                        callback.end();
                    }

                    @Override
                    public void onFailed(PayError error, PayParams payParams) {
                        OUTSTANDING.add(purchase);
                        callback.fail(error);
                    }

                    @Override
                    public void onSkuDetailsSucceed(List<ProductDetail> product) {
                    }
                });
    }

    @Override
    public List<ProductDetail> getCachedProducts(String[] productIds) {
        List<ProductDetail> products = new ArrayList<>();
        for (String productId : productIds) {
            if (cache.containsKey(productId)) {
                products.add(cache.get(productId));
            }
        }
        return products;
    }

    @Override
    public void querySkuDetailsAsync(String[] productIds, QueryDetailCallback callback) {
        RECEIVED.add("querySkuDetails " + TextUtils.join(",", productIds));
        if (STOCK.isEmpty()) {
            callback.failed(new PayError(getPlatform(), "2", "SERVICE_UNAVAILABLE: the store is not available",
                    PayErrorType.PAY_SERVICE_UNAVAILABLE));
            return;
        }
        List<ProductDetail> products = new ArrayList<>();
        for (String productId : productIds) {
            ProductDetail product = STOCK.get(productId);
            if (product != null) {
                cache.put(productId, product);
                products.add(product);
            }
        }
        callback.success(products);
    }

    @Override
    public void appInit(CommonConfig config, Application application) {
        this.application = application;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onDestroy() {
    }

    /** A paid purchase as the store reports it: its data (JSON) and the store's signature of it. */
    private static final class Purchase {
        final PayParams payParams;
        final String data;
        final String signature;

        Purchase(PayParams payParams, String packageName) {
            this.payParams = payParams;
            int number = PURCHASE_COUNT.incrementAndGet();
            payParams.platformOrderId = String.format(Locale.ROOT, "GPA.0000-0000-0000-%05d", number);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("orderId", payParams.platformOrderId);
            json.put("packageName", packageName);
            json.put("productId", payParams.getProductId());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "token." + payParams.getSdkOrderID() + "." + number);
            json.put("obfuscatedAccountId", Base64.encodeToString(
                    PayParamsHelper.wrapperOrderInfo(payParams).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            json.put("quantity", 1);
            json.put("acknowledged", false);
            data = JSON.toJSONString(json);
            // Google Play signs purchase data with the developer account's RSA key, so a real
            // signature verifies against the app's public key; here it is only the Base64 SHA-256
            // digest of the data, which does not verify as an RSA signature.
            signature = sha256(data);
        }

        private static String sha256(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(digest, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

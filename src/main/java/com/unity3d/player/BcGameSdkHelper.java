/*
 * Static bridge methods that take parameters from the game side, mostly as fastjson JSONObjects
 * and, in DoReport, as a raw JSON string, and turn them into calls on the SDK's login, pay,
 * customer-service, share, ad-attribution, AdMob and report APIs. Most methods read a type field
 * and branch on it; a missing integer reads as 0, a missing boolean as false and a missing string
 * as null, which shapes every branch below. Asynchronous results from share, product queries and
 * ad loading or showing come back through callbacks that pass an event key and two strings to
 * UnityMsgSender.sendMisc. Private helpers turn JSON strings into parameter maps and product lists
 * into a JSON array string. The class holds no fields, so each call stands alone.
 */
package com.unity3d.player;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.q1.common.util.CommLogUtils;
import com.q1.sdk.SDKCustomerApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdError;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.ad.server.data.LoadAdError;
import com.q1.sdk.business.SDKAdApi;
import com.q1.sdk.business.open.SDKOpenReportApi;
import com.q1.sdk.business.open.SDKOpenShareApi;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.open.SDKOpenAdApi;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.share.server.callback.ShareCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BcGameSdkHelper {

    /**
     * Registers a single share callback with the SDK; ShareFb registers none itself, so share
     * outcomes only reach sendMisc through the callback installed here. Each outcome goes out
     * under the key FbShare with a status word and an empty third value, and the code passed to
     * onFailed is not forwarded.
     */
    public static void SetFaceBookShareBack(){
        SDKOpenShareApi.setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                UnityMsgSender.sendMisc("FbShare", "sucess", "");
            }

            @Override
            public void onFailed(String code) {
                UnityMsgSender.sendMisc("FbShare", "failed","");
            }

            @Override
            public void onCancel() {
                UnityMsgSender.sendMisc("FbShare", "cancel", "");
            }
        });
    }

    public static void ShareFb(final JSONObject jsonObject){
        // A missing shareType reads as 0, and any value other than 1 or 2 starts no share.
        int shareType = jsonObject.getIntValue("shareType");
        // Type 1 shares the "content" string as a link; type 2 shares the file at "imgFilePath".
        if (shareType == 1) {
           String url = jsonObject.getString("content");
            SDKOpenShareApi.facebookShareUrL(url);
        } else if (shareType == 2){
            String imgPath = jsonObject.getString("imgFilePath");
            SDKOpenShareApi.facebookShareImage(imgPath);
        }
    }

    public static void LoginWithType(final JSONObject jsonObject){

        // The integer is matched against LoginTypeEnum constants; a value matching none of the
        // three starts no login and sends nothing back.
        int loginType = jsonObject.getIntValue("loginType");
        if (loginType == LoginTypeEnum.Google) {
            SDKLoginApi.getInstance().googleLogin();
        } else if (loginType == LoginTypeEnum.FaceBook){
            SDKLoginApi.getInstance().facebookLogin();
        }
        else if (loginType == LoginTypeEnum.Guest) {
            SDKLoginApi.getInstance().guestLogin();
        }
    }

    public static void LogoutWithType(final JSONObject jsonObject){

        // Same integer codes as LoginWithType, translated to the PlatformConstants value the SDK
        // logout call expects.
        int loginType = jsonObject.getIntValue("loginType");
        if (loginType == LoginTypeEnum.Google) {
            SDKLoginApi.getInstance().logout(PlatformConstants.GOOGLE);
        } else if (loginType == LoginTypeEnum.FaceBook){
            SDKLoginApi.getInstance().logout(PlatformConstants.Facebook);
        }
        else if (loginType == LoginTypeEnum.Guest) {
            SDKLoginApi.getInstance().logout(PlatformConstants.Guest);
        }
    }

    public static void BindLoginWithType(final JSONObject jsonObject){

        // Only the Google and Facebook codes start a binding; the guest code and any other value
        // are ignored.
        int loginType = jsonObject.getIntValue("loginType");
        if (loginType == LoginTypeEnum.Google) {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
        } else if (loginType == LoginTypeEnum.FaceBook){
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        }
    }

    public static void PayByType(final JSONObject jsonObject){

        // serverId is read as an int, so a missing or non-numeric field becomes 0 through
        // fastjson's conversion, while every other field stays a string and is null when absent.
        int serverId = jsonObject.getIntValue("serverId");
        String googleProductId = jsonObject.getString("googleProductId");
        String productName = jsonObject.getString("productName");
        String productDesc = jsonObject.getString("productDesc");
        String roleId = jsonObject.getString("roleId");
        String userId = jsonObject.getString("userId");
        String orderId = jsonObject.getString("orderId");
        String money = jsonObject.getString("money");
        String orderItemEncode = jsonObject.getString("orderItemEncode");
        String orderSign = jsonObject.getString("orderSign");
        String extData = jsonObject.getString("extData");
        String currencyType = jsonObject.getString("currencyType");
        // getBooleanValue returns false when the key is missing; the primitive result is then
        // boxed into a Boolean.
        Boolean googlePayGuide = jsonObject.getBooleanValue("googlePayGuide");

        PayParams payParams = new PayParams();
        payParams.productId = googleProductId;
        payParams.productName = productName;
        payParams.serverId = serverId;
        payParams.userId = userId;
        payParams.money = money;
        payParams.orderItem = orderItemEncode;
        payParams.orderNo = orderId;
        payParams.orderSign = orderSign;
        payParams.roleId = roleId;

        payParams.currencyType = currencyType;
        // The payment platform is fixed to Google whatever the input says, and the game's extData
        // travels to the SDK as the developer payload.
        payParams.platformConstants = PlatformConstants.GOOGLE;
        payParams.developerPayload = extData;
        payParams.googlePayGuide = googlePayGuide;
        SDKPayApi.getInstance().pay(payParams);
    }

    /**
     * Builds the customer-service user profile from five string fields and hands it to the SDK in
     * one update; serverId is read as a string here, unlike in PayByType.
     */
    public static void UpdateAiHelperUserInfo(final JSONObject jsonObject){

        String userId = jsonObject.getString("userId");

        String userName = jsonObject.getString("userName");;
        String serverId = jsonObject.getString("serverId");
        String userTags = jsonObject.getString("userTags");
        String customData = jsonObject.getString("customData");

        UserConfig userConfig = new UserConfig.UserConfigBuilder()
                .userId(userId)
                .serverId(serverId)
                .userName(userName)
                .formatCustomData(customData)
                .userTags(userTags)
                .build();
        SDKCustomerApi.getInstance().updateUserInfo(userConfig);
    }

    /**
     * Maps a platform name to a PushPlatform value and registers the token with the
     * customer-service SDK.
     */
    public static void setAiHelperPushTokenAndPlatform(final JSONObject jsonObject){

        String pushToken = jsonObject.getString("pushToken");;
        String pushPlatForm = jsonObject.getString("pushPlatForm");

        // pushPlatForm must be present, because equals is called on it. Matching is exact and
        // case-sensitive: "fireBase" selects FIREBASE, and "APNS" in capitals matches no branch.
        if(pushPlatForm.equals("fireBase")){
            SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken, PushPlatform.FIREBASE);//设置FIREBASE推送
        }else if(pushPlatForm.equals("apns")){
            SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken, PushPlatform.APNS);//设置APNS推送
        }else if(pushPlatForm.equals("jpush")){
            SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken, PushPlatform.JPUSH);//设置JPUSH推送
        }else if(pushPlatForm.equals("getui")){
            SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken, PushPlatform.GETUI);//设置GETUI推送
        }else{
            SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken, PushPlatform.FIREBASE);//设置FIREBASE推送
        }
    }

    /**
     * 绑定手机号
     */
    public static void BindPhoneAndQuery(String phone,String code){

    }
    /**
     * 查询绑定手机号
     */
    public static void QueryBindingPhone() {

    }

    public static void RequestCaptchaForBinding(String phone) {

    }

    /**
     * Copies each top-level key of a JSON object string into a new map, keeping values as fastjson
     * parsed them: {"lv":5,"tag":{"a":1}} gives "lv" -> Integer 5 and "tag" -> a JSONObject.
     */
    private static Map<String, Object> GetMapDataByJsonStr(String jsonMap) {
        Map<String, Object> conversionValue = new HashMap<>();
        // A null or empty string skips parsing and yields an empty map, which is how the fixed
        // events below send no extra parameters.
        if( !TextUtils.isEmpty(jsonMap))
        {
            JSONObject jsonObj = JSON.parseObject(jsonMap);
            Iterator<String> keys = jsonObj.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObj.get(key);
                conversionValue.put(key, value);
            }
        }

        return conversionValue;
    }

    /**
     * Every value is turned into its toString form, and null stays null. For example,
     * {"lv":5,"tag":{"a":1}} becomes "lv" -> "5" and "tag" -> "{\"a\":1}".
     */
    private static Map<String, String> GetStringMapDataByJsonStr(String jsonMap) {
        Map<String, String> conversionValue = new HashMap<>();
        if( !TextUtils.isEmpty(jsonMap))
        {
            JSONObject jsonObj = JSON.parseObject(jsonMap);
            Iterator<String> keys = jsonObj.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObj.getString(key);
                conversionValue.put(key, value);
            }
        }
        return conversionValue;
    }

    /**
     * 上报游戏事件
     * @param jsonObject
     */
    public static void reportSdkAdvEvent(final JSONObject jsonObject) {
        // advType must be present, because equals is called on it; the names match exactly and are
        // case-sensitive.
        String advType = jsonObject.getString("advType");
        if(advType.equals("Adjust"))
        {
            // Adjust events need only the token; Facebook and Firebase events take a name plus an
            // optional parameter map built from mapJsonStr.
            String eventToken = jsonObject.getString("eventToken");
            BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
            adjustParams.eventToken = eventToken;//必填
            SDKOpenAdApi.track(adjustParams);
        }
        else if(advType.equals("Facebook"))
        {
            String eventName = jsonObject.getString("eventName");
            String mapData = jsonObject.getString("mapJsonStr");
            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName = eventName;//必填
            facebookParams.params = conversionValue;//设置回调字段，非必填
            SDKOpenAdApi.track(facebookParams);
        }
        else if(advType.equals("Firebase"))
        {
            String eventName = jsonObject.getString("eventName");
            String mapData = jsonObject.getString("mapJsonStr");
            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);

            BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
            firebaseParams.eventName = eventName;//必填
            firebaseParams.params = conversionValue;//设置回调字段，非必填
            SDKOpenAdApi.track(firebaseParams);
        }
        else{
            // Any other advType, including an unrecognised spelling, reports the event to all
            // three services in a single track call.
            String eventName = jsonObject.getString("eventName");
            String eventToken = jsonObject.getString("eventToken");
            String mapData = jsonObject.getString("mapJsonStr");

            BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
            adjustParams.eventToken = eventToken;//必填

            // One map instance is built and assigned to both the Facebook and the Firebase
            // parameters.
            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName = eventName;//必填
            facebookParams.params = conversionValue;//设置回调字段，非必填

            BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
            firebaseParams.eventName = eventName;//必填
            firebaseParams.params = conversionValue;//设置回调字段，非必填
            SDKOpenAdApi.track(adjustParams,facebookParams,firebaseParams);
        }
    }

    /**
     * 上报游戏事件
     * @param jsonObject
     */
    public static void reportSdkPayAdvEvent(final JSONObject jsonObject) {

        // Same dispatch as reportSdkAdvEvent, with payRevenue and payCurrency added for purchase
        // events.
        String advType = jsonObject.getString("advType");

        if(advType.equals("Adjust"))
        {
            String eventToken = jsonObject.getString("eventToken");
            String payRevenue = jsonObject.getString("payRevenue");
            String payCurrency = jsonObject.getString("payCurrency");
            String orderId = jsonObject.getString("orderId");

            // Only this Adjust-specific branch carries orderId, callBackId and the two parameter
            // maps.
            String callBackParams = jsonObject.getString("callBackParams");
            String partnerParams = jsonObject.getString("partnerParams");

            String callBackId = jsonObject.getString("callBackId");

            // These maps hold string values: callBackParams {"lv":5} becomes "lv" -> "5".
            Map<String, String> callBackParamMap = GetStringMapDataByJsonStr(callBackParams);
            Map<String, String> partnerParamMap = GetStringMapDataByJsonStr(partnerParams);

            BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
            adjustParams.eventToken = eventToken;//必填
            // payRevenue arrives as a string and is parsed here: "9.99" becomes 9.99. A missing
            // value throws NullPointerException and a malformed one throws NumberFormatException,
            // and neither is caught in this method.
            adjustParams.payRevenue = Double.parseDouble(payRevenue);
            adjustParams.payCurrency = payCurrency;
            adjustParams.orderId = orderId;
            adjustParams.callBackId = callBackId;
            adjustParams.callBackParams = callBackParamMap;
            adjustParams.partnerParams = partnerParamMap;
            SDKOpenAdApi.track(adjustParams);
        }
        else if(advType.equals("Facebook"))
        {
            String eventName = jsonObject.getString("eventName");
            // Same parsing rule as the Adjust branch: payRevenue must be present and numeric.
            String payRevenue = jsonObject.getString("payRevenue");
            String payCurrency = jsonObject.getString("payCurrency");

            String mapData = jsonObject.getString("mapJsonStr");
            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName = eventName;//必填
            facebookParams.payRevenue = Double.parseDouble(payRevenue);
            facebookParams.payCurrency = payCurrency;
            facebookParams.params = conversionValue;//设置回调字段，非必填
            SDKOpenAdApi.track(facebookParams);
        }
        else if(advType.equals("Firebase"))
        {
            String eventName = jsonObject.getString("eventName");
            String payRevenue = jsonObject.getString("payRevenue");
            String payCurrency = jsonObject.getString("payCurrency");

            String mapData = jsonObject.getString("mapJsonStr");
            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);

            BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
            firebaseParams.eventName = eventName;//必填
            // Same parsing rule as the other branches: payRevenue must be present and numeric.
            firebaseParams.payRevenue = Double.parseDouble(payRevenue);
            firebaseParams.payCurrency = payCurrency;
            firebaseParams.params = conversionValue;//设置回调字段，非必填
            SDKOpenAdApi.track(firebaseParams);
        }
        else{
            String eventName = jsonObject.getString("eventName");
            String eventToken = jsonObject.getString("eventToken");
            String payRevenue = jsonObject.getString("payRevenue");
            String payCurrency = jsonObject.getString("payCurrency");
            String mapData = jsonObject.getString("mapJsonStr");

            Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
            // Parsed once and shared by all three parameter objects, so all three services receive
            // the same amount.
            Double dPayRevenue = Double.parseDouble(payRevenue);

            BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
            adjustParams.eventToken = eventToken;//必填
            adjustParams.payRevenue = dPayRevenue;
            adjustParams.payCurrency = payCurrency;

            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName = eventName;//必填
            facebookParams.payRevenue = dPayRevenue;
            facebookParams.payCurrency = payCurrency;
            facebookParams.params = conversionValue;//设置回调字段，非必填

            BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
            firebaseParams.eventName = eventName;//必填
            firebaseParams.payRevenue = dPayRevenue;
            firebaseParams.payCurrency = payCurrency;
            firebaseParams.params = conversionValue;//设置回调字段，非必填

            SDKOpenAdApi.track(adjustParams,facebookParams,firebaseParams);
        }
    }
    /**
     * Sends the start-up event to all three services at once, using a fixed Adjust token and the
     * event name "on_start".
     */
    public static void reportAdvAppOnStart(){

        BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
        adjustParams.eventToken = "w3pgif";//必填

        String mapData = "";
        // The empty string makes the helper return an empty map, so no extra parameters are sent.
        Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
        BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
        facebookParams.eventName = "on_start";//必填
        facebookParams.params = conversionValue;//设置回调字段，非必填

        BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
        firebaseParams.eventName = "on_start";//必填
        firebaseParams.params = conversionValue;//设置回调字段，非必填

        SDKOpenAdApi.track(adjustParams,facebookParams,firebaseParams);
    }
    /**
     * Same pattern as reportAdvAppOnStart, with its own fixed token and the event name
     * "role_logout".
     */
    public static void reportAdvRoleLogout(){

        BaseParams.AdjustParams adjustParams = new BaseParams.AdjustParams();
        adjustParams.eventToken = "roop1v";//必填

        String mapData = "";
        Map<String, Object> conversionValue = GetMapDataByJsonStr(mapData);
        BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
        facebookParams.eventName = "role_logout";//必填
        facebookParams.params = conversionValue;//设置回调字段，非必填

        BaseParams.FirebaseParams firebaseParams = new BaseParams.FirebaseParams();
        firebaseParams.eventName = "role_logout";//必填
        firebaseParams.params = conversionValue;//设置回调字段，非必填

        SDKOpenAdApi.track(adjustParams,facebookParams,firebaseParams);
    }

    /**
     * Serialises each product into a JSON object with the same eleven keys, in list order; an
     * empty list gives "[]".
     */
    private static String GetProduceJsonStr(List<ProductDetail> productDetails)
    {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0 ;i< productDetails.size();i++){

            ProductDetail productDetail = productDetails.get(i);
            JSONObject pObject = new JSONObject();
            pObject.put("productId",productDetail.getProductId());
            pObject.put("type",productDetail.getType());
            pObject.put("localePrice",productDetail.getLocalePrice());
            pObject.put("amount",productDetail.getAmount());
            pObject.put("currencyCode",productDetail.getCurrencyCode());
            pObject.put("localizedTitle",productDetail.getLocalizedTitle());
            pObject.put("localizedDescription",productDetail.getLocalizedDescription());
            pObject.put("countryCode",productDetail.getCountryCode());
            pObject.put("localCurrencySymbol",productDetail.getLocalCurrencySymbol());
            pObject.put("name",productDetail.getName());
            pObject.put("productType",productDetail.getProductType());
            jsonArray.add(pObject);
        }

        // fastjson leaves out null values by default, so a getter that returns null drops its key
        // from that product's object.
        return JSON.toJSONString(jsonArray);
    }

    /**
     * Product ids arrive as one pipe-separated string. The SDK cache is tried first, and the live
     * store query runs only when the cache cannot cover every id.
     */
    public static void QueryProductDetails(JSONObject jsonObject){

        String prductIds = jsonObject.getString("prductIds");;
        int payType  =  jsonObject.getIntValue("payType");
        // The pipe must be escaped because split takes a regular expression. "gem_1|gem_2" gives
        // two ids, and trailing empty pieces are dropped, so "gem_1|gem_2|" also gives two.
        String[] productIdList = prductIds.split("\\|");

        // Both null checks report failure with "0" as the third value and return before any store
        // query.
        ProductCachedResult productCachedResult = SDKPayApi.getInstance().getCachedProducts(productIdList);
        if(productCachedResult == null){
            UnityMsgSender.sendMisc("QueryProductDetailsFailed", "result is null", "0");
            return;
        }

        List<ProductDetail> productDetails = productCachedResult.getProductInfoList();

        if(productDetails == null){
            UnityMsgSender.sendMisc("QueryProductDetailsFailed", "productDetails is null", "0");
            return;
        }

        // The cached list is used only when it holds as many entries as ids requested. If
        // "gem_1|gem_2" finds just one cached product, the asynchronous query runs instead.
        if( (productDetails.size() >=0)  && (productDetails.size() == productIdList.length )) {
            String productDetailStr  = GetProduceJsonStr(productDetails);
            // The cached result and the asynchronous result use different event keys, so the
            // receiver can tell where the list came from; the second value is the product count.
            UnityMsgSender.sendMisc("QueryProductCahedDetailsSucess", String.valueOf(productDetails.size()), productDetailStr);
        }
        else{

            // payType is passed through unchanged and selects the product kind for the store
            // query.
            SDKPayApi.getInstance().querySkuDetailsAsync(productIdList, payType, new QueryDetailCallback() {
                @Override
                public void success(List<ProductDetail> productDetails) {

                    String productDetailStr  = GetProduceJsonStr(productDetails);
                    UnityMsgSender.sendMisc("QueryProductDetailsSucess", String.valueOf(productDetails.size()), productDetailStr);
                }

                @Override
                public void failed(PayError error) {
                    // On failure the error message and error code are forwarded in that order,
                    // which is the reverse of where the count and product list go on success.
                    UnityMsgSender.sendMisc("QueryProductDetailsFailed", error.getErrorMessage(), error.getErrorCode());
                }
            });
        }
    }

    /**
     * Passes the action name and the extraJson string unchanged to the report API; no map
     * conversion happens here, unlike in TrackUserEvent.
     */
    public static void TrackUserEventThink(JSONObject jsonObject){
        String action =  jsonObject.getString("action");
        String extraJson = jsonObject.getString("extraJson");
        ReportApi.track(action,extraJson);
    }

    /**
     * Unlike the other entry points, this one receives a raw JSON string and parses it itself;
     * reportType is matched against ReportType constants.
     */
    public static void DoReport(String jsonStr){

        JSONObject jsonObject = JSON.parseObject(jsonStr);
        int reportType = jsonObject.getIntValue("reportType");

        // The update start and end events carry fixed labels and read no other fields.
        if(reportType == ReportType.StartUpdate)
        {
            ReportApi.trackUpdateBegin("StartUpdate");
        }
        else if(reportType == ReportType.EndUpdate)
        {
            ReportApi.trackUpdateEnd("EndUpdate");
        }
        else if(reportType == ReportType.SDKLoginSucess)
        {
            String userId = jsonObject.getString("userId");

        }
        else if(reportType== ReportType.SDKLoginFailed)
        {
            String noticeMsg = jsonObject.getString("message");

        }
        else if(reportType== ReportType.VerifyUserSucess)
        {
            // Builds the common event parameters (server, user, role id, name and level) and
            // reports a successful account login.
            String userId = jsonObject.getString("userId");
            int serverId  = jsonObject.getIntValue("serverId");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getIntValue("roleLevel");

            EventParams eventParams = new EventParams();
            eventParams.setServerId(serverId);
            eventParams.setUserId(userId);
            eventParams.setRoleId(roleId);
            eventParams.setRoleName(roleName);
            eventParams.setRoleLevel(roleLevel);
            ReportApi.trackUserLogin(eventParams);
        }
        else if(reportType== ReportType.VerifyUserFailed)
        {
            // Carries the same fields as the success case, with the message attached as the extra
            // so the report includes the reason.
            String noticeMsg = jsonObject.getString("message");
            String userId = jsonObject.getString("userId");
            int serverId  = jsonObject.getIntValue("serverId");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getIntValue("roleLevel");

            EventParams eventParams = new EventParams();
            eventParams.setServerId(serverId);
            eventParams.setUserId(userId);
            eventParams.setRoleId(roleId);
            eventParams.setRoleName(roleName);
            eventParams.setRoleLevel(roleLevel);
            eventParams.setExtra(noticeMsg);
            ReportApi.trackUserLoginError(eventParams);
        }
        else if(reportType== ReportType.SelectServer)
        {
            // Reports server selection with the common role fields.
            String noticeMsg = jsonObject.getString("message");
            String userId = jsonObject.getString("userId");
            int serverId  = jsonObject.getIntValue("serverId");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getIntValue("roleLevel");

            EventParams eventParams = new EventParams();
            eventParams.setServerId(serverId);
            eventParams.setUserId(userId);
            eventParams.setRoleId(roleId);
            eventParams.setRoleName(roleName);
            eventParams.setRoleLevel(roleLevel);
            ReportApi.trackSelectServer(eventParams);
        }
        else
        {
            // Every remaining type is decided in the nested chain below; a type that matches none
            // of them reports nothing.
            String noticeMsg = jsonObject.getString("message");
            int serverId  = jsonObject.getIntValue("serverId");
            String serverName  = jsonObject.getString("serverName");

            String userId = jsonObject.getString("userId");
            String serverUserId  = jsonObject.getString("serverUserId");
            int gameUserId  = jsonObject.getIntValue("gameUserId");

            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getIntValue("roleLevel");
            int roleVipLevel = jsonObject.getIntValue("roleVipLevel");

            int totalRevenue = jsonObject.getIntValue("totalRevenue");
            int addRevenue = jsonObject.getIntValue("addRevenue");

            // Every type from 8 upward reads this shared set of fields first, even when a branch
            // uses only one of them. A missing isIncludeThinkData reads as false.
            boolean isIncludeThinkData = jsonObject.getBooleanValue("isIncludeThinkData");

            // Used only as the first argument to the createRole and login report calls, and only
            // when isIncludeThinkData is true.
            String thing_report_userid = jsonObject.getString("thing_report_userid");

            Long roleIdLong = null;
            double roleDouble = 0.0;
            try {
                // A missing or non-whole role id leaves both at their defaults, so the types that
                // do not use it still report.
                roleIdLong = Long.parseLong(roleId);
                roleDouble = Double.valueOf(roleId);
            } catch (NumberFormatException e) {
                // 处理异常情况，例如字符串无法转换为double
            }

            // Always sends trackCreateRole, and sends the richer createRole call only when
            // isIncludeThinkData is set. That call takes the role id as the double parsed above:
            // "100234" becomes 100234.0.
            if(reportType== ReportType.CreatRole)
            {
                EventParams eventParams = new EventParams();
                eventParams.setServerId(serverId);
                eventParams.setUserId(userId);
                eventParams.setRoleId(roleId);
                eventParams.setRoleName(roleName);
                eventParams.setRoleLevel(roleLevel);
                ReportApi.trackCreateRole(eventParams);

                if(isIncludeThinkData)
                {
                    ReportApi.createRole(thing_report_userid,serverId,serverName,roleDouble,roleName,roleLevel,
                            roleVipLevel,totalRevenue,gameUserId,userId);
                }

            }
            else if(reportType== ReportType.LoginSucess)
            {
                // Reports the role login, then, when the flag is set, the extended login call with
                // the game user id, role id as a double, VIP level and server.
                EventParams eventParams = new EventParams();
                eventParams.setServerId(serverId);
                eventParams.setUserId(userId);
                eventParams.setRoleId(roleId);
                eventParams.setRoleName(roleName);
                eventParams.setRoleLevel(roleLevel);
                ReportApi.trackRoleLogin(eventParams);

                if(isIncludeThinkData)
                {
                    ReportApi.login(thing_report_userid,gameUserId,roleDouble,roleName,roleLevel,roleVipLevel,serverId);
                }

            }
            else if(reportType== ReportType.LoginFailed)
            {

            }
            else if(reportType== ReportType.RoleLevelUp)
            {
                // When the flag is set, levelUp(roleLevel) runs before trackLevelUp, and both
                // carry the same level.
                EventParams eventParams = new EventParams();
                eventParams.setServerId(serverId);
                eventParams.setUserId(userId);
                eventParams.setRoleId(roleId);
                eventParams.setRoleName(roleName);
                eventParams.setRoleLevel(roleLevel);

                if(isIncludeThinkData)
                {
                    ReportApi.levelUp(roleLevel);
                }
                ReportApi.trackLevelUp(eventParams);

            }
            else if(reportType== ReportType.ExitGame)
            {

            }
            else if(reportType== ReportType.PaySucess)
            {
                // Only addRevenue, the increment for this payment, goes to updateTotalRevenue;
                // totalRevenue is read above but used by createRole.
                String payment = jsonObject.getString("payment");
                if(isIncludeThinkData)
                {
                    ReportApi.updateTotalRevenue(addRevenue);
                }

            }
            else if(reportType== ReportType.ChangeName)
            {
                // Sends the new role name, and only when the flag is set.
                if(isIncludeThinkData)
                {
                    ReportApi.updateName(roleName);
                }

            }
            else if(reportType== ReportType.VipLevelChange)
            {
                // Sends the new VIP level, and only when the flag is set.
                if(isIncludeThinkData)
                {
                    ReportApi.vipLevelUp(roleVipLevel);
                }


            }

        }
    }

    /**
     * Dispatches user-event and user-property updates to ReportApi according to a ThinkDataType
     * code; a code matching none of the six branches does nothing.
     */
    public static void ThinkDataSet(JSONObject jsonObject){

        int reportType = jsonObject.getIntValue("reportType");

        if(reportType == ThinkDataType.UserEvent) // 事件上报 track事件名 带参数值
        {
            String eventName = jsonObject.getString("eventName");
            String propertiesJson = jsonObject.getString("properties");
            ReportApi.track(eventName,propertiesJson);
        }
        else if(reportType == ThinkDataType.UserPropertiesChange) //用户信息设置
        {
            String propertiesJson = jsonObject.getString("properties");
            ReportApi.profileSet(propertiesJson);
        }
        else if(reportType == ThinkDataType.UserSinglePropertiesChange) // 用户信息设置 带不同数据类型
        {
            // dataType selects the typed profileSet overload; it must be present, and a value
            // other than string, long, boolean or double sets nothing.
            String dataType = jsonObject.getString("dataType");
            String propertyName = jsonObject.getString("propertyName");
            if(dataType.equals("string"))
            {
                String propertyValue = jsonObject.getString("propertyValue");
                ReportApi.profileSet(propertyName,propertyValue);
            }
            else if(dataType.equals("long")){
                String propertyValue = jsonObject.getString("propertyValue");
                // The value must be a whole number: "42" gives 42L, while "4.2" or a missing value
                // throws NumberFormatException out of this method.
                long val = Long.parseLong(propertyValue);
                ReportApi.profileSet(propertyName,val);
            }
            else if(dataType.equals("boolean")){
                // Read through fastjson's boolean conversion rather than parsed, so a missing key
                // reads as false instead of throwing.
                boolean propertyValue = jsonObject.getBooleanValue("propertyValue");
                ReportApi.profileSet(propertyName,propertyValue);
            }
            else if(dataType.equals("double")){
                String propertyValue = jsonObject.getString("propertyValue");

                // Double.valueOf throws NullPointerException on a missing value and
                // NumberFormatException on a malformed one.
                double vlDouble = Double.valueOf(propertyValue);
                ReportApi.profileSet(propertyName,vlDouble);
            }
        }
        else if(reportType == ThinkDataType.UserRegularPropertiesChange)  //用户信息设置 json 数据
        {
            // The "Regular" variants mirror the two above but route to profileSetOnce instead of
            // profileSet.
            String propertiesJson = jsonObject.getString("properties");
            ReportApi.profileSetOnce(propertiesJson);
        }
        else if(reportType == ThinkDataType.UserSingleRegularPropertiesChange) //用户信息设置 默认数据类型
        {
            String dataType = jsonObject.getString("dataType");
            String propertyName = jsonObject.getString("propertyName");
            if(dataType.equals("string"))
            {
                String propertyValue = jsonObject.getString("propertyValue");
                ReportApi.profileSetOnce(propertyName,propertyValue);
            }
            else if(dataType.equals("long")){
                // Same whole-number rule as the long branch above: "42" gives 42L, anything else
                // throws.
                String propertyValue = jsonObject.getString("propertyValue");
                long val = Long.parseLong(propertyValue);
                ReportApi.profileSetOnce(propertyName,val);
            }
            else if(dataType.equals("boolean")){
                boolean propertyValue = jsonObject.getBooleanValue("propertyValue");
                ReportApi.profileSetOnce(propertyName,propertyValue);
            }
            else if(dataType.equals("double")){
                String propertyValue = jsonObject.getString("propertyValue");

                // Same parsing rule as the double branch of the non-Regular variant.
                double vlDouble = Double.valueOf(propertyValue);
                ReportApi.profileSetOnce(propertyName,vlDouble);
            }

        }
        else if(reportType == ThinkDataType.UserIncrementPropertiesChange) //用户数据修改
        {
            // propertyValue must parse as a long: "5" passes an increment of 5, while a missing or
            // fractional value throws NumberFormatException.
            String propertyName = jsonObject.getString("propertyName");
            String propertyValue = jsonObject.getString("propertyValue");
            long val = Long.parseLong(propertyValue);
            ReportApi.profileIncrement(propertyName,val);

        }

    }

    //用配置开关来决定 玩家行为事件上报时，行为事件数据上报使用哪种，方式，默认使用 第二种
    private static HashMap<String, Object> jsonToHashMap(String json)
    {
        // A JSONException is printed and swallowed, leaving the empty map created above, so the
        // event is still reported with no extras.
        HashMap<String, Object> resultMap = new HashMap<>();
        try {
            resultMap = JSON.parseObject(json, HashMap.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultMap;
    }
    /**
     * Same key-by-key copy as GetMapDataByJsonStr, returned as a HashMap so it can stand in for
     * jsonToHashMap; null or empty input gives an empty map.
     */
    private static HashMap<String, Object> jsonToHashMapSecond(String json)
    {
        HashMap<String, Object>  conversionValue = new HashMap<>();
        if( !TextUtils.isEmpty(json))
        {
            JSONObject jsonObj = JSON.parseObject(json);
            Iterator<String> keys = jsonObj.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObj.get(key);
                conversionValue.put(key, value);
            }
        }

        return conversionValue;
    }
    public static void TrackUserEvent(JSONObject jsonObject){

        // Builds one EventParams from the action, server, user and role fields plus an extras map,
        // and sends it as a user event.
        String action = jsonObject.getString("action");

        int serverId = jsonObject.getIntValue("serverId");
        String userId = jsonObject.getString("userId");
        String roleId = jsonObject.getString("roleId");
        String roleName = jsonObject.getString("roleName");
        String extraJson = jsonObject.getString("extraJson");

        String isConvert  = jsonObject.getString("convert");

        // Only the exact string "1" selects the typed parse; a missing convert field or any other
        // value uses the key-by-key copy.
        HashMap<String, Object> resultMap = "1".equals(isConvert)?jsonToHashMap(extraJson):jsonToHashMapSecond(extraJson);

        EventParams eventParams = new EventParams();
        eventParams.setAction(action);
        eventParams.setServerId(serverId);
        eventParams.setUserId(userId);
        eventParams.setRoleId(roleId);
        eventParams.setRoleName(roleName);
        eventParams.setExtras(resultMap);

        SDKOpenReportApi.trackUserEvent(eventParams);
    }

    /**
     * Same parameter handling as TrackUserEvent, including the convert switch, but sent through
     * trackStartEvent.
     */
    public static void TrackStartEvent(JSONObject jsonObject){

        String action = jsonObject.getString("action");

        int serverId = jsonObject.getIntValue("serverId");
        String userId = jsonObject.getString("userId");
        String roleId = jsonObject.getString("roleId");
        String roleName = jsonObject.getString("roleName");
        String extraJson = jsonObject.getString("extraJson");
        String isConvert  = jsonObject.getString("convert");

        HashMap<String, Object> resultMap = "1".equals(isConvert)?jsonToHashMap(extraJson):jsonToHashMapSecond(extraJson);
        EventParams eventParams = new EventParams();
        eventParams.setAction(action);
        eventParams.setServerId(serverId);
        eventParams.setUserId(userId);
        eventParams.setRoleId(roleId);
        eventParams.setRoleName(roleName);
        eventParams.setExtras(resultMap);

        SDKOpenReportApi.trackStartEvent(eventParams);
    }



    public static void showRegulatoryView(final int showType) {

    }

    public static void RequestPermission(int batchNum) {

    }

    /**
     * Maps a named Facebook standard event to its fixed event name and parameter keys, then tracks
     * it; fbEventType must be present, and an unknown type tracks nothing.
     */
    public static void FbStandEvent(JSONObject jsonObject){

        String fbEventType = jsonObject.getString("fbEventType");
        if(fbEventType.equals("logCompleteRegistrationEvent"))  // 注册事件
        {
            String registrationMethod = jsonObject.getString("registrationMethod");
            // The registration method is the only parameter sent with this event.
            Map<String, Object> conversionValue = new HashMap<>();
            conversionValue.put("fb_registration_method", registrationMethod);
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName =  "fb_mobile_complete_registration";
            facebookParams.params = conversionValue;
            SDKOpenAdApi.track(facebookParams);
        }
        else if(fbEventType.equals("logPurchaseWith"))
        {
            String contentData = jsonObject.getString("contentData");
            String contentType = jsonObject.getString("contentType");
            String contentId = jsonObject.getString("contentId");
            String currency = jsonObject.getString("currency");

            // Price and item count arrive as strings; only the price is converted.
            String priceInfo = jsonObject.getString("price");
            String numItems = jsonObject.getString("numItems");

            double price = 0.0;
            try {
                price = Double.parseDouble(priceInfo);
            } catch (NumberFormatException | NullPointerException e) {
                System.out.println("Invalid number format: " + e.getMessage());
            }

            Map<String, Object> conversionValue = new HashMap<>();
            // numItems is stored as the original string, not converted to a number.
            conversionValue.put("fb_num_items", numItems );
            conversionValue.put("fb_content_type", contentType );
            conversionValue.put("fb_content_id", contentId );

            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName =  "fb_mobile_purchase";


            facebookParams.payRevenue = price;  // 订单数额
            facebookParams.payCurrency = currency; //货币

            facebookParams.params = conversionValue;
            SDKOpenAdApi.track(facebookParams);
        }
        else if(fbEventType.equals("logUnlockAchievementEvent"))
        {
            String description = jsonObject.getString("description");
            Map<String, Object> conversionValue = new HashMap<>();
            conversionValue.put("fb_description", description);
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName =  "fb_mobile_achievement_unlocked";
            facebookParams.params = conversionValue;
            SDKOpenAdApi.track(facebookParams);
        }
        else if(fbEventType.equals("logAchievedLevelEvent"))
        {
            String level = jsonObject.getString("level");

            // Tracked under its fixed name with no parameter map.
            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName =  "fb_mobile_level_achieved";
            SDKOpenAdApi.track(facebookParams);
        }
        else if(fbEventType.equals("logAddToCartEvent"))
        {
            String contentData = jsonObject.getString("contentData");
            String contentType = jsonObject.getString("contentType");
            String contentId = jsonObject.getString("contentId");
            String currency = jsonObject.getString("currency");

            String priceInfo = jsonObject.getString("price");

            // Only NumberFormatException is caught here, so price must be present; a malformed one
            // is logged and leaves the amount at 0.0.
            double price = 0.0;
            try {
                price = Double.parseDouble(priceInfo);
            } catch (NumberFormatException e) {
                System.out.println("Invalid number format: " + e.getMessage());
            }

            Map<String, Object> conversionValue = new HashMap<>();
            conversionValue.put("fb_content_type", contentType );
            conversionValue.put("fb_content_id", contentId );
            // The currency goes into the parameter map and also into payCurrency.
            conversionValue.put("fb_currency", currency);

            BaseParams.FacebookParams facebookParams = new BaseParams.FacebookParams();
            facebookParams.eventName = "fb_mobile_add_to_cart";
            facebookParams.payRevenue = price;  // 订单数额
            facebookParams.payCurrency = currency; //货币
            facebookParams.params = conversionValue;
            SDKOpenAdApi.track(facebookParams);
        }
    }

    public static void LoadAdmob(JSONObject jsonObject){

        // loadType is compared as a string, so both "1" and the JSON number 1 select the single-id
        // path, because getString renders the number as "1"; any value other than 1 or 2 loads
        // nothing.
        String loadType = jsonObject.getString("loadType");
        if(loadType.equals("1"))
        {
            String adId = jsonObject.getString("adId");
            SDKAdApi.getInstance().loadAdmob(adId, new LoadMobAdCallback() {
                @Override
                public void onAdFailedToLoad(String adUnitId, LoadAdError loadAdError) {
                    // A null error message is replaced with "" so the failure event always carries
                    // a string.
                    String msg = loadAdError.getMessage();
                    if (msg == null) {
                        msg = "";
                    }
                    UnityMsgSender.sendMisc("AdMob_LoadFailed",adUnitId, msg);
                }

                @Override
                public void onAdLoaded(String adUnitId) {
                    UnityMsgSender.sendMisc("AdMob_LoadSucess",adUnitId, "sucess");
                }
            });
        }
        else if(loadType.equals("2"))
        {
            String adIds = jsonObject.getString("adIds");

            CommLogUtils.d("Unity加载广告: " + adIds);

            // Same escaped-pipe split as QueryProductDetails; a string made only of pipes, such as
            // "|", yields no ids and takes the early failure return.
            String[] adIdArray = adIds.split("\\|");

            if(adIdArray.length <= 0) {
                UnityMsgSender.sendMisc("AdMob_LoadFailed","", "not any id");
                return;
            }

            CommLogUtils.d("Unity开始加载广告: " + Arrays.toString(adIdArray));

            // One callback serves the whole batch and fires once per ad unit, each time carrying
            // that unit's id.
            SDKAdApi.getInstance().loadAdmob(adIdArray, new LoadMobAdCallback() {
                @Override
                public void onAdLoaded(String adUnitId) {
                    CommLogUtils.d("Unity加载广告成功: " + adUnitId);
                    UnityMsgSender.sendMisc("AdMob_LoadSucess", adUnitId, "sucess");
                }

                @Override
                public void onAdFailedToLoad(String adUnitId,LoadAdError loadAdError) {
                    // A null message becomes "" as in the single-id path, and the unit id goes out
                    // as the second value.
                    String msg = loadAdError.getMessage();
                    if (msg == null) {
                        msg = "";
                    }
                    CommLogUtils.d("Unity加载广告成功: " + adUnitId + " reason: " + msg);
                    UnityMsgSender.sendMisc("AdMob_LoadFailed", adUnitId, msg);
                }


            });
        }
    }

    /**
     * Shows the ad for adId, passing adExtData through to the SDK. Each lifecycle callback
     * forwards an AdMob_-prefixed event key to sendMisc.
     */
    public static void PlayAdmob(JSONObject jsonObject){

        String adId = jsonObject.getString("adId");
        String adExtData = jsonObject.getString("adExtData");

        SDKAdApi.getInstance().showAdmob(adId, adExtData, new MobAdCallback() {
            @Override
            public void onUserEarnedReward(String rewardType, String rewardValue) {
                // The superclass handler runs before the forward in every callback here, so any
                // base behaviour happens first.
                super.onUserEarnedReward(rewardType, rewardValue);
                // The reward type and value go out exactly as received.
                UnityMsgSender.sendMisc("AdMob_onUserEarnedReward", rewardType, rewardValue);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // The numeric error code is turned into a string so it fits the two-string
                // message.
                UnityMsgSender.sendMisc("AdMob_onAdFailedToShowFullScreenContent", String.valueOf(adError.getCode()), adError.getMessage());
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                UnityMsgSender.sendMisc("AdMob_onAdClicked", "", "");

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                UnityMsgSender.sendMisc("AdMob_onAdDismissedFullScreenContent", "", "");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                UnityMsgSender.sendMisc("AdMob_onAdImpression", "", "");

            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                UnityMsgSender.sendMisc("AdMob_onAdShowedFullScreenContent", "", "");
            }
        });
    }

}

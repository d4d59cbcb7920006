/*
 * Declares string constants only: short identifiers in snake_case or camelCase, grouped by a
 * shared prefix, plus a few longer English sentences that read as error text. Interface fields are
 * implicitly public, static and final. Each value here is a compile-time constant, so the Java
 * compiler copies the literal into every class that uses it. Changing a value therefore needs all
 * users recompiled, while renaming a constant only breaks compilation. There are no methods, state
 * or call order; the type serves only as a shared namespace that other code reads or implements.
 */
package com.q1.sdk.report.constants;

/**
 * A class that implements this interface inherits every constant as an unqualified name; since no
 * methods are declared, that is the only effect of implementing it.
 */
public interface ReportConstants {
    /**
     * Keys describing one request: an identifier, its payload, a code, timing and a status code.
     * The start and end time values are lowercase run-together words, unlike the snake_case
     * request_code.
     */
    String REQUEST_ID="id";
    String REQUEST_DATA="requestData";
    String REQUEST_CODE="request_code";
    /**
     * REQUEST_COST and COST hold the same literal, so both names yield equal strings and a map
     * keyed by either sees one entry; editing only one of the two makes them differ.
     */
    String REQUEST_COST="cost";
    String REQUEST_START_TIME="starttime";
    String REQUEST_END_TIME="endtime";
    String REQUEST_STATUS_CODE="statuscode";
    String COST="cost";

    /**
     * State and environment keys mix camelCase values (onlineState, orderInfo) with snake_case
     * ones (init_cost), so a consumer matching on them must use the exact literal shown.
     */
    String ONLINE_STATE="onlineState";
    String INIT_COST="init_cost";
    String INSTANCE_STATE="instance_state";
    String INTENT_DATA="intent_data";
    String HAS_FOCUS="has_focus";
    String IS_MAIN_ACTIVITY="is_main_activity";
    String PROCESS_STATE="process_state";
    String PLATFORM="platform";
    String ORDER_INFO="orderInfo";

    /**
     * CONNECTED_LIST and its suffixed variants share the connected_list prefix, giving per-entry
     * fields for host, code, state, message and cost.
     */
    String CONNECTED_LIST="connected_list";
    String CONNECTED_LIST_HOST="connected_list_host";
    String CONNECTED_LIST_CODE="connected_list_code";
    String CONNECTED_LIST_STATE="connected_list_state";
    String CONNECTED_LIST_MESSAGE="connected_list_message";
    String CONNECTED_LIST_COST="connected_list_cost";

    /**
     * RESULT_CODE and RESULT_CODE_L are distinct keys, code and result_code, so both can sit in
     * one map without colliding.
     */
    String GOODS_ID="goodsId";
    String SKU="sku";
    String RESULT_CODE="code";
    String RESULT_CODE_L="result_code";

    /**
     * EVENT_TYPE and EVENT_CORE are keys; the camelCase values after them name application events
     * such as attach, create, terminate and install, and platform-call or feedback outcomes marked
     * by Suc, Fail and Cancel suffixes.
     */
    String EVENT_TYPE="eventType";
    String EVENT_CORE="eventCore";
    String COMPONENT_NAME="component_name";
    String COMPONENT_TYPE="component_type";
    String ON_APP_ATTACH_BASE_CONTEXT="onAppAttachBaseContext";
    String ON_APP_COMPONENT_ON_CREATE="onAppComponentOnCreate";
    String ON_APP_CREATE="onAppCreate";
    String ON_APP_TERMINATE="onAppTerminate";
    String ON_CONFIGURATION_CHANGED="onConfigurationChanged";
    String ON_APP_INSTALL="onAppInstall";
    String PLATFORM_CALL="platformCall";
    String PLATFORM_CALL_SUC="platformCallSuc";
    String PLATFORM_CALL_FAIL="platformCallFail";
    String FEEDBACK="feedback";
    String FEEDBACK_SUC="feedbackSuc";
    String FEEDBACK_FAIL="feedbackFail";
    String FEEDBACK_CANCEL="feedbackCancel";
    /**
     * Cost and device keys in snake_case; DPI, LOCALE and the two screen dimensions name display
     * properties.
     */
    String CONTENT_PROVIDER_COST="content_provider_cost";
    String APPLICATION_COST="application_cost";
    String DPI="dpi";
    String LOCALE="locale";
    String SCREEN_WIDTH="screen_width";
    String SCREEN_HEIGHT="screen_height";

    /**
     * Lifecycle event names. LIFECYCLE_ON_STOP, LIFECYCLE_ON_RESTART and LIFECYCLE_ON_DESTROY map
     * to values without On, for example lifecycleStop rather than lifecycleOnStop, so matching
     * must use the literal, not a form built from the name.
     */
    String LIFECYCLE_ON_CREATE="lifecycleOnCreate";
    String LIFECYCLE_ON_START="lifecycleOnStart";
    String LIFECYCLE_ON_RESUME="lifecycleOnResume";
    String LIFECYCLE_NEW_INTENT="lifecycleNewIntent";
    String LIFECYCLE_WINDOW_FOCUS="lifecycleWindowFocus";
    String LIFECYCLE_ON_PAUSE="lifecycleOnPause";
    String LIFECYCLE_ON_STOP="lifecycleStop";
    String LIFECYCLE_ON_RESTART="lifecycleRestart";
    String LIFECYCLE_ON_DESTROY="lifecycleDestroy";
    String LIFECYCLE_ACTIVITY_RESULT="lifecycleActivityResult";

    /**
     * The q1_ prefixed values start here and cover resume and pause, order and payment outcomes,
     * and binding and login results.
     */
    String Q1_ON_RESUME= "q1_on_resume";
    String Q1_ON_PAUSE= "q1_on_pause";

    String Q1_ORDER_BEGIN="q1_order_begin";
    String Q1_ORDER_ERROR="q1_order_error";
    String Q1_PAY_BEGIN="q1_pay_begin";
    String Q1_PAY_SUC="q1_pay_suc";
    String Q1_PAY_FAIL="q1_pay_fail";
    String Q1_PAY_CANCEL="q1_pay_cancel";
    String Q1_BIND_SUC="q1_bind_suc";
    String Q1_BIND_FAIL="q1_bind_fail";
    String Q1_LOGIN_SUC="q1_login_suc";
    String Q1_LOGIN_FAIL="q1_login_fail";
    /**
     * Time and count keys; ACTIVE_TIME's value is activate_time, so code matching the literal must
     * use that spelling.
     */
    String INSTALL_TIME="install_time";
    String UPDATE_TIME="update_time";
    String START_COUNT="start_count";
    String ACTIVE_TIME="activate_time";
    String INTERVAL_TIME="interval_time";

    /**
     * Up to Q1_REQUEST_BINDING_PLATFORM, each value is the lowercase form of its constant name.
     */
    String Q1_SDK_INIT_SUC="q1_sdk_init_suc";
    String Q1_SDK_INIT_FAIL="q1_sdk_init_fail";
    String Q1_GET_SETTING_SUC="q1_get_setting_suc";
    String Q1_GET_SETTING_FAIL="q1_get_setting_fail";
    String Q1_REQUEST_INIT_CONFIG="q1_request_init_config";
    String Q1_REQUEST_LOGIN_GUEST="q1_request_login_guest";
    String Q1_REQUEST_LOGIN_THIRD="q1_request_login_third";
    String Q1_REQUEST_LOGIN_FRESH_TOKEN="q1_request_login_fresh_token";
    String Q1_REQUEST_BINDING_PLATFORM="q1_request_binding_platform";
    /**
     * Q1_BIND_CALLED and Q1_BIND_LOGIN_SUC have values spelled q1_bing_, while Q1_BIND_LOGIN_FAIL
     * uses q1_bind_, so the success and failure literals differ in more than their suffix.
     */
    String Q1_BIND_CALLED="q1_bing_called";
    String Q1_BIND_LOGIN_SUC="q1_bing_login_suc";
    String Q1_BIND_LOGIN_FAIL="q1_bind_login_fail";
    String Q1_REQUEST_BINDING_CHECK="q1_request_binding_check";

    /**
     * Payment request step names, one per store confirmation route, with separate in-app and
     * subscription variants for the Google route.
     */
    String Q1_REQUEST_PAY_URL_CATAPPULT="q1_request_pay_url_catappult";
    String Q1_REQUEST_PAY_ORDER="q1_request_pay_order";
    String Q1_REQUEST_PAY_CONFIRM_GOOGLE_INAPP="q1_request_pay_confirm_google_inapp";
    String Q1_REQUEST_PAY_CONFIRM_GOOGLE_SUBS="q1_request_pay_confirm_google_subs";
    String Q1_REQUEST_PAY_CONFIRM_HW="q1_request_pay_confirm_hw";
    String Q1_REQUEST_PAY_CONFIRM_AMAZON="q1_request_pay_confirm_amazon";
    String Q1_REQUEST_PAY_CONFIRM_ONESTORE="q1_request_pay_confirm_onestore";

    /**
     * Order confirmation outcomes are four separate literals, so at the string level finish is
     * implied by neither success nor failure.
     */
    String Q1_REQUEST_ORDER_CONFIRM_SUC="q1_request_order_confirm_suc";
    String Q1_REQUEST_ORDER_CONFIRM_FAIL="q1_request_order_confirm_fail";
    String Q1_REQUEST_ORDER_CONFIRM_FINISH="q1_request_order_confirm_finish";
    String Q1_REQUEST_ORDER_CONFIRM_EXCEPTION="q1_request_order_confirm_exception";

    String Q1_REQUEST_PLATFORM_ORDER_SUC="q1_request_platform_order_suc";
    String Q1_REQUEST_PLATFORM_ORDER_FAIL="q1_request_platform_order_fail";

    /**
     * Dispatch response-code names per route; Q1_LOGOUT_CALLED keeps the same q1_ prefix.
     */
    String Q1_DISPATCH_SN_RESPONSE_CODE="q1_dispatch_sn_response_code";
    String Q1_DISPATCH_SHENHUN_RESPONSE_CODE="q1_dispatch_shenhun_response_code";
    String Q1_DISPATCH_GOOGLE_PAY_RESPONSE_CODE="q1_dispatch_google_pay_response_code";
    String Q1_LOGOUT_CALLED="q1_logout_called";

    /**
     * fb_ prefixed login and share outcomes: login has called, init and launch steps, and share
     * has success, fail and cancel.
     */
    String FB_LOGIN_CALLED="fb_login_called";
    String FB_LOGIN_INIT_SUC="fb_login_init_suc";
    String FB_LOGIN_INIT_FAIL= "fb_login_init_fail";
    String FB_LAUNCH_LOGIN = "fb_launch_login";
    String FB_SHARE_SUC="fb_share_suc";
    String FB_SHARE_FAIL="fb_share_fail";
    String FB_SHARE_CANCEL= "fb_share_cancel";
    /**
     * The pay group switches to camelCase values such as payEnvCheckSuc, except PAY_CHECK, whose
     * value is pay_check.
     */
    String PAY_ENV_CHECK_SUC= "payEnvCheckSuc";
    String PAY_ENV_CHECK_FAIL = "payEnvCheckFail" ;
    String PAY_FIX_START= "payFixStart";

    String PAY_FIX_CACHE_SUCCESS= "payFixCacheSuccess";
    String PAY_FIX_CACHE_FAIL = "payFixCacheFail";
    String PAY_RETRY= "payRetry";
    String PAY_CHECK= "pay_check";
    String PAY_EXCEPTION= "payException";
    String PAY_RESPONSE_CODE= "payResponseCode";
    String PAY_ENV_CHECK= "payEnvCheck";
    String SDK_INIT_END="sdkInitEnd";

    /**
     * camelCase names for the purchase, service connection and product or purchase query steps,
     * each with its own success and failure literal.
     */
    String GOOGLE_PAY_START= "googlePayStart";
    String PURCHASE_UPDATED= "purchaseUpdated";
    String PURCHASE_CONSUME= "purchaseConsume";
    String PURCHASE_CONSUME_FAIL= "purchaseConsumeFail";
    String PURCHASE_CONSUME_SUC= "purchaseConsumeSuc";
    String GOOGLE_SERVICE_CONNECT= "googleServiceConnect";
    String GOOGLE_SERVICE_DISCONNECTED= "googleServiceDisconnected";
    String GOOGLE_SERVICE_CONNECTED_TIMEOUT= "googleServiceConnectedTimeout";
    String GOOGLE_SERVICE_CONNECTED_FAIL= "googleServiceConnectFail";
    String GOOGLE_SERVICE_CONNECTED_SUC= "googleServiceConnectSuc";
    String QUERY_PRODUCTS= "queryProducts";
    String QUERY_PRODUCTS_FAIL= "queryProductsFail";
    String QUERY_PURCHASE= "queryPurchase";
    String QUERY_PURCHASE_FAIL= "queryPurchaseFail";
    String QUERY_PRODUCTS_SUC= "queryProductsSuc";
    String QUERY_PURCHASE_SUC= "queryPurchaseSuc";
    String PAY_DIALOG_RESULT= "payDialogResult";
    String GOOGLE_PAY_API= "googlePayApi";
    String GOOGLE_GOODS_GET= "googleGoodsGet";
    String GOOGLE_GOODS_GET_SUC= "googleGoodsGetSuc";
    String GOOGLE_GOODS_GET_ERROR= "googleGoodsGetError";
    String GOOGLE_GOODS_CANCEL= "googleGoodsCancel";
    /**
     * pri_click_ values name clicks on privacy and agreement controls; more of this group follows
     * near the end of the interface.
     */
    String PRI_CLICK_PRIVACY_POLICY="pri_click_privacy_policy";
    String PRI_CLICK_AGREEMENT_REFUSE="pri_click_agreement_refuse";
    String PRI_CLICK_AGREEMENT_AGREE="pri_click_agreement_agree";

    /**
     * Each store prefix (am_, sn_, tw_, tw_v3_, hw_, sh_, aw_, os_) repeats a similar pattern of
     * launch or called, init success and failure, and consume results.
     */
    String AM_LOGIN_CALLED="am_login_called";
    String AM_LOGIN_INIT_SUC="am_login_init_suc";
    String AM_LOGIN_INIT_FAIL= "am_login_init_fail";
    String AM_LAUNCH_LOGIN = "am_launch_login";
    String AM_PAY_CALLED="am_pay_called";
    String AM_PAY_INIT_SUC="am_pay_init_suc";
    String AM_PAY_INIT_FAIL= "am_pay_init_fail";
    String AM_LAUNCH_PURCHASE_SERVICE = "am_launch_purchase_service";
    String AM_PURCHASE_CONSUME_SUC="am_purchase_consume_suc";
    String AM_PURCHASE_CONSUME_FAIL= "am_purchase_consume_fail";

    String SN_LAUNCH_LOGIN = "sn_launch_login";
    String SN_LOGIN_INIT_SUC="sn_login_init_suc";
    /**
     * SN__LOGIN_INIT_FAIL has a double underscore in its name but a single one in its value, as do
     * the TW__, TW_V3__, SH__ and AW__ variants; code must refer to these constants by their exact
     * names.
     */
    String SN__LOGIN_INIT_FAIL= "sn_login_init_fail";
    String SN_PAY_CALLED = "sn_pay_called";
    String SN_PAY_INIT_SUC="sn_pay_init_suc";
    String SN_PAY_INIT_FAIL= "sn_pay_init_fail";
    String SN_HAS_GOODS_CONSUMED = "sn_has_goods_consumed";

    String TW_LAUNCH_LOGIN = "tw_launch_login";
    String TW_LOGIN_INIT_SUC="tw_login_init_suc";
    String TW__LOGIN_INIT_FAIL= "tw_login_init_fail";
    String TW_PAY_CALLED = "tw_pay_called";
    String TW_PAY_INIT_SUC="tw_pay_init_suc";
    String TW_PAY_INIT_FAIL= "tw_pay_init_fail";
    String TW_HAS_GOODS_CONSUMED = "tw_has_goods_consumed";

    /**
     * GL_LAUNCH_TW_V3_FLOW carries the gl_ prefix although it opens the tw_v3_ group.
     */
    String GL_LAUNCH_TW_V3_FLOW = "gl_launch_tw_v3_flow";
    String TW_V3_LOGIN_INIT_SUC="tw_v3_login_init_suc";
    String TW_V3__LOGIN_INIT_FAIL= "tw_v3_login_init_fail";
    String TW_V3_PAY_CALLED = "tw_v3_pay_called";
    String TW_V3_PAY_INIT_SUC="tw_v3_pay_init_suc";
    String TW_V3_PAY_INIT_FAIL= "tw_v3_pay_init_fail";
    String TW_V3_HAS_GOODS_CONSUMED = "tw_v3_has_goods_consumed";

    String HW_LOGIN_CALLED="hw_login_called";
    String HW_LOGIN_INIT_SUC="hw_login_init_suc";
    String HW_LOGIN_INIT_FAIL= "hw_login_init_fail";
    String HW_LAUNCH_LOGIN = "hw_launch_login";
    String HW_PAY_CALLED="hw_pay_called";
    String HW_PAY_INIT_SUC="hw_pay_init_suc";
    String HW_PAY_INIT_FAIL="hw_pay_init_fail";
    String HW_PAY_ENV_READY_SUC="hw_pay_env_ready_suc";
    String HW_LAUNCH_PURCHASE_INTENT = "hw_launch_purchase_intent";
    String HW_PURCHASE_INTENT_RESULT_SUC = "hw_purchase_intent_result_suc";
    String HW_PURCHASE_CONSUME_SUC="hw_purchase_consume_suc";
    String HW_PURCHASE_CONSUME_FAIL= "hw_purchase_consume_fail";

    /**
     * The Twitter_ constants use mixed case in their names, while their values stay lowercase
     * snake_case.
     */
    String Twitter_LAUNCH_LOGIN = "twitter_launch_login";
    String Twitter_LOGIN_INIT_SUC="twitter_login_init_suc";
    String Twitter_LOGIN_INIT_FAIL= "twitter_login_init_fail";
    String Twitter_LOGIN_CALLED="twitter_login_called";

    /**
     * The gl_ names cover login, billing, consumption per purchase type (subs and inapp, each with
     * has and no variants), sku detail queries, service connection and one-tap flows.
     */
    String GL_LOGIN_CALLED="gl_login_called";
    String GL_LAUNCH_LOGIN = "gl_launch_login";
    String GL_LOGIN_INIT_SUC="gl_login_init_suc";
    String GL_LOGIN_INIT_FAIL= "gl_login_init_fail";
    String GL_PAY_CALLED="gl_pay_called";
    String GL_PAY_INIT_SUC="gl_pay_init_suc";
    String GL_PAY_INIT_FAIL= "gl_pay_init_fail";
    String GL_HAS_GOODS_CONSUMED_SUBS= "gl_has_goods_consumed_subs";
    String GL_NO_GOODS_CONSUMED_SUBS= "gl_no_goods_consumed_subs";
    String GL_HAS_GOODS_CONSUMED_INAPP= "gl_has_goods_consumed_inapp";
    String GL_NO_GOODS_CONSUMED_INAPP= "gl_no_goods_consumed_inapp";
    String GL_PENDING_TRANSACTION_INAPP= "gl_pending_transaction_inapp";
    String GL_QUERY_SKU_DETAILS_FAIL= "gl_query_sku_details_fail";
    String GL_QUERY_SKU_DETAILS_SUC="gl_query_sku_details_suc";
    String GL_LAUNCH_BILLING_FLOW="gl_launch_billing_flow";
    String GL_PURCHASE_SUBS_SUC="gl_purchase_subs_suc";
    String GL_PURCHASE_SUBS_FAIL= "gl_purchase_subs_fail";
    String GL_PURCHASE_CONSUME_SUC="gl_purchase_consume_suc";
    String GL_PURCHASE_CONSUME_FAIL= "gl_purchase_consume_fail";
    String GL_SERVICE_CONNECT_SUC="gl_service_connect_suc";
    String GL_SERVICE_CONNECT_FAIL= "gl_service_connect_fail" ;
    String GL_SERVICE_CONNECT_BROKEN= "gl_service_connect_broken";
    String GL_LAUNCH_TW_FLOW="gl_launch_tw_flow" ;
    String GL_ONETAP_LOGIN_SUC="gl_onetap_login_suc" ;
    String GL_ONETAP_LOGIN_FAIL= "gl_onetap_login_fail";
    String GL_ONETAPSIGNIN_LAUNCH_SUC = "gl_onetapsignin_launch_suc";
    String GL_ONETAPSIGNIN_LAUNCH_FAIL= "gl_onetapsignin_launch_fail";
    String GL_ONETAPSIGNUP_LAUNCH_SUC="gl_onetapsignup_launch_suc";
    String GL_ONETAPSIGNUP_LAUNCH_FAIL= "gl_onetapsignup_launch_fail";
    String GL_OLD_LOGIN_SUC="gl_old_login_suc";
    String GL_OLD_LOGIN_FAIL= "gl_old_login_fail";
    /**
     * GL_REVIEW_REQUEST's value starts with google_ rather than gl_, and GL_REVIEW_REQUEST_ERROR1
     * is a full sentence naming a Play Core class path rather than a key.
     */
    String GL_REVIEW_REQUEST="google_review_request";
    String GL_REVIEW_REQUEST_ERROR1="No 'com.google.android.play.core.tasks.Task' Lib Founded";

    String OS_PAY_INIT_SUC="os_pay_init_suc";
    String OS_PAY_INIT_FAIL= "os_pay_init_fail";
    String OS_SERVICE_CONNECT_SUC="os_service_connect_suc";
    String OS_SERVICE_CONNECT_FAIL= "os_service_connect_fail" ;
    String OS_PURCHASE_CONSUME_SUC="os_purchase_consume_suc";
    String OS_PURCHASE_CONSUME_FAIL= "os_purchase_consume_fail";

    /**
     * Session refresh and exception keys; EXCEPTION_REQUEST_URL and EXCEPTION_REQUEST_RESPONSE
     * extend the EXCEPTION_REQUEST literal, and MSG is the short key msg.
     */
    String REQUEST_REFRESH_SESSION_SUC="request_refresh_session_suc";
    String REQUEST_REFRESH_SESSION_FAIL = "request_refresh_session_fail";
    String EXCEPTION_REQUEST_RESPONSE = "exception_request_response";
    String EXCEPTION_REQUEST = "exception_request";
    String EXCEPTION_REQUEST_URL = "exception_request_url";
    String MSG = "msg";
    String GUEST_LOGIN_CALLED = "guest_login_called";
    String IS_RUNNING = "is_running";
    String AUTO_LOGIN_CALLED = "auto_login_called";
    /**
     * Web page open outcomes return to camelCase values, followed by sh_ and aw_ groups built like
     * the other store prefixes.
     */
    String WEB_PAGE_OPEN = "webPageOpen";
    String WEB_PAGE_OPEN_SUC = "webPageOpenSuc";
    String WEB_PAGE_OPEN_FAIL = "webPageOpenFail";
    String WEB_PAGE_CANCEL = "webPageCancel";
    String SH_LAUNCH_LOGIN = "sh_launch_login";
    String SH_PAY_CALLED = "sh_pay_called";
    String SH_PAY_INIT_SUC = "sh_pay_init_suc";
    String SH_PAY_INIT_FAIL = "sh_pay_init_fail";
    String SH__LOGIN_INIT_FAIL = "sh_login_init_fail";
    String SH_LOGIN_INIT_SUC = "sh_login_init_suc";
    String SH_HAS_GOODS_CONSUMED = "sh_has_goods_consumed";
    String AW_LAUNCH_LOGIN = "aw_launch_login";
    String AW_PAY_CALLED = "aw_pay_called";
    String AW_PAY_INIT_SUC = "aw_pay_init_suc";
    String AW_PAY_INIT_FAIL = "aw_pay_init_fail";
    String AW__LOGIN_INIT_FAIL = "aw_login_init_fail";
    String AW_LOGIN_INIT_SUC = "aw_login_init_suc";
    String AW_HAS_GOODS_CONSUMED = "aw_has_goods_consumed";

    /**
     * The MSG_ constants are English sentences that read as text to show or log, not keys to
     * match; the first three name manifest or string resource configuration that is absent.
     */
    String MSG_GOOGLE_CLIENT_ID_EMPTY = "Cannot config google client id in AndroidManifest.xml";
    String MSG_FACEBOOK_APP_ID_EMPTY = "Cannot config facebook id in AndroidManifest.xml or string.xml";
    String MSG_TWITTER_KEY_OR_SECRET_EMPTY = "Cannot config twitter clientId in string.xml";

    /**
     * Store-specific failure messages share wording with the event names above, for example
     * MSG_GOOGLE_PURCHASE_CONSUME_FAIL beside GL_PURCHASE_CONSUME_FAIL.
     */
    String MSG_GOOGLE_NO_GOODS_CONSUMED = "There are no goods to be consumed";
    String MSG_AMAZON_INVALID_API_KEY = "The API key file does not exist in the main/assets directory or the file name is incorrect";
    String MSG_AMAZON_RECEIPT_CANCEL = "Amazon purchase receipt has been cancelled";
    String MSG_AMAZON_SKU_EMPTY = "Amazon receipt sku is empty";

    String MSG_GOOGLE_QUERY_SKU_DETAIL_FAIL = "Google query sku detail error";
    String MSG_GOOGLE_QUERY_SKU_DETAIL_NOT_FOUND = "No items were found";

    String MSG_GOOGLE_PURCHASE_CONSUME_FAIL = "Google billing consume failed";
    String MSG_ONESTORE_PURCHASE_CONSUME_FAIL = "OneStore billing consume failed";

    String MSG_GOOGLE_CONNECT_FAIL = "The Google service connection failed";
    String MSG_ONESTORE_CONNECT_FAIL = "The OneStore service connection failed";

    /**
     * These continue the pri_click_ group; PRI_CLICK_CHILDREN_POLICY's value ends in
     * children_privacy rather than policy.
     */
    String PRI_CLICK_USER_AGREEMENT= "pri_click_user_agreement";
    String PRI_CLICK_CHILDREN_POLICY= "pri_click_children_privacy";

    String SHOW_FIRST_PRI_UI= "show_first_pri_ui";

    String SHOW_PRIVACY_POLICY_UI= "show_privacy_policy_ui";

    String SHOW_USER_AGREEMENT_UI= "show_user_agreement_ui";

    String SHOW_CHILDREN_UI= "show_children_privacy_ui";

    /**
     * SHOW_CONFIRM_PRIVACY_POLICY_UI, PRI_CLICK_AGREEMENT_CANCEL and PRI_CLICK_AGREEMENT_CONFIRM
     * have values built on confirmrefuse, so their literals do not follow their constant names.
     */
    String SHOW_CONFIRM_PRIVACY_POLICY_UI= "show_confirmrefuse_agreement_ui";

    String PRI_CLICK_AGREEMENT_CANCEL= "confirmrefuse_click_cancel_agreement";

    String PRI_CLICK_AGREEMENT_CONFIRM= "confirmrefuse_click_confirm_agreement";
    /**
     * The GL_PAY_STATE_ values drop the gl_ prefix, giving pay_state_show_dialog and
     * pay_state_click_dialog.
     */
    String GL_PAY_STATE_SHOW_DIALOG= "pay_state_show_dialog";

    String GL_PAY_STATE_CLICK_DIALOG= "pay_state_click_dialog";

    /**
     * SDK_DATA_LOG and TYPE_NAME are the only short keys whose values begin with a capital letter.
     */
    String SDK_DATA_LOG= "SdkDataLog";
    String TYPE_NAME= "TypeName";
 }

/*
 * Builds request URLs from a fixed set of commands, each an enum value holding a relative path. In
 * evade mode getHost joins every path to the single scheme-less HOST. Otherwise getNormalHost
 * picks a host field by command group and by environment number or debug flag, and the path is
 * appended to it. The host fields the commands use start empty, apart from the image hosts, so
 * initHosts must fill them before URLs carry more than a path.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.sdk.common.config.CommonConfig;

public class Router
{
    /**
     * Paths are joined directly to hosts ending in "/", so none carries a leading slash.
     */
    public enum Cmd
    {
        SERVER_TIME("api/overseas/sdk/v2/accounts/date"),
        APP_SETTING("api/overseas/sdk/v2/appsetting/v2"),
        APPSETTING_DEVELOPER("api/overseas/sdk/v2/appsetting/developer"),
        TEXT_CONFIG("api/overseas/sdk/v2/appsetting/language"),
        REFRESH_TOKEN("api/overseas/sdk/v2/tokens/action/refresh"),
        GUEST_LOGIN("api/overseas/sdk/v2/accounts/action/guestlogin"),
        USER_BIND("api/overseas/sdk/v2/accounts/action/userbind"),
        THIRD_LOGIN("api/overseas/sdk/v2/accounts/action/thirdlogin"),
        USER_DELETE("api/overseas/sdk/v2/accounts/action/userdelete"),
        LOG_START("AppLog/AddAppStartLog"),
        LOG_LOGIN("AppLog/AddAppLoginLog"),
        LOG_START_V2("v2/AppStartLog"),
        LOG_LOGIN_V2("v2/ActionLog"),
        OrderAddUrl("MOrderAdd"),
        GoogleOrderConfirm("GooglePlay/PayOrderConfirmV2"),
        HuaWeiOrderConfirm("HuaWei/PayOrderConfirm"),
        OneStoreOrderConfirm("OneStore/PayOrderConfirm"),
        AmazonOrderConfirm("Amazon/PayOrderConfirm"),
        GooglePointsConfirm("order/googleplayexchange"),
        GooglePointsObtain("order/googleplayexchange/getstatus"),
        GenerateUrl("Catappult/GenerateUrl"),
        UPLOAD_IMAGE("api/bulletin/photo/upload"),
        UPLOAD_IMAGE_BY_ID("api/bulletin/photo/upload/imageId"),
        GET_IMAGE_REVIEW_STATUS("api/bulletin/photo/status/single"),
        DEBUG_AUDIT_DETECTION_CODE("debug/auditdetectioncode");

        private String path;

        Cmd(String path)
        {
            this.path = path;
        }

        public String getPath()
        {
            return path;
        }

        /**
         * Each enum constant is one shared instance, so a new path applies to every later URL for
         * that command in the process.
         */
        public void setPath(String path)
        {
            this.path = path;
        }
    }

    /*V2服务器域名映射*/
    public static String HOST_V2_DEBUG = "";
    public static String HOST_V2_REVIEW = "";
    public static String HOST_V2_EA = "";

    public static String HOST_REGISTER_DEBUG = "";
    public static String HOST_REGISTER_EA = "";

    private final static String HOST_LOGIN_DEBUG = "http://login.test.example:800/mapi.asmx/";
    private final static String HOST_LOGIN_EA = "https://login.example/mapi.asmx/";

    /**
     * Set by initHosts and read by getEvadeHost; it stays empty until initHosts gets a non-empty
     * setting.
     */
    public static String HOST = "";

    public static String ACCOUNT_CANCEL_LINK_EA = "";
    public static String ACCOUNT_CANCEL_LINK_DEBUG = "";

    /*APPDATA*/
    public static String HOST_APPDATA_DEBUG = "";
    public static String HOST_APPDATA_REVIEW = "";
    public static String HOST_APPDATA_EA = "";
    /*ORDER*/
    public static String HOST_ORDER_DEBUG = "";
    public static String HOST_ORDER_REVIEW = "";
    public static String HOST_ORDER_EA = "";
    /*APPPAYCONFIRM*/
    public static String HOST_APPPAYCONFIRM_DEBUG = "";
    public static String HOST_APPPAYCONFIRM_REVIEW = "";
    public static String HOST_APPPAYCONFIRM_EA = "";
    /*POINTSCONFIRM*/
    public static String HOST_POINTSCONFIRM_DEBUG = "";
    public static String HOST_POINTSCONFIRM_REVIEW = "";
    public static String HOST_POINTSCONFIRM_EA = "";

    /**
     * Fills every host the Cmds use from the one server setting, a base URL ending in "/" (for
     * example the manifest meta-data Q1_SERVER_HOST). HOST takes it without its scheme, because
     * getEvadeHost adds one. An empty setting leaves the hosts as they are.
     */
    public static void initHosts(String serverHost)
    {
        if (TextUtils.isEmpty(serverHost))
        {
            return;
        }
        // Every environment variant gets the same value. After this call the environment number
        // and debug flag no longer change which host a command reaches, except for the fixed
        // audit-code bases.
        HOST_V2_DEBUG = HOST_V2_REVIEW = HOST_V2_EA = serverHost;
        HOST_REGISTER_DEBUG = HOST_REGISTER_EA = serverHost;
        HOST_APPDATA_DEBUG = HOST_APPDATA_REVIEW = HOST_APPDATA_EA = serverHost;
        HOST_ORDER_DEBUG = HOST_ORDER_REVIEW = HOST_ORDER_EA = serverHost;
        HOST_APPPAYCONFIRM_DEBUG = HOST_APPPAYCONFIRM_REVIEW = HOST_APPPAYCONFIRM_EA = serverHost;
        HOST_POINTSCONFIRM_DEBUG = HOST_POINTSCONFIRM_REVIEW = HOST_POINTSCONFIRM_EA = serverHost;
        // The image hosts have their own defaults below. Class initialisation sets those before
        // any static method runs, so this overwrites them.
        HOST_IMAGE_DEBUG = HOST_IMAGE_EA = serverHost;
        HOST = serverHost.substring(serverHost.indexOf("://") + 3);
    }

    /**
     * Returns the full URL, host plus path, not just a host.
     */
    public static String makeUrl(Cmd cmd)
    {
        return getHost(cmd);
    }

    /**
     * Any exception thrown by CommonConfig.isDebug counts as release mode, so it never reaches
     * callers.
     */
    public static boolean isDebugMode()
    {
        try
        {
            return CommonConfig.isDebug();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static String getHost(Cmd cmd)
    {
        // Example: APP_SETTING outside evade mode with environment 1 gives HOST_V2_REVIEW followed
        // by api/overseas/sdk/v2/appsetting/v2. A null cmd works only in evade mode, because the
        // other branch dereferences it.
        return CommonConfig.isEvade() ? getEvadeHost(cmd) : (getNormalHost(cmd) + cmd.getPath());
    }

    public static String getEvadeHost(Cmd cmd)
    {
        // Release builds use https with HOST as given. Debug builds switch to http and insert
        // /Home after HOST, before the path.
        String host = "https://" + HOST;
        if (isDebugMode())
        {
            host = "http://" + HOST + "/Home";
        }

        // A null command or an empty path yields the bare scheme and host.
        if (cmd == null)
        {
            return host;
        }
        String path = cmd.getPath();
        if (TextUtils.isEmpty(path))
        {
            return host;
        }

        return host + path;
    }

    public static String getNormalHost(Cmd cmd)
    {
        String url = "";
        switch (cmd)
        {
            case SERVER_TIME:
            case APP_SETTING:
            case APPSETTING_DEVELOPER:
            case REFRESH_TOKEN:
            case THIRD_LOGIN:
            case USER_BIND:
            case TEXT_CONFIG:
            case USER_DELETE:
            case GUEST_LOGIN:
                // Environment 0 picks the _EA host, 1 the _REVIEW host, and any other number the
                // _DEBUG host. The same rule repeats for the log, pay-confirm, points and order
                // groups below.
                url = CommonConfig.getEnvironment() == 0 ? HOST_V2_EA : (CommonConfig.getEnvironment() == 1 ? HOST_V2_REVIEW : HOST_V2_DEBUG);
                break;
            case LOG_START:
            case LOG_LOGIN:
            case LOG_START_V2:
            case LOG_LOGIN_V2:
                url = CommonConfig.getEnvironment() == 0 ? HOST_APPDATA_EA : (CommonConfig.getEnvironment() == 1 ? HOST_APPDATA_REVIEW : HOST_APPDATA_DEBUG);
                break;
            case HuaWeiOrderConfirm:
            case GoogleOrderConfirm:
            case OneStoreOrderConfirm:
            case AmazonOrderConfirm:
            case GenerateUrl:
                url = CommonConfig.getEnvironment() == 0 ? HOST_APPPAYCONFIRM_EA : (CommonConfig.getEnvironment() == 1 ? HOST_APPPAYCONFIRM_REVIEW : HOST_APPPAYCONFIRM_DEBUG);
                break;
            case GooglePointsConfirm:
            case GooglePointsObtain:
                url = CommonConfig.getEnvironment() == 0 ? HOST_POINTSCONFIRM_EA : (CommonConfig.getEnvironment() == 1 ? HOST_POINTSCONFIRM_REVIEW : HOST_POINTSCONFIRM_DEBUG);
                break;
            case OrderAddUrl:
                url = CommonConfig.getEnvironment() == 0 ? HOST_ORDER_EA : (CommonConfig.getEnvironment() == 1 ? HOST_ORDER_REVIEW : HOST_ORDER_DEBUG);
                break;
            case DEBUG_AUDIT_DETECTION_CODE:
                // This command ignores initHosts and the environment number, choosing one of two
                // fixed bases by the debug flag alone.
                url = isDebugMode() ? "http://sdkapi.test.example:800/api/sdk/v2/" : "https://sdkapi.example/api/sdk/v2/";
                break;
            case UPLOAD_IMAGE:
            case UPLOAD_IMAGE_BY_ID:
            case GET_IMAGE_REVIEW_STATUS:
                // Image commands have no review host and follow the debug flag rather than the
                // environment number.
                url = isDebugMode() ? HOST_IMAGE_DEBUG :  HOST_IMAGE_EA;
                break;
            default:
                // Reached only by a command with no case above; each current constant has one.
                url = isDebugMode() ? HOST_REGISTER_DEBUG : HOST_REGISTER_EA;
                break;

        }

        return url;
    }

    private static String HOST_IMAGE_DEBUG = "https://bulletin-api.test.example/";
    private static String HOST_IMAGE_EA = "https://ops-api.example/";
}

/*
 * Key names for a flat string-keyed property set describing the channel, app, player, device and
 * environment. The class holds only constants, so callers use PropertiesConstants.X directly and
 * never need an instance. Casing differs from key to key (startNum, SDKVersion, netconnName), and
 * ADID maps to android_adid rather than adid. Every key must therefore be written exactly as
 * declared. The values are compile-time constants inlined into callers, so changing one means
 * recompiling every module that uses it.
 */
package com.q1.sdk.window.widgets.constants;

/**
 * 与Android 相关的Properties键名
 *
 */
public class PropertiesConstants {

    // 渠道ID
    public static final String PID = "pid";
    /**
     * Lower-case key, like most identity keys in this group.
     */
    public static final String APPID = "appid";
    public static final String RADID = "radid";
    // 服务器ID
    public static final String SERVER_ID = "serverid";
    //角色Id
    public static final String ACTOR_ID = "actorid";
    //角色名称
    public static final String ACTOR_NAME = "actorname";
    //角色等级
    public static final String ACTOR_LEVEL = "actorlevel";
    // 用户ID
    public static final String USER_ID = "userid";
    // 安装时间
    public static final String INSTALL_TIME = "installtime";
    //广告ID
    public static final String ADID = "android_adid";
    public static final String UUID = "uuid";
    //token
    public static final String TOKEN = "token";
    /**
     * Camel-case key, unlike the all-lower-case identity keys above; a lookup with startnum would
     * not match it.
     */
    public static final String START_NUM = "startNum";

    public static final String RSID = "rsid";

    //包名
    public static final String PACKAGE_NAME = "packageName";

    //应用程序版本
    public static final String APP_VERSION = "appVersion";
    //应用程序名
    public static final String APP_NAME = "appName";
    //应用更新日期：apk update date
    public static final String APP_UPDATE_DATE = "appUpdateDate";
    //是否为模拟器
    public static final String IS_SIMULATOR = "isSimulator";
    //机器IMEI
    public static final String IMEI = "imei";
    //SDK版本
    public static final String SDK_VERSION = "SDKVersion";
    //屏幕方向
    public static final String SCREEN_ORIENTATION = "screenOrientation";
    //设备型号
    public static final String DEVICE_MODEL = "deviceModel";
    //当前网络
    public static final String NET_CONN_NAME = "netconnName";
    //系统名称
    public static final String SYSTEM_NAME = "systemName";
    //系统版本
    public static final String SYSTEM_VERSION = "systemVersion";
    //屏幕分辨率
    public static final String SCREEN_RESOLUTION = "screenResolution";
    /**
     * Camel-case key stored exactly as userPhoneName.
     */
    public static final String USER_PHONE_NAME = "userPhoneName";
    //当前环境
    public static final String ENVIRONMENT = "environment";

}

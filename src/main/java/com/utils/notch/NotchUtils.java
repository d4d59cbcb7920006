/*
 * Reports the notch height for the running device and caches one result for the whole process. The
 * first GetNotchData call with a non-null activity picks a type from the API level or the
 * manufacturer, builds the matching NotchBase subclass and stores it. Later calls reuse that
 * object whatever activity they pass. IsAndroidP reads the cached object, so it returns false
 * until GetNotchData has succeeded once.
 */
package com.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.utils.notch.NotchDevice.NotchAndroidP;
import com.utils.notch.NotchDevice.NotchBase;
import com.utils.notch.NotchDevice.NotchHuaWei;
import com.utils.notch.NotchDevice.NotchOppo;
import com.utils.notch.NotchDevice.NotchVivo;
import com.utils.notch.NotchDevice.NotchXiaoMi;

public class NotchUtils
{
    private static NotchType m_deviceNotchType;
    private static Activity m_activity;
    private static NotchBase m_NotchData;

    // 获取异形屏的大小, 返回0表示不是异形屏
    public static int GetNotchData(Activity activity)
    {
        if(activity == null)
        {
            Log.e("Notch", "异形屏适配初始化失败,activity为空!");
            return 0;
        }

        // Only the first successful call stores the activity, and any later activity is ignored.
        if(m_NotchData == null)
        {
            m_activity = activity;
            m_deviceNotchType = getNotchType();
            m_NotchData = getNotchData();
        }

        return m_NotchData.getNotchHeight();
    }

    public static boolean IsAndroidP()
    {
        if(m_NotchData != null)
            return m_NotchData.getIsAndroidP();

        return false;
    }

    /**
     * 获取手机刘海类型
     */
    private static NotchType getNotchType()
    {
        // API level P or higher takes precedence over the manufacturer, so such a device always
        // takes the AndroidP path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return NotchType.AndroidP;
        }

        // Upper-casing makes the match case-insensitive; the first matching branch wins, and an
        // unmatched maker stays NONE.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        Log.i("Notch", "phoneUpperModel:" + manufacturer);

        NotchType notchType = NotchType.NONE;
        if (manufacturer.contains("HUAWEI")) // 华为
        {
            notchType = NotchType.HuaWei;
        }
        else if (manufacturer.contains("XIAOMI")) // 小米
        {
            notchType = NotchType.XiaoMi;
        }
        else if (manufacturer.contains("OPPO")) // OPPO
        {
            notchType = NotchType.OPPO;
        }
        else if (manufacturer.contains("VIVO")) // VIVO
        {
            notchType = NotchType.VIVO;
        }

        return notchType;
    }

    private static NotchBase getNotchData()
    {
        NotchBase notchData = null;
        switch (m_deviceNotchType)
        {
            case AndroidP:
                notchData = new NotchAndroidP(m_activity);
                break;
            case HuaWei:
                notchData = new NotchHuaWei(m_activity);
                break;
            case XiaoMi:
                notchData = new NotchXiaoMi(m_activity);
                break;
            case OPPO:
                notchData = new NotchOppo(m_activity);
                break;
            case VIVO:
                notchData = new NotchVivo(m_activity);
                break;
            // NONE lands here and gives a base object with no notch and height 0.
            default:
                notchData = new NotchBase(m_activity);
                break;
        }
        return notchData;
    }

    enum NotchType
    {
        NONE, AndroidP, HuaWei, XiaoMi, OPPO, VIVO
    }
}

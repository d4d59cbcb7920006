package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 华为 (Android 9 以下): HwNotchSizeUtil
 */
public class NotchHuaWei extends NotchBase
{
    public NotchHuaWei(Context context)
    {
        super(context);
    }

    @Override
    protected void Init()
    {
        try
        {
            // The vendor class is not in the public SDK, so it is reached by reflection; any
            // failure reads as no notch.
            Class<?> sizeUtil = _context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotch = sizeUtil.getMethod("hasNotchInScreen");
            if ((boolean) hasNotch.invoke(sizeUtil))
            {
                Method getNotchSize = sizeUtil.getMethod("getNotchSize");
                int[] size = (int[]) getNotchSize.invoke(sizeUtil);
                _hasNotch = true;
                _notchHeight = size[1];
            }
        }
        catch (Throwable e)
        {
            Log.e("Notch", "NotchHuaWei: " + e);
        }
    }
}

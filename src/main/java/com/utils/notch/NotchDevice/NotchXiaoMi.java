package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 小米 (Android 9 以下): 系统属性 ro.miui.notch, 高度取系统 dimen notch_height
 */
public class NotchXiaoMi extends NotchBase
{
    public NotchXiaoMi(Context context)
    {
        super(context);
    }

    @Override
    protected void Init()
    {
        try
        {
            Class<?> systemProperties = _context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            if ((int) getInt.invoke(systemProperties, "ro.miui.notch", 0) == 1)
            {
                _hasNotch = true;
                // getIdentifier returns 0 when the system has no such dimen, which leaves the
                // height at 0. The value read is in pixels.
                int resourceId = _context.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0)
                {
                    _notchHeight = _context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        }
        catch (Throwable e)
        {
            Log.e("Notch", "NotchXiaoMi: " + e);
        }
    }
}

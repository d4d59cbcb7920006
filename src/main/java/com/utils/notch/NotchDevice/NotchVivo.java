package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * VIVO (Android 9 以下): FtFeature 0x20 表示有刘海, 刘海高度 27dp
 */
public class NotchVivo extends NotchBase
{
    public NotchVivo(Context context)
    {
        super(context);
    }

    @Override
    protected void Init()
    {
        try
        {
            // The class is not in the public SDK, so it is reached by reflection; any failure
            // reads as no notch.
            Class<?> ftFeature = _context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            if ((boolean) method.invoke(ftFeature, 0x20))
            {
                _hasNotch = true;
                _notchHeight = (int) (27 * _context.getResources().getDisplayMetrics().density + 0.5f);
            }
        }
        catch (Throwable e)
        {
            Log.e("Notch", "NotchVivo: " + e);
        }
    }
}

/*
 * Sets the notch flag and height only when the package manager reports the vendor screen feature;
 * otherwise both stay untouched.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;
import android.util.Log;

/**
 * OPPO (Android 9 以下): 系统特性 com.oppo.feature.screen.heteromorphism, 刘海高度固定 80px
 */
public class NotchOppo extends NotchBase
{
    public NotchOppo(Context context)
    {
        super(context);
    }

    @Override
    protected void Init()
    {
        // Any Throwable is logged under tag Notch and leaves both notch fields as they were.
        try
        {
            if (_context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism"))
            {
                _hasNotch = true;
                _notchHeight = 80;
            }
        }
        catch (Throwable e)
        {
            Log.e("Notch", "NotchOppo: " + e);
        }
    }
}

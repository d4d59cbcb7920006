package com.utils.notch.NotchDevice;

import android.app.Activity;
import android.content.Context;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Android 9 (API 28) 及以上: 系统的 DisplayCutout
 */
public class NotchAndroidP extends NotchBase
{
    public NotchAndroidP(Context context)
    {
        super(context);
    }

    @Override
    protected void Init()
    {
        _isAndroidP = true;
        if (!(_context instanceof Activity))
        {
            return;
        }
        // The insets are null until the decor view is attached; that reads as no notch.
        WindowInsets insets = ((Activity) _context).getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout != null)
        {
            _hasNotch = true;
            _notchHeight = cutout.getSafeInsetTop();
        }
    }
}

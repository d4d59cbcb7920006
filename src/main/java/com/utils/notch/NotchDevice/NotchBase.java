/*
 * Holds a device's notch presence, notch height and Android P flag, which stay false, zero and
 * false unless a subclass's Init sets them.
 */
package com.utils.notch.NotchDevice;

import android.content.Context;

public class NotchBase
{
    protected boolean _hasNotch; // 是否有刘海屏
    protected Context _context;
    protected int _notchHeight; // 刘海的高度
    protected boolean _isAndroidP;

    public NotchBase(Context context)
    {
        this._context = context;
        this._hasNotch = false;
        this._notchHeight = 0;
        this._isAndroidP = false;

        // Runs after the defaults are set, so an override only has to change what it detects.
        Init();
    }

    public boolean getHasNotch()
    {
        return _hasNotch;
    }

    public int getNotchHeight()
    {
        return _notchHeight;
    }

    public boolean getIsAndroidP()
    {
        return _isAndroidP;
    }

    protected void Init()
    {
    }
}

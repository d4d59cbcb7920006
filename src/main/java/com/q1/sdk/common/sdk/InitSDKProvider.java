/*
 * Lets a module initialise itself at process start: Android creates declared content providers
 * during application startup and calls their onCreate, where initModule runs. The provider serves
 * no data; every query and write method returns null or 0.
 */
package com.q1.sdk.common.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * 由ContentProvider而引发的模块初始化
 */
public abstract class InitSDKProvider extends ContentProvider
{
    @Override
    public boolean onCreate()
    {
        initModule();
        // initModule runs on the main thread, so long work here delays startup.
        return false;
    }

    protected abstract void initModule();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder)
    {
        return null;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}

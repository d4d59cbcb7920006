/*
 * Declares the Activity and Application callbacks that SDK platforms and their managers receive,
 * named after the Android methods they mirror. The ten Activity callbacks are required. The two
 * Application callbacks and the permission result have empty defaults, so implementers override
 * those only when needed.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * CommPlatformManager implements this and forwards each required callback to its stored platforms.
 */
public interface LifecycleInterface
{
    /**
     * Activity#onCreate()
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Activity#onStart()
     */
    void onStart();

    /**
     * Activity#onRestart()
     */
    void onRestart();

    /**
     * Activity#onResume()
     */
    void onResume();

    /**
     * Activity#onPause()
     */
    void onPause();

    /**
     * Activity#onStop()
     */
    void onStop();

    /**
     * Activity#onActivityResult()
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Activity#onNewIntent()
     */
    void onNewIntent(Intent intent);

    /**
     * Activity#onWindowFocusChanged()
     */
    void onWindowFocusChanged(boolean hasFocus);

    /**
     * Activity#onDestroy()
     */
    void onDestroy();

    /**
     * Application#attachBaseContext()
     */
    default void onAppAttachBaseContext(Application application)
    {

    }

    /**
     * Application#onConfigurationChanged()
     */
    default void onAppConfigurationChanged(Configuration newConfig)
    {

    }

    /**
     * Activity#onRequestPermissionsResult()
     */
    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

    }
}

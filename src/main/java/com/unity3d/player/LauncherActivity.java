/*
 * A start-up activity that turns on full screen, launches UnityPlayerActivity and closes itself in
 * the same onCreate pass, so it never shows content of its own.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.q1.common.util.StatusBarUtil;

public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.fullScreen(this);
        Log.d("LauncherActivity","111OnCreatMy LauncherActivity ");
        initGame();
    }

    private void initGame() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        // Finishing right after startActivity removes the launcher from the back stack, so
        // pressing back in the game does not return to it.
        finish();
    }
}

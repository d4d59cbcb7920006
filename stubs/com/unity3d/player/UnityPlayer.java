// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer), which ships only with the Unity
// Editor. It is a plain FrameLayout that keeps the current activity, records lifecycle and input calls, and prints and
// keeps every message the Android side sends to the game (UnitySendMessage).
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    private static final List<String> MESSAGES = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /** Every message sent to the game, as "gameObject.method message". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        synchronized (MESSAGES) {
            MESSAGES.add(line);
        }
        System.out.println("UNITY " + line);
    }

    /** The messages sent so far, oldest first. */
    public static List<String> messages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    /** The engine calls, oldest first (pause, resume, injectEvent ...). */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    public void newIntent(Intent intent) {
        record("newIntent " + intent);
    }

    public void destroy() {
        record("destroy");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void lowMemory() {
        record("lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        record("configurationChanged");
    }

    public void windowFocusChanged(boolean hasFocus) {
        record("windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        record("injectEvent " + event);
        return true;
    }
}

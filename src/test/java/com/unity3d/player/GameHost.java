package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.q1.backend.StandInBackend;
import com.q1.common.util.OkHttpUtils;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's part, as the tests and the run play it: starts the app the way Android does (launcher, then the game's
 * activity), calls the activity's public methods with strings, lets the main looper and the backend settle, and reads
 * the messages that reach the Unity stand-in and the dialogs that show.
 */
final class GameHost {
    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    /** Starts the app in a new process: the launcher, which hands over to the game's activity. */
    static GameHost launch() {
        // The sandbox keeps static fields across tests; a new process starts with the activity's empty.
        for (String name : new String[]{"m_isAgreeSdkAgreement", "myVibrator", "m_locationManager"}) {
            try {
                Field f = UnityPlayerActivity.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, f.getType() == boolean.class ? (Object) false : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        GameHost host = new GameHost();
        host.start();
        return host;
    }

    void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
        activity = controller.get();
        settle();
    }

    /** Finishes the game's activity and starts the app again on the same device data. */
    void restart() {
        controller.pause().stop().destroy();
        start();
    }

    /** Calls a public method of the activity with one string, as the game does. */
    Object call(String method, String arg) throws Exception {
        Object result = UnityPlayerActivity.class.getMethod(method, String.class).invoke(activity, arg);
        settle();
        return result;
    }

    /** Runs the main looper until no request is in flight and nothing has happened for a while. */
    static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = UnityPlayer.messages().size() + ShadowDialog.getShownDialogs().size();
            if (now != seen || requestsInFlight() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The SDK's HTTP calls not answered yet. */
    private static int requestsInFlight() {
        try {
            Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first request of this app (by its uuid) with this action to a backend log route, once uploads have settled. */
    static StandInBackend.Request logged(String path, String uuid, String action) {
        settle();
        for (StandInBackend.Request r : StandInBackend.received(path)) {
            if (uuid.equals(r.param("uuid")) && action.equals(r.param("action"))) {
                return r;
            }
        }
        return null;
    }

    /** Messages sent to Unity from the given index on. */
    static List<String> messagesFrom(int index) {
        List<String> all = UnityPlayer.messages();
        return new ArrayList<>(all.subList(Math.min(index, all.size()), all.size()));
    }

    /** The JSON of the last Unity message. */
    static String lastMessage() {
        List<String> all = UnityPlayer.messages();
        String last = all.get(all.size() - 1);
        return last.substring(last.indexOf(' ') + 1);
    }

    /** The dialog on top, or null. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** One line per text and button of a view tree: "id: text". */
    static List<String> describe(View root) {
        List<String> out = new ArrayList<>();
        walk(root, out);
        return out;
    }

    private static void walk(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v.isClickable())) {
            out.add(idName(v) + ": " + ((TextView) v).getText());
        } else if (v.isClickable() && v.getId() != View.NO_ID) {
            out.add(idName(v) + ": [" + v.getClass().getSimpleName() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), out);
            }
        }
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    /** Presses the view with this id name in the dialog on top. */
    static void tap(String idName) {
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : null;
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View v = root == null ? null : root.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        v.performClick();
        settle();
    }
}

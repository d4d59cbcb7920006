package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The run: boots the app as Android does, then plays the game from a call file, one call a line:
 * "MethodName argument" (e.g. DoSdkMethodByType {"methodType":"openLink","openUrl":"https://example.com"}),
 * "tap view_id_name" to press a view of the dialog on top, "restart" to start the app again, "#" for comments.
 * It prints each return value, each dialog that opens, each toast and each activity started.
 * mvn -q test -Dtest=AppDriver -Ddriver.script=calls.txt
 */
@RunWith(AppRunner.class)
public class AppDriver {
    private static int toastsSeen;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("driver.script");
        Assume.assumeTrue(script != null);
        GameHost host = GameHost.launch();
        Dialog shown = screen(null);
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            int space = line.indexOf(' ');
            String word = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1);
            try {
                if (word.equals("tap")) {
                    GameHost.tap(arg);
                } else if (word.equals("restart")) {
                    host.restart();
                } else {
                    System.out.println("= " + host.call(word, arg));
                }
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println("! " + cause);
            }
            shown = screen(shown);
        }
    }

    /** Prints a dialog that has opened since the last look, each toast shown and each activity started. */
    private static Dialog screen(Dialog shown) {
        Dialog d = GameHost.dialog();
        if (d != null && d != shown) {
            System.out.println("DIALOG " + d.getClass().getSimpleName());
            for (String view : GameHost.describe(d.getWindow().getDecorView())) {
                System.out.println("  " + view);
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("TOAST " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("STARTED " + started + " " + started.getExtras());
        }
        return d;
    }
}

package com.unity3d.player;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class StartTest {

    @Test
    public void appStarts() throws Exception {
        GameHost host = GameHost.launch();
        assertNotNull(host.activity);
        System.out.println("DIALOG " + GameHost.dialog());
        if (GameHost.dialog() != null) {
            System.out.println(GameHost.describe(GameHost.dialog().getWindow().getDecorView()));
        }
    }
}

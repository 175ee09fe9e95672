package com.dormelor.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stub.backend.BackendStub;

/**
 * The start command (not a test: its name matches no surefire pattern):
 *   mvn -q test -Dtest=Launch [-Dlaunch.activity=CLASS | -Dlaunch.link=URI] [-Dlaunch.out=PNG] [-Dlaunch.ms=6000]
 * Starts the backend stand-in on this machine, boots the Application and the launcher activity (or the named
 * activity, or MainActivity with the deep link), follows the activities it starts, prints the top activity's
 * view tree and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        String backend = BackendStub.INSTANCE.start();
        String link = System.getProperty("launch.link");
        String name = System.getProperty("launch.activity",
                link != null ? "com.dormelor.app.main.MainActivity" : "com.dormelor.app.login.LoginActivity");
        Intent intent = new Intent(link != null ? Intent.ACTION_VIEW : Intent.ACTION_MAIN)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        if (link != null) intent.setData(Uri.parse(link));
        Activity top = AppStart.launch(intent, Long.getLong("launch.ms", 6000));
        System.out.println(AppStart.viewTree(top));
        String out = System.getProperty("launch.out", "target/screenshots/launch.png");
        System.out.println("[launch] backend " + backend + "; " + RuntimeEnvironment.getApplication().getClass().getName()
                + " + " + name + " -> top " + top.getClass().getName() + " -> "
                + AppStart.screenshot(top, out).getAbsolutePath());
    }
}

/*
 * Launches the app through the splash with the backend stub running and checks that it ends on
 * MainActivity with its home tab showing. AppStart.launch returns the topmost activity once the
 * splash has handed over, within the 4000 ms given.
 */
package com.dormelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.dormelor.app.main.MainActivity;
import com.dormelor.app.main.maintab.MainTabFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStub;

/** The start: Application, the splash (LoginActivity), then MainActivity on its home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Every test runs against a freshly started backend stub, which is stopped in stop().
     */
    @Before
    public void backend() {
        BackendStub.INSTANCE.start();
    }

    @After
    public void stop() {
        BackendStub.INSTANCE.stop();
    }

    @Test
    public void splashOpensMainActivityOnItsHomeTab() throws Exception {
        // The explicit component starts the splash just as the launcher would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).setComponent(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.dormelor.app.login.LoginActivity"));
        Activity top = AppStart.launch(launcher, 4000);
        assertEquals(MainActivity.class, top.getClass());
        boolean home = false;
        // Any visible MainTabFragment among the activity's fragments is enough; the |= keeps the
        // result true once one is found.
        for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments())
            home |= f instanceof MainTabFragment && f.isVisible();
        assertTrue("home tab shown", home);
    }
}

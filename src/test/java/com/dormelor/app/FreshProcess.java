package com.dormelor.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for each test but keeps the statics of one JVM. Before each test's Application is
 * created, the preference store that the app caches process-wide is dropped, as a new process starts clean.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field ref = app.prefs.PrefStore.class.getDeclaredField("instanceRef");
            ref.setAccessible(true);
            ref.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

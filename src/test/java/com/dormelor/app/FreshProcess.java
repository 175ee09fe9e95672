package com.dormelor.app;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for each test but keeps the statics of one JVM. Before each test's Application is
 * created, what the app keeps process-wide is dropped, as a new process starts clean: the cached preference store, and
 * the deep-link filters that an earlier test's activities bound and never unbound (Robolectric stops no activity).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field ref = app.prefs.PrefStore.class.getDeclaredField("instanceRef");
            ref.setAccessible(true);
            ref.set(null, null);
            java.lang.reflect.Field filters = com.dormelor.app.core.SchemeProxy.class.getDeclaredField("handlers");
            filters.setAccessible(true);
            ((java.util.Map<?, ?>) filters.get(null)).clear();
            // core7: the translation settings the translator caches process-wide (loaded on first write)
            for (String f : new String[] {"currentLocaleTag", "localeList"}) {
                java.lang.reflect.Field cached = app.live.chat.MessageTranslator.class.getDeclaredField(f);
                cached.setAccessible(true);
                cached.set(null, "");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

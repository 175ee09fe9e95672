package com.dormelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts activities as Android would under Robolectric: follows each startActivity to the next screen. */
public final class AppStart {
    private AppStart() {}

    private static final java.util.List<Activity> chain = new java.util.ArrayList<>();

    /** The launcher followed to MainActivity; a pop-up that the home screen starts over it (e.g. the day's check-in) is closed as a user does. */
    public static com.dormelor.app.main.MainActivity home() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).setComponent(new android.content.ComponentName(
                org.robolectric.RuntimeEnvironment.getApplication(), "com.dormelor.app.login.LoginActivity"));
        Activity top = launch(launcher, 3000);
        for (int i = chain.size() - 1; !(top instanceof com.dormelor.app.main.MainActivity) && i > 0; i--) {
            top.finish();
            top = chain.get(i - 1);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (com.dormelor.app.main.MainActivity) top;
    }

    /** Runs the main looper (and lets the stand-ins' threads answer) for {@code ms}. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code done} holds, failing after {@code ms} with {@code what}. */
    public static void waitFor(String what, long ms, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 3 * ms; // room for a loaded CI machine; a met wait returns at once
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Creates and resumes the activity of {@code intent}, then follows the activities it starts for up to {@code ms}. */
    public static Activity launch(Intent intent, long ms) throws ClassNotFoundException {
        startProviders();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity top = Robolectric.buildActivity(cls, intent).setup().get();
        chain.clear();
        chain.add(top);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(top.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                top = c.setup().get();
                chain.add(top);
                continue;
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return top;
    }

    /** Creates the manifest's content providers, as Android does when the process starts (Robolectric waits for a first query). */
    public static void startProviders() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (android.content.pm.ProviderInfo p : providers) {
                android.content.ContentProviderClient c = app.getContentResolver().acquireContentProviderClient(p.authority);
                if (c != null) c.close();
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view tree of an activity's window, one view a line, indented by depth. */
    public static String viewTree(Activity activity) {
        StringBuilder sb = new StringBuilder();
        tree(activity.getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void tree(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        sb.append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), depth + 1, sb);
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(path);
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}

/*
 * Every step of the walk goes through touch(), which takes the centre of the control's visible
 * part, hit-tests the view tree with reached() and asserts with within() that the touch lands on
 * the control or its child or parent, then dispatches a down and an up event and lets the app
 * settle. check() collects every clickable, id-bearing, fully visible view with views() and
 * shown(), loosens its rules for views inside scrolling containers found by scrolls(), and asserts
 * once on the whole fault list. Robolectric only records the activities the app starts, so open()
 * builds each one from its recorded intent and the test hands results back with receiveResult.
 */
package com.dormelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import com.dormelor.app.core.LoginTest;
import com.dormelor.app.login.LoginMenuFragment;
import com.dormelor.app.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import stub.backend.BackendStub;

/**
 * The app on a 360 x 740 dp phone, walked by touch from the start: sign-in by phone from the login menu, then each bottom
 * tab and a screen it opens. Every shown control with an id must have a size, lie on the screen and be reached by a touch
 * at its centre; each step is taken by such a touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * The backend stub runs only for the length of one test.
     */
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    /**
     * Signing out after stopping the stub means the next test starts signed out, which the tap on
     * the centre tab at the start relies on.
     */
    @After public void stop() throws ReflectiveOperationException {
        BackendStub.INSTANCE.stop();
        LoginTest.signOut();
    }

    @Test
    public void signInAndEachTabAreUsableByTouch() throws Exception {
        // The launch starts at the splash, and the cast holds only if the app ends on MainActivity
        // within the 3000 ms given.
        MainActivity main = (MainActivity) AppStart.launch(new Intent(Intent.ACTION_MAIN).setClassName(
                org.robolectric.RuntimeEnvironment.getApplication(), "com.dormelor.app.login.LoginActivity"), 3000);
        // The tab buttons are the children of this container, indexed 0 to 4 in order, and the
        // loop and taps below pick them by that index.
        View tabs = main.findViewById(R.id.ll_tab).findViewById(R.id.container);
        // While signed out, the centre tab leads to the login menu rather than to a screen of its
        // own, as the wait on the next line expects.
        touch(main.getWindow().getDecorView(), ((ViewGroup) tabs).getChildAt(2));
        AppStart.waitFor("login menu", 2000, () -> main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment") != null);
        // Gives the menu's dialog time to be laid out, so that check() measures real sizes instead
        // of zero.
        AppStart.idle(300);
        // The menu is a dialog fragment with its own window, so hit tests must start from that
        // window's decor view and not from MainActivity's.
        View menu = ((LoginMenuFragment) main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment")).getDialog().getWindow().getDecorView();
        touch(check(menu, "login menu"), menu.findViewById(ViewIds.iv_phone));
        // The tap only records a start for result, so the intent is taken here and its result is
        // delivered by hand at the end of sign-in.
        ShadowActivity.IntentForResult toPhone = shadowOf(main).getNextStartedActivityForResult();
        Activity phone = open(toPhone.intent);
        ((EditText) phone.findViewById(ViewIds.et_phone_number)).setText("11999990001");
        // The country code opens a region picker for result, handled the same way as the phone
        // screen.
        touch(phone.getWindow().getDecorView(), phone.findViewById(ViewIds.tv_country_code));
        ShadowActivity.IntentForResult toRegion = shadowOf(phone).getNextStartedActivityForResult();
        Activity regions = open(toRegion.intent);
        ((EditText) regions.findViewById(ViewIds.edit_text)).setText("Brazil");
        RecyclerView list = regions.findViewById(ViewIds.recycler_view);
        // Typing the filter is expected to leave exactly one row; a count above one would mean the
        // touch could land on another region.
        AppStart.waitFor("Brazil listed", 2000, () -> list.getChildCount() == 1);
        // The touch goes to the row itself, which must be clickable for reached() to stop on it or
        // on a clickable child inside it.
        touch(check(regions.getWindow().getDecorView(), "region selection"), list.getChildAt(0));
        // Feeds the picker's result back to the phone screen, because the picker finishing does
        // not deliver it in Robolectric.
        shadowOf(phone).receiveResult(toRegion.intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        // The first confirm submits the number, and the password field is shown only after the
        // backend answers.
        touch(phone.getWindow().getDecorView(), phone.findViewById(ViewIds.btn_confirm));
        AppStart.waitFor("password step", 3000, () -> phone.findViewById(ViewIds.ll_password).getVisibility() == View.VISIBLE);
        ((EditText) phone.findViewById(ViewIds.et_password)).setText("secret1");
        touch(phone.getWindow().getDecorView(), phone.findViewById(ViewIds.btn_confirm));
        // The phone screen finishing is the sign that the sign-in went through.
        AppStart.waitFor("signed in", 3000, phone::isFinishing);
        shadowOf(main).receiveResult(toPhone.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        // Once MainActivity has the result, it is expected to dismiss the login menu.
        AppStart.waitFor("login menu closed", 2000, () -> main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment") == null);

        // Tab 2 is left out because, once signed in, it opens a separate screen; it is checked at
        // the end.
        for (int tab : new int[] {0, 1, 3, 4}) {
            touch(main.getWindow().getDecorView(), ((ViewGroup) tabs).getChildAt(tab));
            // Gives each tab time to load its content before check() measures its controls.
            AppStart.idle(1500);
            check(main.getWindow().getDecorView(), "tab " + tab);
        }
        // The settings button is looked up after tab 4 was the last one selected, so it must be on
        // that tab's screen.
        touch(main.getWindow().getDecorView(), main.findViewById(ViewIds.btn_setting));
        // Settings is started without a result, so it is taken with getNextStartedActivity, not
        // the for-result variant.
        Activity settings = open(shadowOf(main).getNextStartedActivity());
        assertEquals(com.dormelor.app.setting.SettingActivity.class, settings.getClass());
        check(settings.getWindow().getDecorView(), "settings");
        touch(main.getWindow().getDecorView(), ((ViewGroup) tabs).getChildAt(2)); // the centre tab opens the go-live screen
        check(open(shadowOf(main).getNextStartedActivity()).getWindow().getDecorView(), "go live");
    }

    /**
     * Builds and resumes the activity named by the intent's component, so the intent must be
     * explicit; an intent without a component fails with a NullPointerException.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Lets the new screen finish its first loads before the caller touches or checks it.
        AppStart.idle(1000);
        return a;
    }

    /** A tap at the centre of {@code v} as a finger gives it, after checking that this tap reaches it. */
    private static void touch(View root, View v) {
        // Touching the centre of the visible part keeps a partly scrolled-off row touchable where
        // it can be seen.
        int[] at = centre(v);
        View hit = reached(root, at[0], at[1]);
        // The assertion comes before the events, so a failure names the view that would have taken
        // the touch instead of letting it be silently tapped.
        assertTrue(name(v) + " is reached by a touch (" + (hit == null ? "nothing" : name(hit)) + " takes it)", hit != null && within(hit, v));
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 50 ms later, which makes a short tap
        // rather than a long press.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        // Dispatching at the root lets the normal dispatch and interception decide who gets the
        // touch, just as for a real finger.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // The events are returned to MotionEvent's pool once both have been dispatched.
        down.recycle();
        up.recycle();
        // A view may post its click to run after the up event, so the looper gets time before the
        // next step looks at the result.
        AppStart.idle(500);
    }

    /** Every shown clickable view with an id (in a list: each one scrolled into sight): not 0 px, on the screen, reached by a touch. */
    private static View check(View root, String screen) {
        // Faults are gathered rather than asserted one by one, so a single failure reports every
        // broken control on the screen.
        List<String> faults = new ArrayList<>();
        for (View v : views(root, new ArrayList<>())) {
            // Views that are not clickable, have no id, or have a non-visible view anywhere up
            // their parent chain are not checked.
            if (!v.isClickable() || v.getId() == View.NO_ID || !shown(v)) continue;
            // A view inside a scroll container, RecyclerView or ViewPager may be legitimately out
            // of sight, so several checks below skip it.
            boolean inList = scrolls(v);
            android.graphics.Rect seen = new android.graphics.Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                // A zero-size view inside a scrolling container counts as a fault only when its
                // parent is on screen; outside such containers it always counts.
                if (!inList || ((View) v.getParent()).getGlobalVisibleRect(seen)) faults.add(name(v) + " is 0 px");
                continue;
            }
            // A list item with no visible part is taken as scrolled away and is skipped rather
            // than reported.
            if (inList && !v.getGlobalVisibleRect(seen)) continue;
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Bounds are in pixels against the root's size: on a 360 px wide root, a 100 px wide
            // button at x 300 ends at 400 and is reported as off the screen.
            if (!inList && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight())) {
                faults.add(name(v) + " is off the screen");
                continue;
            }
            int[] c = centre(v);
            View hit = reached(root, c[0], c[1]);
            // Reports the view that the touch at the centre would actually reach, or nothing when
            // no clickable view lies under that point.
            if (hit == null || !within(hit, v)) faults.add(name(v) + " is covered by " + (hit == null ? "nothing" : name(hit)));
        }
        // Returns the root so that a caller can check a screen and pass it to touch() in one
        // expression.
        assertEquals(screen + ": " + faults, 0, faults.size());
        return root;
    }

    /** The centre of the part of {@code v} on the screen. */
    private static int[] centre(View v) {
        android.graphics.Rect seen = new android.graphics.Rect();
        // A visible rectangle of (0, 600)-(360, 700) gives the point (180, 650), even when more of
        // the view is clipped off.
        if (v.getGlobalVisibleRect(seen)) return new int[] {seen.centerX(), seen.centerY()};
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // When no part is visible, the centre of the full bounds in window coordinates is used
        // instead.
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The view a touch at (x, y) reaches: the top-most shown clickable view under the point. */
    private static View reached(View v, int x, int y) {
        // An invisible or gone view takes no touch, and neither does anything beneath it in the
        // tree.
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bounds are half-open: a view at x 0 that is 100 px wide takes touches from 0 to 99, not
        // at 100.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = reached(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        // A view that is not clickable hands the touch back, so its parent goes on to the child
        // beneath it and may take the touch itself.
        return v.isClickable() ? v : null;
    }

    /** Whether one of the two views holds the other (a touch on a control's child or parent reaches the control). */
    private static boolean within(View a, View b) {
        // The walk stops where getParent returns a non-View, the top of the window; a view counts
        // as holding itself.
        for (Object p = a; p instanceof View; p = ((View) p).getParent()) if (p == b) return true;
        for (Object p = b; p instanceof View; p = ((View) p).getParent()) if (p == a) return true;
        return false;
    }

    private static boolean shown(View v) {
        // A view counts as shown only when it and every parent up to the top are VISIBLE.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (((View) p).getVisibility() != View.VISIBLE) return false;
        return true;
    }

    /**
     * The walk starts at the parent, so a scroll container that is clickable itself is not treated
     * as being inside a list.
     */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent())
            if (p instanceof RecyclerView || p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof android.widget.HorizontalScrollView || p instanceof androidx.viewpager.widget.ViewPager) return true;
        return false;
    }

    /**
     * Fills one shared list in depth-first order, each parent before its children.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Ids without a resource entry, including NO_ID, throw, and the class name is used instead.
     */
    private static String name(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return v.getClass().getSimpleName(); }
    }
}

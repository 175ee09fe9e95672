/*
 * Robolectric tests that drive a page's jsBridge "share" call in WebActivity and the bottom sheet
 * it opens, and also the user-page share screen. Each test runs against the backend stub, which
 * the @Before method starts; the @After method stops it and signs the session out. shareMenu is
 * the shared entry point: it fires the bridge call, drains the main looper and returns the sheet
 * found by its fragment tag. Every later assertion then checks a view of that sheet, the clipboard
 * contents or an intent its buttons started.
 */
package com.dormelor.app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import app.res.ViewIds;
import com.dormelor.app.web.WebActivity;
import com.dormelor.app.widget.WebViewContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStub;

/** The share menu a web page opens: copy the link, hand it to other apps. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    /**
     * Finds the jsBridge object registered on the page's WebView and calls share by reflection
     * with a title, a text and a link. Idling the main looper lets the sheet's fragment
     * transaction commit, so the tag lookup returns null if the page never showed the menu.
     */
    static DialogFragment shareMenu(WebActivity web) throws Exception {
        WebView view = ((WebViewContainer) web.findViewById(ViewIds.webView)).getWebView();
        WebPageTest.call(shadowOf(view).getJavascriptInterface("jsBridge"), "share", "Event", "Join us", "https://example.invalid/act");
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("ShareMenuBottomSheet");
    }

    @Test
    public void shareMenuCopiesTheLinkAndHandsItToOtherApps() throws Exception {
        // start() is called again here only for the base URL it returns, and the page path is
        // appended to that URL.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", BackendStub.INSTANCE.start() + "web/act.html");
        WebActivity web = LoginTest.open(WebActivity.class, open);

        shareMenu(web).requireView().findViewById(ViewIds.fl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip joins the text and the link with a newline; the first share argument, "Event",
        // does not appear in it.
        assertEquals("Join us\nhttps://example.invalid/act", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Advancing the looper clock by one second runs delayed work posted by the copy before the
        // menu is opened a second time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        shareMenu(web).requireView().findViewById(ViewIds.fl_others).performClick();
        // The intent is taken straight from the started-activity queue, so the ACTION_SEND check
        // shows it was started without a chooser intent wrapping it.
        Intent send = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Join us\nhttps://example.invalid/act", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareMenuPadsItselfForItsOwnKeyboard() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", BackendStub.INSTANCE.start() + "web/act.html");
        DialogFragment sheet = shareMenu(LoginTest.open(WebActivity.class, open));
        androidx.core.view.WindowInsetsCompat keyboard = new androidx.core.view.WindowInsetsCompat.Builder()
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.ime(), androidx.core.graphics.Insets.of(0, 0, 0, 900))
                .setInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars(), androidx.core.graphics.Insets.of(0, 0, 0, 120))
                .build();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets(sheet.requireDialog().getWindow().getDecorView(), keyboard);
        // The sheet pads itself by the keyboard height minus the navigation bar the keyboard
        // already covers: 900 - 120 = 780.
        assertEquals(780, sheet.requireView().getPaddingBottom());
    }

    @Test
    public void userPageCopiesItsShareLink() {
        com.dormelor.app.Session.INSTANCE.login("u1", "Ana");
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The share page is started from a plain host activity, and the intent queued on that host
        // is what LoginTest.open receives.
        com.dormelor.app.share.ShareUserPageActivity.Companion.start(host);
        com.dormelor.app.share.ShareUserPageActivity page = LoginTest.open(com.dormelor.app.share.ShareUserPageActivity.class, shadowOf(host).getNextStartedActivity());
        page.findViewById(ViewIds.fl_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String link = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The expected link comes from the same URL builder, keyed by the signed-in profile's user
        // id.
        assertEquals(com.dormelor.app.core.WebUrls.INSTANCE.getShareUrl(ProfileManager.Companion.requireInstance().getUserId(), ""), link);
        assertEquals(page.getString(app.res.StringIds.copy_complete), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

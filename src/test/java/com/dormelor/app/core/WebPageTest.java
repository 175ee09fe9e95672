/*
 * Robolectric tests for WebActivity. Each test reaches the page through the agreement button of
 * the settings screen and then acts as the page: it calls the jsBridge methods through call and
 * the WebView's clients through Robolectric's shadows. Results are read from the title view, the
 * last JavaScript the view evaluated, the fragment manager and the queue of started activities,
 * with the main looper idled between steps. The picture tests open the chrome client's file
 * chooser through askForAPicture, then poll with waitFor until the media picker sheet, its child
 * fragment and a list row are ready.
 */
package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient.FileChooserParams;
import androidx.fragment.app.Fragment;
import com.dormelor.app.features.Features;
import android.webkit.WebView;
import android.widget.TextView;
import app.res.ViewIds;
import com.dormelor.app.setting.SettingActivity;
import com.dormelor.app.web.WebActivity;
import com.dormelor.app.widget.WebViewContainer;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.backend.BackendStub;

/** The app's web pages (WebActivity) and what a page may ask through its jsBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    /**
     * Picks the first public method that has this name and as many parameters as there are
     * arguments. Types are not checked, so among same-arity overloads the choice depends on
     * getMethods order. An exception thrown by the called method comes back wrapped in
     * InvocationTargetException.
     */
    static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(bridge, args);
        throw new NoSuchMethodException(name);
    }

    /** The page's <input type="file" accept="image/*"> was tapped: the WebView asks its chrome client for files. */
    static boolean askForAPicture(WebView view, ValueCallback<Uri[]> chosen) {
        // Returns what onShowFileChooser answers, which is true when the client takes over the
        // callback. The params describe a single-file open for images, with capture off and no
        // title, filename hint or prepared intent.
        return shadowOf(view).getWebChromeClient().onShowFileChooser(view, chosen, new FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public android.content.Intent createIntent() { return null; }
        });
    }

    @Test
    public void agreementPageAndItsBridge() throws Exception {
        SettingActivity settings = SettingsTest.settings();
        settings.findViewById(ViewIds.btn_agreement).performClick();
        WebActivity web = LoginTest.open(WebActivity.class, shadowOf(settings).getNextStartedActivity());
        WebView view = ((WebViewContainer) web.findViewById(ViewIds.webView)).getWebView();
        // The loaded URL is also the failure message, so a wrong page shows which address was
        // loaded.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("agreement"));
        Object bridge = shadowOf(view).getJavascriptInterface("jsBridge");

        call(bridge, "setTitle", "Terms");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Terms", ((TextView) web.findViewById(ViewIds.tv_title)).getText().toString());

        // The reply comes back as a call into window.kakoJsBridge.onDeviceInfo that carries the
        // request's seq of 7, which the evaluated script is checked for.
        call(bridge, "deviceInfo", "{\"seq\": 7, \"data\": {}}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.kakoJsBridge.onDeviceInfo(") && js.contains("\"seq\":7") && js.contains("\"Devicetype\":\"android\""));

        call(bridge, "share", "Terms", "Read them", "https://example.invalid/terms");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("ShareMenuBottomSheet"));

        // a link to the app inside the page goes to the app's router instead of the web view
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, LoginTest.request(Uri.parse("kakolive://live?id=r2"))));
        // a link led the web view to another site's page: the bridge does not answer it
        String agreement = shadowOf(view).getLastLoadedUrl();
        // Drains the activities already queued, so the assertNull below sees only what the eject
        // call might start.
        while (shadowOf(web).getNextStartedActivity() != null) { }
        // Reporting a page start on another host turns the bridge off. After it, eject, deviceInfo
        // and close must start no activity, evaluate no reply carrying seq 8 and leave the screen
        // open.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://elsewhere.example/page", null);
        call(bridge, "eject", "https://elsewhere.example/app.apk");
        call(bridge, "deviceInfo", "{\"seq\": 8, \"data\": {}}");
        call(bridge, "close");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(shadowOf(view).getLastEvaluatedJavascript().contains("\"seq\":8"));
        assertFalse(web.isFinishing());
        // Starting the agreement URL again turns the bridge back on, and close then finishes the
        // activity without a looper idle before the check.
        shadowOf(view).getWebViewClient().onPageStarted(view, agreement, null);
        call(bridge, "close");
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageAskingForAPictureGetsTheOneChosenInTheMediaPicker() throws Exception {
        com.dormelor.app.features.MediaStoreStandIn.Companion.install();
        SettingActivity settings = SettingsTest.settings();
        settings.findViewById(ViewIds.btn_agreement).performClick();
        WebActivity web = LoginTest.open(WebActivity.class, shadowOf(settings).getNextStartedActivity());
        WebView view = ((WebViewContainer) web.findViewById(ViewIds.webView)).getWebView();
        // A one-slot array lets the lambda store the chosen URIs, because a Java lambda cannot
        // assign a local variable.
        Uri[][] chosen = {null};
        assertTrue(askForAPicture(view, uris -> chosen[0] = uris));
        // The picker appears as a fragment tagged media_picker, which holds the list in its child
        // fragment manager, so both levels are awaited before the list view is taken.
        waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("media_picker") != null, 2000);
        Fragment host = web.getSupportFragmentManager().findFragmentByTag("media_picker");
        waitFor(() -> !host.getChildFragmentManager().getFragments().isEmpty(), 2000);
        View picker = host.getChildFragmentManager().getFragments().get(0).requireView();
        // row throws IllegalStateException while no matching row exists. Catching it turns that
        // case into false, so waitFor keeps polling until the list is laid out.
        waitFor(() -> { try { return Features.INSTANCE.row(picker, "") != null; } catch (IllegalStateException e) { return false; } }, 3000);
        Features.INSTANCE.row(picker, "").performClick();
        waitFor(() -> chosen[0] != null, 3000);
        assertTrue(chosen[0][0].toString(), chosen[0][0].toString().startsWith("content://media/") && chosen[0][0].toString().endsWith("/7"));
    }

    @Test
    public void afterTheScreenIsRecreatedAPictureChosenInTheOpenPickerStillReachesIt() throws Exception {
        com.dormelor.app.features.MediaStoreStandIn.Companion.install();
        SettingActivity settings = SettingsTest.settings();
        settings.findViewById(ViewIds.btn_agreement).performClick();
        // The activity is built through a controller instead of LoginTest.open, so the test can
        // call recreate on it later.
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        askForAPicture(((WebViewContainer) screen.get().findViewById(ViewIds.webView)).getWebView(), uris -> { });
        // Waits until the child picker fragment is resumed, not merely added, so the recreation
        // happens while the picker is fully showing.
        waitFor(() -> { Fragment sheet = screen.get().getSupportFragmentManager().findFragmentByTag("media_picker");
            return sheet != null && !sheet.getChildFragmentManager().getFragments().isEmpty() && sheet.getChildFragmentManager().getFragments().get(0).isResumed(); }, 2000);
        // the phone is turned while the picker is open: the screen and its sheet are made again
        screen.recreate();
        // host is the media_picker fragment that the recreated activity restored, looked up in the
        // new fragment manager.
        Fragment host = screen.get().getSupportFragmentManager().findFragmentByTag("media_picker");
        waitFor(() -> !host.getChildFragmentManager().getFragments().isEmpty() && host.getChildFragmentManager().getFragments().get(0).isResumed(), 2000);
        View picker = host.getChildFragmentManager().getFragments().get(0).requireView();
        // Checks that the restored picker was attached inside the restored sheet's view rather
        // than left detached.
        assertEquals("the picker shows in the sheet", host.getView(), picker.getParent());
        // the new screen listens again under the sheet's key
        android.os.Bundle[] heard = {null};
        // The listener uses the request key stored in the sheet's arguments, with the new activity
        // as lifecycle owner, so a result the sheet sends after recreation reaches this screen.
        screen.get().getSupportFragmentManager().setFragmentResultListener(host.requireArguments().getString("requestKey"), screen.get(), (key, result) -> heard[0] = result);
        waitFor(() -> { try { return Features.INSTANCE.row(picker, "") != null; } catch (IllegalStateException e) { return false; } }, 3000);
        Features.INSTANCE.row(picker, "").performClick();
        waitFor(() -> heard[0] != null, 3000);
        // 0 is the result code the sheet reports here for the tapped row. The sheet then removes
        // itself, which is awaited below.
        assertEquals(0, heard[0].getInt("media_picker_result_code"));
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("media_picker") == null, 3000);
    }
}

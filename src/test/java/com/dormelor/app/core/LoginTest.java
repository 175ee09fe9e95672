/*
 * Drives the app's login flows end to end under Robolectric against the in-process backend stub:
 * the login menu opened from the tab bar, phone login with the region picker, sign-up and password
 * reset by SMS code, a password change from account settings, sign-in through the web login
 * screen, and the fallback when the device has no credential. Each step opens the next screen from
 * the intent the previous one started, so a wrong navigation fails at once. Results are handed
 * back by hand, since separately built activities do not pass them on. waitFor polls for
 * background work, and lastPosted reads what the stub received. NotificationTest and SettingsTest
 * reuse these helpers and signOut.
 */
package com.dormelor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import com.dormelor.app.AppStart;
import com.dormelor.app.login.LoginMenuFragment;
import com.dormelor.app.login.LoginRegionSelectionActivity;
import com.dormelor.app.login.PhoneLoginActivity;
import com.dormelor.app.login.PhoneRegisterBindResetPasswordActivity;
import com.dormelor.app.main.MainActivity;
import com.dormelor.app.web.LoginWebActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStub;

/** Login: the login menu from a login-gated tab, phone login with region picker, sign-up by SMS code, X and Google sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The stub starts before each test, so the app's first requests at launch already reach it.
     */
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    /**
     * The stub is stopped before the session is dropped; both run even when the test fails, so the
     * next test starts signed out.
     */
    @After public void stop() throws ReflectiveOperationException {
        BackendStub.INSTANCE.stop();
        signOut();
    }

    /**
     * Leaves no session behind: the app's PrefStore is a process-wide cache over the first Application's prefs, so the next
     * test's Application (a fresh process on a device) would read this test's login; it is dropped as a new process would.
     */
    public static void signOut() throws ReflectiveOperationException {
        // The field is private, so it is reached by reflection. A static field takes null as its
        // target object. If the field is renamed, getDeclaredField throws NoSuchFieldException,
        // which fails @After rather than silently keeping the login.
        java.lang.reflect.Field ref = app.prefs.PrefStore.class.getDeclaredField("instanceRef");
        ref.setAccessible(true);
        ref.set(null, null);
        com.dormelor.app.core.ClientConfigManager.INSTANCE.clearCache(); // so is the client config it fetched
    }

    /**
     * Wraps AppStart.waitFor with one fixed label. The condition comes first here and the time
     * limit in milliseconds last, the reverse of AppStart's order.
     */
    static void waitFor(BooleanSupplier done, long ms) {
        AppStart.waitFor("in time", ms, done);
    }

    /** MainActivity with the login menu shown by a tap on the centre (go live) tab, as a logged-out user. */
    static LoginMenuFragment openLoginMenu(MainActivity main) throws InterruptedException {
        // Index 2 of the tab container is the tab the doc comment calls the centre tab; reordering
        // the tab bar changes which tab this taps.
        main.getBinding().llTab.container.getChildAt(2).performClick();
        // The fragment is added after the click returns, so the test waits for it by tag before
        // the cast. The tag string must match the one the app uses when it shows the menu.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment") != null, 2000);
        LoginMenuFragment menu = (LoginMenuFragment) main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment");
        // Running the queued main-thread work lets the dialog build its views, so
        // getDialog().findViewById finds the login rows.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    static MainActivity main() throws Exception {
        // The intent names MainActivity explicitly, and the cast assumes launch returns that
        // activity.
        return (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checking the target first makes a wrong navigation fail with a class-name mismatch
        // instead of building the expected screen from the wrong intent. An intent without a
        // component makes getComponent() return null and this line throw.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so its views can be clicked right away.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The stub keeps, for each path, a list of the bodies posted to it. The cast to a map is
     * unchecked and holds for the JSON object bodies these tests read.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> lastPosted(String path) {
        java.util.List<Object> l = BackendStub.INSTANCE.getPosted().get(path);
        assertNotNull(path + " posted", l);
        // Only the latest body is returned. An empty list would throw IndexOutOfBoundsException
        // here, while a path never posted fails the assertion above.
        return (Map<String, Object>) l.get(l.size() - 1);
    }

    @Test
    public void phoneLoginFromLoginMenuWithRegionPicker() throws Exception {
        // The intent names LoginActivity by its class name, yet the result is cast to
        // MainActivity. The test therefore needs this entry point to end in MainActivity by the
        // time launch returns.
        MainActivity main = (MainActivity) AppStart.launch(new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
                "com.dormelor.app.login.LoginActivity"), 3000);
        LoginMenuFragment menu = openLoginMenu(main);
        // The failure message names the reason the row is gone: the client config the stub serves
        // turns that provider off.
        assertEquals("Facebook off in client config", View.GONE, menu.getDialog().findViewById(ViewIds.fl_facebook).getVisibility());
        menu.getDialog().findViewById(ViewIds.iv_phone).performClick();
        // Getting the next started intent also removes it from the shadow's queue. toPhone is kept
        // so the phone screen's result can later be delivered against the same intent.
        ShadowActivity.IntentForResult toPhone = shadowOf(main).getNextStartedActivityForResult();
        PhoneLoginActivity phone = open(PhoneLoginActivity.class, toPhone.intent);

        phone.findViewById(ViewIds.tv_country_code).performClick();
        ShadowActivity.IntentForResult toRegion = shadowOf(phone).getNextStartedActivityForResult();
        LoginRegionSelectionActivity regions = open(LoginRegionSelectionActivity.class, toRegion.intent);
        ((EditText) regions.findViewById(ViewIds.edit_text)).setText("Brazil");
        RecyclerView list = regions.findViewById(ViewIds.recycler_view);
        // Filtering by "Brazil" must leave exactly one adapter item and exactly one laid-out row,
        // so child 0 is that match and not a stale row from the unfiltered list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 2000);
        list.getChildAt(0).performClick();
        // Clicking a row sets the result and finishes the picker in the same call, so no wait is
        // needed.
        assertTrue(regions.isFinishing());
        // The picker's result code and intent are passed to the phone screen by hand, as a device
        // would do when the picker closes.
        shadowOf(phone).receiveResult(toRegion.intent, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        assertEquals("+55", ((TextView) phone.findViewById(ViewIds.tv_country_code)).getText().toString());

        ((EditText) phone.findViewById(ViewIds.et_phone_number)).setText("11999990001");
        // The first confirm only checks the number. For a known account the password row appears,
        // which the next line waits for.
        phone.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(() -> phone.findViewById(ViewIds.ll_password).getVisibility() == View.VISIBLE, 3000);
        ((EditText) phone.findViewById(ViewIds.et_password)).setText("secret1");
        phone.findViewById(ViewIds.btn_confirm).performClick();
        // A successful login finishes the screen, so finishing is the signal that the backend call
        // is done.
        waitFor(phone::isFinishing, 3000);

        // The posted number joins the picked region's code and the typed digits: "+55" +
        // "11999990001" = "+5511999990001".
        assertEquals("+5511999990001", lastPosted("login/phone/submit").get("phone"));
        // 201 is the result code the app sets on the phone screen after a successful login,
        // checked again in the other flows.
        assertEquals(201, shadowOf(phone).getResultCode());
        assertEquals("u1", ProfileManager.Companion.requireInstance().getUserId());
        // Delivering that result to MainActivity is what closes the login menu, which the next
        // line waits for.
        shadowOf(main).receiveResult(toPhone.intent, 201, shadowOf(phone).getResultIntent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LoginMenuFragment") == null, 2000);
    }

    @Test
    public void newPhoneSignsUpWithSmsCode() throws Exception {
        PhoneLoginActivity phone = open(PhoneLoginActivity.class,
                PhoneLoginActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), false));
        ((EditText) phone.findViewById(ViewIds.et_phone_number)).setText("2025550143");
        // For a number the stub does not know, confirm opens the register screen instead of
        // showing the password row.
        phone.findViewById(ViewIds.btn_confirm).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(phone).peekNextStartedActivityForResult() != null, 3000);
        ShadowActivity.IntentForResult toRegister = shadowOf(phone).getNextStartedActivityForResult();
        PhoneRegisterBindResetPasswordActivity register = open(PhoneRegisterBindResetPasswordActivity.class, toRegister.intent);
        // The register screen asks for the SMS code on its own once opened; no tap is needed.
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("sms/verify"), 3000);
        // No region was picked, so the typed digits get a +1 prefix: "2025550143" becomes
        // "+12025550143".
        assertEquals("+12025550143", lastPosted("sms/verify").get("phone"));

        ((EditText) register.findViewById(ViewIds.et_code)).setText("000000");
        ((EditText) register.findViewById(ViewIds.et_password)).setText("secret1");
        register.findViewById(ViewIds.btn_confirm).performClick();
        // The stub refuses the code 000000, and the app shows the refusal as a toast.
        waitFor(() -> "invalid verification code".equals(ShadowToast.getTextOfLatestToast()), 3000);
        // The screen stays open, so the user can retry with the right code in the same fields.
        assertTrue(!register.isFinishing());

        ((EditText) register.findViewById(ViewIds.et_code)).setText("123456");
        register.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(register::isFinishing, 3000);
        // The stub creates a new account, u4, for this number.
        assertEquals("u4", ProfileManager.Companion.requireInstance().getUserId());
        // The register result is handed back to the phone screen, which then finishes with the
        // login result code itself.
        shadowOf(phone).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(phone.isFinishing());
        assertEquals(201, shadowOf(phone).getResultCode());

        // signing in again takes the password set at sign-up, no other
        PhoneLoginActivity again = refusedPassword("2025550143", "other1");
        ((EditText) again.findViewById(ViewIds.et_password)).setText("secret1");
        again.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(again::isFinishing, 3000);
        assertEquals(201, shadowOf(again).getResultCode());
    }

    @Test
    public void forgotPasswordResetsItBySmsCodeAndSignsIn() throws Exception {
        PhoneLoginActivity phone = open(PhoneLoginActivity.class,
                PhoneLoginActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), false));
        ((EditText) phone.findViewById(ViewIds.et_phone_number)).setText("+55 11999990001");
        phone.findViewById(ViewIds.btn_confirm).performClick();
        // The forgotten-password link shows only after confirm has found the number.
        waitFor(() -> phone.findViewById(ViewIds.tv_forget_password).getVisibility() == View.VISIBLE, 3000);
        phone.findViewById(ViewIds.tv_forget_password).performClick();
        ShadowActivity.IntentForResult toReset = shadowOf(phone).getNextStartedActivityForResult();
        PhoneRegisterBindResetPasswordActivity reset = open(PhoneRegisterBindResetPasswordActivity.class, toReset.intent);
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("sms/verify"), 3000);
        // assertEquals compares objects here, so the stub's parsed value has to be a Long equal to
        // 3; an Integer 3 would not be equal.
        assertEquals(3L, lastPosted("sms/verify").get("scene"));

        ((EditText) reset.findViewById(ViewIds.et_code)).setText("123456");
        ((EditText) reset.findViewById(ViewIds.et_password)).setText("newpass1");
        reset.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(reset::isFinishing, 3000);
        // After the reset, the screen signs in by posting the new password to the normal login
        // path.
        assertEquals("newpass1", lastPosted("login/phone/submit").get("password"));
        assertEquals("u1", ProfileManager.Companion.requireInstance().getUserId());
        shadowOf(phone).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(phone.isFinishing());
        assertEquals(201, shadowOf(phone).getResultCode());

        // the old (any other) password no longer signs in
        refusedPassword("+55 11999990001", "secret1");
    }

    @Test
    public void passwordResetFromAccountSettingsSignsInWithTheNewPasswordOnly() throws Exception {
        // settings() signs in as u1, whose bound phone is the one the next wait expects.
        com.dormelor.app.setting.SettingActivity settings = SettingsTest.settings();
        settings.findViewById(ViewIds.btn_account_safe).performClick();
        Activity safe = open(com.dormelor.app.setting.AccountSafeActivity.class, shadowOf(settings).getNextStartedActivity());
        // The bound phone is loaded in the background, so the test waits for the row's text.
        waitFor(() -> "+5511999990001".equals(((TextView) safe.findViewById(ViewIds.tv_bind_phone)).getText().toString()), 3000);
        safe.findViewById(ViewIds.btn_bind_phone).performClick();
        Activity account = open(com.dormelor.app.setting.AccountPhoneBindActivity.class, shadowOf(safe).getNextStartedActivity());
        account.findViewById(ViewIds.btn_edit_password).performClick();
        PhoneRegisterBindResetPasswordActivity reset = open(PhoneRegisterBindResetPasswordActivity.class, shadowOf(account).getNextStartedActivity());
        // This flow asks for its code through phone/verify, not the sms/verify path used at login.
        waitFor(() -> BackendStub.INSTANCE.getPosted().containsKey("phone/verify"), 3000);
        ((EditText) reset.findViewById(ViewIds.et_code)).setText("123456");
        ((EditText) reset.findViewById(ViewIds.et_password)).setText("newpass1");
        reset.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(reset::isFinishing, 3000);
        // The new password goes to phone/change/pwd, a different path from the reset at login.
        assertEquals("newpass1", lastPosted("phone/change/pwd").get("password"));

        // the old (any other) password is refused, the new one signs in
        PhoneLoginActivity again = refusedPassword("+55 11999990001", "secret1");
        ((EditText) again.findViewById(ViewIds.et_password)).setText("newpass1");
        again.findViewById(ViewIds.btn_confirm).performClick();
        waitFor(again::isFinishing, 3000);
        assertEquals(201, shadowOf(again).getResultCode());
    }

    /** The phone login screen, signing in again as {@code phone} with {@code password}: refused, the screen stays. */
    private static PhoneLoginActivity refusedPassword(String phone, String password) {
        // Each call opens a fresh phone login screen, so no state is shared with the screen the
        // test already used.
        PhoneLoginActivity again = open(PhoneLoginActivity.class,
                PhoneLoginActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), false));
        ((EditText) again.findViewById(ViewIds.et_phone_number)).setText(phone);
        again.findViewById(ViewIds.btn_confirm).performClick();
        // The password row appears only after confirm has checked the number.
        waitFor(() -> again.findViewById(ViewIds.ll_password).getVisibility() == View.VISIBLE, 3000);
        ((EditText) again.findViewById(ViewIds.et_password)).setText(password);
        again.findViewById(ViewIds.btn_confirm).performClick();
        // The refusal shows only as a toast, and the latest toast text is polled until it matches.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertTrue(!again.isFinishing());
        // The open screen is returned, so the caller can type the right password into it.
        return again;
    }

    @Test
    public void xSignInThroughWebLogin() throws Exception {
        MainActivity main = main();
        // The tap on the X row starts the web login screen for a result from MainActivity.
        openLoginMenu(main).getDialog().findViewById(ViewIds.iv_x).performClick();
        LoginWebActivity web = open(LoginWebActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // The WebView sits inside the app's container view and is reached through it.
        WebView view = ((com.dormelor.app.widget.WebViewContainer) web.findViewById(ViewIds.webView)).getWebView();
        // A loaded URL means the screen has received its sign-in address, which it requested by
        // posting to connect/auth.
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null, 3000);
        // The provider id the app posts is "twitter".
        assertEquals("twitter", lastPosted("connect/auth").get("id"));

        // the provider's page answers with a redirect to the app's scheme, which the WebView hands to its client
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        // Redirects must not be followed, so the redirect's Location header can be read. This must
        // be set before getHeaderField, which opens the connection.
        page.setInstanceFollowRedirects(false);
        Uri back = Uri.parse(page.getHeaderField("Location"));
        // Passing the redirect target to the WebView's client does what the WebView would do on a
        // device. true means the client took the URL itself.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(back));
        assertTrue(handled);
        waitFor(web::isFinishing, 3000);
        // The screen finishes with its own login result code once the callback is handled.
        assertEquals(LoginWebActivity.RESULT_LOGIN, shadowOf(web).getResultCode());
        // The stub's account for this sign-in is u3.
        assertEquals("u3", ProfileManager.Companion.requireInstance().getUserId());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NoAccountCredentialService.class)
    public void googleSignInWithoutAccountFallsBackToWebLogin() throws Exception {
        MainActivity main = main();
        openLoginMenu(main).getDialog().findViewById(ViewIds.fl_google).performClick();
        // The error reaches the app through the executor, so the test waits for the next screen to
        // be started.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 3000);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
        // The fallback opens the web login screen and tells it, through the "provider" extra,
        // which provider to use.
        assertEquals("GOOGLE", next.getStringExtra("provider"));
        // Only the fallback screen was started, so no session exists yet.
        assertTrue(!ProfileManager.Companion.requireInstance().isLoggedIn());
    }

    /**
     * Builds a minimal request for shouldOverrideUrlLoading: the given URL, marked as a main-frame
     * GET redirect with no gesture and no headers.
     */
    public static WebResourceRequest request(Uri uri) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}

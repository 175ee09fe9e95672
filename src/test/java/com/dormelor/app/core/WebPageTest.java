package com.dormelor.app.core;

import static com.dormelor.app.core.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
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
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStub;

/** The app's web pages (WebActivity) and what a page may ask through its jsBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Before public void backend() { BackendStub.INSTANCE.start(); }
    @After public void stop() throws ReflectiveOperationException { BackendStub.INSTANCE.stop(); LoginTest.signOut(); }

    static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(bridge, args);
        throw new NoSuchMethodException(name);
    }

    @Test
    public void agreementPageAndItsBridge() throws Exception {
        SettingActivity settings = SettingsTest.settings();
        settings.findViewById(ViewIds.btn_agreement).performClick();
        WebActivity web = LoginTest.open(WebActivity.class, shadowOf(settings).getNextStartedActivity());
        WebView view = ((WebViewContainer) web.findViewById(ViewIds.webView)).getWebView();
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("agreement"));
        Object bridge = shadowOf(view).getJavascriptInterface("jsBridge");

        call(bridge, "setTitle", "Terms");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Terms", ((TextView) web.findViewById(ViewIds.tv_title)).getText().toString());

        call(bridge, "deviceInfo", "{\"seq\": 7, \"data\": {}}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.kakoJsBridge.onDeviceInfo(") && js.contains("\"seq\":7") && js.contains("\"Devicetype\":\"android\""));

        call(bridge, "share", "Terms", "Read them", "https://example.invalid/terms");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("ShareMenuBottomSheet"));

        // a link to the app inside the page goes to the app's router instead of the web view
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, LoginTest.request(Uri.parse("kakolive://live?id=r2"))));
        call(bridge, "close");
        assertTrue(web.isFinishing());
    }
}

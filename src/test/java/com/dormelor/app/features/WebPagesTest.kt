package com.dormelor.app.features

import android.content.ComponentName
import android.content.Intent
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.core.WebUrls
import com.dormelor.app.main.PopupMiniProgramActivity
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.task.MyTaskActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** Web pages with a JS bridge: the task page and the check-in mini program. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Tasks from the Me tab: my task page loads; its bridge answers the page's deviceInfo call. */
    @Test
    fun taskPageAnswersItsBridge() {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.menuFrame3.performClick()
        val task = Features.next(main) as MyTaskActivity
        val web = shadowOf(task.binding.webView)
        assertEquals(WebUrls.getTaskUrl("u1", true), web.lastLoadedUrl)
        (web.getJavascriptInterface("jsBridge") as MyTaskActivity.JsInterface).deviceInfo("""{"seq":3,"data":{}}""")
        Features.idle(300)
        val js = web.lastEvaluatedJavascript
        assertTrue(js, js.startsWith("window.kakoJsBridge.onDeviceInfo(") && js.contains("\"seq\":3") && js.contains("\"Devicetype\":\"android\""))
        // A link led the page to another site: the bridge gives it no device id and does not close the screen.
        web.webViewClient.onPageStarted(task.binding.webView, "https://elsewhere.example/page", null)
        (web.getJavascriptInterface("jsBridge") as MyTaskActivity.JsInterface).apply { deviceInfo("""{"seq":4,"data":{}}"""); close() }
        Features.idle(300)
        assertFalse(web.lastEvaluatedJavascript.contains("\"seq\":4") || task.isFinishing)
    }

    /** Carla has today's check-in open: the home tab pops the check-in mini program, whose page reads the check-in data through its bridge. */
    @Test
    fun checkInMiniProgramPopsUpWithItsData() {
        AppStart.startProviders()
        Session.login("u3", "Carla")
        val top = AppStart.launch(Intent(Intent.ACTION_MAIN).setComponent(
            ComponentName(RuntimeEnvironment.getApplication(), "com.dormelor.app.login.LoginActivity")), 4000)
        val popup = top as PopupMiniProgramActivity
        val web = shadowOf(popup.binding.miniProgramView)
        assertEquals("https://miniprogram/assets/miniprogram/checkin/index.html", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("mp_host")
        bridge.javaClass.getMethod("request", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"seq":1,"type":"getLaunchParams","payload":null}""")
        Features.idle(300)
        val js = web.lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:window.mp_client.response(") && js.contains("checkinList") && js.contains("wheelNum"))
    }
}

package com.dormelor.app.wallet

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.main.MainActivity
import com.dormelor.app.metab.FragmentMeTab
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The way into the wallet part's screens from the app's start: splash -> MainActivity (u1 signed in) -> me tab. */
object Nav {
    fun idle(ms: Long = 300) = AppStart.idle(ms)

    /** Until [ok] holds (the stand-in answers on its own thread) or [ms] pass. */
    fun until(ms: Long = 3000, ok: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 3 * ms // room for a loaded CI machine, as in AppStart.waitFor
        while (System.currentTimeMillis() < end) { idle(100); if (ok()) return true }
        return ok()
    }

    fun main(user: String = "u1", name: String = "Ana"): MainActivity {
        if (System.getProperty("wallet.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        Session.login(user, name)
        return AppStart.home()
    }

    /** The me tab of a signed-in MainActivity, opened by its tab button. */
    fun meTab(user: String = "u1", name: String = "Ana"): FragmentMeTab {
        val main = main(user, name)
        main.binding.llTab.container.getChildAt(4).performClick()
        idle(500)
        return main.supportFragmentManager.fragments.filterIsInstance<FragmentMeTab>().first()
    }

    /** The activity [from] started last, created and resumed as Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val i = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        assertEquals(cls.name, i?.component?.className)
        val a = Robolectric.buildActivity(cls, i).setup().get()
        idle(500)
        return a
    }

    fun click(v: View, ms: Long = 300) { v.performClick(); idle(ms) }

    /** All texts shown under [v], for asserts on what the user sees. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The wallet (me tab -> wallet entry) of a signed-in user, on its diamond (0) or fruit (1) page. */
    fun wallet(user: String = "u1", name: String = "Ana", page: Int = 0): com.dormelor.app.myWallet.MyWalletActivity {
        val me = meTab(user, name)
        click(me.binding.menuFrame5)
        val w = next(me.requireActivity(), com.dormelor.app.myWallet.MyWalletActivity::class.java)
        if (page != 0) { w.binding.viewPager.currentItem = page; idle(500) }
        return w
    }

    fun texts(a: Activity) = texts(a.window.decorView)
    fun fragments(a: FragmentActivity) = a.supportFragmentManager.fragments
}

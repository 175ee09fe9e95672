package com.dormelor.app.live

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.room.LiveActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The way into a live room from the app's start: sign in, splash -> home, tap the first room of the home list. */
object LiveRoom {
    @JvmStatic
    fun enter(): LiveActivity {
        // frames at 60 fps, as on a device (the combo countdown and animations wait frame by frame)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        Session.login()
        val main = AppStart.launch(Intent(Intent.ACTION_MAIN).setComponent(
            ComponentName(RuntimeEnvironment.getApplication(), "com.dormelor.app.login.LoginActivity")), 4000)
        val tabs = main.findViewById<com.google.android.material.tabs.TabLayout>(com.dormelor.app.R.id.topTab)!!
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        idle(1500)
        var item: View? = null
        try {
            AppStart.waitFor("Bruno's room in the home list", 1500) {
                find(main as FragmentActivity, com.dormelor.app.main.maintab.MainTabForYouFragment::class.java)?.view?.let { roomItem(it, "Bruno live") }.also { item = it } != null }
        } catch (e: AssertionError) { error("no room in the home list:\n" + AppStart.viewTree(main)) }
        while (shadowOf(main).nextStartedActivity != null || shadowOf(main.application).nextStartedActivity != null) Unit // earlier intents (not rooms)
        item!!.performClick()
        idle(300)
        val next = shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity ?: error("no room opened by " + item + "\n" + AppStart.viewTree(main))
        val cls = Class.forName((next.component ?: error("started " + next + " by " + item)).className).asSubclass(LiveActivity::class.java)
        controller = Robolectric.buildActivity(cls, next).setup()
        val room = controller!!.get()
        idle(1500)
        return room
    }

    internal var controller: org.robolectric.android.controller.ActivityController<out LiveActivity>? = null

    /** Ends the room activity as Android does when it goes away (its static "current room" is cleared on destroy). */
    @JvmStatic
    fun close() {
        controller?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        controller = null
    }

    @JvmStatic
    fun idle(ms: Long) = AppStart.idle(ms)

    /** Carla (u3) as a push names a user. */
    val carla = mapOf("userId" to "u3", "numId" to 100003, "nickname" to "Carla", "level" to 5)

    /** Waits until the room (r2) joined over the message stream: the stand-in pushes the room's notifies to its members. */
    @JvmStatic
    fun joined() = AppStart.waitFor("joined over the stream", 10000) { stub.backend.BackendStub.posted["ws/30001"].orEmpty().any { (it as Map<*, *>)["roomId"] == "r2" } }

    /** Sends a room push through the message stream stand-in, once the room (r2) joined over it. */
    @JvmStatic
    fun push(type: Int, data: Any?) {
        joined()
        stub.backend.BackendStub.push(type, data)
    }

    /** The tappable item that shows a room's title. */
    private fun roomItem(v: View, title: String): View? {
        var t: View? = views(v, android.widget.TextView::class.java).firstOrNull { it.isShown && it.text.toString() == title }
        while (t != null && !t.hasOnClickListeners()) t = t.parent as? View
        return t
    }

    /** All fragments of an activity, nested ones too. */
    @JvmStatic
    fun fragments(a: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) { list.forEach { out.add(it); walk(it.childFragmentManager.fragments) } }
        walk(a.supportFragmentManager.fragments)
        return out
    }

    @JvmStatic
    fun <T : Fragment> find(a: FragmentActivity, cls: Class<T>): T? = fragments(a).filterIsInstance(cls).firstOrNull()
}

/** Views of a type under a view, depth first. */
fun <T : View> LiveRoom.views(v: View, cls: Class<T>): List<T> {
    val out = ArrayList<T>()
    fun walk(x: View) { if (cls.isInstance(x)) out.add(cls.cast(x)); if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i)) }
    walk(v)
    return out
}

/** Texts shown under a view. */
fun LiveRoom.texts(v: View): List<String> = views(v, android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() }

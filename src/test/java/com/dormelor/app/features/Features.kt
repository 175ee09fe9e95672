package com.dormelor.app.features

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dormelor.app.AppStart
import com.dormelor.app.R
import com.dormelor.app.Session
import com.dormelor.app.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start for the feature tests: u1 signed in, the launcher followed to MainActivity, tabs clicked as a user does. */
object Features {
    fun main(userId: String = "u1", name: String = "Ana"): MainActivity {
        if (System.getProperty("features.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out
            app.common.Logger2.setSink(object : app.common.log.Logger2 {
                override fun print(level: String, tag: String, msg: String, throwable: Throwable?) = println("[$level] $tag: $msg ${throwable ?: ""}")
            })
        }
        Session.login(userId, name)
        return AppStart.home()
    }

    /** Clicks bottom tab [index] (0 home, 1 trends, 3 messages, 4 me) and lets it load. */
    fun tab(main: MainActivity, index: Int) {
        main.findViewById<View>(R.id.ll_tab)!!.findViewById<ViewGroup>(R.id.container)!!.getChildAt(index).performClick()
        idle(1500)
    }

    fun idle(ms: Long = 500) = AppStart.idle(ms)

    /** The first fragment of type T anywhere under the activity's fragment managers. */
    inline fun <reified T : Fragment> find(a: FragmentActivity): T? = deep(a.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

    inline fun <reified T : Fragment> get(a: FragmentActivity): T = find<T>(a)
        ?: error("no ${T::class.java.simpleName} in ${a.javaClass.simpleName}: " + deep(a.supportFragmentManager.fragments).map { it.javaClass.simpleName })

    fun deep(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + deep(it.childFragmentManager.fragments) }

    /** The feed page the pager shows (the resumed one: pages of an earlier load linger until the pager drops them). */
    fun shownMoment(a: FragmentActivity) = deep(a.supportFragmentManager.fragments)
        .filterIsInstance<com.dormelor.app.trendtab.FragmentTrendContent>().single { it.isResumed }

    /** The next activity the app started (from [from] or the application), created and resumed. */
    fun next(from: Activity): Activity {
        idle(300)
        val i = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
            ?: error("no activity started")
        return org.robolectric.Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup().get()
            .also { idle(1000) }
    }

    fun view(v: View, id: Int): View = v.findViewById<View>(id) ?: error("no view " + v.resources.getResourceEntryName(id))
    fun view(a: Activity, id: Int): View = view(a.window.decorView, id)
    fun text(v: View, id: Int) = (view(v, id) as TextView).text.toString()
    fun click(v: View, id: Int, ms: Long = 800) { view(v, id).performClick(); idle(ms) }

    /** The list row (a RecyclerView child) under [root] showing [text]. */
    fun row(root: View, text: String): View {
        if (root is androidx.recyclerview.widget.RecyclerView && root.childCount == 0 && (root.adapter?.itemCount ?: 0) > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, root.measuredHeight)
        }
        if (root.parent is androidx.recyclerview.widget.RecyclerView && text in texts(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return row(root.getChildAt(i), text) }
        error("no row showing $text")
    }

    /** Texts shown in a view tree. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

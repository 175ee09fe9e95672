/*
 * Starts the app from its launcher intent, opens the Me tab and follows two activity starts:
 * levelContainer to GameCenterActivity, and the first recently played game to
 * SingleInstanceLiveActivity. Robolectric only records started activities, so each recorded intent
 * is read from the shadow and the next activity is built by hand with buildActivity.
 */
package com.dormelor.app.stream

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import app.res.ViewIds
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.game.GameCenterActivity
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.main.MainActivity
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** The game center from the Me tab: recent games from the hub; a room game opens the special game room. */
@RunWith(RobolectricTestRunner::class)
class GameCenterTest : SignedInAnchor() {
    @Test
    fun meTabOpensGameCenterAndARecentGameEntersItsRoom() {
        val app = RuntimeEnvironment.getApplication()
        // Launches LoginActivity by class name. The cast expects a signed-in user to land on
        // MainActivity within 3000 ms.
        val main = AppStart.launch(Intent(Intent.ACTION_MAIN).setComponent(ComponentName(app, "com.dormelor.app.login.LoginActivity")), 3000) as MainActivity
        // Child 4 of the bottom tab container, the fifth tab, is the Me tab.
        main.findViewById<ViewGroup>(ViewIds.ll_tab)!!.findViewById<ViewGroup>(ViewIds.container)!!.getChildAt(4).performClick()
        val me = waitFor { main.supportFragmentManager.fragments.filterIsInstance<FragmentMeTab>().firstOrNull()?.takeIf { it.isResumed } }
        me.binding.levelContainer.performClick()
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(GameCenterActivity::class.java.name, next.component!!.className)
        val center = Robolectric.buildActivity(GameCenterActivity::class.java, next).setup().get()
        // Waits for the first recently played game's row to bind before clicking it.
        waitFor { center.binding.recyclerViewRecentlyPlayed.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val room = waitFor { shadowOf(center).nextStartedActivity }
        assertEquals(SingleInstanceLiveActivity::class.java.name, room.component!!.className)
    }
}

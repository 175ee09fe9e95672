package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.View
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.room.manage.AnchorRoomManageFragment
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The anchor's room tools: the bottom bar's more menu and room management. */
@RunWith(RobolectricTestRunner::class)
class RoomToolsTest {
    @Before
    fun up() {
        BackendStub.start()
        AppStart.startProviders()
        Session.login()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
    }

    @After
    fun down() = BackendStub.stop()

    @Test
    fun moreMenuManageListsTheRoomAdmins() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.moreButton.performClick()
        val menu = waitFor { ShadowDialog.getLatestDialog() as? LiveStreamingUiFragment.MenuDialog }
        menu.getBinding().flManage.performClick()
        val manage = waitFor { live.supportFragmentManager.fragments.filterIsInstance<AnchorRoomManageFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val list = manage.binding.recyclerView
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        waitFor { list.findViewHolderForAdapterPosition(0) }
        assertEquals(View.GONE, manage.binding.flEmptyView.visibility)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(app.res.ViewIds.tv_count)!!
        assertEquals("(1/5)", header.text.toString())
    }
}

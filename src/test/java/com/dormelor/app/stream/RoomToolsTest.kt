package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.View
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.room.manage.AnchorRoomManageFragment
import app.live.pkmatch.AnchorViewModel
import app.res.ViewIds
import com.dormelor.app.data.model.User
import com.dormelor.app.live.common.UserCardFragment
import com.dormelor.app.live.stream.LiveIntroSettingFragment
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class RoomToolsTest : SignedInAnchor() {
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

    private fun menu(live: LiveStreamActivity): LiveStreamingUiFragment.MenuDialog {
        live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single().binding.toolBar.moreButton.performClick()
        var menu: LiveStreamingUiFragment.MenuDialog? = null
        AppStart.waitFor("more menu", 5000) { (ShadowDialog.getLatestDialog() as? LiveStreamingUiFragment.MenuDialog)?.takeIf { it.isShowing }.also { menu = it } != null }
        return menu!!
    }

    @Test
    fun pauseFromTheMenuPausesTheLiveAndTappingAgainResumesIt() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flPause.performClick()
        AppStart.waitFor("paused", 5000) { live.streamStateViewModel.pageSource.value == AnchorViewModel.PageSourceType.PAUSE_MANUAL }
        assertTrue(BackendStub.posted.containsKey("live/manual/pause"))
        menu(live).getBinding().flPause.performClick()
        AppStart.waitFor("resumed", 5000) { live.streamStateViewModel.pageSource.value == AnchorViewModel.PageSourceType.Live }
        assertTrue(BackendStub.posted.containsKey("live/manual/resume"))
    }

    @Test
    fun announcementIsWrittenAndSavedFromTheMenu() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flIntro.performClick()
        var intro: LiveIntroSettingFragment? = null
        AppStart.waitFor("announcement sheet", 5000) { live.supportFragmentManager.fragments.filterIsInstance<LiveIntroSettingFragment>().firstOrNull()?.takeIf { it.isResumed }.also { intro = it } != null }
        AppStart.waitFor("the room's announcement", 5000) { intro!!.binding.swIntro.isChecked && intro!!.binding.etIntro.text.toString() == "Welcome to my room" }
        intro!!.binding.etIntro.setText("Songs at nine")
        intro!!.binding.btnSave.performClick()
        AppStart.waitFor("sheet closed", 5000) { !intro!!.isAdded }
        assertEquals(mapOf("enable" to true, "text" to "Songs at nine"), BackendStub.posted["live/introduction/set"]!!.last())
    }

    /** Bruno's card opened from the live (as a tap on a chat line's avatar does), then its manage menu. */
    private fun manageBruno(live: LiveStreamActivity): Pair<UserCardFragment, android.app.Dialog> {
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.onUserCardRequested(User("u2", 100002, "Bruno", 30, certificate = null))
        var card: UserCardFragment? = null
        AppStart.waitFor("card with its manage button", 5000) {
            ui.childFragmentManager.fragments.filterIsInstance<UserCardFragment>().firstOrNull()?.takeIf { it.isResumed && it.binding.btnManage.visibility == View.VISIBLE }.also { card = it } != null
        }
        card!!.binding.btnManage.performClick()
        var menu: android.app.Dialog? = null
        AppStart.waitFor("manage menu", 5000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(ViewIds.btn_mute) != null }.also { menu = it } != null }
        return card!! to menu!!
    }

    @Test
    fun anchorBlocksAViewerFromTheirCardAndTheCardCloses() {
        val live = goLive("Ana sings")
        val (card, menu) = manageBruno(live)
        menu.findViewById<View>(ViewIds.btn_block)!!.performClick()
        AppStart.waitFor("card closed", 5000) { !menu.isShowing && !card.isAdded }
        assertEquals(mapOf("roomId" to "r-u1", "userId" to "u2"), BackendStub.posted["room/admin/blacklist/add"]!!.single())
    }

    @Test
    fun anchorMutesAViewerFromTheirCard() {
        val live = goLive("Ana sings")
        val menu = manageBruno(live).second
        val mute = menu.findViewById<android.widget.TextView>(ViewIds.btn_mute)!!
        assertEquals(live.getString(app.res.StringIds.user_manage_menu_mute), mute.text.toString())
        mute.performClick()
        AppStart.waitFor("menu closed", 5000) { !menu.isShowing }
        assertEquals(mapOf("roomId" to "r-u1", "userId" to "u2"), BackendStub.posted["room/admin/mute/add"]!!.single())
    }
}

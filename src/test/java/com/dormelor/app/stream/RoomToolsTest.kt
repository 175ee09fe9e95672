/*
 * Tests the anchor's room tools on a live screen backed by BackendStub. Most tests open the more
 * menu with the menu helper, click one entry, then wait for the sheet, dialog, engine state or
 * request that follows. The helpers chain together: manageSheet opens room management and waits
 * for its two rows, manageTab clicks a button in the header row and returns the tab nested two
 * fragment managers down, and row lays a RecyclerView out by hand when it has no view holder yet.
 * UI text is compared with string resources or stub data, and request bodies with
 * BackendStub.posted, read with last() where several posts may be recorded and with single() where
 * exactly one is expected.
 */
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
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.live.chat.MessageTranslator
import app.live.warning.LiveStreamWarningDialog
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.LiveWarningWarnReq
import com.dormelor.app.live.common.helper.AnchorTaskFragment
import com.dormelor.app.live.room.manage.RoomManageBanWordFragment
import com.dormelor.app.live.room.manage.RoomManageAdminConfigFragment
import com.dormelor.app.live.room.manage.RoomManageBlockFragment
import com.dormelor.app.live.room.manage.RoomManageMuteChatFragment
import com.dormelor.app.live.room.manage.RoomManageFragment
import com.dormelor.app.live.room.manage.RoomManageRecordsFragment
import com.dormelor.app.live.stream.AnchorStickerConfigFragment
import com.dormelor.app.live.stream.DecorMenuFragment
import com.dormelor.app.live.stream.LiveStreamThemeConfigDialog
import com.dormelor.app.setting.SettingLangDialog
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.data.CameraId
import com.ss.bytertc.engine.data.MirrorType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals

/** The anchor's room tools: the bottom bar's more menu and room management. */
@RunWith(RobolectricTestRunner::class)
class RoomToolsTest : SignedInAnchor() {
    @Test
    fun moreMenuManageListsTheRoomAdmins() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.moreButton.performClick()
        // The more menu is a Dialog, not a fragment, so it is found through ShadowDialog.
        val menu = waitFor { ShadowDialog.getLatestDialog() as? LiveStreamingUiFragment.MenuDialog }
        menu.getBinding().flManage.performClick()
        // The manage sheet is added to the activity's own fragment manager, not to the UI
        // fragment's children.
        val manage = waitFor { live.supportFragmentManager.fragments.filterIsInstance<AnchorRoomManageFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val list = manage.binding.recyclerView
        // Two items, the header and one admin, so the empty view stays hidden.
        waitFor { list.adapter?.itemCount?.takeIf { it == 2 } }
        waitFor { list.findViewHolderForAdapterPosition(0) }
        assertEquals(View.GONE, manage.binding.flEmptyView.visibility)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(app.res.ViewIds.tv_count)!!
        // (1/5) counts the single admin row below the header.
        assertEquals("(1/5)", header.text.toString())
    }

    /**
     * Opens the more menu and returns it once it is showing. ShadowDialog's latest dialog can be a
     * menu from an earlier open, which the isShowing check rejects.
     */
    private fun menu(live: LiveStreamActivity): LiveStreamingUiFragment.MenuDialog {
        live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single().binding.toolBar.moreButton.performClick()
        var menu: LiveStreamingUiFragment.MenuDialog? = null
        // also stores the candidate on every poll, so the dialog that ended the wait is the one
        // returned.
        AppStart.waitFor("more menu", 5000) { (ShadowDialog.getLatestDialog() as? LiveStreamingUiFragment.MenuDialog)?.takeIf { it.isShowing }.also { menu = it } != null }
        return menu!!
    }

    @Test
    fun pauseFromTheMenuPausesTheLiveAndTappingAgainResumesIt() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flPause.performClick()
        // Pausing shows as the view model's page source turning PAUSE_MANUAL, together with a
        // manual pause request.
        AppStart.waitFor("paused", 5000) { live.streamStateViewModel.pageSource.value == AnchorViewModel.PageSourceType.PAUSE_MANUAL }
        assertTrue(BackendStub.posted.containsKey("live/manual/pause"))
        // The menu helper runs again because the second tap needs a menu that is showing.
        menu(live).getBinding().flPause.performClick()
        // Resuming turns the page source back to Live and records a manual resume request.
        AppStart.waitFor("resumed", 5000) { live.streamStateViewModel.pageSource.value == AnchorViewModel.PageSourceType.Live }
        assertTrue(BackendStub.posted.containsKey("live/manual/resume"))
    }

    @Test
    fun announcementIsWrittenAndSavedFromTheMenu() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flIntro.performClick()
        var intro: LiveIntroSettingFragment? = null
        AppStart.waitFor("announcement sheet", 5000) { live.supportFragmentManager.fragments.filterIsInstance<LiveIntroSettingFragment>().firstOrNull()?.takeIf { it.isResumed }.also { intro = it } != null }
        // Waits until the stub's announcement, with its switch on, has been loaded into the sheet
        // before the text is edited.
        AppStart.waitFor("the room's announcement", 5000) { intro!!.binding.swIntro.isChecked && intro!!.binding.etIntro.text.toString() == "Welcome to my room" }
        intro!!.binding.etIntro.setText("Songs at nine")
        intro!!.binding.btnSave.performClick()
        // Saving removes the sheet; last() then checks the newest announcement post.
        AppStart.waitFor("sheet closed", 5000) { !intro!!.isAdded }
        assertEquals(mapOf("enable" to true, "text" to "Songs at nine"), BackendStub.posted["live/introduction/set"]!!.last())
    }

    /** Bruno's card opened from the live (as a tap on a chat line's avatar does), then its manage menu. */
    private fun manageBruno(live: LiveStreamActivity): Pair<UserCardFragment, android.app.Dialog> {
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        // Asks the UI for the card of u2 directly instead of tapping a chat line.
        ui.onUserCardRequested(User("u2", 100002, "Bruno", 30, certificate = null))
        var card: UserCardFragment? = null
        AppStart.waitFor("card with its manage button", 5000) {
            // The card only counts once its manage button is visible, not just once the card is
            // resumed.
            ui.childFragmentManager.fragments.filterIsInstance<UserCardFragment>().firstOrNull()?.takeIf { it.isResumed && it.binding.btnManage.visibility == View.VISIBLE }.also { card = it } != null
        }
        card!!.binding.btnManage.performClick()
        var menu: android.app.Dialog? = null
        // The manage menu is any showing dialog that holds btn_mute; its class is not checked.
        AppStart.waitFor("manage menu", 5000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(ViewIds.btn_mute) != null }.also { menu = it } != null }
        return card!! to menu!!
    }

    @Test
    fun anchorBlocksAViewerFromTheirCardAndTheCardCloses() {
        val live = goLive("Ana sings")
        val (card, menu) = manageBruno(live)
        menu.findViewById<View>(ViewIds.btn_block)!!.performClick()
        // Blocking closes both the manage menu and Bruno's card.
        AppStart.waitFor("card closed", 5000) { !menu.isShowing && !card.isAdded }
        // The blocked list is reached through room management's fl_block button.
        val blocked = manageTab<RoomManageBlockFragment>(manageSheet(live), ViewIds.fl_block)
        AppStart.waitFor("Bruno in the blocked tab", 5000) { blocked.binding.recyclerView.adapter?.itemCount == 1 }
        // The row's tv_tag text contains Bruno's nickname.
        assertTrue(row(blocked.binding.recyclerView, 0).findViewById<TextView>(ViewIds.tv_tag)!!.text.toString().contains("Bruno"))
    }

    @Test
    fun anchorMutesAViewerFromTheirCardAndUnmutesHimInTheMutedTab() {
        val live = goLive("Ana sings")
        val menu = manageBruno(live).second
        val mute = menu.findViewById<android.widget.TextView>(ViewIds.btn_mute)!!
        // Bruno is not muted yet, so the menu offers the mute label.
        assertEquals(live.getString(app.res.StringIds.user_manage_menu_mute), mute.text.toString())
        mute.performClick()
        AppStart.waitFor("menu closed", 5000) { !menu.isShowing }
        val manage = manageSheet(live)
        val muted = manageTab<RoomManageMuteChatFragment>(manage, ViewIds.fl_mute)
        AppStart.waitFor("Bruno in the muted tab", 5000) { muted.binding.recyclerView.adapter?.itemCount == 1 }
        val line = row(muted.binding.recyclerView, 0)
        assertTrue(line.findViewById<TextView>(ViewIds.tv_tag)!!.text.toString().contains("Bruno"))
        val unmute = line.findViewById<TextView>(ViewIds.btn_action)!!
        unmute.performClick()
        // Once unmuted, the row's button reads the mute label while the row stays in the open tab.
        AppStart.waitFor("unmuted", 5000) { unmute.text.toString() == live.getString(app.res.StringIds.fragment_room_manage_btn_mute) }
        (muted.parentFragment as RoomManageFragment).dismiss()
        // The tab's sheet must be gone before it is reopened, so the reopened tab is a new
        // fragment that loads its list again.
        AppStart.waitFor("muted tab closed", 5000) { !muted.isAdded }
        val again = manageTab<RoomManageMuteChatFragment>(manage, ViewIds.fl_mute)
        // The title is the muted count string formatted with 0 and 1000.
        AppStart.waitFor("nobody muted", 5000) { again.binding.titleText.text.toString() == live.getString(app.res.StringIds.fragment_room_manage_muted_count_title, 0, 1000) }
        // Bruno no longer appears after the reopen.
        assertEquals(0, again.binding.recyclerView.adapter!!.itemCount)
    }


    private fun ui(live: LiveStreamActivity) = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()

    /**
     * Waits for the first resumed fragment of type T in a manager; reified lets the type filter
     * run at runtime.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(fm: androidx.fragment.app.FragmentManager) =
        waitFor { fm.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.isResumed } }

    /** A row of a list: the list is laid out if it has not been yet. */
    private fun row(list: RecyclerView, position: Int): View = waitFor {
        // With no holder, the list is measured at exactly 1080 wide and at most 1920 tall, laid
        // out at its measured height, and searched again; waitFor repeats this until the row
        // appears.
        list.findViewHolderForAdapterPosition(position)?.itemView ?: run {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    @Test
    fun tasksEntryOpensTheAnchorTasksPageAndDecorOpensTheDecorMenu() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flTasks.performClick()
        val tasks = shown<AnchorTaskFragment>(ui(live).childFragmentManager)
        // The task page must load the URL that WebUrls builds for the anchor u1.
        AppStart.waitFor("tasks page loaded", 5000) { shadowOf(tasks.binding.webView).lastLoadedUrl == WebUrls.getAnchorTaskUrl("u1") }
        tasks.dismiss()
        menu(live).getBinding().flDecor.performClick()
        // The decor menu must show its beauty entry.
        assertTrue(shown<DecorMenuFragment>(ui(live).childFragmentManager).binding.flBeauty.isVisible)
    }

    @Test
    fun shareEntryOpensTheShareSheetWithTheRoomsLink() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flShare.performClick()
        val sheet = waitFor { live.supportFragmentManager.findFragmentByTag("ShareMenuBottomSheet")?.takeIf { it.isResumed } }
        // The share sheet gets the room link for room r-u1 as its url argument.
        assertEquals("https://dormelor.app/share/live?id=r-u1", sheet.requireArguments().getString("url"))
    }

    @Test
    fun commentEntryReentersTheRoom() {
        val live = goLive("Ana sings")
        // Counts the joins so far, 0 if there are none, so the wait below needs a new one.
        val joins = BackendStub.posted["ws/30001"]?.size ?: 0
        menu(live).getBinding().flComment.performClick()
        AppStart.waitFor("room re-entered", 5000) { (BackendStub.posted["ws/30001"]?.size ?: 0) > joins }
        // The newest join is for room r-u1 with streamer and silence both true.
        assertEquals(mapOf("roomId" to "r-u1", "streamer" to true, "silence" to true), BackendStub.posted["ws/30001"]!!.last())
    }

    @Test
    fun flipTurnsToTheBackCameraAndMirrorUnmirrorsTheFrontOne() {
        val live = goLive("Ana sings")
        // RTCVideo.latest is the engine instance whose camera and mirror settings are checked.
        val camera = RTCVideo.latest
        assertEquals(CameraId.CAMERA_ID_FRONT, camera.camera)
        // The front camera starts mirrored for both render and encoder.
        assertEquals(MirrorType.MIRROR_TYPE_RENDER_AND_ENCODER, camera.mirror)
        menu(live).getBinding().flMirror.performClick()
        // Mirror turns the front camera's mirroring off entirely.
        AppStart.waitFor("front camera unmirrored", 5000) { camera.mirror == MirrorType.MIRROR_TYPE_NONE }
        menu(live).getBinding().flFlip.performClick()
        // Flip switches the same engine to the back camera.
        AppStart.waitFor("back camera", 5000) { camera.camera == CameraId.CAMERA_ID_BACK }
    }

    @Test
    fun translateEntryOpensTheTranslationSettingsWhoseSwitchTurnsTranslationOn() {
        val live = goLive("Ana sings")
        // Only the change is checked, so the test passes whether translation started on or off.
        val before = MessageTranslator.isEnabled()
        menu(live).getBinding().flTranslate.performClick()
        val dialog = shown<SettingLangDialog>(live.supportFragmentManager)
        dialog.binding.btnAutoTranslateSwitch.performClick()
        assertNotEquals(before, MessageTranslator.isEnabled())
        // The switch must show the translator's new state.
        assertEquals(MessageTranslator.isEnabled(), dialog.binding.switchAutoTranslate.isChecked)
    }

    @Test
    fun stickerChosenInTheStickerSheetShowsOnTheStreamAndIsSent() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flSticker.performClick()
        val sheet = waitFor { ui(live).childFragmentManager.fragments.filterIsInstance<AnchorStickerConfigFragment>().firstOrNull()?.takeIf { it.isResumed && it.binding.viewPager.adapter != null } }
        // Moves to page 1 without animation. The pager's child 0 is cast to a RecyclerView, and
        // its item at position 1 is the page that is shown.
        sheet.binding.viewPager.setCurrentItem(1, false)
        val page = row(sheet.binding.viewPager.getChildAt(0) as RecyclerView, 1)
        // Clicks the first sticker in that page's own list.
        row(page.findViewById(ViewIds.recycler_view)!!, 0).performClick()
        // The stream shows the sticker layer with exactly one child.
        AppStart.waitFor("sticker on the stream", 5000) { ui(live).binding.anchorSticker.root.let { it.isVisible && it.childCount == 1 } }
        val sent = waitFor { BackendStub.posted["sticker/set"]?.lastOrNull() as Map<*, *>? }
        // The sent content must include the path of the chosen sticker image.
        assertTrue(sent["content"].toString().contains("stickers/star.png"))
    }

    @Test
    fun themeChosenWhileLiveIsSentToTheServer() {
        val live = goLive("Ana sings")
        menu(live).getBinding().flLiveTheme.performClick()
        val dialog = shown<LiveStreamThemeConfigDialog>(ui(live).childFragmentManager)
        // Two themes are loaded; row 1 is the second of them.
        AppStart.waitFor("themes", 5000) { dialog.binding.recyclerView.adapter?.itemCount == 2 }
        row(dialog.binding.recyclerView, 1).performClick()
        val sent = waitFor { BackendStub.posted["link/streamer/setting"]?.lastOrNull() as Map<*, *>? }
        // The recorded themeId is the Long 2, so an Int would not compare equal.
        assertEquals(2L, sent["themeId"])
    }

    /**
     * Opens room management from the more menu and waits for both its header and admin rows.
     */
    private fun manageSheet(live: LiveStreamActivity): AnchorRoomManageFragment {
        menu(live).getBinding().flManage.performClick()
        val manage = shown<AnchorRoomManageFragment>(live.supportFragmentManager)
        AppStart.waitFor("managers", 5000) { manage.binding.recyclerView.adapter?.itemCount == 2 }
        return manage
    }

    /** The room management tab (a list of the anchor's room) that the manage sheet's [button] opens. */
    private inline fun <reified T : androidx.fragment.app.Fragment> manageTab(manage: AnchorRoomManageFragment, button: Int): T {
        // The tab buttons sit in the header row at position 0.
        row(manage.binding.recyclerView, 0).findViewById<View>(button)!!.performClick()
        // The tab lives inside RoomManageFragment, itself a child of the manage sheet, so two
        // resumed waits are chained.
        return shown<T>(shown<RoomManageFragment>(manage.childFragmentManager).childFragmentManager)
    }

    @Test
    fun removingTheRoomAdminClosesItsSheetAndEmptiesTheList() {
        val live = goLive("Ana sings")
        val manage = manageSheet(live)
        // Row 1 is the admin, and its action button opens the admin config sheet.
        row(manage.binding.recyclerView, 1).findViewById<View>(ViewIds.btn_action)!!.performClick()
        val config = shown<RoomManageAdminConfigFragment>(manage.childFragmentManager)
        config.binding.btnRemove.performClick()
        AppStart.waitFor("admin sheet closed", 5000) { !config.isAdded }
        // Only the header remains and the empty view shows.
        assertEquals(1, manage.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, manage.binding.flEmptyView.visibility)
    }

    @Test
    fun bannedWordIsAddedAndRemovedFromRoomManagement() {
        val live = goLive("Ana sings")
        val manage = manageSheet(live)
        row(manage.binding.recyclerView, 0).findViewById<View>(ViewIds.fl_ban_words)!!.performClick()
        val tabs = shown<RoomManageFragment>(manage.childFragmentManager)
        val words = shown<RoomManageBanWordFragment>(tabs.childFragmentManager)
        // With no words yet, the list's one row is the add button.
        AppStart.waitFor("the add button", 5000) { words.binding.recyclerView.adapter?.itemCount == 1 }
        row(words.binding.recyclerView, 0).performClick()
        // The input dialog only counts once its send button has a listener, so the click below is
        // not lost.
        val input = waitFor { (ShadowDialog.getLatestDialog() as? app.common.InputDialog)?.takeIf { it.findViewById<View>(ViewIds.send_button)!!.hasOnClickListeners() } }
        input.findViewById<android.widget.EditText>(ViewIds.edit_text)!!.setText("spam")
        input.findViewById<View>(ViewIds.send_button)!!.performClick()
        AppStart.waitFor("word listed", 5000) { words.binding.recyclerView.adapter?.itemCount == 2 }
        // The whole word list is posted: after adding, it is just spam.
        assertEquals(mapOf("roomId" to "r-u1", "words" to listOf("spam")), BackendStub.posted["room/admin/banwords"]!!.last())
        // Clicking the word's row removes it.
        row(words.binding.recyclerView, 1).performClick()
        AppStart.waitFor("word removed", 5000) { words.binding.recyclerView.adapter?.itemCount == 1 }
        // The removal posts the list again, now empty, for the same room.
        assertEquals(mapOf("roomId" to "r-u1", "words" to emptyList<String>()), BackendStub.posted["room/admin/banwords"]!!.last())
    }

    @Test
    fun managementRecordsListWhoMutedWhom() {
        val live = goLive("Ana sings")
        val manage = manageSheet(live)
        manage.binding.tvBtnRecords.performClick()
        val records = shown<RoomManageRecordsFragment>(manage.childFragmentManager)
        AppStart.waitFor("records", 5000) { records.binding.recyclerView.adapter?.itemCount == 1 }
        val line = row(records.binding.recyclerView, 0)
        // The record names Ana as the one who acted.
        assertEquals("Ana", line.findViewById<TextView>(ViewIds.tv_nickname)!!.text.toString())
        // Its tag is the mute record string formatted with Carla.
        assertEquals(live.getString(app.res.StringIds.room_manage_record_mute, "Carla"), line.findViewById<TextView>(ViewIds.tv_tag)!!.text.toString())
    }

    @Test
    fun warningIssuedToTheRoomShowsToTheAnchorUntilConfirmed() {
        val live = goLive("Ana sings")
        // Issues warning w1 to u1 through the API client; runBlocking waits for the suspend call
        // to return.
        runBlocking { ApiClient.service.liveWarningWarn(LiveWarningWarnReq("w1", "u1")) }
        // Advances the main looper by six seconds, so work posted with a delay of up to six
        // seconds runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        // The warning dialog must be showing, not merely created.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? LiveStreamWarningDialog)?.takeIf { it.isShowing } }
        assertEquals("Keep your live friendly", dialog.findViewById<TextView>(ViewIds.tv_content)!!.text.toString())
        dialog.findViewById<View>(ViewIds.btn_close)!!.performClick()
        AppStart.waitFor("confirmed and closed", 5000) { !dialog.isShowing }
        // The confirmation is posted once, carrying warningId warn-1.
        assertEquals(mapOf("warningId" to "warn-1"), BackendStub.posted["live/warning/confirm"]!!.single())
    }
}

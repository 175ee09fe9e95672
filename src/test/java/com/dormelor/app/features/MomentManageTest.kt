/*
 * Exercises a moment author's menu in the trends tab. The btn_my button on the shown moment opens
 * the share panel, whose buttons lead to pin, delete, share and visibility settings. Each test
 * clicks a panel button and lets the looper run with Features.idle. It then checks the request
 * BackendStub recorded and the resulting screen state. Before each later action, the test opens
 * the menu again with btn_my.
 */
package com.dormelor.app.features

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dormelor.app.R
import com.dormelor.app.trendtab.FragmentTrendSettingPanel
import com.dormelor.app.trendtab.FragmentTrendContent
import com.dormelor.app.trendtab.FragmentTrendDeletePanel
import com.dormelor.app.trendtab.FragmentTrendSharePanel
import com.dormelor.app.trendtab.FragmentTrendTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The author's menu on a moment in the feed: pin, then delete. */
@RunWith(RobolectricTestRunner::class)
class MomentManageTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    @Test
    fun authorPinsThenDeletesAMoment() {
        val main = Features.main("u2", "Bruno")
        Features.tab(main, 1)
        val page = Features.get<FragmentTrendContent>(main).requireView()
        // The page view is fetched once and reused, so the second btn_my click reopens the panel
        // on the same moment.
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.topButton.performClick()
        Features.idle(800)
        // The map compares mid as 1L, so the recorded value must be a Long; single() also requires
        // exactly one pin request.
        assertEquals(mapOf("mid" to 1L), BackendStub.posted["moment/top"]!!.single())
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.deleteButton.performClick()
        Features.idle(500)
        // Deleting needs a confirmation panel; the test waits for it and only its btnSure sends
        // the delete request.
        Features.get<FragmentTrendDeletePanel>(main).binding.btnSure.performClick()
        Features.idle(1000)
        assertEquals(mapOf("mid" to 1L), BackendStub.posted["moment/delete"]!!.single())
        // No items left shows the deleted moment was the only one in Bruno's feed.
        assertEquals("the feed drops the deleted moment", 0, Features.get<FragmentTrendTab>(main).binding.viewPage.adapter!!.itemCount)
    }

    /** The author's menu, share: the server's share link goes to the share sheet; "copy link" puts it on the clipboard. */
    @Test
    fun authorSharesTheMomentLink() {
        val main = Features.main("u2", "Bruno")
        Features.tab(main, 1)
        Features.click(Features.shownMoment(main).requireView(), R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.shareButton.performClick()
        Features.idle(800)
        // The share sheet is found by its fragment tag after the wait lets it show.
        val sheet = main.supportFragmentManager.findFragmentByTag("ShareMenuBottomSheet") as DialogFragment
        Features.click(sheet.requireView(), R.id.fl_copy)
        // The clipboard holds the share title and link on two lines, as the assertion below
        // expects.
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("A moment on Dormelor\nhttps://dormelor.app/share/moment?id=1", clip.toString())
    }

    /** The author's menu, settings: "friends only" is saved to the server; the panel shows it checked when opened again. */
    @Test
    fun authorLimitsTheMomentToFriends() {
        val main = Features.main("u2", "Bruno")
        Features.tab(main, 1)
        val page = Features.shownMoment(main).requireView()
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.settingButton.performClick()
        Features.idle(500)
        Features.get<FragmentTrendSettingPanel>(main).binding.visibleFriendButton.performClick()
        Features.idle(800)
        // Choosing friends only sends visibleStatus 2 for moment 1, and single() requires exactly
        // one such request.
        assertEquals(mapOf("mid" to 1L, "visibleStatus" to 2L), BackendStub.posted["moment/visible"]!!.single())
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.settingButton.performClick()
        Features.idle(500)
        val panel = Features.get<FragmentTrendSettingPanel>(main).binding
        // Reopening the panel shows the friends mark and hides the all mark, so the panel reflects
        // the saved choice.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(panel.visibleAllChecked.visibility, panel.visibleFriendChecked.visibility))
    }
}

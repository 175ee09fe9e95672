/*
 * Drives MainActivity's Messages tab through the Im helper against BackendStub. Each test logs a
 * user in, feeds incoming messages by sender number, opens the tab, and polls the view tree with
 * Im.waitFor until rows, counts or icons appear. Some assertions look up on-screen text inside a
 * named row. Others read Im.conversations(), whose entries carry member ids, an unread count and a
 * stick-top flag. The weekday test skips the list and checks weekday naming directly on fixed
 * calendar days.
 */
package com.dormelor.app.messager

import android.view.View
import android.view.ViewGroup
import app.im2.ImManager
import app.res.ViewIds
import com.dormelor.app.AppStart
import com.dormelor.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The Messages tab of MainActivity: conversations with their unread counts; mute, pin and delete from a chat's menu. */
@RunWith(RobolectricTestRunner::class)
class MessagesTabTest {
    /**
     * Runs before every test: BackendStub is started first, and AppStart.startProviders is called
     * after it.
     */
    @Before fun start() { BackendStub.start(); AppStart.startProviders() }
    /**
     * Teardown runs in reverse order: Im is closed while BackendStub is still up, and only then is
     * the backend stopped.
     */
    @After fun stop() { Im.close(); BackendStub.stop() }

    @Test
    fun listsConversationsWithPeerNamesAndUnreadCounts() {
        Im.login("u1", "Ana")
        // There are two messages from 100002 and one from 100003. The assertions below expect
        // Bruno's row to show the later message with unread 2, and Carla's row to show unread 1.
        Im.receive(100002, "Hi Ana")
        Im.receive(100002, "are you live tonight?")
        Im.receive(100003, "hello")
        val main = Im.openMessagesTab()
        // Rows arrive asynchronously, so this waits for both names before any row lookup, which
        // would otherwise find nothing.
        Im.waitFor("Bruno's row") { Im.text(main, "Bruno") != null && Im.text(main, "Carla") != null }
        val bruno = Im.row(main, "Bruno")
        assertNotNull("last message shown", Im.text(bruno, "are you live tonight?"))
        // The badge text "2" is searched inside Bruno's row only, so Carla's "1" elsewhere in the
        // list cannot satisfy it.
        assertNotNull("2 unread", Im.text(bruno, "2"))
        assertNotNull("1 unread", Im.text(Im.row(main, "Carla"), "1"))
        // a new message moves its conversation to the top and counts up
        Im.receive(100002, "?")
        // The third message from 100002 should make the count 2 + 1 = 3. The row is looked up
        // again on each poll because the list may reorder or rebind it.
        Im.waitFor("3 unread") { Im.text(Im.row(main, "Bruno"), "3") != null }
    }

    @Test
    fun chatMenuMutesPinsAndDeletesTheConversation() {
        Im.login("u1", "Ana")
        Im.receive(100002, "Hi Ana")
        Im.receive(100003, "hello")
        val main = Im.openMessagesTab()
        Im.waitFor("rows") { Im.text(main, "Bruno") != null && Im.text(main, "Carla") != null }
        val chat = Im.openChat(main, "Bruno")
        // Opening the chat marks it read. This waits until the conversation whose members include
        // 100002 reports zero unread, before the menu is used.
        Im.waitFor("read") { Im.conversations().first { it.conversation.memberIds.contains(100002L) }.unReadCount == 0L }

        // Opens the chat's overflow menu, waits for its dialog, taps the given item, then waits
        // until that same dialog closes. This ensures each menu action has finished before the
        // next one starts.
        fun menu(item: Int) {
            chat.findViewById<View>(ViewIds.btn_more)!!.performClick()
            Im.waitFor("menu") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val menu = ShadowDialog.getLatestDialog()
            menu.findViewById<View>(item)!!.performClick()
            Im.waitFor("menu closed") { !menu.isShowing }
        }
        menu(ViewIds.fl_mute)
        // Muting shows ivMute on Bruno's row in the list, not in the chat.
        Im.waitFor("mute icon") { Im.row(main, "Bruno").findViewById<View>(ViewIds.ivMute)!!.visibility == View.VISIBLE }
        menu(ViewIds.fl_top)
        // Gives a row's adapter position in its RecyclerView, which compares list order rather
        // than screen coordinates.
        fun position(name: String) = Im.row(main, name).let { (it.parent as androidx.recyclerview.widget.RecyclerView).getChildAdapterPosition(it) }
        // Carla's message arrived after Bruno's, so unpinned she would sit higher. Once pinned,
        // Bruno must come before her.
        Im.waitFor("pinned above the newer conversation") { position("Bruno") < position("Carla") }
        // After pinning, the first conversation returned is the one with isStickTop set.
        assertTrue(Im.conversations().first().isStickTop)

        menu(ViewIds.fl_delete)
        Im.waitFor("delete confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirm dialog's delete button is found by the delete string's text inside the
        // dialog's decor view.
        Im.text(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(app.res.StringIds.delete))!!.performClick()
        Im.waitFor("chat closed") { chat.isFinishing }
        // Deleting both closes the chat activity and removes Bruno's row. Only Carla's
        // conversation remains, so the count is 1.
        Im.waitFor("row gone") { Im.text(main, "Bruno") == null }
        assertEquals(1, Im.conversations().size)
    }

    @Test
    fun aDayEarlierThisWeekIsShownByItsOwnName() {
        // A row's time is formatRelativeTime against the real clock, which a test cannot set (no day 3+ days back
        // is in this week on a Sunday to Tuesday), so the weekday it shows for such a day is checked on fixed dates.
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Noon on the given day of a fixed month, in the default time zone, so a few hours of
        // offset cannot move it to another day.
        fun day(date: Int) = java.util.Calendar.getInstance().apply { set(2026, java.util.Calendar.DECEMBER, date, 12, 0) }.timeInMillis
        // Day 14 must be named Mon and day 13 Sun.
        assertEquals("Mon", app.common.weekdayName(context, day(14)))
        assertEquals("Sun", app.common.weekdayName(context, day(13)))
    }

    @Test
    fun noConversationsShowsTheEmptyState() {
        // Carla logs in and nothing is received, so her list has no conversations.
        Im.login("u3", "Carla")
        val main = Im.openMessagesTab()
        val empty = app.res.StringIds.empty_conversation_list
        Im.waitFor("empty state") {
            // Finds the empty-list text, then requires the recycler_view under its grandparent to
            // be GONE. The comparison with true keeps the poll going while the text is still
            // missing.
            Im.text(main, main.getString(empty))?.let { (it.parent.parent as View).findViewById<View>(ViewIds.recycler_view)!!.visibility == View.GONE } == true
        }
    }
}

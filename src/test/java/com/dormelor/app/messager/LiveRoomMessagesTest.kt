/*
 * Robolectric tests of messaging inside a live room, where chats, contacts and share sheets appear
 * as dialogs over SingleInstanceLiveActivity rather than as activities. Each step therefore finds
 * its target through ShadowDialog.getLatestDialog and compares dialog identity to tell a new sheet
 * from the one before it. Rooms are requested with launchWithRefresh from the Messages tab and
 * then built by Im.next from the recorded intent. Other tests push server frames through
 * BackendStub and check the room's chat and a separate banner window. The share tests send a room
 * link to a friend over IM and check the message text and its ext.
 */
package com.dormelor.app.messager

import android.view.View
import app.res.ViewIds
import com.dormelor.app.AppStart
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** In a live room: the messages sheet (FragmentMessagerBottomSheet) and a chat in it (FragmentChatRoom); the room's share to IM friends (the share sheet's strip and its IM friends sheet, ShareByIMBottomSheet). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomMessagesTest {
    /**
     * MessageStream is shut down first, so every test starts with a fresh stream.
     */
    @Before fun start() { app.data.stream.MessageStream.shutdown(); BackendStub.start(); AppStart.startProviders() }
    @After fun stop() { Im.close(); BackendStub.stop() }

    @Test
    fun messagesSheetOpensAChatInTheRoom() {
        Im.login("u1", "Ana")
        Im.receive(100002, "Come to my room")
        val main = Im.openMessagesTab()
        // launchWithRefresh only records the start request; the next two lines wait for it and
        // build the activity.
        SingleInstanceLiveActivity.launchWithRefresh(main, "u2")
        Im.waitFor("room started") { shadowOf(main).peekNextStartedActivity() != null }
        val room = Im.next(main, SingleInstanceLiveActivity::class.java)
        Im.waitFor("room shown") { room.findViewById<View>(ViewIds.message_button)?.isShown == true }
        room.findViewById<View>(ViewIds.message_button)!!.performClick()
        Im.waitFor("messages sheet") { ShadowDialog.getLatestDialog()?.let { Im.text(it.window!!.decorView, "Bruno") } != null }
        val sheet = ShadowDialog.getLatestDialog()
        Im.row(sheet.window!!.decorView, "Bruno").performClick()
        // The !== check makes sure the chat is a new dialog rather than the messages sheet, which
        // would otherwise still be the latest.
        Im.waitFor("chat sheet") { ShadowDialog.getLatestDialog() !== sheet && Im.text(ShadowDialog.getLatestDialog().window!!.decorView, "Come to my room") != null }
        val chat = ShadowDialog.getLatestDialog().window!!.decorView
        chat.findViewById<EditText>(ViewIds.edit_text)!!.setText("On my way")
        chat.findViewById<View>(ViewIds.btn_send)!!.performClick()
        Im.waitFor("sent in the room") { Im.text(chat, "On my way") != null }
        // The last message's sender is 100001, the signed-in user's IM uid.
        assertEquals(100001L, Im.conversations().first().lastMessage.senderUID)
    }

    /** The messages sheet's search button opens my contacts (BSFragmentContactor); a friend's chat button opens the chat in the room. */
    @Test
    fun contactsSheetOpensAFriendsChatInTheRoom() {
        val room = anaInRoom("u2")
        Im.waitFor("room shown") { room.findViewById<View>(ViewIds.message_button)?.isShown == true }
        room.findViewById<View>(ViewIds.message_button)!!.performClick()
        Im.waitFor("messages sheet") { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(ViewIds.btn_search) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.window!!.decorView.findViewById<View>(ViewIds.btn_search)!!.performClick()
        Im.waitFor("friend listed") { ShadowDialog.getLatestDialog() !== sheet && Im.text(ShadowDialog.getLatestDialog().window!!.decorView, "Bruno") != null }
        val contacts = ShadowDialog.getLatestDialog()
        // As in the contact picker, the first Button in the row holding the friend's name is the
        // chat button.
        Im.views(Im.text(contacts.window!!.decorView, "Bruno")!!.parent as android.view.ViewGroup).filterIsInstance<android.widget.Button>().first().performClick()
        // The chat sheet must differ from both earlier dialogs and carry an input box.
        Im.waitFor("chat sheet") { ShadowDialog.getLatestDialog().let { it !== contacts && it !== sheet && it.window!!.decorView.findViewById<View>(ViewIds.edit_text) != null } }
        // The contacts sheet dismisses itself once the chat opens.
        assertTrue("contacts closed", !contacts.isShowing)
    }

    @Test
    fun roomPushesReachTheRoomChatAndTheInAppBanner() {
        val room = anaInRoom("u2")
        // A ws/30001 frame naming room r2 must be recorded before pushing; otherwise the pushes
        // could arrive before the room is on the stream.
        Im.waitFor("joined over the stream", 10000) { BackendStub.posted["ws/30001"].orEmpty().any { (it as Map<*, *>)["roomId"] == "r2" } }
        val carla = mapOf("userId" to "u3", "numId" to 100003, "nickname" to "Carla", "level" to 5)
        // The test expects this 90001 frame, addressed to room r2 with Carla as the user, to
        // appear as a line in the room's chat.
        BackendStub.push(90001, mapOf("id" to "c1", "roomId" to "r2", "user" to carla, "roomUser" to emptyMap<String, Any>(), "text" to "hello room"))
        // The test expects this 90042 frame's title to appear in the in-app banner.
        BackendStub.push(90042, mapOf("id" to "p1", "title" to "Party at nine", "body" to "join us"))
        Im.waitFor("room chat line") { Im.views(room.window.decorView).any { it is android.widget.TextView && it.isShown && it.text.contains("hello room") } }
        // The banner is added as its own window, outside the activity's decor view, so the shadow
        // window manager's views are searched instead.
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(room.windowManager)
        Im.waitFor("in-app banner window") { windows.views.any { w -> Im.views(w).any { it is android.widget.TextView && it.text.toString() == "Party at nine" } } }
    }

    /** Ana signed in, her Messages tab open, then the anchor's room started from it. */
    private fun anaInRoom(anchor: String): SingleInstanceLiveActivity {
        Im.login("u1", "Ana")
        val main = Im.openMessagesTab()
        SingleInstanceLiveActivity.launchWithRefresh(main, anchor)
        Im.waitFor("room started") { shadowOf(main).peekNextStartedActivity() != null }
        return Im.next(main, SingleInstanceLiveActivity::class.java)
    }

    /** Ana in Carla's room (r3), its share sheet open from the room menu. */
    private fun openRoomShare(): SingleInstanceLiveActivity {
        // Anchor u3's room is r3, as the share-link assertions below expect.
        val room = anaInRoom("u3")
        Im.waitFor("room shown") { room.findViewById<View>(ViewIds.more_button)?.isShown == true }
        room.findViewById<View>(ViewIds.more_button)!!.performClick()
        Im.waitFor("room menu") { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.fl_share) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.fl_share)!!.performClick()
        // A shown fl_internal_users item marks the share sheet as open.
        Im.waitFor("share menu") { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.fl_internal_users)?.isShown == true }
        return room
    }

    @Test
    fun imFriendsSheetListsFriendsAndSendsTheLink() {
        openRoomShare()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.fl_internal_users)!!.performClick()
        // The edit_text identifies the IM friends sheet, and the friend's name shows that its list
        // has loaded.
        Im.waitFor("IM friends sheet lists Bruno") { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.edit_text) != null && Im.text(ShadowDialog.getLatestDialog().window!!.decorView, "Bruno") != null }
        Im.row(ShadowDialog.getLatestDialog().window!!.decorView, "Bruno").findViewById<View>(ViewIds.btn_share)!!.performClick()
        Im.waitFor("sent to Bruno") { Im.conversations().any { it.conversation.memberIds.contains(100002L) } }
        val msg = Im.conversations().single { it.conversation.memberIds.contains(100002L) }.lastMessage
        // endsWith allows other text before the room link in the message.
        assertTrue((msg.element as com.bytedance.im.core.model.inner.msg.BIMTextElement).text.endsWith("https://dormelor.app/share/live?id=r3"))
    }

    @Test
    fun roomShareSendsTheLinkToAFriendByIm() {
        val room = openRoomShare()
        // the sheet's strip of IM friends: pick Bruno, send the room
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        Im.waitFor("friends strip") { Im.text(sheet, "Bruno") != null }
        var friend: View = Im.text(sheet, "Bruno")!!
        // The loop climbs to the RecyclerView's direct child, which is the clickable item.
        while (friend.parent !is androidx.recyclerview.widget.RecyclerView) friend = friend.parent as View
        friend.performClick()
        // Selecting a friend reveals the send bar.
        Im.waitFor("send bar") { sheet.findViewById<View>(ViewIds.container_send)!!.isShown }
        sheet.findViewById<View>(ViewIds.btn_send)!!.performClick()
        // Success shows a toast whose text is the normal message-status string.
        Im.waitFor("sent toast") { ShadowToast.getTextOfLatestToast() == room.getString(app.res.StringIds.conversation_message_status_normal) }
        // the room card: the room's share link, tagged with the room's anchor, in the conversation with Bruno
        val card = Im.conversations().single { it.conversation.memberIds.contains(100002L) }.lastMessage
        assertEquals("https://dormelor.app/share/live?id=r3", (card.element as com.bytedance.im.core.model.inner.msg.BIMTextElement).text)
        // The message's ext carries the anchor's user id under live_room_user_id.
        assertEquals("u3", card.message.ext["live_room_user_id"])
        val list = Im.openMessagesTab()
        // In the Messages list, the peer's row previews this message with the live-room label.
        Im.waitFor("listed under Bruno in Messages") { Im.text(list, "Bruno") != null && Im.text(Im.row(list, "Bruno"), list.getString(app.res.StringIds.message_text_live_room)) != null }
    }
}

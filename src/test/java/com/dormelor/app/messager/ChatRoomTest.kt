/*
 * Robolectric tests that drive the one-to-one chat screen end to end against BackendStub and the
 * IM client. Incoming IM frames enter through Im.receive or IMClient.onGetWsMsg, and Im.waitFor
 * polls until the views or the IM store reflect them. Every test signs in with Im.login before any
 * frame is injected, so the IM login has already settled. Assertions read both the visible views
 * and the conversation record from thread(). Menu actions are checked through the requests that
 * BackendStub recorded in posted, keyed by endpoint path.
 */
package com.dormelor.app.messager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bytedance.im.imcloud.client.IMClient
import com.dormelor.app.features.Features
import com.dormelor.app.features.MediaStoreStandIn
import com.dormelor.app.report.ReportActivity
import com.dormelor.app.report.ReportDetailActivity
import com.jalnorix.picker.MediaPicker
import app.im2.ImManager
import app.res.ViewIds
import com.bytedance.im.core.api.enums.BIMMessageType
import com.dormelor.app.AppStart
import com.dormelor.app.data.model.User
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** ActivityChatRoom with its message thread (FragmentConversation): history, send text and image, receive text and image; the system-notice account read-only; the header menu. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    /**
     * The backend starts before the providers that will call it. On teardown, Im.close destroys
     * every activity the test opened and logs IM out before the backend stops, so no listener
     * survives into the next test.
     */
    @Before fun start() { BackendStub.start(); AppStart.startProviders() }
    @After fun stop() { Im.close(); BackendStub.stop() }

    /**
     * first throws when no conversation includes IM uid 100002, so call this only after a message
     * with the peer exists. Im.conversations sees only results its callback delivered before
     * getConversationList returned.
     */
    private fun thread() = Im.conversations().first { it.conversation.memberIds.contains(100002L) }

    /** Ana's chat with Bruno, opened from the Messages tab once his first message has arrived. */
    private fun chatWithBruno(): com.dormelor.app.messager.ActivityChatRoom {
        Im.login("u1", "Ana")
        // The frame must arrive before the Messages tab opens, because openChat waits for and taps
        // the list row that shows the peer's name.
        Im.receive(100002, "Hi Ana")
        val chat = Im.openChat(Im.openMessagesTab(), "Bruno")
        // Waiting for the received text means the thread's history has loaded before callers act
        // on the chat.
        Im.waitFor("history") { Im.text(chat, "Hi Ana") != null }
        return chat
    }

    /** Taps [item] in the chat's menu. */
    private fun menu(chat: android.app.Activity, item: Int) {
        chat.findViewById<View>(ViewIds.btn_more)!!.performClick()
        // The item is looked up in the latest dialog, so without this wait the lookup could hit a
        // dialog that is missing or not yet shown.
        Im.waitFor("menu") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(item)!!.performClick()
    }

    @Test
    fun threadShowsHistorySendsTextAndImageAndReceives() {
        Im.login("u1", "Ana")
        Im.receive(100002, "Hi Ana")
        val chat = Im.openChat(Im.openMessagesTab(), "Bruno")
        assertEquals("Bruno", chat.findViewById<android.widget.TextView>(ViewIds.title)!!.text.toString())
        Im.waitFor("history") { Im.text(chat, "Hi Ana") != null }
        // Opening the thread must clear the unread count raised by the earlier message; the count
        // is a Long, hence 0L.
        Im.waitFor("marked read") { thread().unReadCount == 0L }

        chat.findViewById<EditText>(ViewIds.edit_text)!!.setText("Hello Bruno")
        chat.findViewById<View>(ViewIds.btn_send)!!.performClick()
        Im.waitFor("sent text shown") { Im.text(chat, "Hello Bruno") != null }
        // A successful send clears the input box. The conversation's last sender then becomes
        // 100001, which is the signed-in user's IM uid.
        assertEquals("", chat.findViewById<EditText>(ViewIds.edit_text)!!.text.toString())
        assertEquals(100001L, thread().lastMessage.senderUID)

        Im.receive(100002, "See you tonight")
        Im.waitFor("received text shown") { Im.text(chat, "See you tonight") != null }
        // A message that arrives while the thread is open does not raise the unread count.
        assertEquals(0L, thread().unReadCount)

        // gallery pick -> image message uploaded and sent
        val picked = Uri.fromFile(java.io.File(chat.filesDir, "photo.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        chat.findViewById<View>(ViewIds.fl_gallery)!!.performClick()
        // nextStartedActivityForResult takes the gallery request off the queue, so receiveResult
        // below can answer that same intent.
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Returning RESULT_OK with the written 64-byte file's uri plays the role of a picker
        // handing back a chosen image.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The image counts only once its status equals the SUCCESS code's value, that is, after
        // both the upload and the send have finished.
        Im.waitFor("image uploaded and sent") {
            thread().lastMessage.let { it.msgType == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE &&
                it.msgStatus == com.bytedance.im.core.api.enums.BIMMessageStatus.BIM_MESSAGE_STATUS_SUCCESS.value }
        }
        Im.waitFor("image row") { Im.views(chat.window.decorView).any { it.id == ViewIds.message_container && it.isShown }
        }
    }

    @Test
    fun systemNoticeAccountIsReadOnly() {
        Im.login("u1", "Ana")
        // Sender 100900 is the account the Messages list shows under the name "System".
        Im.receive(100900, "Welcome to the app")
        val main = Im.openMessagesTab()
        Im.waitFor("notice row") { Im.text(main, "Welcome to the app") != null && Im.text(main, "System") != null }
        // The row's tag view must be visible for this account in the list, as it is in the chat
        // header below.
        assertEquals(View.VISIBLE, Im.row(main, "System").findViewById<View>(ViewIds.tag)!!.visibility)
        val chat = Im.openChat(main, "System")
        Im.waitFor("notice shown") { Im.text(chat, "Welcome to the app") != null }
        assertEquals(View.VISIBLE, chat.findViewById<View>(ViewIds.tag)!!.visibility)
        assertEquals(View.GONE, chat.findViewById<View>(ViewIds.btn_more)!!.visibility)
        // With the more button and the input area both gone, the thread offers no menu and no way
        // to send.
        assertEquals(View.GONE, chat.findViewById<View>(ViewIds.fl_input)!!.visibility)
        chat.binding.avatar.performClick() // no user page behind a system account
        // Idling for 300 ms lets any delayed click handler run; peekNextStartedActivity then
        // checks, without consuming, that nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(null, shadowOf(chat).peekNextStartedActivity())
    }

    @Test
    fun menuBlocksThePeerAfterConfirmationAndUnblocks() {
        val chat = chatWithBruno()
        menu(chat, ViewIds.fl_block)
        val confirm = chat.getString(app.res.StringIds.conversation_menu_block_confirm)
        // The confirmation is found by its text inside the newest dialog's window, which also
        // shows that the menu has given way to it.
        Im.waitFor("confirmation") { ShadowDialog.getLatestDialog()?.let { Im.text(it.window!!.decorView, confirm) } != null }
        Im.text(ShadowDialog.getLatestDialog().window!!.decorView, confirm)!!.performClick()
        // The blacklist request is posted only after the confirming tap.
        Im.waitFor("block posted") { BackendStub.posted["user/blacklist/add"] != null }
        // The body names the peer by app user id "u2", not by the numeric IM uid.
        assertEquals("u2", (BackendStub.posted["user/blacklist/add"]!!.single() as Map<*, *>)["userId"])
        Im.waitFor("toast") { ShadowToast.getTextOfLatestToast() == chat.getString(app.res.StringIds.conversation_menu_toast_blocked) }
        // now blocked: the same item reads "unblock" and unblocks without confirmation
        chat.findViewById<View>(ViewIds.btn_more)!!.performClick()
        val unblock = chat.getString(app.res.StringIds.conversation_menu_unblock)
        // Waiting for the "unblock" label shows that the reopened menu reflects the new blocked
        // state.
        Im.waitFor("menu with unblock") { ShadowDialog.getLatestDialog()?.let { it.isShowing && Im.text(it.window!!.decorView, unblock) != null } == true }
        // The same fl_block item now posts the removal directly, with no confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.fl_block)!!.performClick()
        Im.waitFor("unblock posted") { BackendStub.posted["user/blacklist/remove"] != null }
        Im.waitFor("toast") { ShadowToast.getTextOfLatestToast() == chat.getString(app.res.StringIds.conversation_menu_toast_unblocked) }
    }

    @Test
    fun headerAvatarOpensThePeersPage() {
        Im.login("u1", "Ana")
        Im.receive(100002, "Hi Ana")
        val chat = Im.openChat(Im.openMessagesTab(), "Bruno")
        chat.binding.avatar.performClick()
        // peek leaves the intent queued, so Im.next can take it and build the page.
        Im.waitFor("page asked") { shadowOf(chat).peekNextStartedActivity() != null }
        val page = Im.next(chat, com.dormelor.app.userPage.UserPageActivity::class.java)
        Im.waitFor("Bruno's page") { page.binding.nickname.text.contains("Bruno") }
    }

    @Test
    fun receivedImageShowsAsAnImageRow() {
        val chat = chatWithBruno()
        // the IM server delivers Bruno's picture message with its stored image
        val url = BackendStub.start() + "static/im/photo.png"
        // The frame carries msgType 2 and a "large" attachment whose remoteUrl is the base URL
        // returned by BackendStub.start plus a static path.
        IMClient.inst().onGetWsMsg("json", """{"sender":100002,"msgType":2,"attachments":[{"type":"large","remoteUrl":"$url","mimeType":"image/png"}]}""".toByteArray(), null)
        // A non-null drawable on a shown ImageView means the picture was actually loaded, not just
        // a row placeholder.
        Im.waitFor("image row with the picture") { Im.views(chat.window.decorView).any { it.id == ViewIds.message && it is ImageView && it.isShown && it.drawable != null } }
        assertEquals(BIMMessageType.BIM_MESSAGE_TYPE_IMAGE, thread().lastMessage.msgType)
        assertEquals(0L, thread().unReadCount)
    }

    @Test
    fun menuReportSendsAReportOnThePeer() {
        // The media store is installed before the chat opens, so the picker in the report detail
        // screen has content to list.
        MediaStoreStandIn.install()
        val chat = chatWithBruno()
        menu(chat, ViewIds.fl_report)
        val report = Im.next(chat, ReportActivity::class.java)
        Im.waitFor("report types") { Im.text(report, "Abuse") != null }
        Features.row(report.binding.recyclerView, "Abuse").performClick()
        report.binding.button.performClick()
        val detail = Im.next(report, ReportDetailActivity::class.java)
        detail.binding.descriptionInput.setText("insults in chat")
        detail.binding.addImageCard.performClick()
        // The idles let the picker fragment show and then apply the chosen row before submitting.
        Features.idle(1000)
        Features.row(Features.get<MediaPicker>(detail).requireView(), "").performClick()
        Features.idle(500)
        detail.binding.submitButton.performClick()
        // The report flow gets a 10-second limit instead of the default 15 seconds.
        Im.waitFor("report sent", 10000) { BackendStub.posted["report/commit"] != null }
        val sent = BackendStub.posted["report/commit"]!!.single() as Map<*, *>
        // Expected: the typed description, target 3, the peer's id "u2" as both target and target
        // user, and type id 2 for the "Abuse" row chosen above.
        assertEquals(listOf("insults in chat", 3L, "u2", "u2", 2L),
            listOf(sent["desc"], sent["reportTarget"], sent["reportTargetId"], sent["reportTargetUserId"], sent["reportTypeId"]))
    }
}

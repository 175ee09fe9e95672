/*
 * A Robolectric test of the contact picker reached from the Messages tab's search button. Tapping
 * the first Button in a friend's row starts the chat room and finishes the picker. The test then
 * types a message and polls the IM store until the first conversation's last message contains it.
 */
package com.dormelor.app.messager

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.im2.ImManager
import app.res.ViewIds
import com.dormelor.app.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The contact picker (ActivityMessageContactor) from the Messages tab's search button: a friend's chat button opens the chat. */
@RunWith(RobolectricTestRunner::class)
class ContactPickerTest {
    @Before fun start() { BackendStub.start(); AppStart.startProviders() }
    @After fun stop() { Im.close(); BackendStub.stop() }

    @Test
    fun friendsChatButtonOpensTheChat() {
        Im.login("u1", "Ana")
        val main = Im.openMessagesTab()
        main.findViewById<View>(ViewIds.btn_search)!!.performClick()
        val picker = Im.next(main, ActivityMessageContactor::class.java)
        Im.waitFor("friend listed") { Im.text(picker, "Bruno") != null }
        // The row is the name TextView's parent, and its first Button is taken as the chat button.
        val row = Im.text(picker, "Bruno")!!.parent as ViewGroup
        Im.views(row).filterIsInstance<Button>().first().performClick()
        Im.waitFor("chat asked") { org.robolectric.Shadows.shadowOf(picker).peekNextStartedActivity() != null }
        val chat = Im.next(picker, ActivityChatRoom::class.java)
        // The picker finishes itself once it has started the chat.
        assertTrue("picker closed", picker.isFinishing)
        assertEquals("Bruno", chat.findViewById<android.widget.TextView>(ViewIds.title)!!.text.toString())
        chat.findViewById<EditText>(ViewIds.edit_text)!!.setText("Hi Bruno")
        // Sending waits until the IM store lists a conversation, because the send check below
        // reads the first one.
        Im.waitFor("chat ready") { Im.conversations().isNotEmpty() }
        chat.findViewById<View>(ViewIds.btn_send)!!.performClick()
        Im.waitFor("sent") { Im.conversations().firstOrNull()?.lastMessage?.message?.content?.contains("Hi Bruno") == true }
    }
}

package com.dormelor.app.features

import android.content.Intent
import android.net.Uri
import android.view.View
import app.binding.NotificationInBinding
import com.dormelor.app.Session
import com.dormelor.app.main.MainActivity
import org.robolectric.RuntimeEnvironment
import com.dormelor.app.AppStart
import com.dormelor.app.R
import com.dormelor.app.interactive.InteractiveActivity
import com.dormelor.app.messager.Im
import com.dormelor.app.trendtab.ActivityMomentSharedPage
import com.dormelor.app.trendtab.FragmentTrendContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The interactions inbox: likes and comments others left on my moments. */
@RunWith(RobolectricTestRunner::class)
class InteractiveTest {
    @Before fun up() { BackendStub.start(); AppStart.startProviders() }
    @After fun down() { Im.close(); BackendStub.stop() }

    /** Bruno's Messages tab: the interactions row (Carla liked his moment) opens the inbox listing the like; the item opens the moment. */
    @Test
    fun inboxListsALikeAndOpensTheMoment() {
        Im.login("u2", "Bruno")
        Im.receive(100001, "hi")
        val main = Im.openMessagesTab()
        val title = main.getString(R.string.message_list_interactive_title)
        Im.waitFor("the interactions row") { Im.text(main, title) != null }
        assertNotNull(Im.text(Im.row(main, title), "Carla liked your moment"))
        Im.row(main, title).performClick()
        val inbox = Im.next(main, InteractiveActivity::class.java)
        Im.waitFor("Carla's like") { Im.text(inbox, "Carla") != null }
        val row = Features.row(inbox.binding.recyclerView, "Carla")
        assertEquals(inbox.getString(R.string.interactive_notif_liked), NotificationInBinding.bind(row).content.text.toString())
        row.performClick()
        val page = Im.next(inbox, ActivityMomentSharedPage::class.java)
        Features.idle(800)
        assertEquals("first moment", Features.text(Features.get<FragmentTrendContent>(page).requireView(), R.id.text_type_content_container_msg))
    }

    /** Ana has no moments, so nobody interacted with her: the inbox (opened by its app link) shows the empty view. */
    @Test
    fun inboxWithoutInteractionsShowsTheEmptyView() {
        Session.login("u1", "Ana")
        val inbox = AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse("kakolive://interactive")).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java), 3000) as InteractiveActivity
        assertEquals(listOf(View.VISIBLE, 0), listOf(inbox.binding.emptyView.visibility, inbox.binding.recyclerView.adapter!!.itemCount))
    }
}

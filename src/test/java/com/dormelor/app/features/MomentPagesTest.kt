package com.dormelor.app.features

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.main.MainActivity
import com.dormelor.app.trendtab.ActivityMomentSharedPage
import org.robolectric.RuntimeEnvironment
import com.dormelor.app.R
import com.dormelor.app.features.Features.find
import com.dormelor.app.liveMoment.LiveMomentActivity
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.metab.FragmentMeTrend
import com.dormelor.app.relationship.FollowerRelationshipFragment
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.trendtab.ActivityMomentPage
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.userPage.UserPageInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** A user's own moments (Me tab) and live moments (another user's page). */
@RunWith(RobolectricTestRunner::class)
class MomentPagesTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Bruno's Me tab, "activity" tab: his moment is listed; tapping it opens the moment page on it. */
    @Test
    fun ownMomentOpensTheMomentPage() {
        val main = Features.main("u2", "Bruno")
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.tabLayout.getTabAt(1)!!.select()
        Features.idle(1500)
        Features.row(Features.get<FragmentMeTrend>(main).requireView(), "2").performClick()
        val page = Features.next(main) as ActivityMomentPage
        Features.idle(500)
        val content = shownPage(page.binding.viewPage)
        assertEquals("Bruno", Features.text(content, R.id.text_nick))
        assertEquals("first moment", Features.text(content, R.id.text_type_content_container_msg))
    }

    /** Live moments from Bruno's page: his ended live is listed with its title; the notice switch is saved. */
    @Test
    fun liveMomentsNoticeSwitch() {
        val main = Features.main()
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.walletContainer.performClick()
        val list = Features.next(main) as RelationshipActivity
        Features.row(Features.get<FollowerRelationshipFragment>(list).requireView(), "Bruno").performClick()
        val user = Features.next(list) as UserPageActivity
        Features.get<UserPageInfoFragment>(user).binding.leftPanel.root.performClick()
        val live = Features.next(user) as LiveMomentActivity
        assertEquals(View.GONE, live.binding.emptyView.visibility)
        assertTrue(Features.texts(live.binding.recyclerView).any { it.endsWith(" Bruno live") })
        val off = live.binding.tvNotice.text.toString()
        live.binding.btnNotice.performClick()
        Features.idle(800)
        assertEquals(mapOf("notice" to true, "userId" to "u2"), BackendStub.posted["live/notice/set"]!!.single())
        assertTrue(live.binding.tvNotice.text.toString() != off)
    }

    /** A shared moment's link opened in the app (MainActivity's VIEW intent): the shared page shows that moment. */
    @Test
    fun sharedMomentLinkOpensItsPage() {
        val page = sharedPage("u1", "Ana", 1)
        val content = shownPage(page.binding.viewPage)
        assertEquals("Bruno", Features.text(content, R.id.text_nick))
        assertEquals("first moment", Features.text(content, R.id.text_type_content_container_msg))
    }

    /** The link of a moment its author keeps to himself (Carla's): the server refuses it, the page shows "not found". */
    @Test
    fun sharedLinkOfAPrivateMomentShowsNotFound() {
        val page = sharedPage("u1", "Ana", 2)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(page.binding.lyNotExist.visibility, page.binding.lyViewPage.visibility))
    }

    /** The page the pager shows (its current item's view), as the user sees it. */
    private fun shownPage(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

    private fun sharedPage(userId: String, name: String, mid: Int): ActivityMomentSharedPage {
        Session.login(userId, name)
        // MainActivity routes the link to the shared page, which AppStart.launch follows
        return (AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse("kakolive://moment?id=$mid")).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java), 3000)
            as ActivityMomentSharedPage).also { Features.idle(500) }
    }
}

/*
 * Robolectric tests of profile pages reached through real navigation, where each click's started
 * activity is fetched with Features.next, so the steps must run in this order. The first path goes
 * from the Me tab to the fans list, then Bruno's row, then UserPageActivity, where follow is
 * toggled and the unfollow body is read from BackendStub. The second goes from the home header's
 * left icon to the rank screen and its second tab. There, tapping the signed-in user's own entry
 * opens MePageActivity rather than a user page.
 */
package com.dormelor.app.features

import android.view.View
import com.dormelor.app.features.Features.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub
import com.dormelor.app.main.maintab.MainTabFragment
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.metab.MePageActivity
import com.dormelor.app.rank.RankActivity
import com.dormelor.app.rank.RankFragment
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.relationship.FollowerRelationshipFragment
import com.dormelor.app.userPage.UserPageActivity

@RunWith(RobolectricTestRunner::class)
class UserPageTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Another user's page, opened from my fans list: Bruno's profile and counters; the follow button unfollows and the page reloads. */
    @Test
    fun userPageShowsTheUserAndTogglesFollow() {
        val main = Features.main()
        Features.tab(main, 4)
        // This tap is the one that starts RelationshipActivity, which the next lines cast to and
        // search for the followers fragment.
        find<FragmentMeTab>(main)!!.binding.walletContainer.performClick()
        val list = Features.next(main)
        Features.row(find<FollowerRelationshipFragment>(list as RelationshipActivity)!!.requireView(), "Bruno").performClick()
        val page = Features.next(list) as UserPageActivity
        assertTrue(page.binding.nickname.text.toString().contains("Bruno"))
        assertEquals("1", page.binding.fansCount.text.toString())
        // The label is kept as read rather than compared to a fixed string, so the final check
        // holds whatever wording each follow state uses.
        val before = page.binding.tvFollow.text.toString()
        page.binding.btnFollow.performClick()
        Features.idle(1000)
        // The posted entries are untyped, so the body is cast to a map. single() insists on
        // exactly one unfollow call, and it must name Bruno's id u2.
        assertEquals("u2", (BackendStub.posted["user/unfollow"]!!.single() as Map<*, *>)["userId"])
        assertTrue(page.binding.tvFollow.text.toString() != before)
    }

    /** My own page, opened from my place on the home user rank: the Me page with my profile. */
    @Test
    fun myOwnPageOpensTheMePage() {
        val main = Features.main()
        find<MainTabFragment>(main)!!.binding.header.leftIcon.performClick()
        val rank = Features.next(main) as RankActivity
        rank.binding.tabLayout.getTabAt(1)!!.select()
        Features.idle(1500)
        // Features.deep flattens nested fragments. last() takes the most recently listed
        // RankFragment, which after selecting tab 1 is expected to be that tab's page.
        val b = Features.deep(rank.supportFragmentManager.fragments).filterIsInstance<RankFragment>().last().binding
        // Ana is the signed-in user, so tapping this slot's avatar must open MePageActivity and
        // not UserPageActivity.
        assertEquals("Ana", b.nickname2.text.toString())
        b.avatar2.performClick()
        val page = Features.next(rank) as MePageActivity
        assertTrue(Features.get<FragmentMeTab>(page).binding.richText.text.toString().contains("Ana"))
    }
}

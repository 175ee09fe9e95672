/*
 * Opens the rank screen from the home header's left icon and checks that the first podium place is
 * visible and shows Bruno.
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
import com.dormelor.app.rank.RankActivity
import com.dormelor.app.rank.RankFragment

@RunWith(RobolectricTestRunner::class)
class RankTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    /** Rank lists from the home header: the podium shows the users by score. */
    @Test
    fun rankListShowsThePodium() {
        val main = Features.main()
        find<MainTabFragment>(main)!!.binding.header.leftIcon.performClick()
        val rank = Features.next(main) as RankActivity
        val b = find<RankFragment>(rank)!!.binding
        assertEquals(View.VISIBLE, b.top1Container.visibility)
        assertEquals("Bruno", b.nickname1.text.toString())
    }
}

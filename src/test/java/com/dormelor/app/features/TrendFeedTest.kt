package com.dormelor.app.features

import android.view.View
import com.dormelor.app.R
import com.dormelor.app.metab.FragmentMeLike
import com.dormelor.app.metab.FragmentMeTab
import com.dormelor.app.trendtab.FragmentTrendContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The trends tab: the vertical feed of moments, liking one (then listed on my Me tab's likes). */
@RunWith(RobolectricTestRunner::class)
class TrendFeedTest {
    @Before fun up() { BackendStub.start() }
    @After fun down() { BackendStub.stop() }

    @Test
    fun trendTabShowsTheFeedAndLikesAMoment() {
        val main = Features.main()
        Features.tab(main, 1)
        val page = Features.find<FragmentTrendContent>(main)!!
        val v = page.requireView()
        assertEquals("Bruno", Features.text(v, R.id.text_nick))
        // u1 follows u2 already: no follow button
        assertEquals(View.GONE, Features.view(v, R.id.btn_follow).visibility)
        Features.click(v, R.id.btn_like)
        assertEquals(mapOf("mid" to 1L), BackendStub.posted["moment/like"]!!.single())
        assertEquals("3", Features.text(v, R.id.btn_like_cnt))
        // the like is kept: my Me tab's likes page lists the moment (its like count)
        Features.tab(main, 4)
        Features.get<FragmentMeTab>(main).binding.tabLayout.getTabAt(2)!!.select()
        Features.idle(1500)
        Features.row(Features.get<FragmentMeLike>(main).requireView(), "3")
    }
}

package com.dormelor.app.features

import com.dormelor.app.R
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
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.topButton.performClick()
        Features.idle(800)
        assertEquals(mapOf("mid" to 1L), BackendStub.posted["moment/top"]!!.single())
        Features.click(page, R.id.btn_my)
        Features.get<FragmentTrendSharePanel>(main).binding.deleteButton.performClick()
        Features.idle(500)
        Features.get<FragmentTrendDeletePanel>(main).binding.btnSure.performClick()
        Features.idle(1000)
        assertEquals(mapOf("mid" to 1L), BackendStub.posted["moment/delete"]!!.single())
        assertEquals("the feed drops the deleted moment", 0, Features.get<FragmentTrendTab>(main).binding.viewPage.adapter!!.itemCount)
    }
}

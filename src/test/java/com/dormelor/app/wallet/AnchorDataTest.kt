/*
 * Walks user u2's anchor screens: each test opens the me tab through Nav and clicks an included
 * item of MeTabInfoFragment. Each following page comes from Nav.next, which fails unless the
 * expected activity class was started. Lists are read through the children their RecyclerView has
 * laid out, and every load is awaited with Nav.until. One test edits BackendStub's answer map
 * before any screen opens, so the first request already sees the change.
 */
package com.dormelor.app.wallet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnchorBillRecordBinding
import com.dormelor.app.anchorBill.AnchorBillActivity
import com.dormelor.app.anchorBill.AnchorBillDetailActivity
import com.dormelor.app.anchorVelveLia.AnchorDataCenterActivity
import com.dormelor.app.anchorVelveLia.AnchorVelveLiaActivity
import com.dormelor.app.anchorVelveLia.LiveSessionDataActivity
import com.dormelor.app.metab.MeTabInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** Anchor data (Bruno): the Me tab's anchor centre with his session count, the income page, the data centre and a session's detail; the anchor bill by type and a bill's detail. */
@RunWith(RobolectricTestRunner::class)
class AnchorDataTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    private fun info(): MeTabInfoFragment {
        val me = Nav.meTab("u2", "Bruno")
        val info = me.childFragmentManager.fragments.filterIsInstance<MeTabInfoFragment>().first()
        Nav.idle(800)
        return info
    }

    /**
     * Collects every RecyclerView below v, depth first, including lists nested in the rows of
     * other lists; v itself is never part of the result. For a day list whose rows each hold a
     * session list, it returns those session lists.
     */
    private fun innerLists(v: View): List<RecyclerView> =
        if (v !is ViewGroup) emptyList() else (0 until v.childCount).flatMap { c -> v.getChildAt(c).let { (if (it is RecyclerView) listOf(it) else emptyList()) + innerLists(it) } }

    @Test
    fun incomePageLeadsToTheDataCentreAndASessionsDetail() {
        val info = info()
        // the anchor centre counts Bruno's lives (his one session in the store)
        assertTrue(Nav.until { info.binding.includedItem2.tvCount.text.toString() == info.getString(app.res.StringIds.anchor_center_desc, 1) })
        Nav.click(info.binding.includedItem2.root)
        val income = Nav.next(info.requireActivity(), AnchorVelveLiaActivity::class.java)
        assertTrue(Nav.until { income.binding.recyclerView.childCount == 3 })
        assertTrue(Nav.texts(income).containsAll(listOf("30", "370", "400")))
        Nav.click(income.binding.btnDataCenter)
        val centre = Nav.next(income, AnchorDataCenterActivity::class.java)
        // The inner list with exactly one row holds the single seeded session.
        assertTrue(Nav.until { innerLists(centre.binding.recyclerViewSession).any { it.childCount == 1 } })
        Nav.click(innerLists(centre.binding.recyclerViewSession).first { it.childCount == 1 }.getChildAt(0))
        val session = Nav.next(centre, LiveSessionDataActivity::class.java)
        assertEquals("Bruno live", session.binding.tvTitle.text.toString())
    }

    /** A day split across pages (the server answers each page with the seeded day's session and a next cursor): its sessions stay under the day's one header. */
    @Test
    fun aDaySplitAcrossPagesKeepsOneHeader() {
        // Set before any screen loads: with a cursor present, every answer to the session list
        // names a next page, so the data centre loads more than one page.
        @Suppress("UNCHECKED_CAST") (BackendStub.answers()["anchor/session/list"] as MutableMap<String, Any?>)["cursor"] = 1L
        val info = info()
        Nav.click(info.binding.includedItem2.root)
        val income = Nav.next(info.requireActivity(), AnchorVelveLiaActivity::class.java)
        Nav.click(income.binding.btnDataCenter)
        val days = Nav.next(income, AnchorDataCenterActivity::class.java).binding.recyclerViewSession
        // Two or more session rows in total means a second page has arrived, yet the day list must
        // still hold one item: the day's single header.
        assertTrue(Nav.until { innerLists(days).sumOf { it.childCount } >= 2 })
        assertEquals(1, days.adapter!!.itemCount)
    }

    @Test
    fun billListsByTypeAndOpensAGiftBillsDetail() {
        val info = info()
        Nav.click(info.binding.includedItem5.root)
        val bill = Nav.next(info.requireActivity(), AnchorBillActivity::class.java)
        // Binds every laid-out child as a bill record with no runCatching, so each row of this
        // list must be a record row.
        fun amounts() = (0 until bill.binding.recyclerView.childCount).map { AnchorBillRecordBinding.bind(bill.binding.recyclerView.getChildAt(it)) }
        assertTrue(Nav.until { amounts().map { it.amountText.text.toString() } == listOf("+400", "+100") })
        // Tab index 2 narrows the list to the +100 record, and index 0 shows both again in the
        // order +400, +100.
        Nav.click(bill.binding.recyclerViewTab.getChildAt(2), 800)
        assertTrue(Nav.until { amounts().map { it.amountText.text.toString() } == listOf("+100") })
        Nav.click(bill.binding.recyclerViewTab.getChildAt(0), 800)
        assertTrue(Nav.until { amounts().size == 2 })
        Nav.click(amounts().first().recordLayout)
        val detail = Nav.next(bill, AnchorBillDetailActivity::class.java)
        assertTrue(Nav.until { detail.binding.tvTotalIncome.text.toString() == "+400" })
    }
}

/*
 * Robolectric tests of the seller centre for user u3, each run between BackendStub.start and
 * BackendStub.stop so the screens load from and post to the stub. center() opens the centre and
 * waits for its balance, and transfer() needs that centre, so center() comes first. Screens
 * started for a result are built by hand from the recorded intent, and their result is handed back
 * with receiveResult. Each test then checks BackendStub.posted, the balance text or the next
 * screen.
 */
package com.dormelor.app.wallet

import app.binding.ItemRelationshipSelectBinding
import app.binding.NumKeyboardItemBinding
import app.binding.SellerTradeRecordItemBinding
import app.common.formatLong
import com.dormelor.app.metab.MeTabInfoFragment
import app.binding.SellerAssistantItemBinding
import com.dormelor.app.seller.ActivitySellerAssistantManage
import com.dormelor.app.seller.ActivitySellerCenter
import com.dormelor.app.seller.ActivitySellerManageCenter
import com.dormelor.app.seller.ActivitySellerRule
import com.dormelor.app.seller.DialogSellerAssistantManageAdd
import com.dormelor.app.seller.ActivitySellerRecentTransfer
import com.dormelor.app.seller.ActivitySellerTradeDetail
import com.dormelor.app.seller.ActivitySellerTradeRecord
import com.dormelor.app.seller.FragmentSellerTransferConfirm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The seller centre (Carla sells coins): a transfer to a recent trade partner with the 6-digit password, trade records and detail. */
@RunWith(RobolectricTestRunner::class)
class SellerTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    private fun center(): ActivitySellerCenter {
        val me = Nav.meTab("u3", "Carla")
        val info = me.childFragmentManager.fragments.filterIsInstance<MeTabInfoFragment>().first()
        Nav.idle(800)
        Nav.click(info.binding.includedItem7.root)
        val c = Nav.next(me.requireActivity(), ActivitySellerCenter::class.java)
        // The balance must read formatLong(5000) before the centre is returned. The transfer test
        // expects 5,000 - 100 = 4,900 afterwards, and the wrong-password test expects 5,000 to
        // stay.
        assertTrue(Nav.until { c.binding.tvBalance.text.toString() == formatLong(5000) })
        return c
    }

    /** Picks the recent partner (Bruno), the first common amount (100), submits and types [password] on the sheet's keyboard. */
    private fun transfer(c: ActivitySellerCenter, password: String) {
        Nav.click(c.binding.lySearchRecentTrade)
        // Robolectric records the for-result start but does not launch it, so the recent list is
        // built from that intent and its single row is tapped. Its result is then handed back;
        // without that, the centre has no payee and the nickname check fails.
        val pick = shadowOf(c).nextStartedActivityForResult
        val recent = Robolectric.buildActivity(ActivitySellerRecentTransfer::class.java, pick.intent).setup().get()
        assertTrue(Nav.until { recent.binding.recyclerView.childCount == 1 })
        Nav.click(ItemRelationshipSelectBinding.bind(recent.binding.recyclerView.getChildAt(0)).button)
        shadowOf(c).receiveResult(pick.intent, shadowOf(recent).resultCode, shadowOf(recent).resultIntent)
        Nav.idle()
        assertEquals("Bruno", c.binding.tvNickname.text.toString())
        // The first common-amount item is the 100 that the posted map expects. The 500 ms after
        // submit lets the confirm sheet exist before it is looked up.
        Nav.click(c.binding.recyclerViewCommonAmount.getChildAt(0))
        Nav.click(c.binding.btnSubmit, 500)
        val keys = c.supportFragmentManager.fragments.filterIsInstance<FragmentSellerTransferConfirm>().first().binding.recyclerViewKeyboard
        // Each digit's key is found by its label, not its position, so the keypad order does not
        // matter. first() throws if no key shows the digit.
        password.forEach { d ->
            Nav.click((0 until keys.childCount).map { NumKeyboardItemBinding.bind(keys.getChildAt(it)) }.first { it.numberText.text.toString() == "$d" }.root, 50)
        }
        Nav.idle(800)
    }

    @Test
    fun transferWithThePasswordOpensItsDetail() {
        val c = center()
        transfer(c, "123456")
        // single() also asserts that exactly one post went to seller/transfer. Here u2 is the
        // partner picked from the recent list, and 100 is the first common amount.
        assertEquals(mapOf("amount" to 100L, "password" to "123456", "userId" to "u2"), BackendStub.posted["seller/transfer"]!!.single())
        assertEquals(formatLong(4900), c.binding.tvBalance.text.toString())
        val detail = Nav.next(c, ActivitySellerTradeDetail::class.java)
        assertEquals("Bruno", detail.binding.tvPayeeNickname.text.toString())
    }

    @Test
    fun wrongPasswordOffersToEditItAndKeepsTheBalance() {
        val c = center()
        transfer(c, "111111")
        // A wrong password must show a dialog with btn_edit_pwd, and !! fails the test if the
        // latest dialog lacks it. The balance must stay at 5,000.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dormelor.app.R.id.btn_edit_pwd)!!.isShown)
        assertEquals(formatLong(5000), c.binding.tvBalance.text.toString())
    }

    @Test
    fun tradeRecordsOpenATradesDetail() {
        val c = center()
        Nav.click(c.binding.btnTradeRecord)
        val records = Nav.next(c, ActivitySellerTradeRecord::class.java)
        val rows = records.binding.recyclerView
        // Rebinds the list's current children on each call. Children that
        // SellerTradeRecordItemBinding.bind rejects are dropped by runCatching instead of failing
        // the test.
        fun recordRows() = (0 until rows.childCount).mapNotNull { runCatching { SellerTradeRecordItemBinding.bind(rows.getChildAt(it)) }.getOrNull() }
        assertTrue(Nav.until { recordRows().any { it.tvNickname.text.toString() == "Bruno" } })
        Nav.click(recordRows().first { it.tvNickname.text.toString() == "Bruno" }.btnViewDetails)
        val detail = Nav.next(records, ActivitySellerTradeDetail::class.java)
        assertTrue(Nav.until { detail.binding.tvTradeAmount.text.toString() == formatLong(300) })
    }

    @Test
    fun assistantIsAddedWithTheSellersPasswordAndRulesOpen() {
        val c = center()
        Nav.click(c.binding.btnManage)
        val manage = Nav.next(c, ActivitySellerManageCenter::class.java)
        Nav.click(manage.binding.btnAssistantAccount)
        val assistants = Nav.next(manage, ActivitySellerAssistantManage::class.java)
        Nav.click(assistants.binding.btnAdd, 500)
        val add = Nav.fragments(assistants).filterIsInstance<DialogSellerAssistantManageAdd>().first()
        add.binding.etId.setText("100001")
        add.binding.etPwd.setText("123456")
        add.binding.etLimit.setText("1000")
        Nav.click(add.binding.btnSubmit, 800)
        // The ID and password arrive as the typed strings, while the limit text "1000" must arrive
        // as the Long 1000.
        assertEquals(mapOf("showId" to "100001", "password" to "123456", "tradeLimit" to 1000L), BackendStub.posted["seller/assistant/add"]!!.single())
        val rows = assistants.binding.recyclerView
        assertTrue(Nav.until { (0 until rows.childCount).any { SellerAssistantItemBinding.bind(rows.getChildAt(it)).nickname.text.toString() == "Ana" } })
        Nav.click(manage.binding.btnRule)
        Nav.next(manage, ActivitySellerRule::class.java)
    }
}

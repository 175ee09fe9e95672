/*
 * Robolectric tests of the wallet, opened from the Me tab's menuFrame5 for the default user, with
 * BackendStub started before and stopped after each test. The first test reads the diamond balance
 * of 1,000 and follows a record to its detail. The second switches the pager to the fruit page and
 * exchanges 30 of 50 fruit. It then checks the exchange records, an empty earlier month and the
 * freeze record.
 */
package com.dormelor.app.wallet

import app.common.formatLong
import com.dormelor.app.myWallet.ExchangeDiamondActivity
import com.dormelor.app.myWallet.ExchangeDiamondFragment
import com.dormelor.app.myWallet.FreezeRecordActivity
import com.dormelor.app.myWallet.MyDiamondMixedFragment
import com.dormelor.app.myWallet.MyFruitFragment
import com.dormelor.app.myWallet.MyWalletActivity
import com.dormelor.app.myWallet.WalletDiamondDetailActivity
import com.dormelor.app.myWallet.WalletDiamondRecordActivity
import com.dormelor.app.AppStart
import com.dormelor.app.myWallet.ExchangeDiamondRecordActivity
import com.dormelor.app.myWallet.WalletDateSelectPanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendStub

/** The wallet: diamonds and fruit, diamond records and a record's detail, fruit -> diamond exchange and its records by month, freeze records. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before fun start() { BackendStub.start() }
    @After fun stop() { BackendStub.stop() }

    private fun wallet(): MyWalletActivity {
        val me = Nav.meTab()
        Nav.click(me.binding.menuFrame5)
        return Nav.next(me.requireActivity(), MyWalletActivity::class.java)
    }

    @Test
    fun walletShowsDiamondsAndRecordsOpenTheirDetail() {
        val w = wallet()
        val diamonds = Nav.fragments(w).filterIsInstance<MyDiamondMixedFragment>().first()
        assertTrue(Nav.until { diamonds.binding.myDiamonds.text.toString() == formatLong(1000) })
        Nav.click(diamonds.binding.btnDiamondsDetail)
        val records = Nav.next(w, WalletDiamondRecordActivity::class.java)
        assertTrue(Nav.until { "Gift to Bruno" in Nav.texts(records) })
        // Adapter position 1 is opened, and !! fails the test if no view holder is laid out there.
        // The detail's amount is compared as the plain text "10", not through formatLong.
        val row = records.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        Nav.click(row)
        val detail = Nav.next(records, WalletDiamondDetailActivity::class.java)
        assertTrue(Nav.until { detail.binding.tvNickname.text.toString() == "Bruno" })
        assertEquals("10", detail.binding.tvAmount.text.toString())
    }

    @Test
    fun fruitExchangesForDiamondsAndShowsFrozenFruit() {
        val w = wallet()
        // Pager index 1 is the fruit page, and the 500 ms idle lets its fragment appear before it
        // is looked up.
        w.binding.viewPager.currentItem = 1
        Nav.idle(500)
        val fruit = Nav.fragments(w).filterIsInstance<MyFruitFragment>().first()
        assertTrue(Nav.until { fruit.binding.tvFruit.text.toString() == formatLong(50) })
        Nav.click(fruit.binding.btnExchange)
        val ex = Nav.next(w, ExchangeDiamondActivity::class.java)
        val f = Nav.fragments(ex).filterIsInstance<ExchangeDiamondFragment>().first()
        assertTrue(Nav.until { f.binding.tvFruitBalance.text.toString() == formatLong(50) })
        f.binding.editText.setText("30")
        Nav.click(f.binding.btnExchangeNow)
        Nav.click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dormelor.app.R.id.btn_confirm)!!, 500)
        // 50 fruit minus the 30 exchanged leaves formatLong(20). This is read after the confirm
        // dialog's btn_confirm is tapped.
        assertTrue(Nav.until { f.binding.tvFruitBalance.text.toString() == formatLong(20) })
        // posted holds untyped values, hence the cast. The typed "30" must arrive as the Long 30.
        assertEquals(30L, (BackendStub.posted["wallet/exchange"]!!.single() as Map<*, *>)["amount"])
        Nav.click(ex.binding.btnExchangeRecord)
        val exchanges = Nav.next(ex, ExchangeDiamondRecordActivity::class.java)
        AppStart.waitFor("the exchange record", 3000) { "Exchange" in Nav.texts(exchanges) }
        Nav.click(exchanges.binding.btnDateSelect)
        val month = Nav.fragments(exchanges).filterIsInstance<WalletDateSelectPanel>().first()
        // DatePicker months count from 0, so this picks January 1 of last year. The test expects
        // no exchanges in that month, so the empty view must show.
        month.binding.datePicker.updateDate(java.time.LocalDate.now().year - 1, 0, 1)
        Nav.click(month.binding.btnSure)
        AppStart.waitFor("an empty earlier month", 3000) { exchanges.binding.emptyView.visibility == android.view.View.VISIBLE }
        // The unavailable-fruit entry lives on the exchange fragment, not the fruit page, and its
        // freeze record must show 20.
        Nav.click(f.binding.lyUnavailableFruit)
        val freeze = Nav.next(ex, FreezeRecordActivity::class.java)
        assertTrue(Nav.until { freeze.binding.unavailableText.text.toString() == formatLong(20) })
    }
}

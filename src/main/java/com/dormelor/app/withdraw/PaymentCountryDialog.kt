/*
 * Shows a bottom sheet listing the payment countries held by RechargeCountryFragment and passes
 * the tapped one to the callback. The companion reads that shared list live on every access, so
 * the sheet and lookups reflect whatever the fragment last loaded. Constructing the class builds
 * and shows the sheet at once.
 */
package com.dormelor.app.withdraw

import android.content.Context
import com.dormelor.app.data.model.PaymentCountry
import com.dormelor.app.recharge.RechargeCountryFragment
import app.res.ColorIds
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.SimpleBottomSheetMenuDialog

/**
 * 提现地区选择弹窗
 */
class PaymentCountryDialog(context: Context, onSelectCallback: (PaymentCountry) -> Unit) {

    companion object {
        // 收款地区列表
        @get:JvmName("countryList") private val countries get() = RechargeCountryFragment.countries // the payment countries (payment/country), loaded by the method page

        fun getCountries(): List<PaymentCountry> {
            return countries
        }

        /**
         * Matches on id and returns a copy of the first match, or null when no country has that
         * code.
         */
        fun findCountryByCode(code: String): PaymentCountry? {
            return getCountries().firstOrNull { it.id == code }?.copy()
        }

        /**
         * Invokes the callback first, then dismisses the sheet.
         */
        private fun selectCountry(callback: (PaymentCountry) -> Unit, country: PaymentCountry, bottomSheet: SimpleBottomSheetMenuDialog) {
            callback(country)
            bottomSheet.dismiss()
        }
    }

    init {
        val bottomSheet = SimpleBottomSheetMenuDialog(context, StyleIds.ShadowBottomSheetDialogTheme2)
        countries.forEachIndexed { index, country ->
            bottomSheet.addItem(
                bottomSheet.createTextItem(country.name, context.resources.getColor(ColorIds.black_80)) {
                    selectCountry(onSelectCallback, country, bottomSheet)
                }
            )
            // Dividers go only between rows: three countries get two thin dividers and none after
            // the last.
            if (index < countries.size - 1) {
                bottomSheet.addItem(bottomSheet.createDividerItem(1))
            }
        }

        // Even with an empty country list, the sheet still shows this spacer and the cancel row.
        bottomSheet.addItem(bottomSheet.createDividerItem(8))
        bottomSheet.addItem(
            bottomSheet.createColoredItem(StringIds.cancel) {}
        )
        bottomSheet.show()
    }
}

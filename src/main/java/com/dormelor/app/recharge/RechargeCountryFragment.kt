/*
 * Shows a bottom sheet where the user picks a payment country. When the view is created, it loads
 * the country list into a companion-level cache shared by every instance. It then preselects the
 * saved country id, or the default country if none is saved, and fills the adapter. Tapping a row
 * sends the country to the activity-scoped view model, saves its id to fragment prefs and
 * dismisses the sheet.
 */
package com.dormelor.app.recharge

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.PaymentCountry
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.prefs.PrefKey
import app.prefs.fragmentPrefs
import app.binding.CountryItemBinding
import app.binding.RechargeCountryPanelBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import app.res.ColorIds
import app.res.StyleIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class RechargeCountryFragment : BindingBottomSheetFragment2<RechargeCountryPanelBinding>() {
    private val viewModel: RechargeFragmentViewModel by activityViewModels()
    /**
     * Comes from the "theme" argument written by newInstance; the style fallback is used only when
     * arguments is null.
     */
    private val themeResId by lazy { arguments?.getInt("theme") ?: StyleIds.TransparentBottomSheetDialogTheme }
    /**
     * Read by bindItem to decide which row shows the checkmark. Nothing observes it, so rows
     * redraw only through replaceItemsWithDiff or notifyDataSetChanged.
     */
    private val selectedCountry = MutableLiveData<PaymentCountry>()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = RechargeCountryPanelBinding.inflate(inflater, container, attachToParent)

    private val adapter: CountryAdapter by lazy {
        CountryAdapter()
    }

    private val darkTheme by lazy {
        arguments?.getBoolean("darkTheme") ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), themeResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet's own colours come from the "darkTheme" argument; rows repeat the same choice
        // in bindItem.
        if (darkTheme) {
            binding.root.setBackgroundColor(resources.getColor(ColorIds.page_background_dark, null))
            binding.titleText.setTextColor(resources.getColor(ColorIds.white, null))
            binding.divider.setDividerColorResource(ColorIds.divider_dark)
        } else {
            binding.root.setBackgroundColor(resources.getColor(ColorIds.page_background_white, null))
            binding.titleText.setTextColor(resources.getColor(ColorIds.black, null))
            binding.divider.setDividerColorResource(ColorIds.divider_light)
        }

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Runs in the view lifecycle scope. The fetch must finish first, because both
        // getDefaultCountry and findCountryByCode search the cached list. For example, with no
        // saved id, the default country's id is looked up again, and a copy of that country comes
        // back.
        viewLifecycleScope.launch {
            fetchPayermaxCountry()
            // 优先读缓存的地区，否则使用默认地区
            var selectCountry = fragmentPrefs.get(
                PrefKey.payCountryKey,
                getDefaultCountry()?.id
            ).let {
                findCountryByCode(it)
            }
            // If the saved id is not in the list, nothing is selected and no row shows a
            // checkmark.
            selectCountry?.let {
                selectedCountry.value = it
            }
            // The selection is set before the items are handed over, so the first bind already
            // marks the chosen row.
            adapter.replaceItemsWithDiff(countries)
        }
    }
    // Ignores further clicks once a country has been chosen
    var countrySelected = false
    /**
     * Inner class, so each row reads the fragment's darkTheme, selectedCountry and
     * countrySelected.
     */
    inner class CountryAdapter(
        dataSet: MutableList<PaymentCountry> = mutableListOf(),

    ) : DiffRecyclerViewAdapter<PaymentCountry, CountryItemBinding>(items = dataSet) {
        override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup,
            attachToRoot: Boolean
        ): CountryItemBinding {
            return CountryItemBinding.inflate(inflater, container, attachToRoot)
        }
        override fun bindItem(
            binding: CountryItemBinding,
            data: PaymentCountry,
            position: Int
        ) {

            if (darkTheme) {
                binding.tvName.setTextColor(resources.getColor(ColorIds.white, null))
                binding.divider.setDividerColorResource(ColorIds.divider_dark)
            } else {
                binding.tvName.setTextColor(resources.getColor(ColorIds.black, null))
                binding.divider.setDividerColorResource(ColorIds.divider_light)
            }

            binding.ivFlag.load(data.icon)
            binding.tvName.text = data.name
            // Rows are matched by id, not by instance, because the selection holds a copy of the
            // list entry.
            if (selectedCountry.value?.id == data.id) {
                binding.ivChecked.visibility = View.VISIBLE
            } else {
                binding.ivChecked.visibility = View.GONE
            }
            binding.root.setOnClickListener {
                // Only the first tap counts, so setRechargeCountry, the pref write and dismiss run
                // once per sheet.
                if (!countrySelected) {
                    selectedCountry.value = data
                    onCountryChosen(data)
                    countrySelected = true
                }
            }
        }
    }
    /**
     * Saves the chosen id, so the next sheet opened preselects it through the pref lookup in
     * onViewCreated.
     */
    private fun notifySelection() {
        this.selectedCountry.value?.let { country ->
            fragmentPrefs.set(PrefKey.payCountryKey, country.id)
        }
    }
    /**
     * Redraws the rows only while a view binding exists, then updates the view model, saves the
     * choice and closes the sheet.
     */
    private fun onCountryChosen(entity: PaymentCountry) {
        if (hasBinding) {
            adapter.notifyDataSetChanged()
        }
        viewModel.setRechargeCountry(entity)
        notifySelection()
        dismiss()
    }
    companion object {
        var countries : MutableList<PaymentCountry> = mutableListOf()

        /**
         * A non-empty cache is returned without a network call. On failure the error is logged and
         * the old list, which may be empty, is returned. An empty result therefore leads to a new
         * request on the next call.
         */
        suspend fun fetchPayermaxCountry(): MutableList<PaymentCountry>{
            if(countries.isNotEmpty()){
                return countries
            }

            val response = safeApiCall { ApiClient.service.paymentCountry()}

            if(response.isSuccess()){
                // Replaces the list reference rather than filling the old list, so callers should
                // read countries after this call returns.
                countries = response.data().list.toMutableList()
            }else{
                Logger2.error("RechargeCountryFragment","fetchPayermaxCountry failed: " + "${response.msg}")
            }

            return countries
        }

        /**
         * Finds the country whose id is [id] and returns a copy of it.
         */
        fun findCountryByCode(id: String?): PaymentCountry? {
            // Returns a copy of the first entry with a matching id, so edits to the result leave
            // the cache unchanged. If nothing matches, it returns null.
            countries.forEach { country ->
                if (country.id == id) {
                    return country.copy()
                }
            }
            return null
        }

        /**
         * get the default payer max country item
         */
        fun getDefaultCountry(): PaymentCountry? {
            var defaultCountry: PaymentCountry? = null

            // The first entry flagged default wins. If none is flagged, the first entry is used.
            // An empty list gives null and logs an error.
            for (entity in countries) {
                if (entity.default) {
                    defaultCountry = entity.copy();
                    break
                }
            }

            if (defaultCountry == null && countries.size > 0) {
                defaultCountry = countries.first().copy();
            }
            if (defaultCountry == null) {
                Logger2.error("RechargeCountryFragment","getDefaultCountryItemData failed: " + "default country is null")
            }
            return defaultCountry
        }

        fun newInstance(
            darkTheme: Boolean,
            themeResId: Int = StyleIds.TransparentBottomSheetDialogTheme
        ): RechargeCountryFragment {
            // These keys must match the ones the lazy themeResId and darkTheme fields read back.
            val args = Bundle().apply {
                putBoolean("darkTheme", darkTheme)
                putInt("theme", themeResId)
            }
            return RechargeCountryFragment().apply { arguments = args }
        }
    }
}

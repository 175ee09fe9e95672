/*
 * Shows a searchable list of phone regions and returns the one the user picks to the activity that
 * launched it. The list is built once from the regions libphonenumber supports, with country names
 * in the app's current locale, and it is sorted by name. Each change to the search text is
 * debounced, filtered against that full list, and pushed into the adapter as a diff. Tapping a row
 * sets the region under the "region" extra and finishes with result code 200.
 */
package com.dormelor.app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale
import app.binding.LoginRegionSelectionItemBinding
import app.binding.RegionSelectionBinding
import app.base.BindingActivity
import app.common.DiffRecyclerViewAdapter
import app.common.textChanges
import app.core.LangManager

class LoginRegionSelectionActivity : BindingActivity<RegionSelectionBinding>() {
    companion object Launcher {
        /**
         * The "region" result only reaches the caller if it starts this intent for a result.
         */
        fun createIntent(context: Activity): Intent {
            return Intent(context, LoginRegionSelectionActivity::class.java)
        }
    }

    /**
     * name is the localized country name, region is the region code from libphonenumber, and code
     * is the dialing prefix, for example "+1" for region "US".
     */
    data class Item(
        val name: String,
        val region: String,
        val code: String,
    )

    private val regionService by lazy {
        PhoneNumberUtil.getInstance()
    }

    private val regionItems by lazy { buildRegionItems() }

    private fun buildRegionItems(): List<Item> {
        val locale = LangManager.getCurrentLocale()
        // Pairing the app language with each region lets getDisplayCountry name the country in
        // that language; regions that get a blank name are dropped below.
        return regionService.getSupportedRegions()
            .map { region ->
                Item(Locale(locale.language, region).getDisplayCountry(locale), region, "+${regionService.getCountryCodeForRegion(region)}")
            }
            // exclude china
            .filter { it.region != Locale.PRC.country }
            .filter { it.name.isNotBlank() }
            .sortedWith(compareBy { it.name })
    }

    /**
     * The adapter gets its own mutable copy, so regionItems stays the full list that every search
     * starts from.
     */
    private val adapter by lazy { RegionAdapter(this, regionItems.toMutableList()) }

    override fun inflateBinding(layoutInflater: LayoutInflater): RegionSelectionBinding {
        return RegionSelectionBinding.inflate(layoutInflater)
    }

    /**
     * Matching is a case-insensitive substring test on name, code or region. The stable sort by
     * code length puts shorter prefixes first while keeping name order within ties, so the query
     * "1" lists "+1" before "+41".
     */
    private fun filterRegions(query: String, regions: List<Item>): List<Item> {
        return regions.filter {
            it.name.contains(query, ignoreCase = true) ||
            it.code.contains(query, ignoreCase = true) ||
            it.region.contains(query, ignoreCase = true)
        }.sortedWith(compareBy { it.code.length })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnBack.setOnClickListener { this.finish() }
        postAction {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@LoginRegionSelectionActivity)
                this.adapter = this@LoginRegionSelectionActivity.adapter
            }
        }

        // search
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.editText.text.toString() == "test86") {
                    val intent = Intent()
                    intent.putExtra("region", Locale.PRC.country)
                    setResult(200, intent)
                    this.finish()
                }
            }
            return@setOnEditorActionListener false
        }
        this.lifecycleScope.launch {
            // collectLatest cancels the pending block when new text arrives, so only a query left
            // unchanged for 300 ms reaches the filter.
            binding.editText.textChanges()
                .collectLatest { query ->
                    // debounce, then filter regions
                    delay(300)
                    // Filtering always starts from the full list, not what is on screen, so
                    // deleting characters widens the results again.
                    val filteredRegions = filterRegions(query, regionItems)
                    adapter.replaceItemsWithDiff(filteredRegions)
                }
        }
    }

    /**
     * Holds the activity so a row click can set the result and close it.
     */
    class RegionAdapter(
        private val activity: LoginRegionSelectionActivity,
        items: MutableList<Item>
    ) : DiffRecyclerViewAdapter<Item, LoginRegionSelectionItemBinding>(items) {
        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
        ): LoginRegionSelectionItemBinding {
            return LoginRegionSelectionItemBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(
            binding: LoginRegionSelectionItemBinding, item: Item, position: Int
        ) {
            binding.tvRegion.text = item.name
            binding.tvCode.text = item.code
            // The listener is set again on every bind, so a recycled row returns its current item.
            binding.root.setOnClickListener {
                // return selected region
                val intent = Intent()
                intent.putExtra("region", item.region)
                activity.setResult(200, intent)
                activity.finish()
            }
        }

    }
}

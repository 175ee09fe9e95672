/*
 * Shows the user's frozen-balance records in a list that loads page by page with a server cursor,
 * plus the total unavailable amount. fetchList is the single loader: isLoading and endReached stop
 * overlapping or useless calls, and each successful reply advances the cursor. The scroll listener
 * calls fetchList as the end of the list comes near, and refresh clears the list and the paging
 * state before loading the first page. The unavailable total is taken from the first successful
 * reply only and then kept.
 */
package com.dormelor.app.myWallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.FreezeRecordActivityBinding
import app.binding.FreezeRecordBinding
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.FreezeRecord
import com.dormelor.app.web.WebActivity
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatDateTime
import app.common.formatLong
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess

class FreezeRecordActivity : BindingActivity<FreezeRecordActivityBinding>() {

    /**
     * Set while a request is in flight; a scroll event arriving then returns early from fetchList.
     */
    private var isLoading: Boolean = false
    /**
     * Cursor for the next page; null means the first page, sent to the API as an empty string.
     */
    private var cursor: String? = null
    private var endReached = false
    /**
     * Stays null until the first successful reply fills it; refresh does not reset it, so the
     * header text is written at most once per activity.
     */
    private var totalAmount: Long? = null

    companion object Launcher {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, FreezeRecordActivity::class.java))
        }
    }

    /**
     * Inner class so bindItem can read the activity's resources for status texts and colours.
     */
    inner class FreezeRecordAdapter(dataSet: MutableList<FreezeRecord> = mutableListOf())
        : DiffRecyclerViewAdapter<FreezeRecord, FreezeRecordBinding>(dataSet) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): FreezeRecordBinding {
            return FreezeRecordBinding.inflate(layoutInflater, parent, attachToParent)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: FreezeRecordBinding,
            data: FreezeRecord,
            position: Int
        ) {
            binding.tvValue.text = formatLong(data.amount)
            // Timestamps are multiplied by 1000 before formatting, so a value of 1,000 reaches
            // formatDateTime as 1,000,000.
            binding.tvFrozenTime.text = binding.root.context.formatDateTime(data.frozenAt * 1000)

            when (data.status) {
                FreezeRecord.Status.Frozen -> {
                    binding.tvStatus.text = resources
                        .getString(StringIds.freeze_status_frozen)
                    binding.tvStatus.setTextColor(resources
                        .getColor(ColorIds.text_normal_50, null))
                    binding.tvExtLabel.text = resources.getString(StringIds.unfreeze_time)
                    // A frozen record with no expiry (zero or negative) shows "/" instead of a
                    // date.
                    if (data.expireAt > 0) {
                        binding.tvExtTime.text = binding.root.context.formatDateTime(data.expireAt * 1000)
                    } else {
                        binding.tvExtTime.text = "/"
                    }
                }
                FreezeRecord.Status.UnFrozen -> {
                    binding.tvStatus.text = resources
                        .getString(StringIds.freeze_status_unfrozen)
                    binding.tvStatus.setTextColor(resources
                        .getColor(ColorIds.text_normal, null))
                    binding.tvExtLabel.text = resources
                        .getString(StringIds.unfrozen_time)
                    binding.tvExtTime.text = binding.root.context.formatDateTime(data.expireAt * 1000)
                }
                FreezeRecord.Status.Deducted -> {
                    binding.tvStatus.text = resources
                        .getString(StringIds.freeze_status_deducted)
                    binding.tvStatus.setTextColor(resources
                        .getColor(ColorIds.red, null))
                    binding.tvExtLabel.text = resources
                        .getString(StringIds.deducted_time)
                    binding.tvExtTime.text = binding.root.context.formatDateTime(data.deductedAt * 1000)
                }
                else -> {
                    binding.tvStatus.text = ""
                }
            }

        }
    }

    private val adapter by lazy {
        FreezeRecordAdapter()
    }

    @SuppressLint("LongLogTag")
    private fun fetchList() {
        // Many scroll callbacks can fire per gesture; this guard makes every call after the first
        // a no-op until the request finishes or the last page has arrived.
        if (isLoading || endReached) {
            return
        }
        // Set before launching so that scroll events during the request cannot start a second one.
        isLoading = true
        Logger2.info("FreezeRecordActivity", "fetchList, cursor: $cursor")
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.walletFreezeList(cursor ?: "", 2)
            }
            if (resp.isSuccess()) {
                val data = resp.data()
                cursor = data.cursor
                // Paging ends on an empty cursor or an empty page; for example, a reply with 10
                // items and an empty cursor still adds those 10 items, then no further request is
                // made.
                if (data.cursor.isNullOrEmpty() || data.list.isNullOrEmpty()) {
                    endReached = true
                }
                if (!data.list.isNullOrEmpty()) {
                    // The first page fills an empty list through the diffing path, and later pages
                    // are appended after the existing items.
                    if (adapter.items.isNotEmpty()) {
                        adapter.addItems(data.list)
                    } else {
                        adapter.replaceItemsWithDiff(data.list)
                    }
                }
                // The empty view is checked after every successful reply, so it appears only when
                // no page so far has returned any items.
                if (adapter.items.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.setDesc(
                        resources.getString(StringIds.no_data)
                    )
                } else {
                    binding.emptyView.visibility = View.GONE
                }
                if (totalAmount == null) {
                    totalAmount = data.unavailable
                    binding.unavailableText.text = formatLong(data.unavailable)
                }

            } else {
                // On failure the cursor and endReached stay unchanged, so the next scroll near the
                // end retries the same page.
                Logger2.error("FreezeRecordActivity", "fetchList error: ${resp.msg}")
                resp.handleResponse {
                    showToast(it)
                }
            }
            // Cleared after both the success and the failure branch so later scroll events can
            // fetch again.
            isLoading = false
        }
    }

    @SuppressLint("LongLogTag")
    private fun refresh() {
        // Forcing isLoading false and clearing the cursor and endReached lets the fetchList call
        // below pass its guard and request the first page.
        adapter.clearItems()
        isLoading = false
        cursor = null
        endReached = false
        fetchList()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FreezeRecordActivityBinding {
        return FreezeRecordActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount
                // Loads ahead when the last visible row is within four of the end, e.g. with 20
                // items, row 16 or later triggers it.
                if (lastVisibleItem >= totalItemCount - 4) {
                    fetchList()
                }
            }
        })
        bindListeners()
        // Runs after the adapter and listeners are in place, so the first page renders into the
        // attached list.
        refresh()
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.helpButton.setOnClickListener {
            WebActivity.start(
                this@FreezeRecordActivity,
                WebUrls.crystalsFreezeRuleUrl
            )
        }
    }
}

/*
 * Shows the guild's days as a list that pages in as the user scrolls, and each row opens that
 * day's detail screen. The first page is requested in onCreate, and later pages are requested by
 * the scroll listener. Both go through loadMore, which shares the cursor, loading and ended fields
 * with the response handler. Each page is appended to days, and the inner DayAdapter draws rows
 * straight from that list.
 */
package com.dormelor.app.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.GuildDataCenterBinding
import app.binding.GuildHostRecordDayBinding
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import app.res.StringIds
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch

/**
 * The guild's data center: its days (newest first, paged), each opening that day's detail with
 * every host's record. The guild is the caller's own (the server takes it from the session).
 */
class GuildDataCenterActivity : BindingActivity<GuildDataCenterBinding>() {

    /**
     * The list the adapter reads from; it only grows, as pages are appended in loadMore.
     */
    private val days = mutableListOf<GuildDataDay>()
    private val adapter = DayAdapter()
    /**
     * Paging cursor sent with each request; it is replaced by the cursor that comes back and stays
     * empty before the first page.
     */
    private var cursor = ""
    /**
     * Stops a second request from starting while one is in flight; it is cleared after success and
     * after failure alike.
     */
    private var loading = false
    /**
     * Set once the server has no more pages; after that loadMore does nothing.
     */
    private var ended = false
    /**
     * Stays 0, so each request covers from time 0 up to the current time in seconds.
     */
    private val startTime = 0L

    override fun inflateBinding(inflater: LayoutInflater) = GuildDataCenterBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener { finish() }
        binding.guildPolicy.setOnClickListener { WebActivity.start(this, WebUrls.agencyPolicyUrl) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Starts prefetching when the last visible row is within three rows of the end;
                // for example, with 20 rows, reaching index 17 calls loadMore.
                if (lm.findLastVisibleItemPosition() >= adapter.itemCount - 3) loadMore()
            }
        })
        loadMore()
    }

    private fun loadMore() {
        if (loading || ended) return
        loading = true
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.guildDataDayList(startTime, System.currentTimeMillis() / 1000, cursor, 0)
            }
            // On failure, days and cursor stay as they were, and loading is cleared below, so the
            // next scroll retries the same page.
            if (ResponseUtils.hasData(resp)) {
                val data = ResponseUtils.data(resp)
                val start = days.size
                days.addAll(data.list ?: emptyList())
                // Only the new rows are announced; for example, 20 existing days plus a page of 10
                // inserts at position 20 with count 10.
                adapter.notifyItemRangeInserted(start, days.size - start)
                cursor = data.cursor ?: ""
                // Either a missing or empty cursor, or an empty page, ends paging.
                ended = data.cursor.isNullOrEmpty() || data.list.isNullOrEmpty()
            } else {
                ResponseUtils.showError(resp, resources) { showToast(it) }
            }
            loading = false
        }
    }

    private fun showToast(msg: String) = android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show()

    private inner class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val b = GuildHostRecordDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding is kept in the item view's tag, so onBindViewHolder can get it back
            // without a holder subclass.
            return object : RecyclerView.ViewHolder(b.root) {}.also { it.itemView.tag = b }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val b = holder.itemView.tag as GuildHostRecordDayBinding
            val day = days[position]
            // day.time is in seconds, and formatDate is given milliseconds.
            b.dateText.text = formatDate(day.time * 1000, "yyyy-MM-dd")
            b.hostLuckyGiftDiamondText.text = getString(StringIds.guild_host_day_lucky_gift_diamond_cnt, formatLong(day.luckDiamond))
            b.hostEffectGiftDiamondText.text = getString(StringIds.guild_host_day_effect_gift_diamond_cnt, formatLong(day.giftDiamond))
            b.validLivingDurationText.text = getString(StringIds.guild_host_day_valid_duration, formatLong(day.validDuration))
            b.hostTotalIncomeText.text = getString(StringIds.guild_host_total_fruit_cnt, formatLong(day.anchorIncome))
            b.guildTotalIncomeText.text = getString(StringIds.guild_total_fruit_cnt, formatLong(day.agencyIncome))
            // A day's detail covers that day, in seconds.
            b.root.setOnClickListener { GuildDetailDataByDateActivity.start(this@GuildDataCenterActivity, day.time, day.time + 86400) }
        }
    }

    companion object {
        fun start(context: Context, guildId: Int) {
            context.startActivity(Intent(context, GuildDataCenterActivity::class.java).putExtra("guildId", guildId))
        }
    }
}

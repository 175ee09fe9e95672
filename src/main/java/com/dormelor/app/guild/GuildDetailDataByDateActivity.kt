/*
 * Shows one day of the guild's data, with the day's totals and then every host's record, paged as
 * the user scrolls. onCreate starts two requests: a single fetch of the day detail and the first
 * page of hosts. Later host pages come through loadAnchors. Both fetch helpers are given the
 * activity itself, whose public startTime, endTime and cursor describe the request. Results go
 * into DetailAdapter through setDayData and addAnchors.
 */
package com.dormelor.app.guild

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.binding.GuildDetailDataByDateBinding
import app.common.safeApiCall
import com.dormelor.app.data.model.GuildDataAnchor
import com.dormelor.app.data.model.GuildDataDay
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

/**
 * One day of the guild's data: the day's totals, then every host's record that day (paged).
 * startTime/endTime are the day's bounds in seconds.
 */
class GuildDetailDataByDateActivity : BindingActivity<GuildDetailDataByDateBinding>() {

    /**
     * viewType holds the number the adapter uses for each kind of row.
     */
    enum class ItemType(val viewType: Int) { DAY_DETAIL(0), ANCHOR_RECORD(1) }

    /** A row: the day totals (day) or one host's record (anchor). */
    data class RecordItem(val type: ItemType, val day: GuildDataDay? = null, val anchor: GuildDataAnchor? = null)

    abstract class BaseViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: RecordItem)
    }

    /**
     * Read from the intent on first use; it is 0 when the extra is missing.
     */
    val startTime by lazy { intent.getLongExtra("startTime", 0L) }
    val endTime by lazy { intent.getLongExtra("endTime", 0L) }
    /**
     * Public and updated after each host page, so the fetch helper can read it from the activity
     * passed in.
     */
    var cursor = ""
    private var loading = false
    private var ended = false
    /**
     * Lazy because the adapter is built with this activity.
     */
    private val adapter by lazy { DetailAdapter(this) }

    override fun inflateBinding(inflater: LayoutInflater) = GuildDetailDataByDateBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Loads the next host page when the last visible row is within three rows of the
                // end.
                if (lm.findLastVisibleItemPosition() >= adapter.itemCount - 3) loadAnchors()
            }
        })
        // The day detail is fetched once, alongside the first host page; on failure the totals are
        // simply left out and no error is shown.
        lifecycleScope.launch {
            val resp = safeApiCall { fetchDayDetail(this@GuildDetailDataByDateActivity) }
            if (ResponseUtils.hasData(resp)) adapter.setDayData(ResponseUtils.data(resp))
        }
        loadAnchors()
    }

    private fun loadAnchors() {
        if (loading || ended) return
        loading = true
        lifecycleScope.launch {
            // The page position is taken from the activity's cursor, which starts empty for the
            // first page.
            val resp = safeApiCall { fetchAnchorList(this@GuildDetailDataByDateActivity, 0) }
            if (ResponseUtils.hasData(resp)) {
                val data = ResponseUtils.data(resp)
                adapter.addAnchors(data.list ?: emptyList())
                cursor = data.cursor ?: ""
                // No cursor back means the last page was reached.
                ended = data.cursor.isNullOrEmpty() || data.list.isNullOrEmpty()
            }
            // Cleared after success and after failure, so a failed page is retried on the next
            // scroll.
            loading = false
        }
    }

    companion object {
        fun start(context: Context, startTime: Long, endTime: Long) {
            context.startActivity(
                Intent(context, GuildDetailDataByDateActivity::class.java)
                    .putExtra("startTime", startTime)
                    .putExtra("endTime", endTime)
            )
        }
    }
}

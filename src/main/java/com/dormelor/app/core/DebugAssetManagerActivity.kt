/*
 * Debug screen listing AssetManager's effect assets with each asset's ID, MD5, download state and
 * any error. A lifecycle-bound coroutine rebuilds the list every second. It sorts the assets by
 * state through AssetStatusComparator and hands the result to the adapter, which rebinds every
 * row. Reload reinitializes AssetManager before refreshing the list, while delete-all clears it
 * and refreshes right away.
 */
package com.dormelor.app.core

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.core.AssetManager.DownloadState
import com.dormelor.app.data.model.EffectAsset
import app.res.LayoutIds
import app.res.ViewIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.IdentityHashMap
import kotlin.time.Duration.Companion.seconds

class DebugAssetManagerActivity : AppCompatActivity() {

    private val adapter = AssetAdapter()
    private lateinit var recyclerView: RecyclerView
    private lateinit var btnReload: Button

    init {
        // Forces light mode for this screen whatever the app-wide night mode is. This is set in
        // init, so the delegate has it before onCreate runs.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    private fun loadAssetList() {
        // A fresh comparator is built on each call, so its cached states belong to this one
        // snapshot. sortedWith is stable, so assets in the same state keep AssetManager's order.
        val sortedList = AssetManager.effects.sortedWith(AssetStatusComparator(AssetManager))
        adapter.setItems(sortedList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(LayoutIds.activity_debug_asset_manager)

        recyclerView = ActivityCompat.requireViewById(this, ViewIds.recycler_view)
        btnReload = ActivityCompat.requireViewById(this, ViewIds.btn_refresh)
        val btnDeleteAll = ActivityCompat.requireViewById<Button>(this, ViewIds.btn_delete_all)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        btnReload.setOnClickListener {
            // The list is reloaded only after AssetManager.init returns.
            lifecycleScope.launch {
                AssetManager.init(applicationContext)
                loadAssetList()
            }
        }

        btnDeleteAll.setOnClickListener {
            AssetManager.clearAll()
            loadAssetList()
        }

        // The loop keeps polling even while the screen is not visible, and it ends only when
        // lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            while (true) {
                loadAssetList()
                delay(1.seconds)
            }
        }
    }

    class AssetAdapter : RecyclerView.Adapter<AssetViewHolder>() {
        /**
         * Replaced as a whole by setItems. Rows are never patched individually.
         */
        private var items: List<EffectAsset> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_debug_asset, parent, false)
            return AssetViewHolder(view)
        }

        override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(newData: List<EffectAsset>) {
            items = newData
            // Every row is rebound on each call, which happens about once a second from the
            // polling loop.
            notifyDataSetChanged()
        }
    }

    class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvId: TextView = ViewCompat.requireViewById(itemView, ViewIds.tv_id)
        private val tvStatus: TextView = ViewCompat.requireViewById(itemView, ViewIds.tv_status)
        private val tvMd5: TextView = ViewCompat.requireViewById(itemView, ViewIds.tv_md5)
        private val tvError: TextView = ViewCompat.requireViewById(itemView, ViewIds.tv_error)

        fun bind(asset: EffectAsset) {
            tvId.text = "ID: ${asset.id}"
            tvMd5.text = "MD5: ${asset.md5}"
            // Reset on every bind because view holders are recycled. Only the Failure branch makes
            // the error visible again.
            tvError.visibility = View.GONE

            // Brings AssetManager's getState extension into scope for this asset.
            val state = with(AssetManager) { asset.getState() }
            val statusText: String
            val color: Int
            when (state) {
                is DownloadState.Idle -> {
                    statusText = "Idle"
                    color = Color.GRAY
                }
                is DownloadState.Success -> {
                    statusText = "Success"
                    color = Color.GREEN
                }
                is DownloadState.Downloading -> {
                    // Progress is scaled by 100 and truncated, so a progress of 0.456 shows as
                    // 45%.
                    statusText = "Downloading (${(state.progress * 100).toInt()}%)"
                    color = Color.BLUE
                }
                is DownloadState.Failure -> {
                    tvError.visibility = View.VISIBLE
                    // A null error message shows as "Unknown Error".
                    tvError.text = state.error ?: "Unknown Error"
                    statusText = "Failure"
                    color = Color.RED
                }
            }

            tvStatus.text = statusText
            tvStatus.setTextColor(color)
        }
    }

    // Orders assets by state: downloading, failed, succeeded, idle
    private class AssetStatusComparator(val assetManager: AssetManager) : kotlin.Comparator<EffectAsset> {
        /**
         * Keyed by reference identity, so each asset object is looked up once per sort. Its state
         * then stays fixed while downloads change, which keeps the comparisons consistent.
         */
        private val states = IdentityHashMap<EffectAsset, DownloadState>()

        override fun compare(a: EffectAsset, b: EffectAsset): Int {
            // State is read once per asset for this comparator, and a lower weight sorts earlier.
            return weightOf(stateOf(a)).compareTo(weightOf(stateOf(b)))
        }

        private fun stateOf(asset: EffectAsset): DownloadState =
            states.getOrPut(asset) { with(assetManager) { asset.getState() } }

        /**
         * For example, a Failure weighs 1 and a Success weighs 2, so the failed asset sorts first.
         */
        private fun weightOf(state: DownloadState): Int {
            return when (state) {
                is DownloadState.Downloading -> 0
                is DownloadState.Failure -> 1
                is DownloadState.Success -> 2
                is DownloadState.Idle -> 3
            }
        }
    }
}

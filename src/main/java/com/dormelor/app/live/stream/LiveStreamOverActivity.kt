/*
 * Shows the end-of-broadcast summary screen for an anchor. It reads the room and session ids from
 * the launching intent and fetches the session record, which fills the time-range text, six stat
 * tiles and an optional termination notice. It also fetches a banner list and shows it in a
 * looping, center-snapping pager that auto-advances while the screen is resumed. Session detail is
 * fetched only when the user taps the more-data text, and it then opens the detail screen. Every
 * request runs in lifecycleScope, so pending work is cancelled when the activity is destroyed.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.BannerBinding
import app.binding.LiveStreamKickOutBinding
import app.binding.LiveStreamOverBinding
import coil.load
import com.dormelor.app.anchorVelveLia.AnchorVelveLiaActivity
import com.dormelor.app.anchorVelveLia.LiveSessionDataActivity
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.AnchorLiveSession
import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.LiveRecordData
import com.dormelor.app.widget.loopPager.LoopingPagerLayoutManager
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatCount
import app.common.positiveModulo
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.ui.sheet.BaseAlertDialog
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DrawableIds
import app.res.LiveEndLabelIds
import app.res.StringIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import app.widget.CenterSnapHelper

class LiveStreamOverActivity : BindingActivity<LiveStreamOverBinding>() {

    companion object {
        /**
         * Entry point for this screen. The extra keys written here must match the ones read by the
         * lazy properties below. roomId and sessionId are read with a non-null assertion, so
         * starting the activity any other way without them crashes on first access.
         */
        fun launcher(
            context: Context,
            roomId: String,
            sessionId: String,
            isKicked: Boolean = false,
        ) {
            val intent = Intent(context, LiveStreamOverActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("isKicked", isKicked)
            context.startActivity(intent)
        }
    }

    /**
     * First read during onCreate through loadData, so a missing extra fails immediately rather
     * than later.
     */
    private val roomId by lazy {
        intent.getStringExtra("roomId")!!
    }

    private val sessionId by lazy {
        intent.getStringExtra("sessionId")!!
    }

    /**
     * A missing extra counts as not kicked, so the dialog stays hidden.
     */
    private val isKicked by lazy {
        intent.getBooleanExtra("isKicked", false)
    }

    /**
     * One instance serves as the pager's layout and as the source of the current position. Both
     * the scroll listener and the auto-advance loop query it, so they must share this exact
     * object.
     */
    private val layoutManager by lazy {
        LoopingPagerLayoutManager()
    }

    private val bannerAdapter by lazy {
        BannerAdapter(this@LiveStreamOverActivity)
    }

    override fun inflateBinding(inflater: LayoutInflater) =
        LiveStreamOverBinding.inflate(inflater)

    private fun initBanner() {
        binding.bannerRecyclerView.setHasFixedSize(true)
        // Keeps at most one off-screen banner view cached beyond the default pool.
        binding.bannerRecyclerView.setItemViewCacheSize(1)
        binding.bannerRecyclerView.layoutManager = layoutManager
        // Snaps the nearest banner to the center after a drag or fling. millisecondsPerInch sets
        // how slowly the snapping smooth scroll moves.
        CenterSnapHelper(
            density = resources.displayMetrics.density,
            millisecondsPerInch = 500,
        ).attachToRecyclerView(binding.bannerRecyclerView)
        binding.bannerRecyclerView.adapter = bannerAdapter

        binding.bannerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Also reacting to SETTLING lets the indicator jump to the fling's target as soon
                // as it is chosen, instead of waiting for the scroll to stop.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    val center = layoutManager.findCurrentPosition()
                    binding.bannerIndicator.currentPosition = center
                }
            }
        })

        // Auto-advance the banner every five seconds while the screen is resumed
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below RESUMED and
            // starts it again on resume. Each resume therefore waits a fresh five seconds before
            // the first advance.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(5_000)
                    // Skips the advance while the user is dragging or a snap is settling, so it
                    // never fights a manual scroll.
                    if (binding.bannerRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val currentPos = layoutManager.findCurrentPosition()
                        if (currentPos != RecyclerView.NO_POSITION && bannerAdapter.itemCount > 0) {
                            val itemCount = bannerAdapter.itemCount
                            // Wraps past the last banner. For example, with 4 items at position 3,
                            // the next position is (3 + 1) mod 4 = 0, so the pager returns to the
                            // first banner.
                            val nextPos = positiveModulo(currentPos + 1, itemCount)
                            binding.bannerRecyclerView.smoothScrollToPosition(nextPos)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // On failure nothing happens: the pager stays empty and the indicator keeps its
            // previous count.
            val response = safeApiCall { ApiClient.service.anchorBanner("live_end") }
            if (response.isSuccess()) {
                val data = response.data<ListData<BannerItem>>()
                bannerAdapter.replaceItemsWithDiff(data.list)
                // The indicator count is set from the same list given to the adapter, so the
                // number of dots matches the pages.
                binding.bannerIndicator.count = data.list.size
            }
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            val response = safeApiCall { ApiClient.service.liveRecord(roomId, sessionId) }
            Logger2.d("LiveStreamOverActivity", "loadData: $response")
            // On error only a toast is shown and the screen keeps its layout defaults.
            if (response.isError()) {
                response.handleResponse { showToast(it) }
            } else {
                val data = response.data<LiveRecordData>()
                // Builds "start~end total", with " | pause" appended only when pauseDuration is
                // positive. Both durations go through integer division by 60, which drops any
                // remainder: 3725 becomes 62 and 59 becomes 0.
                binding.durationText.text =
                    "${formatTime(data.startTime)}~${formatTime(data.endTime)} ${
                        getString(
                            StringIds.total_duration,
                            data.duration / 60
                        )
                    }${
                        if (data.pauseDuration <= 0) "" else " | " + getString(
                            StringIds.pause_duration,
                            data.pauseDuration / 60
                        )
                    }"

                // Each tile passes the same count to getQuantityString, which picks the plural
                // form (for example singular for 1), and to formatCount, which renders the number.
                // The other five tiles follow the same pattern with their own field and resource
                // ids.
                binding.item1.apply {
                    titleView.setText(StringIds.live_end_data_1_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_1_label,
                            data.audCount.toInt()
                        )
                    valueView.text = formatCount(data.audCount)
                }

                binding.item2.apply {
                    titleView.setText(StringIds.live_end_data_2_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_2_label,
                            data.newFanCount.toInt()
                        )
                    valueView.text = formatCount(data.newFanCount)
                }

                binding.item3.apply {
                    titleView.setText(StringIds.live_end_data_3_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_3_label,
                            data.likeCount.toInt()
                        )
                    valueView.text = formatCount(data.likeCount)
                }

                binding.item4.apply {
                    titleView.setText(StringIds.live_end_data_4_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_4_label,
                            data.giftUserCount.toInt()
                        )
                    valueView.text = formatCount(data.giftUserCount)
                }

                binding.item5.apply {
                    titleView.setText(StringIds.live_end_data_5_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_5_label,
                            data.luckDiamond.toInt()
                        )
                    valueView.text = formatCount(data.luckDiamond)
                }

                binding.item6.apply {
                    titleView.setText(StringIds.live_end_data_6_title)
                    labelView.text =
                        resources.getQuantityString(
                            LiveEndLabelIds.live_end_data_6_label,
                            data.giftDiamond.toInt()
                        )
                    valueView.text = formatCount(data.giftDiamond)
                }

                // The termination block is shown only when a termination exists and its content is
                // non-empty. Otherwise it is GONE, so no empty space is left.
                val termination = data.termination
                if (termination != null && !termination.content.isNullOrEmpty()) {
                    binding.terminationDescText.text = data.termination?.content
                    binding.terminationLayout.visibility = View.VISIBLE
                } else {
                    binding.terminationLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fetches fresh detail on every tap. On success it hands the fetched AnchorLiveSession to the
     * detail screen; on failure it shows a toast and stays here.
     */
    private fun openSessionDetail() {
        lifecycleScope.launch {
            val response = safeApiCall {
                ApiClient.service.getAnchorSessionDetail(sessionId)
            }
            if (response.isSuccess()) {
                val data = response.data<AnchorLiveSession>()
                LiveSessionDataActivity.launch(this@LiveStreamOverActivity, data)
            } else {
                response.handleResponse { showToast(it) }
            }
        }
    }

    /**
     * The confirm button and cancelling by back or outside tap both simply dismiss the dialog. It
     * changes no state on this screen.
     */
    private fun showKickedDialog() {
        object : BaseAlertDialog<LiveStreamKickOutBinding>(this@LiveStreamOverActivity) {
            override fun createViewBinding(layoutInflater: LayoutInflater) =
                LiveStreamKickOutBinding.inflate(layoutInflater)

            override fun onBindingReady(binding: LiveStreamKickOutBinding) {
                super.onBindingReady(binding)
                binding.btnConfirm.setOnClickListener {
                    dismiss()
                }
                setOnCancelListener {
                    dismiss()
                }
            }
        }.show()
    }

    // Timestamps arrive in seconds
    private fun formatTime(timestamp: Long): String {
        // A new formatter per call uses the device's default locale and time zone. For example, a
        // timestamp of 90 becomes 90000 ms, which shows "00:01" when the zone is UTC.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(timestamp * 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge to edge before the layout is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window.setLightStatusBars(false)
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.anchorCenterButton.setOnClickListener {
            AnchorVelveLiaActivity.start(this, true)
        }
        binding.moreDataText.setOnClickListener {
            openSessionDetail()
        }
        // The banner loop and both requests start in parallel. Neither depends on the other's
        // result.
        initBanner()
        loadData()
        // The savedInstanceState check keeps the dialog from reappearing after a configuration
        // change recreates the activity.
        if (isKicked && savedInstanceState == null) {
            showKickedDialog()
        }
    }

    /**
     * Holds the activity so banner taps can launch in its lifecycleScope and pass it as the
     * context for scheme handling.
     */
    private class BannerAdapter(
        private val lifecycleOwner: LiveStreamOverActivity,
    ) : DiffRecyclerViewAdapter<BannerItem, BannerBinding>() {

        override fun bindItem(binding: BannerBinding, data: BannerItem, position: Int) {
            // The same placeholder is shown while loading and when the load fails, so a broken
            // image URL still leaves the banner slot filled.
            binding.root.load(data.imageUrl) {
                placeholder(DrawableIds.banner_placeholder)
                error(DrawableIds.banner_placeholder)
                crossfade(true)
            }
            binding.root.setOnClickListener {
                // Runs in the activity's scope, so scheme handling still in progress is cancelled
                // if the screen is destroyed.
                lifecycleOwner.lifecycleScope.launch {
                    SchemeProxy.handleSchemeString(lifecycleOwner, data.linkUrl)
                }
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToRoot: Boolean,
        ) = BannerBinding.inflate(inflater, parent, attachToRoot)
    }
}

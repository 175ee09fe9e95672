/*
 * Drives the room widget that signals pending anchor red packets. A list collector and a 400 ms
 * polling loop both feed updateRedPackets, which shows the widget only while the list is non-empty
 * and renders the first packet's sender avatar, a count badge and a countdown to its grab start.
 * When the widget goes from hidden to shown, showPopup slides in a short-lived banner showing that
 * packet's gifts or coin value. A separate collector opens the packet dialog on each
 * redPacketsFlow emission, and so do taps on the widget or the banner. onCreate starts all of
 * this; onDestroy cancels the three jobs it starts.
 */
package app.live.redpocket

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.ItemLiveUiShortTimeReachRedpacketBinding
import app.binding.RedPacketSentBinding
import app.common.ClockOffsetEstimator
import app.common.ImageViewTarget
import app.common.Logger2
import app.common.formatElapsedMs
import app.core.GiftManager
import app.live.redpacket.AnchorRedPacketViewModel
import app.notify.dpToPx
import app.res.DrawableIds
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.CircleCropTransformation
import com.dormelor.app.data.model.AnchorRedPacket
import com.dormelor.app.data.model.ListData
import com.dormelor.app.live.common.anchorredpacket.AnchorRedPacketDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.dpToPx

/**
 * 主播红包事件
 */
class AnchorRedPocketEvent(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup,
    val anchorRedPacketViewModel: AnchorRedPacketViewModel,
    override val eventId: String = "internal_anchor_red_pocket"
) : BaseBindingEvent<ItemLiveUiShortTimeReachRedpacketBinding>(layoutInflater, viewGroup) {
    /**
     * Collects the packet list and redraws the widget on every emission.
     */
    private var redPacketJob: Job? = null
    /**
     * Collects redPacketsFlow and opens the packet dialog on each emission.
     */
    private var giftJob: Job? = null
    /**
     * Polling loop that redraws the widget every 400 ms so the countdown keeps moving.
     */
    private var countdownJob: Job? = null

    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ItemLiveUiShortTimeReachRedpacketBinding {
        return ItemLiveUiShortTimeReachRedpacketBinding.inflate(layoutInflater, group, attachToParent)
    }

    /**
     * Each call launches three new jobs and stores them in the fields, so onDestroy cancels only
     * the jobs from the latest call.
     */
    fun onCreate(owner: LifecycleOwner) {
        // Stays hidden until a non-empty list arrives through updateRedPackets.
        binding.root.visibility = View.GONE
        val activity = binding.root.context

        redPacketJob = owner.lifecycleScope.launch {
            anchorRedPacketViewModel.redPacketsListFlow.collect { list ->
                Logger2.info("AnchorRedPocketEvent", "redPacketsFlow ${list.size}")
                updateRedPackets(owner, list)
            }
        }

        giftJob = owner.lifecycleScope.launch {
            anchorRedPacketViewModel.redPacketsFlow.collect { red ->
                if (activity is FragmentActivity) {
                    val tag = "AnchorRedPocketDialog"
                    // A dialog already shown under this tag means the emission is ignored, so
                    // repeated emissions do not stack dialogs.
                    if (activity.supportFragmentManager.findFragmentByTag(tag) != null) {
                        return@collect
                    }
                    // 🚫 页面已销毁,不显示
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@collect
                    }
                    // Any exception from show, such as one raised after the fragment manager has
                    // saved its state, is swallowed.
                    runCatching {
                        AnchorRedPacketDialog
                            .newInstance(ListData(anchorRedPacketViewModel.redPackets))
                            .show(activity.supportFragmentManager, tag)
                    }
                }
            }
        }

        countdownJob = owner.lifecycleScope.launch {
            while (true) {
                // The loop reads the view model's current packets, not a flow value, and ends only
                // when the scope or the job is cancelled.
                delay(400L)
                updateRedPackets(owner, anchorRedPacketViewModel.redPackets)
            }
        }

        // Clears the countdown label until the first update fills it.
        binding.progress.setProgress(0f)
        binding.progress.text = ""

        binding.iv.setImageResource(DrawableIds.short_reach_red_pocket)
        binding.root.setOnClickListener {
            // 红包对话框
            if (activity is FragmentActivity) {
                // The dialog gets a snapshot of the packets taken at tap time.
                AnchorRedPacketDialog
                    .newInstance(ListData(anchorRedPacketViewModel.redPackets))
                    .show(activity.supportFragmentManager, "AnchorRedPocketDialog")
            }
        }
    }

    /**
     * The jobs are cancelled before super.onDestroy runs the destroy callback.
     */
    override fun onDestroy() {
        redPacketJob?.cancel()
        giftJob?.cancel()
        countdownJob?.cancel()
        super.onDestroy()
    }

    private fun updateRedPackets(lifecycleOwner: LifecycleOwner, packets: List<AnchorRedPacket>) {
        val context = binding.root.context ?: return

        // Read before visibility changes, so the popup fires only on the hidden-to-shown
        // transition and not on every poll tick.
        val wasVisible = binding.root.visibility == View.VISIBLE
        binding.root.visibility = if (packets.isNotEmpty()) View.VISIBLE else View.GONE

        if (binding.root.visibility == View.VISIBLE) {
            // The badge appears only from two packets up; a single packet shows no number.
            binding.tvCount.visibility = if (packets.size >= 2) View.VISIBLE else View.GONE
            binding.tvCount.text = packets.size.toString()

            // The avatar, popup and countdown all follow the first packet in the list.
            val redPacket = packets.firstOrNull() ?: return
            if (!wasVisible) {
                binding.root.bringToFront()

                showPopup(
                    lifecycleOwner = lifecycleOwner,
                    context = context,
                    packet = redPacket,
                )
            }

            val photoUrl = redPacket.sender.avatar
            // This reload runs on every update, including each 400 ms tick.
            binding.avatar.load(photoUrl) {
                crossfade(true)
                transformations(
                    CircleCropTransformation()
                )
                placeholder(
                    DrawableIds.avatar_default
                )
                error(DrawableIds.avatar_default)
            }

            val now = ClockOffsetEstimator.estimatedServerTime()
            // The extra 500 ms keeps the label up until half a second past grabStartAt; for
            // example, 2300 ms before the start gives msLeft 2800, and 600 ms after it gives -100,
            // which becomes 0 and hides the progress.
            val msLeft = (redPacket.grabStartAt - now + 500).coerceAtLeast(0L)
            binding.progress.visibility = if (msLeft <= 0) View.GONE else View.VISIBLE
            if (msLeft > 0L) {
                binding.progress.text = formatElapsedMs(msLeft)
            }
        }
    }

    private fun showPopup(lifecycleOwner: LifecycleOwner, context: Context, packet: AnchorRedPacket) {
        val popupWindow = PopupWindow().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        val view = RedPacketSentBinding.inflate(LayoutInflater.from(context))
        // Start offset for the slide-in, 100 dp left of the banner's resting place.
        val distance = dpToPx(context, 100).toFloat()

        val photoUrl = packet.sender.avatar
        view.avatar.load(photoUrl) {
            crossfade(true)
            transformations(CircleCropTransformation())
            placeholder(DrawableIds.avatar_default)
            error(DrawableIds.avatar_default)
        }

        // Exactly one row shows: gift icons when the packet has gifts, otherwise the coin value.
        view.llGift.visibility = if (packet.gifts.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.llCoin.visibility = if (packet.gifts.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A null forTest counts as false and gets the regular coin drawable.
        view.vCoin.background = if (packet.forTest == true) {
            ResourcesCompat.getDrawable(
                view.vCoin.context.resources,
                DrawableIds.ic_lucky_room_coin,
                view.vCoin.context.theme
            )
        } else {
            ResourcesCompat.getDrawable(
                view.vCoin.context.resources,
                DrawableIds.ic_coin,
                view.vCoin.context.theme
            )
        }
        // At most the first three gifts get icons; ivGift slots with no matching gift keep their
        // layout content.
        if (!packet.gifts.isNullOrEmpty()) {
            packet.gifts?.getOrNull(0)?.let {
                // Unknown gift ids still resolve to an entry through getGiftOrUnknown, so an image
                // URL is always read.
                val iconUrl = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl

                view.ivGift1.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.ivGift1.context)
                        .data(iconUrl)
                        .transformations()
                        .target(ImageViewTarget(view.ivGift1, iconUrl))
                        .size(Size.ORIGINAL)
                        .build()
                )
            }
            packet.gifts?.getOrNull(1)?.let {
                val iconUrl = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl

                view.ivGift2.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.ivGift2.context)
                        .data(iconUrl)
                        .transformations()
                        .target(ImageViewTarget(view.ivGift2, iconUrl))
                        .size(Size.ORIGINAL)
                        .build()
                )
            }
            packet.gifts?.getOrNull(2)?.let {
                val iconUrl = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl

                view.ivGift3.context.imageLoader.enqueue(
                    ImageRequest.Builder(view.ivGift3.context)
                        .data(iconUrl)
                        .transformations()
                        .target(ImageViewTarget(view.ivGift3, iconUrl))
                        .size(Size.ORIGINAL)
                        .build()
                )
            }
        } else {
            view.tvCoin.text = packet.value.toString()
        }

        // Start off screen (left)
        view.root.translationX = -distance

        // Animate slide in
        view.root.animate()
            .translationX(0f)
            .setDuration(350)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        // Schedule dismiss with scale-down animation
        view.root.postDelayed({
            // Fires 3000 ms after posting. It shrinks the banner to half size and fades it out
            // over 200 ms, then dismisses the window.
            view.root.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    popupWindow.dismiss()
                }
                .start()
        }, 3000)

        // The content must be set before showAtLocation, or the window has nothing to show.
        popupWindow.contentView = view.root
        popupWindow.contentView?.setOnClickListener {
            if (context is FragmentActivity) {
                AnchorRedPacketDialog
                    .newInstance(ListData(anchorRedPacketViewModel.redPackets))
                    .show(context.supportFragmentManager, "AnchorRedPocketDialog")
            }
        }
        // The observer removes itself on the first pause and dismisses the popup, so a paused
        // screen never keeps the banner.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                owner.lifecycle.removeObserver(this)
                popupWindow.dismiss()
            }
        })
        runCatching {
            // Placed 180 dp below the top-start corner of the window that holds binding.root. If
            // showing fails, the error is swallowed and the banner is not shown.
            popupWindow.showAtLocation(binding.root, Gravity.TOP or Gravity.START, 0, dpToPx(context, 180))
        }
    }
}

/*
 * Shows one anchor red packet inside a host dialog: a countdown before it can be grabbed, an open
 * button, the grab request, the coins or gifts won, and a winners list. The packet arrives as
 * Moshi JSON in the arguments and is parsed lazily on first use in onViewCreated. Its forTest flag
 * picks the test-room endpoints and the lucky-room coin icon throughout. Opening runs
 * showOpenButton, then onOpenClick, then showResult, which renders the result, wires the bottom
 * button through updateBtnOpened and keeps the result so onSaveInstanceState and
 * onViewStateRestored can redraw it without animation.
 */
package com.dormelor.app.live.common.anchorredpacket

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.StringIds
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.CircleCropTransformation
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.AnchorRedPacket
import com.dormelor.app.data.model.AnchorRedPacketGift
import com.dormelor.app.data.model.AnchorRedPacketResult
import com.dormelor.app.data.model.AnchorRedPacketWinner
import com.dormelor.app.data.model.IdReq
import com.dormelor.app.data.model.RedPacketGrabReq
import com.squareup.moshi.adapter
import app.binding.AnchorRedPacketBinding
import app.binding.AnchorRedPacketRecordBinding
import app.binding.GiftCountBinding
import app.binding.RedPacketGiftItemBinding
import app.core.GiftManager
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.live.redpacket.AnchorRedPacketViewModel
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.notify.SpacingItemDecoration
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.ClockOffsetEstimator
import app.common.TaggedImageTarget
import app.common.hideFromAccessibility
import app.common.safeApiCall
import app.common.ClientHolder
import utils.setOnDebounceClickListener
import app.notify.dpToPx

/**
 * 主播红包 Fragment
 */
class AnchorRedPacketFragment : BindingFragment<AnchorRedPacketBinding>() {

    companion object {
        /**
         * Serializes the packet to a JSON string under the "data" key; parsePacket reads the same
         * key back, so both must stay in step.
         */
        fun newInstance(anchorRedPacket: AnchorRedPacket): AnchorRedPacketFragment {
            return AnchorRedPacketFragment().apply {
                arguments = Bundle().apply {
                    putString("data", ClientHolder.getMoshi().adapter<AnchorRedPacket>().toJson(anchorRedPacket))
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AnchorRedPacketBinding {
        return AnchorRedPacketBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Shared with the activity, so room state and follow state changed here are seen by the live
     * room screen too.
     */
    private val anchorViewModel by activityViewModels<LiveCommonViewModel>()
    /**
     * Activity-scoped; closeRedPacket on it is how every "try next", "got" and successful prize
     * send leaves this packet.
     */
    private val redPacketViewModel by activityViewModels<AnchorRedPacketViewModel>()

    /**
     * Parsed on first access, which is the forTest check in onViewCreated; a missing or unparsable
     * argument throws there.
     */
    private val packet by lazy {
        parsePacket()
    }
    /**
     * Bold serif face used only for the last three seconds of the countdown.
     */
    private val typeface by lazy { createSerifTypeface() }

    /**
     * Guards showResult so the result is rendered once; renderResult attaches gift rows to a flex
     * layout, so a second run would duplicate them.
     */
    private var resultShown = false

    /**
     * Set by showResult and serialized on save, so a recreated view shows the opened state instead
     * of the countdown again.
     */
    private var openedResult: AnchorRedPacketResult? = null
    /**
     * Only an opened packet adds "openedData"; an unopened one restores by replaying the countdown
     * from packet timing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        openedResult?.let {
            outState.putString("openedData", ClientHolder.getMoshi().adapter<AnchorRedPacketResult>().toJson(it))
        }
    }

    /**
     * Fills in the unopened card from the packet, then either runs a per-frame countdown until
     * grabStartAt or shows the open button at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.openFrame.hideFromAccessibility()

        // Bind
        binding.root.setOnClickListener(::onRootClick)
        // The background gets a do-nothing listener so taps on the card are consumed and do not
        // reach the root listener, which dismisses the dialog.
        binding.bgView.setOnClickListener(::onNoopClick)

        // The test flag only swaps the coin drawable; the three coin views always share one
        // drawable instance.
        if (packet.forTest == true) {
            val coinIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_lucky_room_coin, view.context.theme)
            binding.coin1View.background = coinIcon
            binding.coin2View.background = coinIcon
            binding.coin3View.background = coinIcon
        } else {
            val coinIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_coin, view.context.theme)
            binding.coin1View.background = coinIcon
            binding.coin2View.background = coinIcon
            binding.coin3View.background = coinIcon
        }
        // The sender's avatar field is the value formatted into the name string, while showId is
        // the image source for the avatar.
        binding.nameText.text = getString(StringIds.anchor_red_packet_name, packet.sender.avatar)
        binding.avatarImage.load(packet.sender.showId) {
            transformations(CircleCropTransformation())
            placeholder(DrawableIds.avatar_default)
            error(DrawableIds.avatar_default)
            crossfade(true)
        }
        // The total label is hidden for a single packet, e.g. count 1, but still gets its text so
        // it is ready if shown.
        binding.totalText.isVisible = packet.count > 1L
        binding.totalText.text = getString(StringIds.anchor_red_packet_total, packet.count)
        binding.giftLayout.isVisible = !packet.gifts.isNullOrEmpty()
        binding.coinLayout.isVisible = packet.gifts.isNullOrEmpty()
        // The follow button is offered only when the sender is not yet followed and is not the
        // signed-in user.
        binding.followText.isVisible = !UsersManager.isFollowed(packet.sender.userId) &&
            packet.sender.userId != ProfileManager.requireInstance().getUserId()

        // Gift packets show packet.value as text plus up to three gift images; any gift after the
        // third has no preview slot.
        if (!packet.gifts.isNullOrEmpty()) {
            binding.giftText.text = packet.value.toString()
            // Each gift id is resolved through GiftManager, falling back to an unknown gift, and
            // loaded at original size into a tagged target.
            packet.gifts?.getOrNull(0)?.let {
                val imageView = binding.gift1Image
                val url = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context).data(url).transformations()
                        .target(TaggedImageTarget(imageView, url)).size(Size.ORIGINAL).build()
                )
            }
            packet.gifts?.getOrNull(1)?.let {
                val imageView = binding.gift2Image
                val url = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context).data(url).transformations()
                        .target(TaggedImageTarget(imageView, url)).size(Size.ORIGINAL).build()
                )
            }
            packet.gifts?.getOrNull(2)?.let {
                val imageView = binding.gift3Image
                val url = GiftManager.run { it.giftId.getGiftOrUnknown() }.imageUrl
                imageView.context.imageLoader.enqueue(
                    ImageRequest.Builder(imageView.context).data(url).transformations()
                        .target(TaggedImageTarget(imageView, url)).size(Size.ORIGINAL).build()
                )
            }
        } else {
            binding.coinText.text = packet.value.toString()
        }

        // A follow condition names the user who must be followed to grab; the layout stays hidden
        // when there is none.
        packet.condition?.follow?.let { conditionUser ->
            binding.conditionFollowLayout.isVisible = true
            binding.conditionFollowText.text = conditionUser.nickname
            val imageView = binding.conditionFollowImage
            val url = conditionUser.avatar
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context).data(url).transformations()
                .target(TaggedImageTarget(imageView, url)).size(Size.ORIGINAL)
            request.placeholder(DrawableIds.avatar_default)
            request.error(DrawableIds.avatar_default)
            request.crossfade(true)
            imageLoader.enqueue(request.build())
        }

        // The record frame gets an empty listener so taps inside the winners panel do not fall
        // through to the card or root.
        binding.followText.setOnClickListener(::onFollowClick)
        binding.recordFrame.setOnClickListener(::onEmptyClick)
        binding.openedRecordText.setOnClickListener(::onRecordClick)
        binding.recordBackImage.setOnClickListener { hideRecord() }

        // All countdown timing compares ClockOffsetEstimator.estimatedServerTime() with packet.grabStartAt.
        if (ClockOffsetEstimator.estimatedServerTime() < packet.grabStartAt) {
            binding.openProgress.progressBackgroundColor = "#E91847".toColorInt()
            binding.openProgress.circleWidth = requireContext().dpToPx(2)
            binding.openProgress.progressWidth = requireContext().dpToPx(2)
            binding.openProgress.progressColor = "#FDF5D9".toColorInt()
            binding.openProgress.circleColor = "#BC0431".toColorInt()
            binding.openProgress.setWithText(false)

            // Starts at -1 so the first frame always writes the countdown text.
            var lastCountdown = -1L
            // Tied to the view lifecycle, so the loop stops when the view is destroyed; awaitFrame
            // paces it to one pass per frame.
            viewLifecycleScope.launch {
                // Refresh progress and countdown every frame until the packet can be opened
                while (ClockOffsetEstimator.estimatedServerTime() < packet.grabStartAt) {
                    // Elapsed milliseconds since the countdown began. With countdown 10 and 7500
                    // ms left, elapsed is 10000 - 7500 = 2500 and progress is 0.25, drawn as 25.
                    val elapsed = packet.countdown * 1000 - (packet.grabStartAt - ClockOffsetEstimator.estimatedServerTime())
                    val progress = elapsed / (packet.countdown * 1000).toFloat()
                    binding.openProgress.progress = progress * 100
                    // Integer division rounds the shown seconds up: in the example 2500 / 1000 is
                    // 2, so 10 - 2 = 8 shows while 7.5 s remain.
                    val countdown = packet.countdown - (elapsed / 1000)
                    // Text and the pop animation change only when the whole second changes, not on
                    // every frame.
                    if (lastCountdown != countdown) {
                        lastCountdown = countdown
                        when {
                            // Above one minute the text is split into minutes and seconds, e.g. 61
                            // gives 1 and 1; exactly 60 falls through to the plain number.
                            countdown > 60L -> {
                                binding.countdownText.text = getString(
                                    StringIds.anchor_red_packet_countdown_minute,
                                    countdown / 60L,
                                    countdown % 60L
                                )
                            }

                            // For 3, 2 and 1 each new second resets the scale to zero and pops it
                            // to 1.3 with overshoot; the typeface is set only once.
                            countdown <= 3L -> {
                                if (binding.countdownText.typeface != typeface) {
                                    binding.countdownText.typeface = typeface
                                }
                                binding.countdownText.text = countdown.toString()
                                binding.countdownText.scaleX = 0f
                                binding.countdownText.scaleY = 0f
                                binding.countdownText.animate().scaleX(1.3f).scaleY(1.3f)
                                    .setDuration(250).setInterpolator(OvershootInterpolator())
                                    .start()
                            }

                            else -> {
                                binding.countdownText.text = countdown.toString()
                            }
                        }
                    }
                    // Suspends until the next frame so the loop does not block the main thread.
                    awaitFrame()
                }
                // Reached when estimated server time passes grabStartAt, or right away if the view
                // is destroyed first and the loop is cancelled.
                showOpenButton()
            }
        } else {
            // Already past grabStartAt, e.g. on restore or a late start, so no countdown is drawn.
            showOpenButton()
        }
    }

    /**
     * Runs after onViewCreated, so a saved result replaces the freshly built unopened card; bad
     * JSON is logged and the card is left unopened.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getString("openedData")?.let {
            val result = try {
                ClientHolder.getMoshi().adapter<AnchorRedPacketResult>().fromJson(it)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
            if (result != null) {
                // Restored results skip animation and jump straight to the final opened layout.
                showResult(false, result)
            }
        }
    }

    /**
     * Switches the card to its opened state either with a timed sequence of animations or
     * instantly, after rendering the result and wiring the bottom button.
     */
    private fun showResult(animation: Boolean, result: AnchorRedPacketResult) {
        // A repeat call, such as a restore followed by a grab response, is ignored.
        if (resultShown) return
        resultShown = true
        openedResult = result
        renderResult(result)
        updateBtnOpened(result)
        // Timeline: the top content slides up 280 dp over 450 ms, the unopened frame fades from
        // 400 ms, and the button and record link fade in from 1500 ms.
        if (animation) {
            binding.totalText.animate().alpha(0f).setDuration(100).start()
            binding.openedContent.animate().translationY(0f).setDuration(300).start()
            // The negative dp value lifts the content upwards.
            binding.contentLayout.animate()
                .translationY(requireContext().dpToPx(-280).toFloat())
                .setDuration(450)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            // Hiding is deferred to the end of the fade so the frame stays visible while fading.
            binding.unopenedFrame.animate()
                .alpha(0f)
                .setDuration(100)
                .setStartDelay(400)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // The end action can fire after the view is destroyed, so it checks hasBinding
                    // before touching views.
                    if (hasBinding) {
                        binding.unopenedFrame.isVisible = false
                    }
                }
                .start()
            binding.openedFrame.isVisible = true
            binding.openedContent.animate().translationY(0f).setStartDelay(350)
                .setDuration(300).start()
            binding.openedBottomView.animate().translationY(0f).setDuration(300).start()
            binding.openedButton.isVisible = false
            binding.openedButton.alpha = 0f
            // The button is wired again when it appears, so the available-packet count used by
            // updateBtnOpened is read 1.5 s later.
            binding.openedButton.animate().alpha(1f).setDuration(300).setStartDelay(1500)
                .withStartAction {
                    if (hasBinding) {
                        updateBtnOpened(result)
                        binding.openedButton.isVisible = true
                    }
                }.start()
            binding.openedRecordText.isVisible = false
            binding.openedRecordText.alpha = 0f
            binding.openedRecordText.animate().alpha(1f).setDuration(300).setStartDelay(1500)
                .withStartAction {
                    if (hasBinding) {
                        showRecordButton()
                    }
                }.start()
            binding.animFrame.animate().alpha(0f).setDuration(200).withEndAction {
                if (hasBinding) {
                    binding.animFrame.isVisible = false
                }
            }.start()
        } else {
            // Without animation every view is set to its final state, matching where the animated
            // path ends.
            binding.unopenedFrame.isVisible = false
            binding.openedFrame.isVisible = true
            binding.openedContent.translationY = 0f
            binding.openedBottomView.translationY = 0f
            binding.openedButton.isVisible = true
            binding.openedRecordText.isVisible = true
            binding.animFrame.isVisible = false
        }
    }

    /**
     * Exactly one of the coin, gift and nothing-won frames is shown; coins take priority over
     * gifts.
     */
    private fun renderResult(result: AnchorRedPacketResult) {
        // Zero coins and no gifts, as with the 14012 and 14014 grab codes, shows the nothing-won
        // frame.
        if (result.coins == 0L && result.gifts.isNullOrEmpty()) {
            binding.gotCoinFrame.isVisible = false
            binding.gotGiftFrame.isVisible = false
            binding.gotNoneFrame.isVisible = true
            return
        }
        // A positive coin amount returns here, so gifts in the same result are not shown.
        if (result.coins > 0L) {
            binding.gotCoinFrame.isVisible = true
            binding.gotGiftFrame.isVisible = false
            binding.gotNoneFrame.isVisible = false
            binding.openedGotCoinText.text = result.coins.toString()
            return
        }
        // Reached only with negative coins and no gifts; the frames keep their visibility from the
        // layout.
        if (result.gifts.isNullOrEmpty()) {
            return
        }
        binding.gotCoinFrame.isVisible = false
        binding.gotGiftFrame.isVisible = true
        binding.gotNoneFrame.isVisible = false
        result.gifts?.forEach {
            val giftInfo = GiftManager.run { it.giftId.getGiftOrUnknown() }
            // Each gift inflates a new item attached to the flex layout, shown as its image and
            // "x" plus its count.
            RedPacketGiftItemBinding.inflate(layoutInflater, binding.openedGiftFlex, true).apply {
                val url = giftInfo.imageUrl
                ivGift.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivGift.context).data(url).transformations()
                        .target(TaggedImageTarget(ivGift, url)).size(Size.ORIGINAL).build()
                )
                tvGiftCount.text = "x" + it.count
            }
        }
    }

    /**
     * Fades in the winners panel and loads the list; isNewStyle is the packet's forTest flag and
     * only changes the coin icon in rows.
     */
    private fun showRecord(isNewStyle: Boolean?) {
        binding.recordFrame.isVisible = true
        binding.recordFrame.alpha = 0f
        binding.recordFrame.animate().alpha(1f).setDuration(200).start()
        // A new layout manager is set on every open, while the spacing decoration is added only
        // once.
        binding.recordList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Checked because the panel can be opened many times and each add would stack more
        // spacing.
        if (binding.recordList.itemDecorationCount == 0) {
            binding.recordList.addItemDecoration(
                SpacingItemDecoration(
                    spacing = requireContext().dpToPx(8),
                    includeLeftEdge = false
                )
            )
        }
        // Fetches winners from the test or normal endpoint; an error shows a toast and leaves the
        // previous list in place.
        viewLifecycleScope.launch {
            val resp = if (packet.forTest == true) {
                safeApiCall {
                    ApiClient.service.testRoomRedPacketWinners(packet.id)
                }
            } else {
                safeApiCall {
                    ApiClient.service.redPacketWinners(packet.id)
                }
            }
            if (resp.isError()) {
                resp.handleResp {
                    showToast(it)
                }
                return@launch
            }
            // The request suspends, so the view may be gone by the time it returns.
            if (!hasBinding) return@launch
            val data = resp.data()
            binding.recordList.adapter = WinnerAdapter(isNewStyle, data.list.toMutableList())
        }
    }

    /**
     * Binds each winner row: a coin amount if the winner got coins, otherwise up to three gift
     * items with counts.
     */
    private class WinnerAdapter(
        private val isNewStyle: Boolean?,
        list: List<AnchorRedPacketWinner>
    ) : DiffRecyclerViewAdapter<AnchorRedPacketWinner, AnchorRedPacketRecordBinding>(list.toMutableList()) {
        override fun bindItem(
            binding: AnchorRedPacketRecordBinding,
            data: AnchorRedPacketWinner,
            position: Int
        ) {
            binding.tvNickname.text = data.user.nickname
            binding.avatar.set(data.user)
            // Both icons come from the row's own context and theme; true picks the lucky-room
            // coin.
            binding.vCoin.background = if (isNewStyle == true) {
                ResourcesCompat.getDrawable(binding.vCoin.context.resources, DrawableIds.ic_lucky_room_coin, binding.vCoin.context.theme)
            } else {
                ResourcesCompat.getDrawable(binding.vCoin.context.resources, DrawableIds.ic_coin, binding.vCoin.context.theme)
            }
            // Visibility is set on every bind so recycled rows do not keep views from a previous
            // winner; e.g. 2 gifts and 0 coins shows items 1 and 2.
            binding.llCoin.isVisible = data.coins > 0L
            binding.giftItem1.root.isVisible = data.coins <= 0L && !data.gifts.isNullOrEmpty()
            binding.giftItem2.root.isVisible = data.coins <= 0L && (data.gifts?.size ?: 0) > 1
            binding.giftItem3.root.isVisible = data.coins <= 0L && (data.gifts?.size ?: 0) > 2

            // Coins win over gifts, matching renderResult; gift items are not rebound in this
            // case.
            if (data.coins > 0L) {
                binding.tvCoinCount.text = data.coins.toString()
                return
            }

            data.gifts?.getOrNull(0)?.let { gift ->
                bindGift(binding.giftItem1, gift)
            }
            data.gifts?.getOrNull(1)?.let { gift ->
                bindGift(binding.giftItem2, gift)
            }
            data.gifts?.getOrNull(2)?.let { gift ->
                bindGift(binding.giftItem3, gift)
            }
        }

        /**
         * Resolves the gift image through GiftManager and shows the count as "x" plus the number.
         */
        private fun bindGift(binding: GiftCountBinding, gift: AnchorRedPacketGift) {
            val giftInfo = GiftManager.run { gift.giftId.getGiftOrUnknown() }
            val url = giftInfo.imageUrl
            binding.ivGift.context.imageLoader.enqueue(
                ImageRequest.Builder(binding.ivGift.context).data(url).transformations()
                    .target(TaggedImageTarget(binding.ivGift, url)).size(Size.ORIGINAL).build()
            )
            binding.tvGiftCount.text = "x" + gift.count
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): AnchorRedPacketRecordBinding {
            return AnchorRedPacketRecordBinding.inflate(inflater, parent, attachToParent)
        }
    }

    private fun showRecordButton() {
        binding.openedRecordText.isVisible = true
    }

    /**
     * Swaps the countdown for the open prompt, fades in the animated frame, starts the ripple and
     * only now attaches the open click.
     */
    private fun showOpenButton() {
        binding.countdownText.isVisible = false
        binding.openText.isVisible = true
        binding.openText.animate().scaleX(1f).scaleY(1f)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator())
            .start()
        binding.animFrame.isVisible = true
        // Loads the animated webp drawable into the frame before it fades in.
        binding.animImage.load(DrawableIds.anchor_red_packet_fragment_webp)
        binding.animFrame.alpha = 0f
        binding.animFrame.animate().setDuration(200).alpha(1f).scaleX(1f).scaleY(1f)
            .translationY(0f)
            .setInterpolator(OvershootInterpolator())
            .start()
        // Posted so the ripple starts after the frame has been laid out.
        binding.openFrame.post {
            startProgressAnim()
        }
        // The debounced listener limits rapid repeat taps from sending several grab requests.
        binding.openFrame.setOnDebounceClickListener(::onOpenClick)
    }

    private fun startProgressAnim() {
        binding.rippleCircle.startRipple()
    }

    private fun hideRecordView() {
        if (hasBinding) {
            binding.recordFrame.isVisible = false
        }
    }

    /**
     * Fades out over 200 ms before hiding; hideRecordView checks hasBinding because the end action
     * may run after the view is gone.
     */
    private fun hideRecord() {
        binding.recordFrame.animate().alpha(0f).setDuration(200).withEndAction {
            hideRecordView()
        }.start()
    }

    /**
     * Tapping outside the card dismisses the host dialog, but only when this fragment sits inside
     * an AnchorRedPacketDialog.
     */
    private fun onRootClick(v: View) {
        if (parentFragment is AnchorRedPacketDialog) {
            (parentFragment as AnchorRedPacketDialog).dismiss()
        }
    }

    /**
     * Exists only to consume clicks on the card background.
     */
    private fun onNoopClick(v: View) {
        // no-op
    }

    private fun onRecordClick(v: View) {
        showRecord(packet.forTest)
    }

    /**
     * Grabs the packet; the test endpoint sends just the id, while the normal one adds data from
     * AuthRepository for the OpenHongbao request type.
     */
    private fun onOpenClick(v: View) {
        Logger2.info("AnchorRedPocketDialog", "open")
        viewLifecycleScope.launch {
            val resp = if (packet.forTest == true) {
                safeApiCall {
                    ApiClient.service.testRoomGrabRedPacket(
                        IdReq(packet.id)
                    )
                }
            } else {
                // The auth request is evaluated inside safeApiCall, so its failures are handled
                // there too.
                safeApiCall {
                    ApiClient.service.grabRedPacket(
                        RedPacketGrabReq(
                            packet.id,
                            AuthRepository.request(ApiRequestType.OpenHongbao).data
                        )
                    )
                }
            }
            if (resp.isError()) {
                Logger2.info(
                    "AnchorRedPocketDialog",
                    "open failed: ${resp.code},${resp.msg}"
                )
                if (resp.code == 14012 || resp.code == 14014) {
                    // These codes are shown as an opened packet with nothing won
                    showResult(true, AnchorRedPacketResult(packet.id, "", 0L, null))
                } else {
                    resp.handleResp {
                        showToast(it)
                    }
                }
                return@launch
            }
            // A successful grab implies the follow condition was met, so that user is marked
            // followed locally before the result shows.
            packet.condition?.follow?.userId?.let {
                applyFollowed(it)
            }
            val data = resp.data()
            showResult(true, data)

        }
    }

    private fun onEmptyClick(v: View) {
        // no-op
    }

    /**
     * Chooses the opened button's label and action; outside an AnchorRedPacketDialog the button is
     * left unchanged.
     */
    private fun updateBtnOpened(result: AnchorRedPacketResult) {
        val parentFragment = parentFragment
        when (parentFragment) {
            is AnchorRedPacketDialog -> {
                when {
                    // Coin winners get the gift panel label, and the button leaves the room and
                    // dismisses the dialog.
                    result.coins > 0L -> {
                        binding.openedButton.setText(StringIds.anchor_red_packet_fragment_open_gift_panel)
                        binding.openedButton.setOnClickListener {
                            onCloseClick(parentFragment)
                        }
                    }

                    // Gift winners send the prize using the result id; the packet closes only when
                    // that call succeeds.
                    !result.gifts.isNullOrEmpty() -> {
                        binding.openedButton.setText(StringIds.anchor_red_packet_fragment_send_gift_now)
                        binding.openedButton.setOnClickListener {
                            onSendGiftClick(result)
                        }
                    }

                    // With more than one available packet the button moves on; otherwise it only
                    // changes its label, as both close this packet.
                    parentFragment.countAvailablePackets() > 1 -> {
                        binding.openedButton.setText(StringIds.anchor_red_packet_fragment_try_next)
                        binding.openedButton.setOnClickListener(::onTryNextClick)
                    }

                    else -> {
                        binding.openedButton.setText(StringIds.anchor_red_packet_fragment_got)
                        binding.openedButton.setOnClickListener(::onTryNextClick)
                    }
                }
            }
        }
    }

    /**
     * Failures are silent here: the packet stays open and no toast is shown.
     */
    private fun onSendGiftClick(result: AnchorRedPacketResult) {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.redPacketPrizeSend(IdReq(result.id))
            }
            if (resp.isSuccess()) {
                // Closes by packet id, not by the result id that was just sent.
                redPacketViewModel.closeRedPacket(packet.id)
            }
        }
    }

    /**
     * Closing this packet is left to the view model; the host dialog reacts to it.
     */
    private fun onTryNextClick(v: View) {
        redPacketViewModel.closeRedPacket(packet.id)
    }

    /**
     * Calls leaveRoom with false before dismissing the dialog.
     */
    private fun onCloseClick(dialog: AnchorRedPacketDialog) {
        anchorViewModel.leaveRoom(false)
        dialog.dismiss()
    }

    /**
     * Follows the sender and, on success, hides the follow button and syncs follow state; errors
     * are shown as a toast.
     */
    private fun onFollowClick(v: View) {
        Logger2.info(
            "AnchorRedPocketDialog",
            "follow: ${packet.sender.avatar} (${packet.sender.userId})"
        )
        viewLifecycleScope.launch {
            val resp = UsersManager.follow(packet.sender.userId)
            if (resp.isSuccess()) {
                applyFollowed(packet.sender.userId)
            } else {
                resp.handleResp {
                    showToast(it)
                }
            }
        }
    }

    /**
     * Shared by the sender follow and the follow condition, so only a sender match hides the
     * follow button.
     */
    private fun applyFollowed(userId: String) {
        if (userId == packet.sender.userId) {
            binding.followText.isVisible = false
        }
        // If the followed user owns the current room, the room's follow flag is updated too.
        if (anchorViewModel.room.value?.user?.userId == userId) {
            anchorViewModel.setFollowed(true)
        }
        // Always updates the cached follow state, which the followText visibility check reads.
        UsersManager.updateFollowState(userId, true)
    }

    private fun createSerifTypeface(): Typeface {
        return Typeface.create(Typeface.SERIF, Typeface.BOLD)
    }

    /**
     * Reads the "data" argument written by newInstance; a missing string, a parse exception or a
     * null result all become an IllegalArgumentException.
     */
    private fun parsePacket(): AnchorRedPacket {
        val data = requireArguments().getString("data")
            ?: throw IllegalArgumentException("data is null")
        val parsed = try {
            ClientHolder.getMoshi().adapter<AnchorRedPacket>().fromJson(data)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
        // Parse exceptions are logged first and then fall through to this throw as null.
        return parsed ?: throw IllegalArgumentException("data fromJson failed")
    }
}

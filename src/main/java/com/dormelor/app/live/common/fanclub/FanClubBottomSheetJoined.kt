/*
 * Shows a bottom sheet for a viewer who has already joined an anchor's fan club. create stores a
 * FanClubInfo as JSON in the arguments, and onViewCreated reads it back and draws a header, the
 * member count, the rank text and a column of rows. An inactive club gets a single reactivation
 * gift card in that column. An active club gets one row per recognised task, in the order the
 * tasks arrive. Buttons either send a gift through ApiClient and, on success, push wallet and
 * free-chat data into ProfileManager before closing, or hand off to the room's view model and
 * close.
 */
package com.dormelor.app.live.common.fanclub

import android.app.Dialog
import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.auth.ApiRequestType
import app.auth.AuthRepository
import app.binding.FanClubJoinedInactiveBinding
import app.binding.FanClubJoinedSheetBinding
import app.binding.FanClubJoinedTaskGiftBinding
import app.common.colorFirstMatch
import app.common.formatApproxCount
import app.common.safeApiCall
import app.common.toSpannable
import app.fanclub.FanClubHeaderBinder
import app.fanclub.FanClubViewModel
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.isError
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.FanClubInfo
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.GiftSendData
import com.dormelor.app.live.base.LiveRoomBindingBottomSheetFragment
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import kotlinx.coroutines.launch
import app.common.ClientHolder
import com.squareup.moshi.adapter

/**
 * Build this sheet through create so the arguments hold the JSON that fanClubInfo decodes. An
 * instance made any other way throws on the first access to fanClubInfo.
 */
class FanClubBottomSheetJoined : LiveRoomBindingBottomSheetFragment<FanClubJoinedSheetBinding>() {

    companion object {
        const val KEY_DATA = "data"

        fun create(data: FanClubInfo): FanClubBottomSheetJoined {
            return FanClubBottomSheetJoined().apply {
                arguments = Bundle().apply {
                    // Moshi turns the whole FanClubInfo into one string, so it fits in the Bundle
                    // and survives fragment recreation. The lazy fanClubInfo below performs the
                    // matching read.
                    putString(KEY_DATA, ClientHolder.getMoshi().adapter<FanClubInfo>().toJson(data))
                }
            }
        }
    }

    /**
     * Decoded on first access, which happens in onViewCreated. Both !! throw if the argument is
     * missing or decodes to null.
     */
    private val fanClubInfo: FanClubInfo by lazy { ClientHolder.getMoshi().adapter<FanClubInfo>().fromJson(requireArguments().getString(KEY_DATA)!!)!! }
    /**
     * Scoped to the activity, so the dismiss and reset flows and the selected field are shared
     * with other users of FanClubViewModel in that activity.
     */
    private val fanClubViewModel by activityViewModels<FanClubViewModel>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FanClubJoinedSheetBinding {
        return FanClubJoinedSheetBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog so the sheet uses the transparent bottom-sheet theme.
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun isPeekEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.avatar.set(fanClubInfo.anchor)
        binding.tvTitle.text = getString(StringIds.fan_club_member_joined_title_s, fanClubInfo.anchor.nickname)
        binding.tvMemberCount.text = "${fanClubInfo.members}"
        // Ranks 1 to 100 print as the number, while 0 and anything above 100 print "100+". For
        // example, 37 gives "37" and 150 gives "100+". tvRank2 below repeats the same rule.
        binding.tvRank.text = if (fanClubInfo.rankInfo.rank <= 100 && fanClubInfo.rankInfo.rank != 0) {
            "${fanClubInfo.rankInfo.rank}"
        } else {
            "100+"
        }
        binding.tvRank2.text = if (fanClubInfo.rankInfo.rank <= 100 && fanClubInfo.rankInfo.rank != 0) {
            "${fanClubInfo.rankInfo.rank}"
        } else {
            "100+"
        }
        // The rank band picks the string, and every branch formats the same gap score with
        // formatApproxCount. Rank 1 uses desc_1, ranks 2 through 100 use desc_2, and 0 or anything
        // above 100 falls to desc_3.
        binding.tvRankDesc.text = if (fanClubInfo.rankInfo.rank == 1) {
            getString(StringIds.fan_club_rank_desc_1, formatApproxCount(fanClubInfo.rankInfo.gapScore))
        } else if (fanClubInfo.rankInfo.rank in 2..100) {
            getString(StringIds.fan_club_rank_desc_2, formatApproxCount(fanClubInfo.rankInfo.gapScore))
        } else {
            getString(StringIds.fan_club_rank_desc_3, formatApproxCount(fanClubInfo.rankInfo.gapScore))
        }

        // The member count and member title open the same members sheet. The rank title and rank
        // value both send the room to the hour rank with argument 1 and close. The main button
        // opens the gift panel and closes.
        binding.ivHelp.setOnClickListener { openFanClubWeb(it) }
        binding.btn.setOnClickListener { closeWithReset(it) }
        binding.tvMemberCount.setOnClickListener { openMembers(it) }
        binding.tvMemberTitle.setOnClickListener { openMemberRanking(it) }
        binding.tvRankTitle.setOnClickListener { onFanSignButtonClick(it) }
        binding.tvRank.setOnClickListener { onFanTicketButtonClick(it) }

        // The header is bound before the branch below, which then decides only its colour filter.
        FanClubHeaderBinder.bind(binding.headerBinding, fanClubInfo)

        // An inactive club shows only the reactivation card and no task rows, and a saturation-0
        // matrix turns its header grey. The else branch sets the matrix back to null, so an active
        // club draws in full colour.
        if (fanClubInfo.inactive) {
            binding.headerBinding.root.colorMatrix = ColorMatrix().apply { setSaturation(0f) }
            // Inflating with attach set to true appends the card straight into llContent. If
            // activateGift is null, bindGiftCard leaves the card with its layout defaults and no
            // click.
            FanClubJoinedInactiveBinding.inflate(layoutInflater, binding.llContent, true).apply {
                bindGiftCard(this, fanClubInfo.activateGift)
            }
        } else {
            binding.headerBinding.root.colorMatrix = null
            // A task whose type fromValue does not recognise is skipped and adds no row. Each
            // recognised kind appends one row of the same layout to llContent, in list order, and
            // only the binder differs.
            fanClubInfo.tasks.forEach { task ->
                if (FanClubInfo.Task.FanClubTaskKind.fromValue(task.type) != null) {
                    when (FanClubInfo.Task.FanClubTaskKind.fromValue(task.type)) {
                        FanClubInfo.Task.FanClubTaskKind.WATCH_LIVE -> {
                            FanClubJoinedTaskGiftBinding.inflate(layoutInflater, binding.llContent, true).apply {
                                bindWatchLiveTask(this, task)
                            }
                        }

                        FanClubInfo.Task.FanClubTaskKind.SEND_GIFT -> {
                            FanClubJoinedTaskGiftBinding.inflate(layoutInflater, binding.llContent, true).apply {
                                bindSendGiftTask(this, task)
                            }
                        }

                        FanClubInfo.Task.FanClubTaskKind.FAN_SIGN -> {
                            FanClubJoinedTaskGiftBinding.inflate(layoutInflater, binding.llContent, true).apply {
                                bindFanSignTask(this, task)
                            }
                        }

                        FanClubInfo.Task.FanClubTaskKind.FAN_TICKET -> {
                            FanClubJoinedTaskGiftBinding.inflate(layoutInflater, binding.llContent, true).apply {
                                bindFanTicketTask(this, task)
                            }
                        }

                        else -> {
                            // Unsupported task-gift variant.
                        }
                    }
                }
            }
        }
        // Opens the growth course page for this user and room, which differs from the fixed rules
        // page behind ivHelp.
        binding.headerBinding.root.setOnClickListener { openFanClubRules(it) }

        // Collected in the view lifecycle scope, so the collection stops when the view is
        // destroyed.
        viewLifecycleScope.launch {
            fanClubViewModel.dismissFlow().collect {
                dismissAllowingStateLoss()
            }
        }

        viewLifecycleScope.launch {
            // This differs from the dismiss flow only by first clearing the shared selected value
            // in the activity-scoped view model.
            fanClubViewModel.resetFlow().collect {
                fanClubViewModel.selected = null
                dismissAllowingStateLoss()
            }
        }
    }

    private fun bindGiftCard(binding: FanClubJoinedInactiveBinding, gift: Gift?) {
        // A null gift returns at once, so no image, text or click is set.
        gift ?: return
        binding.icon.load(gift.imageUrl)
        binding.title.text = getString(StringIds.fan_club_reactive_title_s, gift.name)
        // The shown amount is the per-unit diamond price times 500, matching the giftCount of 500
        // that sendGiftFromDialog sends. A gift priced at 2 shows "1000".
        binding.tvAmount.text = "${gift.diamond * 500}"
        binding.btn.setOnClickListener { sendGiftFromDialog(gift, it) }
    }

    private fun bindSendGiftTask(binding: FanClubJoinedTaskGiftBinding, task: FanClubInfo.Task) {
        // Status 1 dims the icon, title and content to half opacity and replaces the button with a
        // "+gain" label. Any other status keeps full opacity and shows the button.
        binding.iconImage.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.titleText.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.contentText.alpha = if (task.status == 1) 0.5f else 1.0f

        binding.iconImage.load(Drawables.icon_fan_club_task_gift)
        // The title formats the task's curr and max counts into the string.
        binding.titleText.text = getString(StringIds.fan_club_task_send_gift_title_2_s, task.curr, task.max)
        binding.contentText.text = getString(StringIds.fan_club_task_send_gift_content)

        if (task.status == 1) {
            binding.button.isVisible = false
            binding.messageText.isVisible = true
            binding.messageText.text = "+${task.gain}"
        } else {
            binding.button.isVisible = true
            binding.messageText.isVisible = false
            binding.button.setText(StringIds.fan_club_task_send_gift_btn2)
        }

        // The listener is attached whatever the status, but with status 1 the button is hidden.
        binding.button.setOnClickListener { closeAfterGift(it) }
    }

    private fun bindWatchLiveTask(binding: FanClubJoinedTaskGiftBinding, task: FanClubInfo.Task) {
        binding.iconImage.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.titleText.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.contentText.alpha = if (task.status == 1) 0.5f else 1.0f

        // Watch rows never show a button. messageText gets its text, but its visibility is left to
        // the layout.
        binding.button.isVisible = false
        binding.iconImage.load(Drawables.icon_fan_club_task_watch)
        // Only the first space followed by digits is tinted. In a title like "Watch 5/30 min",
        // only " 5" takes the colour, because the match stops at "/".
        val text = getString(StringIds.fan_club_task_watch_title_s, task.curr, task.max)
            .toSpannable()
            .colorFirstMatch(Regex(" [0-9]+"), Color.parseColor("#FE83B8"))
        binding.titleText.text = text
        binding.contentText.text = getString(StringIds.fan_club_task_watch_content)
        binding.messageText.text = "+${task.gain}"
    }

    private fun bindFanSignTask(binding: FanClubJoinedTaskGiftBinding, task: FanClubInfo.Task) {
        binding.iconImage.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.titleText.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.contentText.alpha = if (task.status == 1) 0.5f else 1.0f

        // The icon and name come from the task's own gift rather than a fixed drawable. A null
        // gift passes a null URL to load.
        binding.iconImage.load(task.gift?.imageUrl)
        binding.titleText.text = getString(StringIds.fan_club_task_send_gift_sign_s, task.gift?.name)
        binding.contentText.text = getString(StringIds.fan_club_task_send_gift_sign_content)

        if (task.status == 1) {
            binding.button.isVisible = false
            binding.messageText.isVisible = true
            binding.messageText.text = "+${task.gain}"
        } else {
            binding.button.isVisible = true
            binding.messageText.isVisible = false
            binding.button.setText(StringIds.fan_club_task_send_gift_btn)
        }

        // Sends a single unit of the task gift, unlike the fan-ticket row, which sends 500.
        binding.button.setOnClickListener { submitFanSignTask(task, it) }
    }

    private fun bindFanTicketTask(binding: FanClubJoinedTaskGiftBinding, task: FanClubInfo.Task) {
        binding.iconImage.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.titleText.alpha = if (task.status == 1) 0.5f else 1.0f
        binding.contentText.alpha = if (task.status == 1) 0.5f else 1.0f

        binding.iconImage.load(task.gift?.imageUrl)
        binding.titleText.text = getString(StringIds.fan_club_task_send_gift_title_s, task.gift?.name)
        binding.contentText.text = getString(StringIds.fan_club_task_send_gift_ticket_content)

        if (task.status == 1) {
            binding.button.isVisible = false
            binding.messageText.isVisible = true
            binding.messageText.text = "+${task.gain}"
        } else {
            binding.button.isVisible = true
            binding.messageText.isVisible = false
            binding.button.setText(StringIds.fan_club_task_send_gift_btn)
        }

        // Sends 500 units of the task gift.
        binding.button.setOnClickListener { submitFanTicketTask(task, it) }
    }

    private fun openMembers(v: View) {
        // The members sheet opens only when there is at least one member. It lives on the child
        // fragment manager, so it goes away with this sheet.
        if (fanClubInfo.members > 0) {
            FanClubBottomSheetMembers.create().show(childFragmentManager)
        }
    }

    private fun openMemberRanking(v: View) {
        if (fanClubInfo.members > 0) {
            FanClubBottomSheetMembers.create().show(childFragmentManager)
        }
    }

    private fun onFanSignButtonClick(v: View) {
        // Hands navigation to the room view model and closes this sheet right away.
        viewModel.openLiveHourRank(1)
        dismissAllowingStateLoss()
    }

    private fun onFanTicketButtonClick(v: View) {
        viewModel.openLiveHourRank(1)
        dismissAllowingStateLoss()
    }

    private fun openFanClubRules(v: View) {
        // Builds the URL from the current user's id and the room id, so ProfileManager must
        // already have an instance.
        val url = WebUrls.getFansGrowthCourseUrl(ProfileManager.requireInstance().getUserId(), viewModel.getRoomId())
        // Shown on the parent fragment manager, so the page is not a child of this sheet and can
        // stay after it closes.
        LiveRoomFansClubWebFragment.newInstance(url, requireHigh = 568).show(parentFragmentManager)
    }

    private fun sendGiftFromDialog(gift: Gift, v: View) {
        // The request and the profile updates run in the view lifecycle scope of this sheet.
        viewLifecycleScope.launch {
            val response = safeApiCall {
                // Sends 500 units of the activation gift with an empty receivers list. comboId is
                // the current time in milliseconds, so each send carries its own id. The token
                // comes from AuthRepository for the SendGift request type.
                ApiClient.service.sendGift(
                    GiftSendData(
                        roomId = viewModel.getRoomId(),
                        giftId = gift.id,
                        giftCount = 500,
                        comboId = System.currentTimeMillis().toString(),
                        receivers = emptyList(),
                        yidunToken = AuthRepository.request(ApiRequestType.SendGift).data ?: ""
                    )
                )
            }

            // On error, the message is shown as a toast and the sheet stays open. The profile is
            // not updated.
            if (response.isError()) {
                response.handleResponse { toastText(it) }
                return@launch
            }

            // Apply the updated wallet and free chat state from the response
            response.data?.wallet?.let {
                ProfileManager.requireInstance().setWalletInfo(it)
            }
            response.data?.freePayChat?.let {
                ProfileManager.requireInstance().applyFreePayChat(it)
            }

            // The sheet closes only after a successful send.
            dismissAllowingStateLoss()
        }
    }

    private fun submitFanTicketTask(task: FanClubInfo.Task, v: View) {
        viewLifecycleScope.launch {
            // Returns before any network call when the task has no gift, so the button then does
            // nothing.
            val gift = task.gift ?: return@launch
            val response = safeApiCall {
                ApiClient.service.sendGift(
                    GiftSendData(
                        roomId = viewModel.getRoomId(),
                        giftId = gift.id,
                        giftCount = 500,
                        comboId = System.currentTimeMillis().toString(),
                        receivers = emptyList(),
                        yidunToken = AuthRepository.request(ApiRequestType.SendGift).data ?: ""
                    )
                )
            }

            if (response.isError()) {
                response.handleResponse { toastText(it) }
                return@launch
            }

            // Apply the updated wallet and free chat state from the response
            response.data?.wallet?.let {
                ProfileManager.requireInstance().setWalletInfo(it)
            }
            response.data?.freePayChat?.let {
                ProfileManager.requireInstance().applyFreePayChat(it)
            }

            dismissAllowingStateLoss()
        }
    }

    private fun submitFanSignTask(task: FanClubInfo.Task, v: View) {
        viewLifecycleScope.launch {
            // A task without a gift stops here. Otherwise one unit is sent, with the same error
            // and success handling as the other send paths.
            val gift = task.gift ?: return@launch
            val response = safeApiCall {
                ApiClient.service.sendGift(
                    GiftSendData(
                        roomId = viewModel.getRoomId(),
                        giftId = gift.id,
                        giftCount = 1,
                        comboId = System.currentTimeMillis().toString(),
                        receivers = emptyList(),
                        yidunToken = AuthRepository.request(ApiRequestType.SendGift).data ?: ""
                    )
                )
            }

            if (response.isError()) {
                response.handleResponse { toastText(it) }
                return@launch
            }

            // Apply the updated wallet and free chat state from the response
            response.data?.wallet?.let {
                ProfileManager.requireInstance().setWalletInfo(it)
            }
            response.data?.freePayChat?.let {
                ProfileManager.requireInstance().applyFreePayChat(it)
            }

            dismissAllowingStateLoss()
        }
    }

    private fun closeWithReset(view: View) {
        // Opens the room's gift panel first, then closes. closeAfterGift below runs the same two
        // steps.
        viewModel.openGiftPanel()
        dismissAllowingStateLoss()
    }

    private fun closeAfterGift(view: View) {
        viewModel.openGiftPanel()
        dismissAllowingStateLoss()
    }

    private fun openFanClubWeb(v: View) {
        // Opens the fixed rules page, which does not depend on the user or the room, unlike
        // openFanClubRules.
        LiveRoomFansClubWebFragment.newInstance(WebUrls.fansClubRuleUrl, requireHigh = 568).show(parentFragmentManager)
    }
}

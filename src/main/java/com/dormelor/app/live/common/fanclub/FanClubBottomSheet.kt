/*
 * Shows a live room anchor's fan club card and lets the viewer join it. newInstance stores a
 * FanClubInfo as Moshi JSON in the arguments, and fanClubInfo parses it back lazily for
 * onViewCreated to fill the views and wire the clicks. A tap on the join button runs joinFanClub
 * in the view lifecycle scope, and a local job guard stops a second request while one is running.
 * If the join succeeds, the code marks the anchor as followed, fetches fresh club info, pushes it
 * into the activity-scoped FanClubViewModel, opens the next sheet from FanClubSheetFactory and
 * dismisses this one. Error code 13001 instead asks the shared RechargeFragmentViewModel to open a
 * recharge dialog.
 */
package com.dormelor.app.live.common.fanclub

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.core.UsersManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.FanClubInfo
import com.dormelor.app.data.model.FansClub
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.live.base.LiveRoomBindingBottomSheetFragment
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import app.binding.FanClubBottomSheetBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.common.safeApiCall
import app.common.ClientHolder
import com.squareup.moshi.adapter
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils
import app.fanclub.FanClubViewModel

class FanClubBottomSheet : LiveRoomBindingBottomSheetFragment<FanClubBottomSheetBinding>() {

    companion object Factory {
        const val TAG = "FanClubBottomSheet"

        /**
         * The JSON is stored under the "data" key, and fanClubInfo reads that same key, so the two
         * must stay in step.
         */
        fun newInstance(data: FanClubInfo): FanClubBottomSheet {
            val fragment = FanClubBottomSheet()
            val b = Bundle()
            b.putString("data", ClientHolder.getMoshi().adapter<FanClubInfo>().toJson(data))
            fragment.arguments = b
            return fragment
        }
    }

    private val fansViewModel: FanClubViewModel by activityViewModels()

    private val rechargeViewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * This is parsed on first access, so it needs arguments set by newInstance; a missing key or
     * JSON that fails to parse throws through the non-null assertions.
     */
    val fanClubInfo: FanClubInfo by lazy {
        ClientHolder.getMoshi().adapter<FanClubInfo>().fromJson(requireArguments().getString("data")!!)!!
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FanClubBottomSheetBinding {
        return FanClubBottomSheetBinding.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Returns without any request when the room is null. Otherwise it suspends through two calls
     * in sequence, the join and then the info fetch, and neither error branch closes the sheet.
     */
    suspend fun joinFanClub() {
        val feedItem = viewModel.room.value ?: return
        safeApiCall {
            ApiClient.service.fansClubJoin(RoomIdReq(feedItem.roomId))
        }.also { resp ->
            if (ResponseUtils.isError(resp)) {
                // 加入失败
                resp.handleResponse {
                    showMessage(it)
                }
                // After the error message is shown, code 13001 also opens the recharge dialog; its
                // identifier is the current time in milliseconds, so each request gets a new
                // value.
                if (resp.code == 13001) {
                    // 余额不足
                    rechargeViewModel.showRechargeDialog(
                        ShowRechargeDialogData(
                            type = RechargeType.RECHARGE,
                            from = RechargeSource.LIVE,
                            identifier = System.currentTimeMillis().toString()
                        )
                    )
                }
            } else {
                // 加入成功
                // 关注
                updateFollowState(feedItem.user.userId)
                // 获取信息
                safeApiCall {
                    ApiClient.service.fansClubInfo(feedItem.roomId)
                }.also {
                    // If this fetch fails, the join has already gone through and the follow state
                    // has been updated, but the sheet stays open unchanged.
                    if (ResponseUtils.isError(it)) return
                    val info = ResponseUtils.data(it)
                    // The level falls back to 0 when levelInfo is null.
                    fansViewModel.setFanClub(
                        FansClub(
                            inactive = info.inactive,
                            level = info.levelInfo?.level ?: 0
                        )
                    )
                    // The next sheet goes on the parent manager, so it is not removed when this
                    // sheet is dismissed.
                    FanClubSheetFactory.createSheet(info)
                        .show(parentFragmentManager)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun showMessage(message: String) {
        toastText(message)
    }

    /**
     * The room's followed flag changes only if userId matches the current room's user, while
     * UsersManager is updated in every case.
     */
    fun updateFollowState(userId: String) {
        val currentUserId = viewModel.room.value?.user?.userId
        if (currentUserId == userId) {
            viewModel.setFollowed(true)
        }
        UsersManager.updateFollowState(userId, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleIds.TransparentBottomSheetDialogTheme2
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.avatar.set(fanClubInfo.anchor)
        binding.tvTitle.text = getString(
            StringIds.fan_club_member_joined_title_s,
            fanClubInfo.anchor.nickname
        )
        binding.tvMemberCount.text = fanClubInfo.members.toString()
        // The rank is shown as a number only when it is between 1 and 100. For example, 57 shows
        // "57", while both 0 and 250 show "100+".
        binding.tvRank.text = if (fanClubInfo.rankInfo.rank <= 100 && fanClubInfo.rankInfo.rank != 0) {
            fanClubInfo.rankInfo.rank.toString()
        } else {
            "100+"
        }
        binding.tvAmount.text = fanClubInfo.joinPrice.toString()

        binding.tvMemberCount.setOnClickListener { onJoinedCountClick(it) }
        binding.tvMemberTitle.setOnClickListener { onFansCountClick(it) }
        binding.tvRankTitle.setOnClickListener { onCloseClick(it) }
        binding.tvRank.setOnClickListener { onDismissClick(it) }
        binding.ivHelp.setOnClickListener {
            openFansClubWeb(it)
        }
        // The closure captures joinJob, which is non-null while a join runs. The finally block
        // clears it after success, failure or cancellation, so a later tap can try again.
        val joinScope = viewLifecycleScope
        var joinJob: Job? = null
        binding.flJoin.setOnClickListener {
            // ignore taps while a join request is still running
            if (joinJob != null) return@setOnClickListener
            joinJob = joinScope.launch {
                try {
                    joinFanClub()
                } finally {
                    joinJob = null
                }
            }
        }
    }

    private fun onJoinedCountClick(view: View) {
        // The member list opens only when the club has at least one member.
        if (fanClubInfo.members > 0L) {
            FanClubBottomSheetMembers.create().show(childFragmentManager)
        }
    }

    private fun onFansCountClick(view: View) {
        if (fanClubInfo.members > 0L) {
            FanClubBottomSheetMembers.create().show(childFragmentManager)
        }
    }

    /**
     * Opens the gift panel with argument 1, then dismisses this sheet without losing the call if
     * state is already saved.
     */
    private fun onCloseClick(view: View) {
        viewModel.openGiftPanel(1)
        dismissAllowingStateLoss()
    }

    private fun onDismissClick(view: View) {
        viewModel.openGiftPanel(1)
        dismissAllowingStateLoss()
    }

    /**
     * Opens the fan club rules page as its own sheet on the parent manager.
     */
    private fun openFansClubWeb(view: View) {
        LiveRoomFansClubWebFragment.newInstance(
            url = WebUrls.fansClubRuleUrl,
            requireHigh = 568
        ).show(parentFragmentManager)
    }

    /**
     * Turns off peeking for this sheet.
     */
    override fun isPeekEnabled(): Boolean {
        return false
    }
}

/*
 * Shows a bottom sheet with a room's gift income: lucky-gift diamond income with its progress
 * through the diamond task stages, and effect-gift income. The room and anchor ids travel in the
 * arguments that newInstance writes and are read lazily. onViewCreated wires the help button and
 * starts one fetch in the view lifecycle scope. That fetch turns the response into a percentage
 * and a description and writes them straight into the binding.
 */
package com.dormelor.app.live.room

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.GiftStatisticsBinding
import app.common.formatCount
import app.common.safeApiCall
import app.live.room.LiveRoomFragmentFactory
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import kotlinx.coroutines.launch

class GiftStatisticsFragment : BindingBottomSheetFragment2<GiftStatisticsBinding>() {

    /**
     * Throws if the arguments lack "roomId"; newInstance always supplies it.
     */
    private val roomId by lazy {
        requireArguments().getString("roomId")!!
    }

    val anchorUserId by lazy {
        requireArguments().getString("anchorUserId")!!
    }

    companion object {
        /**
         * Stores both ids under the same keys the lazy properties read.
         */
        fun newInstance(
            roomId: String,
            anchorUserId: String
        ): GiftStatisticsFragment {
            val fragment = GiftStatisticsFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putString("anchorUserId", anchorUserId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Opens the anchor fragment built for anchorUserId in this sheet's child fragment manager;
     * onViewCreated binds it to btnHelp.
     */
    private fun onCloseClicked(view: View) {
        LiveRoomFragmentFactory.createAnchorFragment(
            anchorUserId
        ).show(childFragmentManager)
    }

    /**
     * The request is tied to viewLifecycleScope, so it is cancelled along with the view. A success
     * without data leaves the views untouched. With no lucky task or no stages, the sheet shows 0%
     * and an empty description.
     */
    fun fetchLveGiftStat() {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.liveGiftStat(roomId, 1)
            }
            if (resp.isSuccess()) {
                val response = resp.data ?: return@launch
                var desc = ""
                var progress = 0f
                response.luckDiamondTask?.let {
                    binding.tvLuckyGiftIncome.text = formatCount(it.current)
                    // 钻石任务处理
                    it.stages?.run {
                        if (isNotEmpty()) {
                            // 最后一阶段
                            if (it.current >= last().target) {
                                desc = resources.getString(StringIds.anchor_task_lucky_diamond_complete_stage_desc)
                                progress = 100F
                            } else {
                                // Keeps the last stage whose range holds current, moving one stage
                                // on when current equals a target. Example: with stages 0–100 and
                                // 100–500, current 100 gives 1 and current 50 gives 0. If no stage
                                // matches, the index stays 0.
                                var stageIndex = 0
                                forEachIndexed { i, s ->
                                    if (it.current >= s.start) {
                                        if (it.current < s.target) {
                                            stageIndex = i
                                        } else if (it.current == s.target) {
                                            stageIndex = i + 1
                                        }
                                    }
                                }
                                get(stageIndex).apply {
                                    if (type == "additional") {
                                        // Example: start 100, target 500, current 100 gives 1/401,
                                        // about 0.25%, which is shown as 1% below.
                                        val offset = if (start > 0) 1L else 0L
                                        progress =
                                            (it.current - start + offset).toFloat() / (target - start + offset) * 100
                                        desc = resources.getString(
                                            StringIds.anchor_task_lucky_diamond_match_top_stage_desc,
                                            formatCount(capacity)
                                        )
                                    } else {
                                        // Other stages measure from zero, not from start: current
                                        // 250 with target 500 gives 50%.
                                        progress = it.current.toFloat() / target * 100
                                        val needs = target - it.current
                                        if (this == last()) {
                                            desc =
                                                resources.getString(
                                                    StringIds.anchor_task_lucky_diamond_last_stage_desc,
                                                    needs
                                                )
                                        } else {
                                            desc = resources.getString(
                                                StringIds.anchor_task_lucky_diamond_stage_desc,
                                                needs
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Nonzero progress under 1% is shown as 1% so it doesn't look empty; other values
                // are truncated, so 99.7 shows as 99%.
                val p = if (progress > 0 && progress < 1) {
                    1
                } else {
                    progress.toInt()
                }
                binding.progressBarTaskLuckyGift.progress =
                    p
                binding.tvTaskLuckyGiftProgress.text = "$p%"
                binding.tvTaskLuckyGiftIncomeDesc.text = desc
                binding.tvEffectGiftIncome.text = formatCount(response.giftDiamond)
            } else {
                // On failure the error text goes to toastText and the views keep their previous
                // content.
                resp.handleResponse {
                    toastText(it)
                }
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = GiftStatisticsBinding.inflate(
        layoutInflater,
        container,
        attachToParent
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            StyleIds.TransparentBottomSheetDialogTheme2
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnHelp.setOnClickListener {
            onCloseClicked(it)
        }
        fetchLveGiftStat()
    }

    override fun isPeekEnabled(): Boolean {
        return false
    }
}

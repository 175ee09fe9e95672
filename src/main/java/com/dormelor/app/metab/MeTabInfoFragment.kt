/*
 * Shows the "me" tab's profile center: cards for the admin center, seller center, invite, guild
 * data, guild members, live management and the live bill, each opening its own screen on click. On
 * view creation the sections start hidden, icons and click handlers are wired, observers attach to
 * the activity-shared view model, and a first load runs. Loading is a chain of requests: the live
 * profile, then the user's guild, then, only for a guild chief, today's guild overview. Each step
 * runs only after the one before it succeeds. The card-visibility event shows or hides the admin
 * and seller frames from the stored profile and then loads their subtitles. The guild returned by
 * the chain is kept in a field that the guild click handlers read.
 */
package com.dormelor.app.metab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.dormelor.app.adm.ActivityAdmCenter
import com.dormelor.app.anchorBill.AnchorBillActivity
import com.dormelor.app.anchorVelveLia.AnchorVelveLiaActivity
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.AdmCenterInviteInfo
import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.MyGuildData.GuildStatus
import com.dormelor.app.guild.GuildDataCenterActivity
import app.common.safeApiCall
import com.dormelor.app.guild.GuildMembersActivity
import com.dormelor.app.seller.ActivitySellerCenter
import com.dormelor.app.web.WebActivity
import app.common.Logger2
import app.common.copyToClipboard
import app.common.formatLong
import app.common.formatNumberValue
import app.binding.GuildInviteDialogBinding
import app.binding.MeInfoBinding
import app.ui.sheet.BaseAlertDialog
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import viewmodel.MeTabViewModel

/**
 * 个人中心首页Fragment
 */
class MeTabInfoFragment : BindingFragment<MeInfoBinding>() {
    /**
     * The view model is scoped to the host activity, so the login, refresh and card-visibility
     * events are shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<MeTabViewModel>()

    /**
     * This is read from the arguments in onViewCreated and replaced on a login event. It is the id
     * sent to the live-profile request, and it stays empty when the argument is missing.
     */
    private var userId: String = ""
    /**
     * The argument is read once, on first use. A fragment built without arguments defaults to
     * false, which counts as opened from the main tab.
     */
    private val notFromMainTab by lazy { isNotFromMainTab() }
    private fun isNotFromMainTab(): Boolean {
        return arguments?.getBoolean("isNotFromMainTab") ?: false
    }

    /**
     * This is set only when fetchMyGuild finds the user is chief of their guild. While it is null,
     * the guild data and member clicks do nothing.
     */
    private var guildInfo: GuildInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = arguments?.getString("userId") ?: ""

        // Both sections start hidden. contentLayout waits for updateCardVisibility, and
        // constraintRoot waits for a guild in which the user is chief.
        binding.contentLayout.visibility = View.GONE
        binding.constraintRoot.visibility = View.GONE

        setupIcons()
        setupClicks()
        // The observers are attached before the first refresh call is made.
        setupViewModel()
        refresh()
    }

    private fun setupIcons() {
        binding.includedItem3.setIcon(resources.getDrawable(Drawables.ic_data_rise)) // 公会数据
        binding.includedItem4.setIcon(resources.getDrawable(Drawables.ic_user_member)) // 公会成员管理
        binding.includedItem2.setIcon(resources.getDrawable(Drawables.ic_camera_video))
        binding.includedItem5.setIcon(resources.getDrawable(Drawables.ic_page_bill))
    }

    private fun setupClicks() {
        binding.includedItem1.root.setOnClickListener { onAdmCenterClick(it) }
        binding.includedItem7.root.setOnClickListener { onSellerCenterClick(it) } // 带货中心
        binding.includedItem6.root.setOnClickListener { onProfileCardClick(it) }
        binding.includedItem3.root.setOnClickListener { onGuildDataClick(it) } // 公会数据
        binding.includedItem4.root.setOnClickListener { onGuildMembersClick(it) } // 公会成员管理
        binding.includedItem2.root.setOnClickListener { onAnchorLiveClick(it) } // 主播直播管理
        binding.includedItem5.root.setOnClickListener { onAnchorBillClick(it) } // 直播账单
    }

    private fun setupViewModel() {
        viewModel.loginEvent.observe(viewLifecycleOwner, ::onUserIdObserved)
        viewModel.admRefresh.observe(viewLifecycleOwner, ::onAdmRefreshObserved)
        viewModel.cardVisible.observe(viewLifecycleOwner, ::onCardVisibilityObserved)
    }

    private fun onUserIdObserved(isUserIdChanged: Boolean?) {
        // Only true acts. userId then takes the logged-in user's id, so the next refresh requests
        // that user's live profile. This handler does not start a refresh itself.
        if (isUserIdChanged == true) {
            Bundle().apply {
                userId = ProfileManager.requireInstance().getUserId()
                putString("userId", ProfileManager.requireInstance().getUserId())
            }
        }
    }

    /**
     * Any value, including null or false, triggers a full reload, because the parameter is
     * ignored.
     */
    private fun onAdmRefreshObserved(isRefresh: Boolean?) {
        refresh()
    }

    /**
     * The value is ignored, and visibility is recomputed from the profile currently held by
     * ProfileManager.
     */
    private fun onCardVisibilityObserved(isVisible: Boolean?) {
        updateCardVisibility()
    }

    /**
     * 刷新页面
     */
    private fun refresh() {
        viewLifecycleScope.launch {
            // 获取主播信息
            val liveProfileResult = safeApiCall { ApiClient.service.liveProfile(userId) }
            // A successful profile is what starts the guild request, so a failed one also skips
            // the guild and overview calls.
            if (liveProfileResult.isSuccess()) {
                val data = liveProfileResult.data()
                // This is checked after the request returns, because the view may have been
                // destroyed while waiting. The binding is not touched without it.
                if (!hasBinding) return@launch
                binding.includedItem2.setSubtitle(resources.getString(StringIds.anchor_center_desc, data.sessionCount))
                // A null income is shown as 0 through formatLong.
                binding.includedItem5.setSubtitle(resources.getString(StringIds.income_bill_desc, formatLong(data.income ?: 0L)))

                fetchMyGuild()
            } else {
                // The failure message is shown as a toast and the whole result is logged.
                liveProfileResult.handleResp { showToast(it) }
                Logger2.error("InfoFragment", "refresh, error: $liveProfileResult")
            }
        }
    }

    /**
     * 获取我的公会信息
     */
    private fun fetchMyGuild() {
        viewLifecycleScope.launch {
            val myGuildResult = safeApiCall { ApiClient.service.myGuildData() }
            if (myGuildResult.isSuccess()) {
                val data = myGuildResult.data()
                if (!hasBinding) return@launch

                // The guild section is shown only when the status is IN_GUILD and the chief id
                // equals the logged-in user's id, not the userId field. A plain member, or a user
                // with no guild, gets the section hidden.
                if (data.status == GuildStatus.IN_GUILD.value && data.agency?.chiefId == ProfileManager.requireInstance().getUserId()) {
                    guildInfo = data.agency
                    binding.constraintRoot.visibility = View.VISIBLE

                    val info = data.agency
                    binding.includedItem4.setSubtitle(resources.getString(StringIds.my_guild_member_cnt, info.memberNum.formatNumberValue()))

                    // The overview is requested only for a guild chief, after the member count is
                    // shown.
                    fetchGuildOverview()

                } else {
                    binding.constraintRoot.visibility = View.GONE
                }

            } else {
                myGuildResult.handleResp { showToast(it) }
                Logger2.error("InfoFragment", "fetchMyGuild, error: $myGuildResult")
            }
        }
    }

    /**
     * 获取公会数据概览
     */
    private fun fetchGuildOverview() {
        viewLifecycleScope.launch {
            // The overview is requested for today, and only its live anchor count is displayed.
            val overviewResult = safeApiCall { ApiClient.service.guildDataOverview("today") }
            if (overviewResult.isSuccess()) {
                val data = overviewResult.data()
                if (!hasBinding) return@launch
                binding.includedItem3.setSubtitle(resources.getString(StringIds.my_guild_data_today_living_cnt, formatLong(data.liveAnchorCount)))
            } else {
                overviewResult.handleResp { showToast(it) }
                Logger2.error("InfoFragment", "fetchGuildOverview, error: $overviewResult")
            }
        }
    }

    /**
     * 获取Adm中心概览
     */
    private fun fetchAdmOverview() {
        viewLifecycleScope.launch {
            // One request fills both the admin card subtitle and the seller card subtitle.
            val result = safeApiCall { ApiClient.service.getAdmOverview("cm", null) }
            if (result.isSuccess()) {
                val data = result.data()
                if (!hasBinding) return@launch
                binding.includedItem1.setSubtitle(resources.getString(StringIds.adm_data_card_desc, data.eligibleAgencyCount))
                // The seller subtitle is updated only when the response carries seller data;
                // otherwise the card keeps its previous text.
                data.seller?.let { seller ->
                    binding.includedItem7.setSubtitle(resources.getString(StringIds.seller_center_card_desc, formatLong(seller.balance)))
                }

            } else {
                // A failure is only shown as a toast; nothing is logged here.
                result.handleResp { showToast(it) }
            }

        }
    }

    /**
     * 是否显示个人中心卡片
     */
    private fun updateCardVisibility() {
        // The profile can be null, which is handled below.
        val profile = ProfileManager.requireInstance().getProfile()
        // This counts the admin and seller frames made visible, so it ranges from 0 to 2.
        var visCards = 0 // 可见卡片总数
        var contentLayoutVisible = false

        // 没有资料时保持卡片原有的显示状态
        if (profile != null) {
            if (profile.isAdm) {
                binding.frameFirst.visibility = View.VISIBLE
                visCards += 1
                contentLayoutVisible = true

            } else {
                binding.frameFirst.visibility = View.GONE
            }

            if (profile.isSeller) {
                binding.frameThird.visibility = View.VISIBLE
                visCards += 1
                contentLayoutVisible = true

            } else {
                binding.frameThird.visibility = View.GONE
            }
        }


        // If only the admin frame shows, visCards is 1 and frameSecond is shown beside it. If
        // admin and seller both show, visCards is 2 and frameSecond is hidden. If neither shows,
        // or the profile is null, the whole contentLayout is hidden.
        if (contentLayoutVisible) {
            binding.contentLayout.visibility = View.VISIBLE
            if (visCards == 1) {
                binding.frameSecond.visibility = View.VISIBLE
            } else {
                binding.frameSecond.visibility = View.GONE
            }
        } else {
            binding.contentLayout.visibility = View.GONE
        }

        // Subtitles are fetched only for an admin or a seller. A null profile fetches nothing.
        if (profile?.isAdm == true || profile?.isSeller == true) {
            fetchAdmOverview()
        }
    }

    /**
     * Adm中心
     */
    private fun onAdmCenterClick(v: View) {
        ActivityAdmCenter.start(requireContext())
    }

    /**
     * 带货中心
     */
    private fun onSellerCenterClick(v: View) {
        ActivitySellerCenter.start(requireContext())
    }

    private fun onProfileCardClick(v: View) {
        val profile = ProfileManager.requireInstance().getProfile()
        // Admins get an invite dialog filled by a request. Everyone else opens a web page built
        // from their own user id.
        if (profile?.isAdm == true) {
            showInviteDialog()

        } else {
            WebActivity.start(requireContext(), WebUrls.getAgencyInviteUrl(ProfileManager.requireInstance().getUserId()), true)
        }
    }

    /**
     * 公会数据
     */
    private fun onGuildDataClick(v: View) {
        // -1 stands for no guild. Any id of 0 or more opens the data center.
        val guildId = guildInfo?.numId ?: -1
        if (guildId > -1) {
            GuildDataCenterActivity.start(requireContext(), guildId)
        }
    }

    /**
     * 公会成员管理
     */
    private fun onGuildMembersClick(v: View) {
        val guildId = guildInfo?.numId ?: -1
        // showId falls back to empty when no guild is known, but the start is skipped in that case
        // anyway.
        val showId = guildInfo?.showId ?: ""
        if (guildId > -1) {
            (requireActivity() as? AppCompatActivity)?.let {
                GuildMembersActivity.start(it, guildId, showId)
            }
        }
    }

    /**
     * 主播直播中心
     */
    private fun onAnchorLiveClick(v: View) {
        // The flag is inverted: a fragment opened from the main tab passes isShowToLive as true.
        AnchorVelveLiaActivity.start(requireContext(), isShowToLive = !notFromMainTab)
    }

    /**
     * 直播账单
     */
    private fun onAnchorBillClick(v: View) {
        AnchorBillActivity.start(requireContext())
    }

    /**
     * 显示邀请信息弹窗
     */
    private fun showInviteDialog() {
        viewLifecycleScope.launch {
            // If this request fails, no dialog and no toast appear.
            val result = safeApiCall { ApiClient.service.getAdmCenterInviteInfo() }
            if (result.isSuccess()) {
                val info = result.data()

                // The dialog gets the fragment so it can reach string resources, the context and
                // showToast.
                GuildInviteDialog(requireContext(), info, this@MeTabInfoFragment).show()

            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): MeInfoBinding {
        return MeInfoBinding.inflate(layoutInflater, container, attachToRoot)
    }

    /**
     * The dialog holds the fragment and the invite info for its whole life, and uses the
     * fragment's context on copy.
     */
    private class GuildInviteDialog(context: Context,
                                    private val info: AdmCenterInviteInfo,
                                    private val fragment: MeTabInfoFragment)
        : BaseAlertDialog<GuildInviteDialogBinding>(context) {

        override fun createViewBinding(layoutInflater: LayoutInflater): GuildInviteDialogBinding {
            return GuildInviteDialogBinding.inflate(layoutInflater).apply {
                // The text shows the invite code, while the copy button copies inviteUrl instead.
                tvContent.text = fragment.getString(StringIds.adm_guild_invite_dialog_content, info.inviteCode)
                btnCopy.setOnClickListener(::onCopyInviteClick)
            }
        }

        private fun onCopyInviteClick(v: View) {
            copyToClipboard(fragment.requireContext(), info.inviteUrl)
            fragment.showToast(fragment.resources.getString(StringIds.copy_complete))
            // The dialog closes only after the copy and the toast.
            dismiss()
        }

    }

    companion object {
        /**
         * The bundle keys must match those read in onViewCreated and isNotFromMainTab; an
         * unmatched key falls back to an empty id or to false.
         */
        fun newInstance(userId: String, isNotFromMainTab: Boolean): MeTabInfoFragment {
            return MeTabInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putBoolean("isNotFromMainTab", isNotFromMainTab)
                }
            }
        }
    }

}

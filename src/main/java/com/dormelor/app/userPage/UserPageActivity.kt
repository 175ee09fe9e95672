/*
 * Shows another user's public profile and lets the viewer follow, message, block, report, open
 * their live or chat room, and browse their tabs. `launch` passes the user as Moshi JSON;
 * `onCreate` decodes it, draws a first header from it, wires the listeners and calls
 * `fetchUserInfo`. That call loads the full `PublicProfile`, stores it in `profile`, replaces
 * `user`, redraws the header through `applyProfile`, and then either builds the tab pager or shows
 * an empty blocked state. The nested call classes, pager adapter and menu dialog read `user` and
 * `profile` through the activity, so they see the latest fetch. Follow, block and unblock refetch
 * on success to redraw the page.
 */
package com.dormelor.app.userPage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import coil.load
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.adm.ActivityIdentityCert
import com.dormelor.app.adm.FragmentIdentityCert
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory.ChatUserSpanBuilder
import com.dormelor.app.core.SpanBuilderFactory.SpanBuilder
import com.dormelor.app.data.model.ProfileBigAvatarResp
import com.dormelor.app.data.model.PublicProfile
import com.dormelor.app.data.model.PublicProfileMedalItem
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.medal.MedalDetailActivity
import com.dormelor.app.medal.MedalsActivity
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.messager.vm.ChatRoomViewModel
import com.dormelor.app.metab.FragmentMeLike
import com.dormelor.app.metab.FragmentMeTrend
import com.dormelor.app.metab.MePageActivity
import com.dormelor.app.relationship.GuestRelationshipActivity
import com.dormelor.app.report.ReportActivity
import com.dormelor.app.trendtab.ActivityPreviewImage
import com.squareup.moshi.adapter
import app.common.AppEnv
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.copyToClipboard
import app.common.dpToPx
import app.common.formatCount
import app.common.safeApiCall
import app.common.setLightStatusBars
import app.binding.ActivityUserPageBinding
import app.binding.UserPageMedalBinding
import app.binding.UserPageMenuBinding
import app.ui.sheet.BaseBottomSheetDialog
import kotlinx.coroutines.launch
import app.auth.ApiRequestType
import app.auth.AuthRepository
import retrofit2.Response
import app.ui.sheet.DialogUtils
import com.dormelor.app.data.model.GuildMemberBadge
import com.dormelor.app.data.model.data
import ext.isChatEnabled
import com.dormelor.app.data.model.isError
import ext.isLiveRoom
import com.dormelor.app.data.model.isSuccess
import ext.toUser
import app.res.StringIds
import viewmodel.MeTabViewModel
import app.preview.PreviewImageItem
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewIds
import app.settings.openLiveRoom
import app.viewmodel.StartViewModel
import app.decoration.SpaceItemDecoration

class UserPageActivity : BindingActivity<ActivityUserPageBinding>() {
    private val profileViewModel: MeTabViewModel by viewModels()
    private val interactionViewModel: StartViewModel by viewModels()
    /**
     * Set in `onCreate` before any listener or call can read it, then replaced by
     * `profile.toUser()` after each successful fetch. Every request built below reads its user id
     * from here.
     */
    private lateinit var user: User
    /**
     * Stays null until the first fetch succeeds. The id copy, menu and follow handlers return
     * early while it is null, so they do nothing before the profile loads.
     */
    private var profile: PublicProfile? = null // 存储完整的用户数据
    /**
     * Blocks a second room lookup while one is in flight. It is cleared in `invokeOnCompletion`,
     * so it resets on success, error or cancellation.
     */
    private var isEnteringChatRoom: Boolean = false
    private val medalAdapter by lazy { MedalAdapter() }
    /**
     * `setupContent` runs after every successful fetch. This field and the next keep the previous
     * mediator and listener so they can be detached or removed before new ones are attached.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityUserPageBinding {
        return ActivityUserPageBinding.inflate(inflater)
    }

    companion object {
        /**
         * Opening your own id is sent to `MePageActivity` instead. For anyone else the `User` goes
         * in as JSON under "extra_user", which `onCreate` requires and decodes.
         */
        fun launch(context: Context, user: User) {
            // 防止跳转到自己
            if (user.userId == ProfileManager.requireInstance().getUserId()) {
                MePageActivity.start(context, user)
                return
            }
            val intent = Intent(context, UserPageActivity::class.java).apply {
                val json = ClientHolder.getMoshi().adapter<User>().toJson(user)
                putExtra("extra_user", json)
                putExtra("isNotFromMainTab", true)
            }
            context.startActivity(intent)
        }
    }

    private fun enterLiveRoom(roomId: String) {
        // If the live screen is running and its current user id equals this room id, the page only
        // finishes instead of launching the same room again. Otherwise the room is opened with a
        // refresh.
        if (AppApplication.requireInstance().isLiveRunning && LiveActivity.getCurrentUserId() == roomId) {
            finish()
        } else {
            SingleInstanceLiveActivity.launchWithRefresh(this, roomId)
        }
    }

    /**
     * Both branches build the same call and differ only by the flag. Returns true on success so
     * the caller can refetch. On error it shows the response message as a toast and returns false.
     */
    suspend fun blockOrUnblocking(isBlock: Boolean): Boolean {
        val call = if (isBlock) {
            BlockOrUnblockCall(true, this)
        } else {
            BlockOrUnblockCall(false, this)
        }
        val resp = safeApiCall(call)
        return if (resp.isError()) {
            resp.handleResponse { showToast(it) }
            false
        } else {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before `super.onCreate`, and the status bar icons are set to the
        // non-light style right after.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)
        // 从 Intent 获取用户数据
        val json = intent.getStringExtra("extra_user")!!
        var decoded: User? = null
        try {
            decoded = ClientHolder.getMoshi().adapter<User>().fromJson(json)
        } catch (e: Exception) {
            Logger2.e("JSON", "fromJson Error", e)
        }
        user = decoded!!

        // 设置 RecyclerView
        binding.recyclerViewMedals.layoutManager =
            LinearLayoutManager(binding.recyclerViewMedals.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewMedals.addItemDecoration(
            SpaceItemDecoration(this.resources.getDimensionPixelSize(DimenIds.dp3))
        )
        binding.recyclerViewMedals.adapter = medalAdapter
        // 设置监听器
        bindListeners()

        // 获取用户详细信息
        fetchUserInfo()
    }

    private fun bindListeners() {
        // `fetchUserInfo` feeds `setFlag(profile.isLiveRoom)` into this view model. When it
        // reports true, this page closes.
        interactionViewModel.startTriggerLive.observe(this) {
            if (it) {
                finish()
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnMenu.setOnClickListener {
            showMoreMenu()
        }
        binding.avatar.apply {
            // Tap priority is: live room first, then chat room, then the large avatar preview. A
            // long press always opens the large avatar.
            setOnClickListener {
                val user = this@UserPageActivity.user
                if (user.isLiveRoom) {
                    enterLiveRoom(user.userId)
                } else if (user.isChatEnabled) {
                    enterChatRoom(user)
                } else {
                    showBigAvatar()
                }
            }
            setOnLongClickListener {
                showBigAvatar()
                true
            }
        }
        binding.idText.setOnClickListener {
            // Does nothing until the profile has loaded or when `showId` is empty. Otherwise it
            // copies the id and confirms with a toast that includes it.
            val profile = profile ?: return@setOnClickListener
            if (!profile.showId.isNullOrEmpty()) {
                copyToClipboard(this, profile.showId ?: "")
                showToast(
                    resources.getString(
                        StringIds.copy_id_success_msg,
                        profile.showId
                    )
                )
            }
        }
        binding.ivTagSeller.setOnClickListener {
            ActivityIdentityCert.start(
                this,
                user,
                FragmentIdentityCert.IdentityCertType.Seller
            )
        }
        binding.ivTagAdm.setOnClickListener {
            ActivityIdentityCert.start(
                this,
                user,
                FragmentIdentityCert.IdentityCertType.ADM
            )
        }
        binding.ivTagOfficial.setOnClickListener {
            ActivityIdentityCert.start(
                this,
                user,
                FragmentIdentityCert.IdentityCertType.Official
            )
        }
        binding.ivTagCertifiedHost.setOnClickListener {
            ActivityIdentityCert.start(
                this,
                user,
                FragmentIdentityCert.IdentityCertType.CertificateHost
            )
        }
        // Only the `Star` badge has a certificate page here. Any other badge returns from the
        // listener without starting anything.
        binding.ivTagStarHost.setOnClickListener {
            ActivityIdentityCert.start(
                this,
                user,
                when (user.badge) {
                    GuildMemberBadge.Star -> FragmentIdentityCert.IdentityCertType.CertificateStarHost
                    else -> return@setOnClickListener
                }
            )
        }
        // Needed so the clickable spans that `ellipsizeBio` builds (the text and the "more" label)
        // receive taps.
        binding.profileIntro.movementMethod = LinkMovementMethod.getInstance()

        // 绑定数据
        binding.btnFollow.setOnClickListener { toggleFollow() }
        binding.btnSendMsg.setOnClickListener {
            // 发起聊天
            ActivityChatRoom.startWithInfo(
                this,
                ChatRoomViewModel.ChatRoomInfo(user)
            )
        }
        // A provisional header drawn from the intent's user. `applyProfile` replaces the avatar,
        // nickname and id once the profile arrives.
        binding.avatar.user = user
        binding.nickname.text = ChatUserSpanBuilder(resources)
            .appendUser(user, resources.getColor(ColorIds.text_normal))
            .getText()
        binding.idText.text = getString(StringIds.show_id_s, user.showId)
        // The follow container and the fans container open the same screen, passing 1 and 2
        // respectively along with this user's id and nickname.
        binding.followContainer.setOnClickListener {
            GuestRelationshipActivity.start(
                this,
                1,
                user.userId,
                user.nickname
            )
        }
        binding.fansContainer.setOnClickListener {
            GuestRelationshipActivity.start(
                this,
                2,
                user.userId,
                user.nickname
            )
        }
        binding.tvMedalsMore.setOnClickListener {
            MedalsActivity.start(this, user.userId)
        }
    }

    /**
     * Runs on the lifecycle scope. On success it stores the profile, swaps in the derived user,
     * applies the header, then picks one body. `isPartial` is checked before `isRestricted`, so a
     * profile with both flags shows the blocked state. On failure it only toasts, leaving the
     * current UI as it was.
     */
    private fun fetchUserInfo() {
        val coroutineScope = lifecycleScope

        coroutineScope.launch {
            val resp = safeApiCall(FetchProfileCall(this@UserPageActivity))
            if (resp.isSuccess()) {
                // The response can arrive after the activity is destroyed. Touching the views or
                // the view model then is skipped.
                if (isDestroyed) {
                    return@launch
                }
                val profile = resp.data()
                this@UserPageActivity.profile = profile
                // Later requests, tab fragments and the menu read `user`, so they use the server's
                // copy from here on.
                user = profile.toUser()
                interactionViewModel.setFlag(profile.isLiveRoom)
                applyProfile(profile)
                // 更新 UI
                // 检查是否被限制
                when {
                    profile.isPartial -> {
                        // 显示被封锁状态
                        showBlockedState()
                    }

                    profile.isRestricted -> {
                        showBeingBlockedState()
                    }

                    else -> {
                        setupContent()
                    }
                }
            } else {
                resp.handleResponse { showToast(it) }
            }
        }
    }

    /**
     * Sets up the pager. `privacy.hideMomentLike == true` gives 2 tabs (info, activity), anything
     * else gives 3 (adding likes). The tab strip is hidden with alpha 0 while page 0 is selected
     * at once. The posted `showDefaultTab` then jumps to page 1 and reveals the strip, so the
     * first visible tab is the activity tab.
     */
    private fun setupContent() {
        // 显示标准内容
        showContentView()
        val profile = profile
        val hideLike = profile?.privacy?.hideMomentLike == true
        val tabCount = if (hideLike) 2 else 3
        // 设置 ViewPager 和 TabLayout
        binding.container.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.container.adapter =
            ProfilePagerAdapter(supportFragmentManager, lifecycle, tabCount)
        binding.tabLayout.alpha = 0f
        binding.container.post { showDefaultTab() }
        // Detaching the old mediator before attaching a new one matters because this method runs
        // again after follow and block refetches. Otherwise two mediators would drive the same
        // `TabLayout`.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.container
        ) { tab, position -> configureTab(tab, position) }.also { it.attach() }

        // 设置 Tab 选择监听器
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // Selected tabs use the full text colour and unselected tabs the 50 variant.
            // `configureTab` sets the starting colours, treating position 0 as selected.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(ViewIds.tab_text)
                textView?.setTextColor(resources.getColor(ColorIds.text_normal))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                val textView: TextView? = customView?.findViewById(ViewIds.tab_text)
                textView?.setTextColor(resources.getColor(ColorIds.text_normal_50))
            }
        }.also { binding.tabLayout.addOnTabSelectedListener(it) }

        // 选中第一个
        binding.container.setCurrentItem(0, false)

        val tabLayout = binding.tabLayout
        val moments = profile?.moments
        // The moment count is appended straight after the activity title. For example, a title
        // plus 12 moments gives the title followed by 12. This only happens when tab 1 already
        // exists after the mediator attached.
        val tab1: TabLayout.Tab? = tabLayout.getTabAt(1)
        tab1?.text =
            resources.getString(StringIds.me_tab_title_activity) + moments
    }

    // 显示内容视图
    private fun showContentView() {
        binding.container.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Hides the pager, tabs and divider and shows the empty view. The two callers below then fill
     * in its title and tip.
     */
    private fun showEmptyState() {
        binding.container.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showBeingBlockedState() {
        showEmptyState()
        binding.tvEmptyViewTitle.setText(StringIds.no_content)
        binding.tvEmptyViewTip.setText(StringIds.user_page_no_content_tip_being_blocked)
    }

    /**
     * Used for `isPartial`, the same flag the menu uses to offer "unblock" instead of "block".
     */
    private fun showBlockedState() {
        showEmptyState()
        binding.tvEmptyViewTitle.setText(StringIds.user_page_no_content_title_blocked)
        binding.tvEmptyViewTip.setText(StringIds.user_page_no_content_tip_blocked)
    }

    /**
     * The menu cannot open before the profile has loaded. The dialog keeps the profile as it was
     * when opened.
     */
    private fun showMoreMenu() {
        val profile = profile ?: return
        MenuDialog(this, profile, StyleIds.ShadowBottomSheetDialogTheme2).show()
    }

    // Tab 配置
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Inflated with no parent because the view becomes the tab's custom view. The mediator
        // calls this for every position.
        val tabView = layoutInflater.inflate(LayoutIds.tab_title_me_tab, null)
        val iconView = tabView.findViewById<ImageView>(ViewIds.tab_icon)
        val textView = tabView.findViewById<TextView>(ViewIds.tab_text)!!
        // Positions 0 to 2 map to info, activity and likes. Any other position gets empty text.
        textView.text = when (position) {
            0 -> resources.getString(StringIds.me_tab_title_info)
            1 -> resources.getString(StringIds.me_tab_title_activity)
            2 -> resources.getString(StringIds.me_tab_title_likes)
            else -> ""
        }
        if (position == 0) {
            textView.setTextColor(resources.getColor(ColorIds.text_normal))
        } else {
            textView.setTextColor(resources.getColor(ColorIds.text_normal_50))
        }
        tab.customView = tabView
    }

    /**
     * Index 1 always exists because `setupContent` creates at least 2 pages.
     */
    private fun showDefaultTab() {
        binding.tabLayout.alpha = 1f
        val fragmentIndex = 1
        binding.container.setCurrentItem(fragmentIndex, false)
    }

    // 关注功能
    private fun toggleFollow() {
        val profile = profile ?: return
        // Captures the profile present at tap time. On success it refetches so the button, counts
        // and body reflect the new state.
        val doFollow = {
            lifecycleScope.launch {
                val resp = safeApiCall(FollowCall(profile, this@UserPageActivity))
                if (resp.isSuccess()) {
                    // 刷新资料
                    fetchUserInfo()
                } else {
                    resp.handleResponse { showToast(it) }
                }
            }
        }

        // Only an explicit `false` triggers the confirm dialog. A null `followed` goes straight to
        // `doFollow`.
        if (profile.followed == false && profile.isPartial) {
            val message = getString(StringIds.user_blocked_unblock_and_follow_title)
            DialogUtils.ShowTwoButtonAlertDialog(
                this,
                message
            ) {
                doFollow()
                dismiss()
            }
            return
        }
        doFollow()
    }

    /**
     * Asks the server for the large avatar URL. A null URL does nothing. Otherwise it opens the
     * preview with the current avatar as the second image argument, using the avatar view as the
     * shared-element source.
     */
    private fun showBigAvatar() {
        val coroutineScope = lifecycleScope

        coroutineScope.launch {
            val resp =
                safeApiCall(ShowBigAvatarCall(this@UserPageActivity))
            if (resp.isSuccess()) {
                val bigAvatar = resp.data()

                if (bigAvatar.url != null) {
                    val avatarUrl = bigAvatar.url!!
                    val media = PreviewImageItem(avatarUrl, user.avatar)
                    ActivityPreviewImage.start(
                        this@UserPageActivity,
                        arrayListOf(media),
                        sharedElementView = binding.avatar
                    )
                }
            } else {
                resp.handleResponse { showToast(it) }
            }
        }
    }

    /**
     * Diff-based list of medals fed by `applyProfile`. Each row loads its icon and name, and a tap
     * opens that medal's detail page by id.
     */
    private inner class MedalAdapter(dataSet: MutableList<PublicProfileMedalItem> = ArrayList()) :
        DiffRecyclerViewAdapter<PublicProfileMedalItem, UserPageMedalBinding>(dataSet) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            forParent: Boolean
        ): UserPageMedalBinding {
            return UserPageMedalBinding.inflate(inflater, parent, forParent)
        }

        override fun bindItem(
            binding: UserPageMedalBinding,
            item: PublicProfileMedalItem,
            position: Int
        ) {
            // 绑定勋章图标
            binding.ivIcon.load(item.iconUrl)

            // 绑定名字
            binding.tvName.text = item.name

            binding.root.setOnClickListener {
                MedalDetailActivity.start(this@UserPageActivity, item.id)
            }
        }
    }

    /**
     * The click target of every span `ellipsizeBio` builds. It shows the whole formatted signature
     * without a line limit and sets `bioExpanded` to true, so the next `applyProfile` collapses
     * the bio again.
     */
    private fun updateBio() {
        val noWrapText = profile?.signature ?: ""
        binding.profileIntro.text = ChatUserSpanBuilder(resources)
            .appendColored(formatBio(noWrapText), resources.getColor(ColorIds.text_normal))
            .getText()
        binding.profileIntro.maxLines = Int.MAX_VALUE
        bioExpanded = true
    }

    /**
     * null before the first `applyProfile`, false once collapsed, and true after the user expands.
     * `lastBio` is the signature last applied. Together they decide whether a refresh rebuilds the
     * bio.
     */
    private var bioExpanded: Boolean? = null
    private var lastBio: String? = null

    private fun applyProfile(profile: PublicProfile) {
        // 更新数据
        binding.avatar.user = profile
        // 加载背景
        val bgUrl = when (profile.vipLevel) {
            1 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip1.png"
            2 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip2.png"
            3 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip3.png"
            4 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip4.png"
            5 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip5.png"
            else -> null
        } ?: DrawableIds.profile_default_cover
        // The same default cover is used as placeholder and error image, so a failed load still
        // shows a cover.
        binding.ivBackground.load(bgUrl) {
            crossfade(true)
            placeholder(DrawableIds.profile_default_cover)
            error(DrawableIds.profile_default_cover)
        }
        // 设置头像前景
        if (profile.isLiveRoom || profile.isChatEnabled || (profile.borderId ?: 0) > 0) {
            binding.avatar.foreground = null
        } else {
            binding.avatar.foreground =
                ResourcesCompat.getDrawable(
                    resources,
                    Drawables.circle_white_outline_2dp,
                    theme
                )
        }
        val vipLevel = profile.vipLevel
        // VIP level 5 and above gets the gradient name plus the title. A lower or null level gets the
        // plain user info.
        if (vipLevel != null && vipLevel >= 5) {
            binding.nickname.text = ChatUserSpanBuilder(resources)
                .appendGradientText(
                    profile.nickname,
                    SpanBuilder.GRADIENT_WARM
                )
                .appendColored(" ")
                .appendUserBadges(profile)
                .getText()
        } else {
            binding.nickname.text =
                ChatUserSpanBuilder(resources).appendUser(profile, resources.getColor(ColorIds.text_normal))
                    .getText()
        }
        binding.idText.text = getString(StringIds.show_id_s, profile.showId)
        // Only `isNormal` profiles get the send-message button.
        binding.btnSendMsg.visibility = if (profile.isNormal) View.VISIBLE else View.GONE
        binding.ivTagSeller.visibility = if (profile.isSeller) View.VISIBLE else View.GONE
        binding.ivTagAdm.visibility = if (profile.isAdm) View.VISIBLE else View.GONE
        binding.ivTagOfficial.visibility = if (profile.isOfficial) View.VISIBLE else View.GONE
        // Star host takes precedence over certified. When neither flag is set, neither view's
        // visibility is changed here.
        if (profile.isStarHost) {
            binding.ivTagStarHost.visibility = View.VISIBLE
            binding.ivTagCertifiedHost.visibility = View.GONE
        } else if (profile.isCertified) {
            binding.ivTagCertifiedHost.visibility = View.VISIBLE
            binding.ivTagStarHost.visibility = View.GONE
        }

        // 更新 bio / signature
        if (bioExpanded != false || lastBio != profile.signature) {
            if (profile.signature.isEmpty()) {
                binding.profileIntro.visibility = View.GONE
            } else {
                binding.profileIntro.visibility = View.VISIBLE
                binding.profileIntro.text = formatBio(profile.signature)
            }
            binding.profileIntro.maxLines = 4
            // `ellipsizeBio` reads `lineCount`, `layout` and `width`, which need the text to be
            // laid out. That is why the step is deferred through `postAction` rather than run
            // inline.
            postAction {
                ellipsizeBio(maxLines = 4)
            }
        }
        // Marked collapsed on every apply, whether or not the block above ran.
        bioExpanded = false
        lastBio = profile.signature
        binding.likedCount.text = formatCount(profile.recvLikes) // 统计：获赞
        binding.followCount.text = formatCount(profile.following) // 统计：关注
        binding.fansCount.text = formatCount(profile.followers)  // 统计：粉丝
        if (!profile.area.isNullOrEmpty()) {
            binding.tagArea.text = profile.area
            binding.tagArea.visibility = View.VISIBLE
        } else {
            binding.tagArea.visibility = View.GONE
        }

        if (profile.school.isNotEmpty()) {
            binding.tagSchool.text = profile.school
            binding.tagSchool.visibility = View.VISIBLE
        } else {
            // 如果没有学校信息，隐藏学校标签
            binding.tagSchool.visibility = View.GONE
        }
        // Gender 1 and 2 show an icon and a label. Any other value hides the icon and leaves the
        // label empty. `displayGender` records whether an icon is shown.
        val genderText: String
        val displayGender: Int
        when (profile.gender) {
            1 -> {
                genderText = resources.getString(StringIds.gender_male)
                binding.imgGender.setImageResource(Drawables.icon_gender_male)
                displayGender = 1
            }

            2 -> {
                genderText = resources.getString(StringIds.gender_female)
                binding.imgGender.setImageResource(Drawables.icon_gender_female)
                displayGender = 1
            }

            else -> {
                genderText = ""
                displayGender = 0
            }
        }
        binding.imgGender.visibility = if (displayGender != 0) View.VISIBLE else View.GONE
        val displayAge: Int
        // A positive age shows the age text. Otherwise the same text view shows the gender label.
        // Example: gender 2 with age 0 shows the female label and icon. The whole tag hides only
        // when there is neither an icon nor an age.
        if (profile.age > 0) {
            binding.txtAge.text = resources.getString(StringIds.age, profile.age)
            displayAge = 1
        } else {
            binding.txtAge.text = genderText
            displayAge = 0
        }
        binding.tagGenderAge.visibility =
            if (displayGender == 0 && displayAge == 0) View.GONE else View.VISIBLE

        // 根据关注状态更新关注按钮
        updateFollowButton(profile.followed == true)

        val medalsBrief = profile.medals

        // The strip appears only for a non-empty list. The count label uses `medalsBrief.count`,
        // which is passed separately from the list given to the adapter.
        if (medalsBrief != null && medalsBrief.list.isNotEmpty()) {
            binding.tvMedalsCount.text =
                resources.getString(StringIds.profile_medals_count_s, medalsBrief.count)

            medalAdapter.replaceItemsWithDiff(medalsBrief.list)

            binding.lyProfileMedals.visibility = View.VISIBLE
        } else {
            binding.lyProfileMedals.visibility = View.GONE
        }
    }

    private fun ellipsizeBio(maxLines: Int) {
        binding.apply {
            if (profileIntro.lineCount > maxLines) {
                val ellipsizedText =
                    if (profileIntro.layout.getLineWidth(maxLines - 1) +
                        dpToPx(this@UserPageActivity, 50) > profileIntro.width
                    ) {
                            profileIntro.text.subSequence(
                                0,
                                profileIntro.layout.getLineEnd(maxLines - 1) - 4
                            )
                                .toString().trim() + "... "
                    } else {
                            profileIntro.text.subSequence(
                                0,
                                profileIntro.layout.getLineEnd(maxLines - 1)
                            )
                                .toString().trim() + "... "
                    }

                profileIntro.text = ChatUserSpanBuilder(resources)
                    .appendClickableText(
                        ellipsizedText,
                        color = resources.getColor(ColorIds.text_normal),
                        method = ::updateBio
                    )
                    .appendClickableText(
                        getString(StringIds.more),
                        color = resources.getColor(ColorIds.text_normal_50),
                        method = ::updateBio
                    )
                    .getText()
            } else {
                profileIntro.text = ChatUserSpanBuilder(resources)
                    .appendClickableText(
                        profileIntro.text,
                        color = resources.getColor(ColorIds.text_normal),
                        method = ::updateBio
                    )
                    .getText()
            }
        }
    }

    /**
     * Four labels: followed plus `follower` gives `follow_followed`, followed alone gives
     * `following`, not followed plus `follower` gives `want_back_follow`, otherwise `want_follow`.
     * Followed uses the tag background with normal text; not followed uses the primary background
     * with white text.
     */
    private fun updateFollowButton(followed: Boolean) {
        if (followed) {
            val text = if (profile?.follower == true) {
                resources.getString(StringIds.follow_followed)
            } else {
                resources.getString(StringIds.following)
            }
            binding.tvFollow.text = text
            binding.tvFollow.setTextColor(resources.getColor(ColorIds.text_normal))
            binding.btnFollow.setBackgroundResource(Drawables.bg_me_tab_tag)
        } else {
            val text = if (profile?.follower == true) {
                resources.getString(StringIds.want_back_follow)
            } else {
                resources.getString(StringIds.want_follow)
            }
            binding.tvFollow.text = text
            binding.tvFollow.setTextColor(resources.getColor(ColorIds.white))
            binding.btnFollow.setBackgroundResource(Drawables.button_primary_round_bg)
        }
    }

    /**
     * Collapses each run of two or more newlines into one and trims the ends. For example,
     * "a\n\n\nb\n" becomes "a\nb".
     */
    private fun formatBio(signature: String): String {
        return signature.replace("\n{2,}".toRegex(), "\n").trim()
    }

    /**
     * This refreshes only `profileViewModel`. This page's own profile is refreshed only by
     * `fetchUserInfo`.
     */
    override fun onResume() {
        super.onResume()
        // 通知刷新资料
        profileViewModel.refresh()
    }

    /**
     * `pageCount` comes from `setupContent`. `user` and `profile` are read when each fragment is
     * created, so pages built after a refetch get the newer data.
     */
    private inner class ProfilePagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val pageCount: Int
    ) : FragmentStateAdapter(fm, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Gender defaults to 0 while the profile is null. Positions past 2 also build the
                // info page.
                0 -> UserPageInfoFragment.newInstance(user, profile?.gender ?: 0)
                1 -> FragmentMeTrend.create(user.userId)
                2 -> FragmentMeLike.newInstance(user.userId)
                else -> UserPageInfoFragment.newInstance(user, profile?.gender ?: 0)
            }
        }

        override fun getItemCount(): Int {
            return pageCount
        }
    }

    /**
     * Looks up the live room for this chat user. An error toasts and stops. If the live screen is
     * already showing this user, the page finishes. Otherwise the returned `FeedItem` opens the
     * room.
     */
    private fun enterChatRoom(user: User) {
        if (isEnteringChatRoom) {
            return
        }
        isEnteringChatRoom = true
        lifecycleScope.launch {
            val resp = safeApiCall(EnterChatRoomCall(user))
            if (resp.isError()) {
                resp.handleResponse { showToast(it) }
                return@launch
            }
            if (AppApplication.requireInstance().isLiveRunning && LiveActivity.getCurrentUserId() == user.userId) {
                finish()
            } else {
                openLiveRoom(resp.data())
            }
        }.invokeOnCompletion {
            isEnteringChatRoom = false
        }
    }

    /** Profile of the page's user. */
    private class FetchProfileCall(private val activity: UserPageActivity) :
        suspend () -> Response<Resp<PublicProfile>> {
        /**
         * Reads `activity.user` when invoked, so a refetch uses the id of the latest user.
         */
        override suspend fun invoke() = ApiClient.service.getProfileView(activity.user.userId)
    }

    private class FollowCall(private val profile: PublicProfile, private val activity: UserPageActivity) :
        suspend () -> Response<Resp<Empty>> {
        /**
         * Only `followed == false` follows, sending a token from `AuthRepository` for the follow
         * request type. A true or null value unfollows. Example: `followed` null takes the
         * `userUnFollow` branch.
         */
        override suspend fun invoke() = if (profile.followed == false) {
            ApiClient.service.userFollow(
                UserFollowReq2(
                    activity.user.userId,
                    yidunToken = AuthRepository.request(ApiRequestType.UserFollow).data
                )
            )
        } else {
            ApiClient.service.userUnFollow(UserFollowReq(activity.user.userId))
        }
    }

    /**
     * The flag picks between adding this user's id to the blacklist and removing it.
     */
    private class BlockOrUnblockCall(private val block: Boolean, private val activity: UserPageActivity) :
        suspend () -> Response<Resp<Empty>> {
        override suspend fun invoke() = if (block) {
            ApiClient.service.userBlacklistAdd(UserIdReq(activity.user.userId))
        } else {
            ApiClient.service.userBlacklistRemove(UserIdReq(activity.user.userId))
        }
    }

    private class ShowBigAvatarCall(private val activity: UserPageActivity) :
        suspend () -> Response<Resp<ProfileBigAvatarResp>> {
        override suspend fun invoke() = ApiClient.service.profileAvatarBig(activity.user.userId)
    }

    /**
     * Uses the user passed in at tap time rather than reading the activity's field.
     */
    private class EnterChatRoomCall(private val user: User) : suspend () -> Response<Resp<FeedItem>> {
        override suspend fun invoke() = ApiClient.service.liveRoomByChatUserId(user.userId)
    }

    private class MenuDialog(
        private val activity: UserPageActivity, private val profile: PublicProfile, theme: Int
    ) : BaseBottomSheetDialog<UserPageMenuBinding>(activity, theme) {

        /**
         * The dialog is built from the profile snapshot it was given, so the block label and
         * action match the state at open time.
         */
        override fun createViewBinding(layoutInflater: LayoutInflater) = UserPageMenuBinding.inflate(layoutInflater).also {
            it.tvNickname.text = activity.user.nickname
            it.tvId.text = activity.getString(StringIds.show_id_s, profile.showId)
            it.tvBlock.setText(
                if (profile.isPartial) StringIds.conversation_menu_unblock else StringIds.conversation_menu_block
            )
            it.flSendMessage.setOnClickListener { onChatClick() }
            it.flBlock.setOnClickListener {
                // Blocks when `isPartial` is false and unblocks when it is true. The activity
                // refetches only on success, and the dialog dismisses after the request finishes
                // either way.
                lifecycleScope.launch {
                    if (activity.blockOrUnblocking(!profile.isPartial)) {
                        activity.fetchUserInfo()
                    }
                    dismiss()
                }
            }
            it.flReport.setOnClickListener { onReportClick() }
        }

        private fun onChatClick() {
            val chatInfo = ChatRoomViewModel.ChatRoomInfo(activity.user)
            ActivityChatRoom.startWithInfo(activity, chatInfo)
            dismiss()
        }

        private fun onReportClick() {
            // Opens the report screen with 4, this user's id and the user. The dialog then
            // dismisses.
            ReportActivity.start(
                activity,
                4,
                activity.user.userId,
                activity.user
            )
            dismiss()
        }
    }
}

/*
 * Shows the signed-in user's own profile page. It has a header bound from a ProfileData, a scroll
 * area whose position sets the status bar style, click targets that open other screens, and a
 * three-page ViewPager2 joined to a TabLayout. refreshData starts the profile, wallet,
 * extended-profile and client-config loads at once, then awaits and renders them in that fixed
 * order before asking MeTabViewModel for its own loads. bindProfile does all header binding;
 * onResume, refreshData and updateProfile call it. The refreshing flag allows one refresh at a
 * time, and signatureExpanded with lastSignature carries the signature's collapsed or expanded
 * state from one bind to the next.
 */
package com.dormelor.app.metab

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentMeTabBinding
import app.binding.MeTabGameIconBinding
import coil.load
import app.common.AppEnv
import app.common.Logger2
import app.common.copyToClipboard
import app.common.dpToPx
import app.common.formatCompactCount
import app.common.formatOneDecimal
import app.common.setLightStatusBars
import app.common.safeApiCall
import app.main.viewmodel.MainActivityViewModel
import app.res.ColorIds
import app.res.Drawables
import app.res.DrawableIds
import app.res.StringIds
import app.res.ViewIds
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.adm.ActivityIdentityCert
import com.dormelor.app.adm.FragmentIdentityCert
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.core.SpanBuilderFactory.ChatUserSpanBuilder
import com.dormelor.app.core.SpanBuilderFactory.SpanBuilder
import com.dormelor.app.data.model.ProfileData
import com.dormelor.app.data.model.RecentGame
import com.dormelor.app.game.GameCenterActivity
import com.dormelor.app.level.MyLevelActivity
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.medal.MedalsActivity
import com.dormelor.app.myWallet.MyWalletActivity
import com.dormelor.app.profileEdit.ProfileEditActivity
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.setting.SettingActivity
import com.dormelor.app.share.ShareUserPageActivity
import com.dormelor.app.task.MyTaskActivity
import com.dormelor.app.trendtab.ActivityPreviewImage
import com.dormelor.app.web.WebActivity
import com.dormelor.app.data.model.GuildMemberBadge
import util.GuildMemberUtil
import com.dormelor.app.data.model.ResponseUtils
import viewmodel.MeTabViewModel
import app.preview.PreviewImageItem
import com.dormelor.app.data.api.ApiClient
import theme.ChildNightModeListener
import theme.ThemeMode
import refresh.ChildBackHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The overrides onRefresh and isRefreshing let a host start a pull-to-refresh on this page and ask
 * whether one is still running.
 */
class FragmentMeTab : BindingFragment<FragmentMeTabBinding>(), ChildNightModeListener,
    ChildBackHandler {

    /**
     * Both view models are scoped to the hosting activity, so other fragments of that activity
     * share these same instances.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    private val meTabViewModel: MeTabViewModel by activityViewModels()

    /**
     * Read once from the activity's intent on first access and then cached by lazy; false when the
     * extra or the activity is missing. It is handed to TabPagerAdapter for the info page.
     */
    private val notFromMainTab: Boolean by lazy {
        activity?.intent?.getBooleanExtra("isNotFromMainTab", false) ?: false
    }

    /**
     * Three states: null before the first bind, false once bindProfile has laid out the collapsed
     * signature, true after bindSignature expands it. Because null differs from false, the first
     * bind always renders the signature.
     */
    private var signatureExpanded: Boolean? = null
    private var refreshing = false
    private var lastSignature: String? = null
    /**
     * Last value pushed to the window; null means none yet, so the first call always applies.
     */
    private var lightStatusBars: Boolean? = null

    /**
     * Skips the window call when the value is unchanged. onResume passes force so the window is
     * set again even when the cached value matches.
     */
    private fun applyStatusBarIfChanged(light: Boolean, force: Boolean = false) {
        if (force || lightStatusBars != light) {
            lightStatusBars = light
            activity?.window?.setLightStatusBars(light)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMeTabBinding {
        return FragmentMeTabBinding.inflate(inflater, container, attachToParent)
    }

    override val uiNightMode: ThemeMode get() = ThemeMode.Undefined

    /**
     * done runs when the refresh ends, or at once if another refresh is already running.
     */
    override fun onRefresh(done: (() -> Unit)?) {
        binding.headerContainer.scrollToTop()
        refreshData(onDone = done)
    }

    override fun isRefreshing() = refreshing

    override fun onResume() {
        super.onResume()
        // Posted so scrollY and extraContainer.y are read after layout. Bars turn light only when
        // scrolled to or past extraContainer's top and the night bits are not "yes". For example,
        // scrollY 600 with y 480 in day mode gives light = true. A null context counts as not
        // night.
        postToRoot {
            val light = binding.root.scrollY >= binding.extraContainer.y &&
                    (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK }
                        ?: 0) != Configuration.UI_MODE_NIGHT_YES
            applyStatusBarIfChanged(light, force = true)
        }
        // Binds the cached profile right away, so the header is filled before the network refresh
        // returns.
        ProfileManager.requireInstance().getProfile()?.let {
            bindProfile(it)
        }
        // 每次切换过来都进行数据的刷新
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same threshold test as onResume. A fragment that is not resumed ignores scrolling so
        // it leaves the window alone, and the cache means the window is touched only when the
        // threshold is crossed.
        binding.root.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!isResumed) return@setOnScrollChangeListener
            val light = scrollY >= binding.extraContainer.y &&
                    (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK }
                        ?: 0) != Configuration.UI_MODE_NIGHT_YES
            applyStatusBarIfChanged(light)
        }

        // If the user's profile is live, tapping opens their own live room; otherwise it fetches
        // and previews the large avatar.
        binding.avatarView.setOnClickListener {
            val profile = ProfileManager.requireInstance().getProfile()
            if (profile != null && GuildMemberUtil.isLive(profile)) {
                openLiveRoom(ProfileManager.requireInstance().getUserId())
            } else {
                showBigAvatar()
            }
        }
        binding.richText.setOnClickListener { editProfileOrLogin() }
        binding.nameText.setOnClickListener {
            val profile = ProfileManager.requireInstance().getProfile() ?: return@setOnClickListener
            copyToClipboard(requireContext(), profile.showId)
            showToast(resources.getString(StringIds.copy_id_success_msg, profile.showId))
        }
        // Each certification badge reads the base profile, does nothing when there is none, and
        // opens ActivityIdentityCert with its own certification type.
        binding.iconView4.setOnClickListener {
            val profile = ProfileManager.requireInstance().getProfileBase() ?: return@setOnClickListener
            ActivityIdentityCert.start(requireActivity(), GuildMemberUtil.toUser(profile), FragmentIdentityCert.IdentityCertType.Seller)
        }
        binding.iconView1.setOnClickListener {
            val profile = ProfileManager.requireInstance().getProfileBase() ?: return@setOnClickListener
            ActivityIdentityCert.start(requireActivity(), GuildMemberUtil.toUser(profile), FragmentIdentityCert.IdentityCertType.ADM)
        }
        binding.iconView2.setOnClickListener {
            val user = ProfileManager.requireInstance().getProfileBase()?.let {
                GuildMemberUtil.toUser(it)
            } ?: return@setOnClickListener
            ActivityIdentityCert.start(requireActivity(), user, FragmentIdentityCert.IdentityCertType.CertificateHost)
        }

        // Only the Star badge maps to a certification type; any other badge, or no profile, makes
        // the tap do nothing.
        binding.iconView5.setOnClickListener {
            // 点击明星主播徽章进行认证
            val user = ProfileManager.requireInstance().getProfileBase()?.let {
                GuildMemberUtil.toUser(it)
            }
            val identityCertType = when (user?.badge) {
                GuildMemberBadge.Star -> FragmentIdentityCert.IdentityCertType.CertificateStarHost
                else -> null
            }
            if (user != null && identityCertType != null) {
                ActivityIdentityCert.start(requireActivity(), user, identityCertType)
            }
        }

        binding.bottomContainer.setOnClickListener { editProfileOrLogin() }
        binding.footerContainer.setOnClickListener { editProfileOrLogin() }

        binding.statusContainer.setOnClickListener { editProfileOrLogin() }
        // Needed so the clickable spans that truncateSignature and bindSignature put into
        // countText receive taps.
        binding.countText.movementMethod = LinkMovementMethod.getInstance()
        // These three containers open RelationshipActivity with 0, 1 and 2; that number is the
        // only difference between them.
        binding.infoContainer.setOnClickListener { RelationshipActivity.start(requireContext(), 0) }
        binding.followContainer.setOnClickListener { RelationshipActivity.start(requireContext(), 1) }
        binding.walletContainer.setOnClickListener { RelationshipActivity.start(requireContext(), 2) }
        // Whether this entry is visible comes from the miniGame flag of the client config, applied
        // in refreshData.
        binding.levelContainer.setOnClickListener {
            GameCenterActivity.start(requireActivity())
        }
        binding.settingsButton.setOnClickListener { SettingActivity.launch(requireContext()) }

        binding.menuFrame5.setOnClickListener {
            MyWalletActivity.start(requireActivity())
        }
        binding.menuFrame1.setOnClickListener {
            MyLevelActivity.start(requireActivity())
        }
        binding.menuFrame4.setOnClickListener {
            context?.let {
                WebActivity.start(
                    it, WebUrls.getVipClubUrl(ProfileManager.requireInstance().getUserId(), true)
                )
            }
        }
        // The context check only guards the call; the activity itself comes from requireActivity.
        binding.menuFrame3.setOnClickListener {
            context?.let {
                MyTaskActivity.start(requireActivity())
            }
        }
        binding.menuFrame2.setOnClickListener {
            MedalsActivity.start(requireActivity(), ProfileManager.requireInstance().getUserId())
        }
        binding.messageFrame.setOnClickListener {
            context?.let {
                WebActivity.start(it, WebUrls.getMyDressUrl(ProfileManager.requireInstance().getUserId()))
            }
        }
        binding.badgeFrame.setOnClickListener {
            ShareUserPageActivity.start(requireActivity())
        }

        binding.tabPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Built on childFragmentManager and this fragment's lifecycle, so this fragment owns the
        // pages' fragments.
        binding.tabPager.adapter = TabPagerAdapter(childFragmentManager, lifecycle, notFromMainTab)

        // Titles positions 0 to 2, matching the adapter's three items. bindProfile later rewrites
        // tab 1's title to add the moment count.
        TabLayoutMediator(binding.tabLayout, binding.tabPager) { tab, position ->
            when (position) {
                0 -> tab.text = resources.getString(StringIds.me_tab_title_info)
                1 -> tab.text = resources.getString(StringIds.me_tab_title_activity)
                2 -> tab.text = resources.getString(StringIds.me_tab_title_likes)
            }
        }.attach()

        binding.tabPager.setCurrentItem(0, false)
    }

    /** Binds the profile that ProfileManager holds; nothing while none is loaded. */
    fun updateProfile() {
        ProfileManager.requireInstance().getProfile()?.let { bindProfile(it) }
    }

    /** Reloads the page's content: profile, wallet, recent games, config and the view model's loads. */
    fun updateContent() = refreshData()

    fun hideSettingsButton() {
        binding.settingsButton.visibility = View.GONE
    }

    /**
     * Reuses followButton as a close button that finishes the hosting activity.
     */
    fun showCloseButton() {
        binding.followButton.visibility = View.VISIBLE
        binding.followButton.setOnClickListener { requireActivity().finish() }
    }

    /**
     * A fresh ProfileData with only the nickname set; every other field keeps its default, so the
     * header shows empty placeholders and tag prompts.
     */
    private fun showUnloggedProfile() {
        val profile = ProfileData().apply {
            nickname = getString(StringIds.profile_unlogin_nickname)
        }
        bindProfile(profile)
    }

    /**
     * Runs in the view lifecycle scope. On success with a null url nothing happens. On failure the
     * response's own message is shown as a toast. The preview opens with avatarView as its shared
     * element.
     */
    private fun showBigAvatar() {
        viewLifecycleScope.launch {
            val rsp = safeApiCall {
                ApiClient.service.profileAvatarBig(ProfileManager.requireInstance().getUserId())
            }
            if (ResponseUtils.isSuccess(rsp)) {
                val data = ResponseUtils.data(rsp)
                val imageUrl = data.url ?: return@launch
                val mediaItem = PreviewImageItem(imageUrl, ProfileManager.requireInstance().getProfile()?.avatar)
                ActivityPreviewImage.start(requireActivity(), arrayListOf(mediaItem), sharedElementView = binding.avatarView)
            } else {
                rsp.handleResp { showToast(it) }
            }
        }
    }

    /**
     * When logged out, asks the shared MainActivityViewModel to start login instead of opening the
     * editor.
     */
    private fun editProfileOrLogin() {
        if (!ProfileManager.requireInstance().isLoggedIn()) {
            mainViewModel.clickLoginButton()
            return
        }
        ProfileEditActivity.start(requireContext())
    }

    /**
     * Public and also called from coroutines, so it returns early when the binding, the view or
     * the attachment is missing. getString below needs the fragment attached.
     */
    fun bindProfile(profile: ProfileData) {
        if (!hasBinding || view == null || !isAdded) return
        val context = context ?: return
        val resources = context.resources ?: return
        binding.fansLabel.text = getString(StringIds.profile_edit_complateness, profile.profileCompletion())
        binding.avatarView.user = profile
        // vipLevel 1 to 5 picks the matching background: for example, 3 gives ossUrl +
        // "app/static/profile/bg_vip3.png". null, 0 or 6 gives null, which loads the default
        // cover. The default cover also serves as placeholder and error image.
        val coverUrl = when (profile.vipLevel) {
            1 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip1.png"
            2 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip2.png"
            3 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip3.png"
            4 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip4.png"
            5 -> AppEnv.activeConfig.ossUrl + "app/static/profile/bg_vip5.png"
            else -> null
        }
        binding.editIcon.load(coverUrl ?: DrawableIds.profile_default_cover) {
            crossfade(true)
            placeholder(DrawableIds.profile_default_cover)
            error(DrawableIds.profile_default_cover)
        }
        // The white outline is shown only when the profile is not living, not inactive and has no
        // posts. A null borderId counts as 0.
        if (GuildMemberUtil.isLive(profile) || GuildMemberUtil.isChatOnline(profile) || (profile.borderId ?: 0) > 0) {
            binding.avatarView.foreground = null
        } else {
            binding.avatarView.foreground = ResourcesCompat.getDrawable(resources, Drawables.circle_white_outline_2dp, context.theme)
        }
        // Level 5 and above shows a warm gradient nickname followed by badges; lower levels, null
        // included, use appendUser in the normal text color.
        if ((profile.vipLevel ?: 0) >= 5) {
            binding.richText.text = ChatUserSpanBuilder(resources)
                .appendGradientText(profile.nickname, SpanBuilder.GRADIENT_WARM)
                .appendColored(" ").appendUserBadges(profile).getText()
        } else {
            binding.richText.text = ChatUserSpanBuilder(resources).appendUser(profile, resources.getColor(ColorIds.text_normal)).getText()
        }
        binding.nameText.text = getString(StringIds.show_id_s, profile.showId)
        // Each badge's visibility comes from its own flag on a new toUser conversion of the same
        // profile.
        binding.iconView4.visibility = if (GuildMemberUtil.toUser(profile).isSeller) View.VISIBLE else View.GONE
        binding.iconView1.visibility = if (GuildMemberUtil.toUser(profile).isAdm) View.VISIBLE else View.GONE
        binding.iconView3.visibility = if (GuildMemberUtil.toUser(profile).isOfficial) View.VISIBLE else View.GONE

        // Star host wins over certified: a profile that is both shows only iconView5.
        if (profile.isStarHost) {
            binding.iconView5.visibility = View.VISIBLE
            binding.iconView2.visibility = View.GONE
        } else if (profile.isCertified) {
            binding.iconView2.visibility = View.VISIBLE
            binding.iconView5.visibility = View.GONE
        } else {
            binding.iconView2.visibility = View.GONE
            binding.iconView5.visibility = View.GONE
        }
        // Re-renders unless the signature is already collapsed and unchanged. A bind after "more"
        // was tapped (true) or after the text changed resets it to four lines; a repeat bind with
        // the same text keeps the truncated span already shown. An empty signature shows
        // footerContainer instead of countText.
        if (signatureExpanded != false || lastSignature != profile.signature) {
            if (profile.signature.isEmpty()) {
                binding.footerContainer.visibility = View.VISIBLE
                binding.countText.visibility = View.GONE
            } else {
                binding.footerContainer.visibility = View.GONE
                binding.countText.visibility = View.VISIBLE
                binding.countText.text = formatSignature(profile.signature)
            }
            binding.countText.maxLines = 4

            // Posted so countText has a layout and lineCount when truncation runs.
            postToRoot { truncateSignature(4, resources) }
        }
        signatureExpanded = false
        lastSignature = profile.signature

        // bioText shows received likes, followLabel shows following and walletLabel shows
        // followers.
        binding.bioText.text = formatCompactCount(profile.recvLikes)
        binding.followLabel.text = formatCompactCount(profile.following)
        binding.walletLabel.text = formatCompactCount(profile.followers)

        // items collects the names of missing fields for the "add tags" prompt, and allValid
        // becomes false for each one. For example, an empty area, a set school, gender 0 and age
        // 25 gives items [location].
        var allValid = true
        val items = arrayListOf<String>()
        if (profile.area.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
            items.add(resources.getString(StringIds.location))
            allValid = false
        } else {
            binding.titleText.text = profile.area
            binding.titleText.visibility = View.VISIBLE
        }
        if (profile.school.isEmpty()) {
            binding.actionText.visibility = View.GONE
            items.add(resources.getString(StringIds.school))
            allValid = false
        } else {
            binding.actionText.text = profile.school
            binding.actionText.visibility = View.VISIBLE
        }
        var text = ""

        // 1 means male and 2 means female; any other value hides the gender icon.
        var genderValid = true
        when (profile.gender) {
            1 -> {
                text = resources.getString(StringIds.gender_male)
                binding.vipIcon.setImageResource(Drawables.icon_gender_male)
            }

            2 -> {
                text = resources.getString(StringIds.gender_female)
                binding.vipIcon.setImageResource(Drawables.icon_gender_female)
            }

            else -> {
                genderValid = false
            }
        }
        binding.vipIcon.visibility = if (genderValid) View.VISIBLE else View.GONE

        var ageValid = true
        // With no positive age, footerLabel shows the gender text instead, which is empty when
        // gender is also unknown. In that case the whole actionContainer is hidden.
        if (profile.age > 0) {
            binding.footerLabel.text = resources.getString(StringIds.age, profile.age)
        } else {
            ageValid = false
            binding.footerLabel.text = text
        }
        binding.actionContainer.visibility = if (genderValid || ageValid) View.VISIBLE else View.GONE

        if (!genderValid && !ageValid) {
            items.add(resources.getString(StringIds.gender))
            allValid = false
        }

        // The prompt is hidden only when area and school are set and gender or age is known;
        // otherwise it lists every missing field, comma-separated.
        if ((genderValid || ageValid) && allValid) {
            binding.footerText.visibility = View.GONE
        } else {
            binding.footerText.text = resources.getString(
                StringIds.profile_add_tags, items.joinToString(", ")
            )
            binding.footerText.visibility = View.VISIBLE
        }

        // A positive count is appended after a space: 12 moments gives the activity title followed
        // by " 12", and 0 leaves the plain title.
        val countText = if (profile.moments > 0) " ${profile.moments}" else ""
        binding.tabLayout.getTabAt(1)?.text =
            resources.getString(StringIds.me_tab_title_activity) + countText
    }

    /**
     * When the text runs past maxLines, it is cut at the end of the last allowed line (index
     * maxLines - 1). If that line's width plus 50dp exceeds the view width, 4 more characters are
     * dropped to make room. For example, a cut at 180, line width 980px, 50dp ≈ 150px and width
     * 1000px gives a cut at 176. The kept text plus "... " opens the profile editor, and "more"
     * expands through bindSignature. Shorter text is only rewrapped as one clickable span.
     */
    private fun truncateSignature(maxLines: Int, resources: Resources) {
        if (!hasBinding) return
        if (binding.countText.lineCount > maxLines) {
            val line = maxLines - 1
            val lineEnd = if ((binding.countText.layout.getLineWidth(line) + dpToPx(requireContext(), 50)) > binding.countText.width) {
                binding.countText.layout.getLineEnd(line) - 4
            } else {
                binding.countText.layout.getLineEnd(line)
            }
            val text = binding.countText.text.subSequence(0, lineEnd).toString().trim()
            binding.countText.text = ChatUserSpanBuilder(resources)
                .appendClickableText(
                    "${text}... ", ResourcesCompat.getColor(
                        resources, ColorIds.text_normal, activity?.theme
                    )
                ) { ProfileEditActivity.start(requireContext()) }
                .appendClickableText(
                    resources.getString(StringIds.more), ResourcesCompat.getColor(
                        resources, ColorIds.text_normal_50, activity?.theme
                    )
                ) { bindSignature() }.getText()
        } else {
            binding.countText.text = ChatUserSpanBuilder(resources)
                .appendClickableText(
                    binding.countText.text, ResourcesCompat.getColor(
                        resources, ColorIds.text_normal, activity?.theme
                    )
                ) { ProfileEditActivity.start(requireContext()) }
                .getText()
        }
    }

    /**
     * Takes the signature from ProfileManager's current profile, or empty when there is none. It
     * lifts the line limit and marks the signature expanded, so the next bindProfile collapses it
     * again.
     */
    private fun bindSignature() {
        val profile = ProfileManager.requireInstance().getProfile()
        val countText = profile?.signature ?: ""
        binding.countText.text = ChatUserSpanBuilder(resources)
            .appendClickableText(
                formatSignature(countText), resources.getColor(ColorIds.text_normal), {
                    ProfileEditActivity.start(requireContext())
                }).getText()
        binding.countText.maxLines = Int.MAX_VALUE
        signatureExpanded = true
    }

    /**
     * Turns each run of two or more newlines into one and trims: "hi\n\n\nthere\n" becomes
     * "hi\nthere".
     */
    private fun formatSignature(text: String): String {
        val signature = text.replace("\n{2,}".toRegex(), "\n")
        return signature.trim()
    }

    /**
     * A call made while a refresh runs does not wait for it: its onDone is called immediately.
     * Otherwise the four loads start together and are awaited in a fixed order. An exception in
     * any of them cancels the rest and is logged. finally clears the flag and calls onDone whether
     * the refresh succeeded, failed or was cancelled.
     */
    private fun refreshData(onDone: (() -> Unit)? = null) {
        if (refreshing) {
            onDone?.invoke()
            return
        }
        refreshing = true

        viewLifecycleScope.launch {
            try { coroutineScope {
                // 先并发启动各个 Deferred
                val profileDeferred = async { ProfileManager.requireInstance().fetchProfile(requireContext()) }
                val walletDeferred = async { ProfileManager.requireInstance().getWalletInfo() }
                val extendDeferred = async { safeApiCall { ApiClient.service.getProfileSelfExtend() } }
                val configDeferred = async { ClientConfigManager.getClientConfig() }

                // 依次等待结果并渲染
                val profile = profileDeferred.await()
                // hasBinding is checked after each await because the view may be gone by the time
                // the result arrives.
                if (hasBinding) {
                    // A null profile shows a network error toast and the logged-out placeholder
                    // header.
                    if (profile != null) {
                        bindProfile(profile)
                        updateTabIcon()
                    } else {
                        showToastRes(StringIds.network_error)
                        showUnloggedProfile()
                    }
                }
                val wallet = walletDeferred.await()
                if (hasBinding) {
                    binding.extraText.text = getString(
                        StringIds.s_diamond, formatOneDecimal(wallet.diamond.toDouble(), false)
                    )
                }
                val extend = extendDeferred.await()
                if (hasBinding) {
                    // A missing data or gameInfo becomes an empty list, which clears the recent
                    // games row.
                    val recentPlayed = extend.data?.gameInfo?.recentPlayed ?: emptyList()
                    showRecentGames(recentPlayed)
                }
                val clientConfig = configDeferred.await()
                // A null config leaves the game center entry's visibility as it was.
                if (hasBinding && clientConfig != null) {
                    binding.levelContainer.visibility = if (clientConfig.features.miniGame) View.VISIBLE else View.GONE
                }
                // Reached only after all four results were handled; an exception above skips these
                // loads.
                meTabViewModel.loadOverview()
                meTabViewModel.loadBanner()
                meTabViewModel.loadStats()
            } } catch (e: Exception) {
                Logger2.error("FragmentMeTab", "onRefresh error", e)
            } finally {
                refreshing = false
                onDone?.invoke()
            }
        }
    }

    /**
     * Clears the row, then inflates one icon per game, attached to tagContainer, and loads each
     * game's icon into the inflated root. An empty list leaves the row empty. It does not check
     * hasBinding itself.
     */
    fun showRecentGames(recentPlayed: List<RecentGame>) {
        binding.tagContainer.removeAllViews()
        for (recentGame in recentPlayed) {
            val view = MeTabGameIconBinding.inflate(layoutInflater, binding.tagContainer, true).root
            view.load(recentGame.icon)
        }
    }

    private fun openLiveRoom(userId: String) {
        SingleInstanceLiveActivity.launchWithRefresh(requireActivity(), userId)
    }

    /**
     * Shows tab 2's tab_icon only when privacy.hideMomentLike is true; false and null hide it.
     * Nothing happens when the tab has no custom view or there is no cached profile.
     */
    private fun updateTabIcon() {
        val iconImageView = binding.tabLayout.getTabAt(2)?.customView?.findViewById<ImageView>(ViewIds.tab_icon)
        ProfileManager.requireInstance().getProfile()?.let {
            iconImageView?.visibility = if (it.privacy.hideMomentLike == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Three fixed pages: info, trend and likes. Each page gets the current user id when it is
     * created. With itemCount 3 only positions 0 to 2 are requested, and any other position falls
     * back to the info page.
     */
    class TabPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val isNotFromMainTab: Boolean
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MeTabInfoFragment.newInstance(ProfileManager.requireInstance().getUserId(), isNotFromMainTab)
                1 -> FragmentMeTrend.create(ProfileManager.requireInstance().getUserId())
                2 -> FragmentMeLike.newInstance(ProfileManager.requireInstance().getUserId())
                else -> MeTabInfoFragment.newInstance(ProfileManager.requireInstance().getUserId(), isNotFromMainTab)
            }
        }
    }
}

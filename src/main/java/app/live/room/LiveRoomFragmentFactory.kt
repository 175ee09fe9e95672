package app.live.room

import app.core.LangManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.live.common.LiveRoomWebFragment
import com.dormelor.app.live.common.helper.AnchorTaskFragment

/**
 * 工厂方法集合 —— 根据不同场景创建对应的 [LiveRoomWebFragment] 实例。
 */
object LiveRoomFragmentFactory {

    /** 主播小时榜页面 */
    fun createHomeFragment(): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(WebUrls.instance.getAnchorHourRankUrl(), flags = 594)

    /** 主播任务页面 */
    fun createAnchorTaskFragment(): LiveRoomWebFragment =
        AnchorTaskFragment()

    /** 主播申请页面 */
    fun createAnchorFragment(anchorUserId: String): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(WebUrls.instance.getApplyStarHostUrl(anchorUserId), flags = 594)

    /** 通用 Web 页面 */
    fun createUrlFragment(url: String): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(url, flags = 594)

    /** 充值页面（拼接当前语言代码） */
    fun createVersionedFragment(): LiveRoomWebFragment {
        // The language code is appended with no separator, so the base URL must already end where
        // the code belongs. No flags are passed, so newInstance's default applies, unlike the 594
        // used by most pages here.
        return LiveRoomWebFragment.newInstance(
            WebUrls.instance.getRechargeAndroidListUrl() + LangManager.getCurrentAppLangIsoCode(),
        )
    }

    /** H5 充值页面（拼接当前语言代码） */
    fun createLiveFragmentWithSuffix(): LiveRoomWebFragment {
        // This page and createRoomFragment are the only ones here that request a token.
        return LiveRoomWebFragment.newInstance(
            WebUrls.instance.getRechargeH5ListUrl() + LangManager.getCurrentAppLangIsoCode(),
            needsToken = true,
        )
    }

    /** 人气榜规则页面 */
    fun createSettingsFragment(): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(WebUrls.instance.getPopularRankRuleUrl())

    /** 通用 Web 页面 */
    fun createWebFragment(url: String): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(url = url, flags = 594)

    /** 通用 Web 页面（使用另一组标志值） */
    fun createCompactWebFragment(url: String): LiveRoomWebFragment =
        LiveRoomWebFragment.newInstance(url = url, flags = 530)

    /** 任务页面 */
    fun createRoomFragment(): LiveRoomWebFragment {
        // The user id is read when the fragment is created, not when the page loads.
        val taskUrl = WebUrls.instance.getTaskUrl(
            ProfileManager.requireInstance().getUserId(),
            false,
        )
        // The arguments are positional: true and 594 bind to newInstance's second and third
        // parameters, so reordering that signature silently changes them.
        return LiveRoomWebFragment.newInstance(
            taskUrl,
            true,
            594,
        )
    }

    /** VIP 俱乐部页面 */
    fun createProfileFragment(): LiveRoomWebFragment {
        val vipClubUrl = WebUrls.instance.getVipClubUrl(
            ProfileManager.requireInstance().getUserId(),
            false,
        )
        return LiveRoomWebFragment.newInstance(vipClubUrl, flags = 594)
    }
}

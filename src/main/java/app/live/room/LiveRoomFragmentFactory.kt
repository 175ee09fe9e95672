/*
 * Builds LiveRoomFansClubWebFragment instances for live-room web pages, each method pairing one
 * URL from WebUrls with the arguments that newInstance receives. Methods that embed the current
 * user call ProfileManager.requireInstance() at creation time, so the URL reflects whoever is
 * signed in at that moment. The recharge pages append the current app language ISO code to a base
 * URL. createAnchorTaskFragment is the one method that constructs its fragment directly as an
 * AnchorTaskFragment instead of going through newInstance.
 */
package app.live.room

import app.core.LangManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.live.common.helper.AnchorTaskFragment

/**
 * 工厂方法集合 —— 根据不同场景创建对应的 [LiveRoomFansClubWebFragment] 实例。
 */
object LiveRoomFragmentFactory {

    /** 主播小时榜页面 */
    fun createHomeFragment(): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(WebUrls.anchorHourRankUrl, requireHigh = 594)

    /** 主播任务页面 */
    fun createAnchorTaskFragment(): LiveRoomFansClubWebFragment =
        AnchorTaskFragment()

    /** 主播申请页面 */
    fun createAnchorFragment(anchorUserId: String): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(WebUrls.getApplyStarHostUrl(ProfileManager.requireInstance().getUserId(), anchorUserId), requireHigh = 594)

    /** 通用 Web 页面 */
    fun createUrlFragment(url: String): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(url, requireHigh = 594)

    /** 充值页面（拼接当前语言代码） */
    fun createVersionedFragment(): LiveRoomFansClubWebFragment {
        // No requireHigh is passed here or in the next two factories, so newInstance's own default
        // applies to them.
        return LiveRoomFansClubWebFragment.newInstance(
            WebUrls.rechargeAndroidListUrl + LangManager.getCurrentAppLangIsoCode(),
        )
    }

    /** H5 充值页面（拼接当前语言代码） */
    fun createLiveFragmentWithSuffix(): LiveRoomFansClubWebFragment {
        // The language code is concatenated with no separator, so any separator must already end
        // rechargeH5ListUrl.
        return LiveRoomFansClubWebFragment.newInstance(
            WebUrls.rechargeH5ListUrl + LangManager.getCurrentAppLangIsoCode()
        )
    }

    /** 人气榜规则页面 */
    fun createSettingsFragment(): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(WebUrls.popularRankRuleUrl)

    /** 通用 Web 页面 */
    fun createWebFragment(url: String): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(url = url, requireHigh = 594)

    /** 通用 Web 页面（使用另一组标志值） */
    fun createCompactWebFragment(url: String): LiveRoomFansClubWebFragment =
        LiveRoomFansClubWebFragment.newInstance(url = url, requireHigh = 530)

    /** 任务页面 */
    fun createRoomFragment(): LiveRoomFansClubWebFragment {
        // The user id is read here, before any fragment exists, so this needs an initialized
        // ProfileManager instance.
        val taskUrl = WebUrls.getTaskUrl(
            ProfileManager.requireInstance().getUserId(),
            false,
        )
        // This is the only factory that passes a second positional argument, true, to newInstance;
        // 594 follows it positionally, whereas the other factories set requireHigh by name.
        return LiveRoomFansClubWebFragment.newInstance(
            taskUrl,
            true,
            594,
        )
    }

    /** VIP 俱乐部页面 */
    fun createProfileFragment(): LiveRoomFansClubWebFragment {
        val vipClubUrl = WebUrls.getVipClubUrl(
            ProfileManager.requireInstance().getUserId(),
            false,
        )
        // Same user-id dependency as the task page, using the VIP club URL instead.
        return LiveRoomFansClubWebFragment.newInstance(vipClubUrl, requireHigh = 594)
    }
}

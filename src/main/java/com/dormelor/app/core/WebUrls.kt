/*
 * Builds the URLs of the app's web pages from the three bases in AppEnv.activeConfig (appUrl,
 * webUrl, videoUrl), adding the app language, a token or an id as query parameters. It also offers
 * helpers that read, extend and check URLs. Plain vals are evaluated once, when WebUrls is first
 * used, while the get() properties and the functions re-read activeConfig, the language and the
 * profile on every call. The Zh/En pairs are chosen by the language of the context's selected
 * locale, and the other links carry the current app ISO code in lng.
 */
package com.dormelor.app.core

import android.content.Context
import android.net.Uri
import app.common.AppEnv
import app.common.Logger2
import app.core.LangManager

object WebUrls {
    /**
     * 获取专用链接
     */
    val agencyPolicyUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/agency_policy?token=" + ProfileManager.requireInstance()
            .getAccessToken()

    /**
     * Like agencyPolicyUrl, this is rebuilt on each read, so it carries whatever access token
     * ProfileManager holds at that moment, and requireInstance is called every time.
     */
    val starHostRuleUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/star_host_rule?token=" + ProfileManager.requireInstance()
            .getAccessToken()

    /* 公共隐私政策 */
    private val privacyPolicyZh: String =
        AppEnv.activeConfig.appUrl + "legal/zh/legal_privacy_policy.html"

    /**
     * Fixed at object initialization from appUrl; getPrivacyPolicyUrl and getAgreementUrl choose
     * between these Zh/En pairs.
     */
    val privacyPolicyEn: String =
        AppEnv.activeConfig.appUrl + "legal/en/legal_privacy_policy.html"
    val agreementZh: String =
        AppEnv.activeConfig.appUrl + "legal/zh/legal_agreement.html"

    val agreementEn: String =
        AppEnv.activeConfig.appUrl + "legal/en/legal_agreement.html"

    /* 支付隐私政策*/
    val rechargeAgreementZh: String =
        AppEnv.activeConfig.appUrl + "legal/zh/legal_recharge_agreement.html"

    val rechargeAgreementEn: String =
        AppEnv.activeConfig.appUrl + "legal/en/legal_recharge_agreement.html"

    /* 主播政策 */
    val anchorAgreementZh: String =
        AppEnv.activeConfig.appUrl + "legal/zh/legal_anchor_agreement.html"

    val anchorAgreementEn: String =
        AppEnv.activeConfig.appUrl + "legal/en/legal_anchor_agreement.html"

    /* 大区隐私政策 */

    fun getAdmPolicyUrl(context: Context): String {
        // Returns the webUrl-based adm_policy page, the same string for every context, with no
        // language choice.
        return admPolicy
    }

    /**
     * 根据当前语言获取协议链接
     */
    fun getAgreementUrl(context: Context): String {
        // 判断当前是否是中文 (zh_CN, zh_TW 等)
        return if (LangManager.selectLanguage(context).locale.language == "zh") {
            // Any Chinese locale (language code zh, whatever its region or script) maps to the Zh
            // page; every other language gets the English page.
            agreementZh
        } else {
            agreementEn
        }
    }

    /**
     * Same zh-or-English choice as getAgreementUrl, for the anchor agreement pages.
     */
    fun getAnchorAgreementUrl(context: Context): String {
        // 判断当前是否是中文 (zh_CN, zh_TW 等)
        return if (LangManager.selectLanguage(context).locale.language == "zh") {
            anchorAgreementZh
        } else {
            anchorAgreementEn
        }
    }

    /**
     * Same zh-or-English choice, for the privacy policy; privacyPolicyZh is private and reachable
     * only through here.
     */
    fun getPrivacyPolicyUrl(context: Context): String {
        // 判断当前是否是中文 (zh_CN, zh_TW 等)
        return if (LangManager.selectLanguage(context).locale.language == "zh") {
            privacyPolicyZh
        } else {
            privacyPolicyEn
        }
    }

    /**
     * Captured once from webUrl at initialization, unlike getRechargeSellerUrl below, which
     * re-reads webUrl on each call.
     */
    private val agencyPolicy = AppEnv.activeConfig.webUrl + "agency_policy.html"
    private val admPolicy = AppEnv.activeConfig.webUrl + "adm_policy.html"
    fun getRechargeSellerUrl(token:String): String {
        return AppEnv.activeConfig.webUrl + "recharge_seller.html?token="+ token
    }

    // 分享链接带上用户ID
    fun getShareUrl(showId: String, from: String): String {
        // Example: showId 123 and from "feed" give appUrl +
        // share.html?lng=<code>&id=123&from=feed; a blank from, such as "" or spaces, leaves the
        // from parameter off.
        val res = AppEnv.activeConfig.appUrl + "share.html?lng=" +
                LangManager.getCurrentAppLangIsoCode() + "&id=" + showId
        return if (!from.isBlank()) {
            "$res&from=$from"
        } else {
            res
        }
    }

    /**
     * 任务url
     */
    fun getTaskUrl(token: String, fullPage: Boolean): String {
        // The query always starts with app_notitle=true and lng; fullPage only appends
        // fullPage=true and never changes the other parameters.
        var res = (AppEnv.activeConfig.appUrl + "task.html?app_notitle=true&lng=" +
                LangManager.getCurrentAppLangIsoCode() + "&token=" + token)
        if (fullPage) {
            res += "&fullPage=true"
        }
        return res
    }

    fun getVipClubUrl(token: String, fullPage: Boolean): String {
        // Same shape as getTaskUrl plus fixed app_darkmode and darkMode parameters, with
        // fullPage=true appended on request.
        var res = (AppEnv.activeConfig.appUrl + "vip_club.html?app_notitle=true&lng=" +
                LangManager.getCurrentAppLangIsoCode() + "&token=" + token +
                "&app_darkmode=true&darkMode=0E0C0A"
                )
        if (fullPage) {
            res += "&fullPage=true"
        }
        return res
    }

    /**
     * 提现领取地址
     */
    fun getWithdrawMethodUrl(
        context: Context,
        token: String,
        ticket: String,
        fullPage: Boolean
    ): String {
        // Unlike getTaskUrl, a full page is requested here with openWithdrawPage=true, which is
        // added after the ticket parameter.
        val res =
            if (fullPage) "&openWithdrawPage=true" else ""
        return AppEnv.activeConfig.appUrl +
                "withdraw_method.html?app_notitle=true&lng=" +
                LangManager.getCurrentAppLangIsoCode() +
                "&token=" +
                token +
                "&ticket=" +
                ticket +
                res
    }

    /**
     * True for a page on one of the app's own web hosts (scheme, host and port of appUrl, webUrl or
     * videoUrl). The pages' jsBridge answers only these.
     */
    fun isAppPage(url: String?): Boolean {
        // A null url returns false before any parsing.
        val page = Uri.parse(url ?: return false)
        return listOf(AppEnv.activeConfig.appUrl, AppEnv.activeConfig.webUrl, AppEnv.activeConfig.videoUrl).any {
            val own = Uri.parse(it)
            // The authority includes any port and user info, so the same host on another port or
            // under another scheme does not match; the path is ignored, so every page under a
            // matching host counts.
            own.scheme == page.scheme && own.authority == page.authority
        }
    }

    /**
     * 解析出URL问号后的参数（安全无崩溃）
     * @param url 完整的URL
     * @return 键值对参数
     */
    fun parseQueryParameters(url: String): Map<String, String?> {
        return try {
            val uri = Uri.parse(url)
            // queryParameterNames throws for opaque URIs such as mailto: ones, which lands in the
            // catch. A key repeated in the query keeps only its first decoded value, and keys keep
            // the order they appear in.
            uri.queryParameterNames?.associateWith { uri.getQueryParameter(it) }
                ?: emptyMap()
        } catch (e: Exception) {
            // Failures are logged and reported as an empty map, so callers cannot tell a failed
            // parse from a URL without a query.
            Logger2.error("WebRemoteUrl", "parseQueryParameters failed: ${e.message}")
            emptyMap()
        }
    }

    /**
     * 在URL原有参数基础上新增参数（安全无崩溃）
     * @param originalUrl 原始URL
     * @param newParams 新增的参数键值对
     * @return 新URL
     */
    fun appendQueryParameters(
        originalUrl: String,
        newParams: Map<String, String?>
    ): String {
        return try {
            val uri = Uri.parse(originalUrl)
            // 合并原有参数 + 新增参数
            val allParams = parseQueryParameters(originalUrl).toMutableMap()
            // Keys in newParams overwrite existing ones in place, and new keys go after the
            // original ones. A null value removes the key, since null entries are skipped when
            // rebuilding.
            allParams.putAll(newParams)

            // 重建URL
            val builder = uri.buildUpon().clearQuery()
            // Example: a=1&b=2 merged with b to null and c to 3 yields a=1&c=3. Values are
            // re-encoded by appendQueryParameter, and buildUpon keeps the scheme, path and
            // fragment.
            for ((key, value) in allParams) {
                if (value != null) {
                    builder.appendQueryParameter(key, value)
                }
            }
            builder.build().toString()
        } catch (e: Exception) {
            Logger2.error("WebRemoteUrl", "appendQueryParameters failed: ${e.message}")
            originalUrl // 异常时返回原URL，绝不崩溃
        }
    }

    /**
     * Getter properties like this one read the language at each access, so a language switch shows
     * up on the next read.
     */
    val fansClubRuleUrl: String
        get() = AppEnv.activeConfig.appUrl + "fans_club_rule.html?lng=" + LangManager.getCurrentAppLangIsoCode()

    fun getFansGrowthCourseUrl(token: String, roomId: String): String {
        return AppEnv.activeConfig.appUrl + "fans_growth_course.html?app_notitle=true&lng=" +
                LangManager.getCurrentAppLangIsoCode() + "&token=" + token + "&roomId=" + roomId
    }

    fun getMyDressUrl(token: String): String {
        return AppEnv.activeConfig.appUrl + "my_dress.html?app_notitle=true" +
                "&lng=" + LangManager.getCurrentAppLangIsoCode() +
                "&token=" + token +
                "&app_darkmode=true&darkMode=0E0C0A"
    }

    fun getAgencyInviteUrl(token: String): String {
        // agencyInviteActivity has no query of its own, so the token begins the query with ?.
        return agencyInviteActivity + "?token=" + token
    }

    val agencyBenefitsUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/agency_benefits_simple?token=" + ProfileManager.requireInstance().getUserId() +
                "&lng=" + LangManager.getCurrentAppLangIsoCode()

    val agencyJoinLeaveRuleUrl: String
        get() = AppEnv.activeConfig.webUrl + "agency_policy/join_leave_rule.html?lng=" + LangManager.getCurrentAppLangIsoCode()

    fun getFirstRechargeUrl(token: String): String {
        return AppEnv.activeConfig.webUrl + "app_inner/first_recharge.html" +
                "?app_notitle=true&lng=" + LangManager.getCurrentAppLangIsoCode() +
                "&token=" + token
    }

    val applyCertHostUrl: String
        get() = AppEnv.activeConfig.appUrl + "apply_cert_host.html?lng=" + LangManager.getCurrentAppLangIsoCode() +
                "&token=" + ProfileManager.requireInstance().getUserId()

    val applyStarHostRuleUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/apply_for_star_host_rule?token=" + ProfileManager.requireInstance().getUserId() +
                "&lng=" + LangManager.getCurrentAppLangIsoCode()

    fun getApplyStarHostUrl(token: String, applyUserShowId: String): String {
        return AppEnv.activeConfig.appUrl + "apply_star_host.html?lng=" + LangManager.getCurrentAppLangIsoCode() +
                "&token=" + token + "&showid=" + applyUserShowId
    }

    val crystalsFreezeRuleUrl: String
        get() = AppEnv.activeConfig.appUrl + "rule/crystals_freeze_rule.html?lng=" + LangManager.getCurrentAppLangIsoCode()

    fun getGiftStatisticsUrl(anchorUserId: String): String {
        return AppEnv.activeConfig.videoUrl + "go/instruction_gift_statistics?userId=" + anchorUserId + "&lng=" + LangManager.getCurrentAppLangIsoCode()
    }

    val popularRankRuleUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/popular_rank_rule?token=" + ProfileManager.requireInstance().getUserId() +
                "&lng=" + LangManager.getCurrentAppLangIsoCode()

    fun getAnchorTaskUrl(token: String, fullScreen: Boolean = false): String {
        // app_notitle is the negation of fullScreen, printed as true or false; the default
        // fullScreen=false gives app_notitle=true.
        return (AppEnv.activeConfig.appUrl + "anchor_task.html?app_notitle=" + (!fullScreen) +
                "&app_darkmode=true&app_bgcolor=161723&lng=" + LangManager.getCurrentAppLangIsoCode() + "&token=" + token)
    }

    val hostCertRulesUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/host_cert_rules?token=" + ProfileManager.requireInstance().getUserId()

    val onlineAudienceRankUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/instruction_online_audience_rank?token=" + ProfileManager.requireInstance().getUserId()

    val anchorHourRankUrl: String
        get() = AppEnv.activeConfig.videoUrl + "go/instruction_anchor_hour_rank?token=" + ProfileManager.requireInstance().getUserId() +
                "&lng=" + LangManager.getCurrentAppLangIsoCode()

    /** Android 充值说明 */
    private val rechargeAndroidList: String = AppEnv.activeConfig.webUrl + "faq/recharge/android_list.html?lng="

    /** H5 充值说明 */
    private val rechargeH5List: String = AppEnv.activeConfig.webUrl + "faq/recharge/h5_list.html?lng="

    /**
     * Returns the string fixed at initialization; reading it never re-evaluates webUrl.
     */
    val rechargeAndroidListUrl: String
        get() = rechargeAndroidList


    val rechargeH5ListUrl: String
        get() = rechargeH5List

    /**
     * Base for getAgencyInviteUrl; like the other eager vals, it is built once when WebUrls
     * initializes.
     */
    val agencyInviteActivity: String = AppEnv.activeConfig.webUrl + "act/agency_invite_activity.html"

    val luckyRoomPrizeBox: String = AppEnv.activeConfig.webUrl + "app_inner/lucky_room_prize_box.html"
    val luckyRoomInvite: String = AppEnv.activeConfig.webUrl + "app_inner/lucky_room_invite.html"

}

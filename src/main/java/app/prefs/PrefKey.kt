/*
 * Defines typed preference keys: each PrefKey subclass pairs a string name with the
 * SharedPreferences calls that read and write one value type. The companion creates each key once
 * and sorts it into a persistent or transient list as it is created. PrefStore passes its
 * SharedPreferences to readValue and writeValue, so the key, not the store, decides how a value is
 * encoded. Locale, locale-set and date values are turned into strings, string sets or longs, and
 * for those types writing null removes the entry.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import java.util.Locale

sealed class PrefKey<T>(val key: String) {

    companion object {
        /**
         * Keys land here when registerKey is called without isPersistent. This list is declared
         * above the key fields because companion properties initialize top to bottom, and a list
         * declared later would still be null when the first registerKey runs.
         */
        private val transientKeys: MutableList<PrefKey<*>> = mutableListOf()
        /**
         * This is the same list object as transientKeys, exposed as a read-only List, so it shows
         * every key registered so far rather than a copy.
         */
        val transientKeyView: List<PrefKey<*>> = transientKeys

        private val persistentKeys: MutableList<PrefKey<*>> = mutableListOf()
        val persistentKeyView: List<PrefKey<*>> = persistentKeys

        /**
         * Appends without checking for duplicates, so two keys with the same name would both be
         * listed. It returns its argument so each field below is created and registered in one
         * expression.
         */
        private fun <T> registerKey(key: PrefKey<T>, isPersistent: Boolean = false): PrefKey<T> {
            if (isPersistent) {
                persistentKeys.add(key)
            } else {
                transientKeys.add(key)
            }
            return key
        }

        val nightModeKey = registerKey(IntPref("app_night_mode"), true)

        val deviceIdKey = registerKey(StringPref("app_device_id"), true)

        val firstLaunchKey = registerKey(BooleanPref("app_first_launch"), true)

        val checkReferrerKey = registerKey(BooleanPref("app_check_referrer"), true)

        /**
         * No flag is passed, so isPersistent defaults to false and this key goes into
         * transientKeys.
         */
        val tokenKey = registerKey(StringPref("app_token"))

        val userIdKey = registerKey(StringPref("app_user_id"))

        val userInfoKey = registerKey(StringPref("user_info"))

        val usersFollowKey = registerKey(StringSetPref("users_follow"))

        val clientConfigKey = registerKey(StringPref("client_config"))

        val recommendTabNormalModeKey = registerKey(BooleanPref("recommend_tab_normal_mode"), true)

        val payCountryKey = registerKey(StringPref("pay_country"))

        val rechargeChannelKey = registerKey(StringPref("recharge_channel"))

        val rechargeDiamondKey = registerKey(IntPref("recharge_diamond"))

        val appLangKey = registerKey(StringPref("app_lang"), true)

        val autoTranslateEnabledKey = registerKey(BooleanPref("auto_translate_enabled"), true)

        val translateToLangKey = registerKey(LocalePref("translate_to_lang_2"), true)

        val notTranslateLangKey = registerKey(LocaleSetPref("not_translate_lang_2"), true)

        val searchHistoryKey = registerKey(StringPref("search_history"), true)

        val assetEffectsDataKey = registerKey(StringPref("asset_effects_data"), true)

        val beautyConfigKey = registerKey(StringPref("beauty_config_1"), true)

        val luckDrawFlyTextAnimationKey = registerKey(BooleanPref("luck_draw_fly_text_animation"), true)

        val luckDrawWinAnimationKey = registerKey(BooleanPref("luck_draw_win_animation"), true)

        val luckDrawGiftAnimationKey = registerKey(BooleanPref("luck_draw_gift_animation"), true)

        val luckDrawJoinAnimationKey = registerKey(BooleanPref("luck_draw_join_animation"), true)

        val upgradeLastNoticeTimeKey = registerKey(StringPref("upgrade_last_notice_time"), true)

        val upgradeLastNoticeVersionKey = registerKey(StringPref("upgrade_last_notice_version"), true)

        val clientForbiddenKey = registerKey(BooleanPref("client_forbidden"), true)

        val giftPanelLockKey = registerKey(BooleanPref("gift_panel_lock"), true)

        val emojiRecentUsedKey = registerKey(StringPref("emoji_recent_used"), true)

        val settingAdvancedDisableBeautyKey = registerKey(BooleanPref("setting_advanced_disable_beauty"), true)

        val doNotSwitchThreadKey = registerKey(BooleanPref("DoNotSwitchThread"), true)

        val settingAdvancedBeautyInputCopyKey = registerKey(BooleanPref("SettingAdvancedBeautyInputCopy"), true)

        val settingAdvancedBeautyDualBufferKey = registerKey(BooleanPref("SettingAdvancedBeautyDualBuffer"), true)

        val notificationPermissionAskDateKey = registerKey(DatePref("notification_permission_ask_date"), true)

        val giftListKey = registerKey(StringPref("gift_list"), true)

        val multiUserSentAlertShouldDisplayKey = registerKey(BooleanPref("MultiUserSentAlertShouldDisplay"), true)

        val popupHomePageShowInfoKey = registerKey(StringPref("PopupHomePageShowInfo"))

        val messagerTabClearTipsShowKey = registerKey(BooleanPref("MessagerTabClearTipsShow"), true)

        val inputViewHeightKey = registerKey(IntPref("InputViewHeight"), true)

        val liveMessagesTipShowedKey = registerKey(BooleanPref("LiveMessagesTipShowed_1"), true)

        val liveMessagePayConfirmedKey = registerKey(BooleanPref("LiveMessagePayConfirmed"))

        val audioLinkConfigKey = registerKey(StringPref("audio_link_config"))

        val checkInShownInfoKey = registerKey(StringPref("check_in_shown_info"))

        val inAppReviewStatusKey = registerKey(LongPref("in_app_review_status"), true)

        val livePreviewVideoAutoPlayKey = registerKey(IntPref("LivePreviewVideoAutoPlay"), true)

        val livePreviewAutoPlaySoundKey = registerKey(BooleanPref("LivePreviewAutoPlaySound"), true)

        val zoneSelectionKey = registerKey(StringPref("ZoneSelection"))

        val settingAdvancedBackgroundRecordingKey = registerKey(BooleanPref("SettingAdvancedBackgroundRecording"), true)

    }

    /**
     * Called by PrefStore.get; defaultValue comes back when the entry is missing. Reading a name
     * that holds another stored type makes SharedPreferences throw ClassCastException, so a name
     * must stay with one subclass.
     */
    abstract fun readValue(preferences: SharedPreferences, defaultValue: T): T

    /**
     * Each implementation opens its own edit block. The androidx edit helper applies it
     * asynchronously unless commit is requested, so the new value is visible in memory at once.
     */
    abstract fun writeValue(preferences: SharedPreferences, value: T)

    class StringPref(key: String) : PrefKey<String?>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: String?): String? {
            return preferences.getString(key, defaultValue)
        }

        override fun writeValue(preferences: SharedPreferences, value: String?) {
            // Passing null to putString removes the entry, so a later read returns the default.
            preferences.edit { putString(key, value) }
        }

    }

    class StringSetPref(key: String) : PrefKey<Set<String>?>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Set<String>?): Set<String>? {
            // Android requires that the set returned here not be modified; copy it before changing
            // it.
            return preferences.getStringSet(key, defaultValue)
        }

        override fun writeValue(preferences: SharedPreferences, value: Set<String>?) {
            preferences.edit { putStringSet(key, value) }
        }

    }

    class LocalePref(key: String) : PrefKey<Locale?>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Locale?): Locale? {
            // A stored tag is parsed back, e.g. "en-US" gives the locale for English in the US;
            // only a missing entry yields defaultValue.
            return preferences.getString(key, null)?.let(Locale::forLanguageTag) ?: defaultValue
        }

        override fun writeValue(preferences: SharedPreferences, value: Locale?) {
            // Stores the BCP 47 language tag rather than a serialized Locale, and removes the
            // entry for null.
            preferences.edit { if (value != null) putString(key, value.toLanguageTag()) else remove(key) }
        }

    }

    class LocaleSetPref(key: String) : PrefKey<Collection<Locale>?>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Collection<Locale>?): Collection<Locale>? {
            // Tags are parsed one by one and collected into a Set, so the result is a Set even
            // though it is typed as Collection.
            return preferences.getStringSet(key, null)?.map(Locale::forLanguageTag)?.toSet() ?: defaultValue
        }

        override fun writeValue(preferences: SharedPreferences, value: Collection<Locale>?) {
            // Converting to tags and then to a set drops duplicates, so a collection holding the
            // same locale twice is stored once.
            preferences.edit { if (value != null) putStringSet(key, value.map(Locale::toLanguageTag).toSet()) else remove(key) }
        }

    }

    class BooleanPref(key: String) : PrefKey<Boolean>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Boolean): Boolean {
            return preferences.getBoolean(key, defaultValue)
        }

        override fun writeValue(preferences: SharedPreferences, value: Boolean) {
            preferences.edit { putBoolean(key, value) }
        }

    }

    class IntPref(key: String) : PrefKey<Int>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Int): Int {
            return preferences.getInt(key, defaultValue)
        }

        override fun writeValue(preferences: SharedPreferences, value: Int) {
            preferences.edit { putInt(key, value) }
        }

    }

    class LongPref(key: String) : PrefKey<Long>(key) {

        override fun readValue(preferences: SharedPreferences, defaultValue: Long): Long {
            return preferences.getLong(key, defaultValue)
        }

        override fun writeValue(preferences: SharedPreferences, value: Long) {
            preferences.edit { putLong(key, value) }
        }

    }

    class DatePref(key: String) : PrefKey<Date?>(key) {

        // -1 marks a missing value
        override fun readValue(preferences: SharedPreferences, defaultValue: Date?): Date? {
            // Since -1 is the sentinel, a Date whose time is -1, one millisecond before the epoch,
            // reads back as defaultValue. Any other value, including 0, becomes Date(time).
            return when (val time = preferences.getLong(key, -1L)) {
                -1L -> defaultValue
                else -> Date(time)
            }
        }

        override fun writeValue(preferences: SharedPreferences, value: Date?) {
            // Stores epoch milliseconds; null removes the entry, so the sentinel path is taken on
            // read.
            preferences.edit { if (value != null) putLong(key, value.time) else remove(key) }
        }

    }

}

/*
 * Shows the statistics of one anchor live session on a screen held in light mode. A caller opens
 * it through launch, which turns the session into a JSON string extra. The activity parses that
 * extra back the first time session is read, which is early in onCreate. onCreate then fills the
 * cover, title, start time, durations and counters. The screen needs the extra to be present and
 * to parse: if the extra is absent, or parsing fails after the error is logged, a non-null
 * assertion throws.
 */
package com.dormelor.app.anchorVelveLia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.base.BindingActivity
import app.binding.LiveSessionDataBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.formatDate
import app.common.formatLong
import app.common.setLightStatusBars
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.AnchorLiveSession
import com.squareup.moshi.adapter
import coil.load
import coil.transform.RoundedCornersTransformation
import kotlin.reflect.typeOf

class LiveSessionDataActivity : BindingActivity<LiveSessionDataBinding>() {

    /**
     * This is lazy because the intent is not ready when the activity is built. Parsing waits until
     * onCreate first reads session.
     */
    private val sessionData by lazy { parseSession(this) }

    val session get() = sessionData

    init {
        // This runs in the constructor, before onCreate. It sets night mode off for this
        // activity's delegate only, not for the whole app.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): LiveSessionDataBinding {
        return LiveSessionDataBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setLightStatusBars(false)

        binding.btnBack.setOnClickListener { onCloseClicked(this, it) }

        val ivCover = binding.ivCover
        val cover = session.cover
        // The cover is drawn with corners rounded by the dp8 dimension, turned into pixels for the
        // current screen.
        ivCover.load(cover) {
            transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp8).toFloat()))
        }

        binding.tvTitle.text = session.title

        // startTime is read as seconds, and formatDate gets milliseconds. For example, 90 becomes
        // 90000 ms, which is 90 seconds after the epoch.
        binding.tvTime.text =
            resources.getString(StringIds.data_center_single_session_startTime,
                formatDate(session.startTime * 1000, "yyyy-MM-dd HH:mm:ss"))

        binding.tvDuration.text =
            resources.getString(StringIds.data_center_single_session_duration, session.duration)

        binding.tvValidDuration.text =
            resources.getString(StringIds.data_center_single_session_valid_duration, session.validDuration)

        // Each counter row is built as label, a full-width colon, the count from formatLong, a
        // space, and then a unit string. The three audience rows use the person unit, and the
        // income rows below each use their own unit.
        binding.tvAudienceCount.text =
            resources.getString(StringIds.data_center_audience_count) + "：${formatLong(session.audCount)} ${resources.getString(StringIds.person_cnt)}"

        binding.tvGiftUserCount.text =
            resources.getString(StringIds.data_center_gift_user_count) + "：${formatLong(session.giftUserCount)} ${resources.getString(StringIds.person_cnt)}"

        binding.tvNewFansCount.text =
            resources.getString(StringIds.data_center_new_fans_count) + "：${formatLong(session.newFanCount)} ${resources.getString(StringIds.person_cnt)}"

        binding.tvGiftIncome.text =
            resources.getString(StringIds.gift_income) + "：${formatLong(session.totalGiftIncome)} ${resources.getString(StringIds.fruits)}"

        binding.tvLucyGift.text =
            resources.getString(StringIds.lucky_gift) + "：${formatLong(session.luckDiamond)} ${resources.getString(StringIds.points)}"

        binding.tvEffectGift.text =
            resources.getString(StringIds.effect_gift) + "：${formatLong(session.giftDiamond)} ${resources.getString(StringIds.diamonds)}"
    }

    companion object Navigator {
        private const val LIVE_SESSION_DATA_KEY = "liveSessionData"

        fun launch(context: Context, liveSessionData: AnchorLiveSession) {
            val intent = Intent(context, LiveSessionDataActivity::class.java)
            // The session travels as a JSON string extra, so the model only needs to round-trip
            // through a Moshi JsonAdapter. Writing uses the nullable type and reading uses the non-null
            // type.
            val serializeSessionData =
                ClientHolder.getMoshi().adapter<AnchorLiveSession?>(typeOf<AnchorLiveSession?>())
                    .toJson(liveSessionData)
            intent.putExtra(LIVE_SESSION_DATA_KEY, serializeSessionData)
            context.startActivity(intent)
        }

        /**
         * The extra is asserted non-null, so this screen only works when opened through launch.
         * Any exception from fromJson is logged and turned into null, and the following assertion
         * then throws.
         */
        private fun parseSession(activity: LiveSessionDataActivity): AnchorLiveSession = activity
            .intent
            .run { getStringExtra(LIVE_SESSION_DATA_KEY)!! }
            .run {
                try {
                    ClientHolder.getMoshi().adapter<AnchorLiveSession>(typeOf<AnchorLiveSession>())
                        .fromJson(this)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }!!
            }

        private fun onCloseClicked(activity: LiveSessionDataActivity, view: View) {
            activity.finish()
        }

    }
}

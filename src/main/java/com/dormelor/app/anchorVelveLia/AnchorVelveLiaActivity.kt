/*
 * Shows an anchor's live-income summary for a chosen period (today, current week or current month)
 * and links to related screens. Tapping a tab runs selectRange, which restyles the three tabs and
 * calls fetchAnchorLive. onResume replays the stored currentRange, so the data reloads every time
 * the screen returns to the foreground. fetchAnchorLive keeps at most one request running; on
 * success it fills the avatar, the nickname and a three-column grid of income cards. The
 * isShowToLive extra decides whether the go-live button is shown.
 */
package com.dormelor.app.anchorVelveLia

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.base.BindingActivity
import app.binding.AnchorVelveLiaBinding
import app.common.formatLong
import app.common.safeApiCall
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.AnchorLiveResp
import com.dormelor.app.guild.GuildRouter
import com.dormelor.app.live.stream.LiveStreamActivity
import com.dormelor.app.web.BaseWebFragment
import velvelia.CenterLiveDataAdapter
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.res.ColorIds
import app.res.StringIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnchorVelveLiaActivity : BindingActivity<AnchorVelveLiaBinding>() {
    init {
        // Pins this activity to light mode whatever the system setting is; it is set in init, so
        // it is in place before onCreate runs.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * Created on first access, which is the adapter assignment at the end of onCreate.
     */
    private val adapter by lazy { CenterLiveDataAdapter() }
    override fun inflateBinding(layoutInflater: LayoutInflater): AnchorVelveLiaBinding {
        return AnchorVelveLiaBinding.inflate(layoutInflater)
    }

    /**
     * Period key sent to the API; the tabs only ever produce "today", "cw" or "cm". It is not
     * saved in state, so a recreated activity starts again at "today".
     */
    private var currentRange = "today"

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing extra counts as false, so the go-live button stays hidden unless start was
        // called with true.
        val isShowToLive=intent.getBooleanExtra("isShowToLive", false)
        if(!isShowToLive){
            binding.btnToLive.visibility= View.GONE
        }else{
            binding.btnToLive.visibility= View.VISIBLE
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnToLive.setOnClickListener {
            LiveStreamActivity.launch(this)
        }
        binding.btnToday.setOnClickListener { selectRange("today") }
        binding.btnCurrentWeek.setOnClickListener { selectRange("cw") }
        binding.btnCurrentMonth.setOnClickListener { selectRange("cm") }
        binding.btnDataCenter.setOnClickListener {
            AnchorDataCenterActivity.start(this)
        }
        binding.btnView.setOnClickListener {
            val url = WebUrls.getAnchorTaskUrl(ProfileManager.requireInstance().getUserId())
            val fragment =
                BaseWebFragment.newInstance(url, true, 594)
            fragment.show(supportFragmentManager)
        }
        binding.tvGuild.setOnClickListener {
            GuildRouter.launch(this)
        }
        // Three columns match the three cards built in fetchAnchorLive, so they fill one row. No
        // fetch happens in onCreate; the first load comes from onResume.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate and after every return from another screen, so the current
        // tab's figures are fetched again each time.
        selectRange(currentRange)
    }

    private fun selectRange(range: String) {
        // Stored before fetching so the next onResume requests the same period. An unknown key
        // leaves the tab styling unchanged but is still fetched.
        currentRange = range
        when (range) {
            "today" -> {
                setTabSelected(binding.tvToday, binding.ivToday, true)
                setTabSelected(binding.tvCurrentWeek, binding.ivCurrentWeek, false)
                setTabSelected(binding.tvCurrentMonth, binding.ivCurrentMonth, false)
            }

            "cw" -> {
                setTabSelected(binding.tvToday, binding.ivToday, false)
                setTabSelected(binding.tvCurrentWeek, binding.ivCurrentWeek, true)
                setTabSelected(binding.tvCurrentMonth, binding.ivCurrentMonth, false)
            }

            "cm" -> {
                setTabSelected(binding.tvToday, binding.ivToday, false)
                setTabSelected(binding.tvCurrentWeek, binding.ivCurrentWeek, false)
                setTabSelected(binding.tvCurrentMonth, binding.ivCurrentMonth, true)
            }

            else -> Unit
        }
        fetchAnchorLive(range)
    }

    private var fetchJob: Job? = null
    private fun fetchAnchorLive(range: String) {
        // Cancelling the previous request keeps a slow response for an earlier tab from
        // overwriting the data of a tab picked later. lifecycleScope also cancels the job when the
        // activity is destroyed.
        fetchJob?.cancel()
        fetchJob = lifecycleScope.launch {
            val res = safeApiCall {
                ApiClient.service.getAnchorLive(
                    range
                )
            }
            if (res.isSuccess()) {
                val response = res.data<AnchorLiveResp>()
                binding.avatar.setUser(response)
                binding.tvNickname.setText(response.nickname)
                // When live is null, the grid keeps whatever cards it showed before, and only the
                // avatar and nickname change.
                if (response.live != null){
                    // Card order is lucky gift income in points, effect gift in diamonds, then
                    // gift income in fruits. Each value is passed through formatLong.
                    adapter.replaceItemsWithDiff(
                        listOf(
                            CenterLiveDataItem(
                                resources.getString(StringIds.lucky_gift_income),
                                formatLong(response.live.luckDiamond),
                                resources.getString(StringIds.points)
                            ),
                            CenterLiveDataItem(
                                resources.getString(StringIds.effect_gift),
                                formatLong(response.live.giftDiamond),
                                resources.getString(StringIds.diamonds)
                            ),
                            CenterLiveDataItem(
                                resources.getString(StringIds.gift_income),
                                formatLong(response.live.totalGiftIncome),
                                resources.getString(StringIds.fruits)
                            )
                        )
                    )
                }
            } else {
                // A failure leaves the previous data on screen; the value handleResponse passes
                // back is shown as a toast.
                res.handleResponse {
                    this@AnchorVelveLiaActivity.showToast(it)
                }
            }
        }
    }

    private fun setTabSelected(textView: TextView, imageView: ImageView, selected: Boolean) {
        // Unselected tabs use INVISIBLE rather than GONE, so the indicator keeps its space and the
        // labels do not shift when the selection changes.
        if (selected) {
            textView.setTextColor(resources.getColor(ColorIds.text_normal))
            textView.setTypeface(null, Typeface.BOLD)
            imageView.visibility = View.VISIBLE
        } else {
            textView.setTextColor(resources.getColor(ColorIds.text_normal_50))
            textView.setTypeface(null, Typeface.NORMAL)
            imageView.visibility = View.INVISIBLE
        }
    }

    companion object{
        /**
         * Sets the isShowToLive extra that onCreate reads to show or hide the go-live button.
         */
        fun start(context: Context, isShowToLive: Boolean
        ) {
            Intent(context, AnchorVelveLiaActivity::class.java).let {
                it.putExtra("isShowToLive",isShowToLive)
                context.startActivity(it)
            }
        }
    }
}

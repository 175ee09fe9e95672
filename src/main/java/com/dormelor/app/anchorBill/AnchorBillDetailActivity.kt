/*
 * Shows one anchor bill entry, fetched by its id, and fills the screen according to the entry's
 * type. The start helper passes the id as an intent extra, and onCreate reads it back and requests
 * the detail inside a coroutine through safeApiCall. On success, the type "gift" or "salary" shows
 * one income layout, hides the other and fills its text fields. On failure, the response is logged
 * and shown as a toast. formatDuration turns a count of seconds into hour and minute text for both
 * layouts.
 */
package com.dormelor.app.anchorBill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.AnchorBillDetailBinding
import app.common.Logger2
import app.common.formatDate
import app.common.formatLong
import app.common.safeApiCall
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class AnchorBillDetailActivity : BindingActivity<AnchorBillDetailBinding>() {

    init {
        // This screen always uses the light theme
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    companion object {
        /**
         * The extra key "anchorBillId" must match the key read in onCreate, or the detail request
         * gets an empty id.
         */
        fun start(context: Context, anchorBillId: String) {
            val intent = Intent(context, AnchorBillDetailActivity::class.java)
            intent.putExtra("anchorBillId", anchorBillId)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater
    ) = AnchorBillDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val anchorBillId = intent.getStringExtra("anchorBillId")
        // A missing extra becomes an empty id, so the request is still sent and the server
        // response decides what is shown.
        loadAnchorBillDetail(anchorBillId ?: "")

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun loadAnchorBillDetail(anchorBillId: String) {
        // The coroutine runs in lifecycleScope, so the request and the binding updates are
        // cancelled once the activity is destroyed.
        lifecycleScope.launch {
            val resp = safeApiCall{
                ApiClient.service.anchorBillDetail(anchorBillId)
            }

            if (ResponseUtils.isSuccess(resp)) {
                val detail = ResponseUtils.data(resp)

                // Any type other than "gift" or "salary" sets neither layout's visibility and
                // fills no fields, so the screen keeps its layout defaults.
                if (detail.type == "gift") {
                    binding.layoutGiftIncome.visibility = View.VISIBLE
                    binding.layoutSalaryIncome.visibility = View.GONE

                    binding.tvTypeName.text = resources.getString(StringIds.anchor_bill_type_gift)
                    binding.ivIcon.setImageResource(Drawables.ic_gift)
                    binding.ivIcon.setBackgroundResource(Drawables.circle_gift_icon_bg)

                    // A missing session shows "+0" and zero values rather than blank text.
                    binding.tvTotalIncome.text = "+${detail.session?.income ?: 0L}"

                    binding.tvLuckyGiftIncome.text = "+${detail.session?.luckIncome ?: 0L} ${resources.getString(StringIds.fruit)}"
                    binding.tvLuckyDiamond.text = resources.getString(StringIds.anchor_bill_the_session_lucky_gift, detail.session?.luckDiamond ?: 0L)
                    // The ratio is a fraction turned into a whole percent by truncation; for
                    // example 0.125 becomes 12.5 and then 12.
                    binding.tvLuckyDiamondRate.text = resources.getString(StringIds.anchor_bill_the_session_rate, ((detail.session?.luckRatio ?: 0.0) * 100.0).toLong())

                    binding.tvEffectGiftIncome.text = "+${detail.session?.giftIncome ?: 0L} ${resources.getString(StringIds.fruit)}"
                    binding.tvEffectDiamond.text = resources.getString(StringIds.anchor_bill_the_session_exclusive_gift, detail.session?.giftDiamond ?: 0L)
                    binding.tvEffectDiamondRate.text = resources.getString(StringIds.anchor_bill_the_session_rate, ((detail.session?.giftRatio ?: 0.0) * 100.0).toLong())


                    binding.tvJoinFanClubIncome.text = "+${detail.session?.fClubIncome ?: 0L} ${resources.getString(StringIds.fruit)}"
                    binding.tvJoinFanClubDiamond.text = resources.getString(StringIds.anchor_bill_the_session_new_fan_club_joins, detail.session?.fClubDiamond ?: 0L)
                    binding.tvJoinFanClubDiamondRate.text = resources.getString(StringIds.anchor_bill_the_session_rate, ((detail.session?.fClubRatio ?: 0.0) * 100.0).toLong())

                    // Times arrive in seconds and are multiplied by 1000 for millisecond
                    // formatting; a missing time formats as epoch zero.
                    binding.tvLiveStartTime.text = formatDate(
                        ((detail.session?.startTime ?: 0L) * 1000L), "yyyy-MM-dd HH:mm:ss")
                    binding.tvLiveEndTime.text = formatDate(
                        ((detail.session?.endTime ?: 0L) * 1000L), "yyyy-MM-dd HH:mm:ss")
                    binding.tvLiveDuration.text = formatDuration(detail.session?.duration ?: 0L)
                    binding.tvGiftIncomeBillTime.text = formatDate(
                        ((detail.session?.time ?: 0L) * 1000L), "yyyy-MM-dd HH:mm:ss")

                } else if (detail.type == "salary") {
                    binding.layoutGiftIncome.visibility = View.GONE
                    binding.layoutSalaryIncome.visibility = View.VISIBLE

                    binding.tvTypeName.text = resources.getString(StringIds.anchor_bill_type_salary)
                    binding.ivIcon.setImageResource(Drawables.ic_card)
                    binding.ivIcon.setBackgroundResource(Drawables.circle_card_icon_bg)

                    binding.tvTotalIncome.text = "+${detail.salary?.amount ?: 0L}"
                    binding.tvSalaryIncome.text = "+${detail.salary?.amount ?: 0L}"

                    // The task date is shown as received, with no formatting.
                    binding.tvTaskDate.text = detail.salary?.task?.date
                    binding.tvTaskLiveDuration.text = formatDuration(detail.salary?.task?.duration ?: 0L)
                    binding.tvTotalLuckyDiamond.text =  (detail.salary?.task?.luckDiamond ?: 0L).toString()
                    // The stage level shows the formatted target, or empty text when the task has
                    // no detail.
                    binding.tvStageLevel.text =
                        detail.salary?.task?.detail?.let { formatLong(it.target) } ?: ""
                    binding.tvSalaryBillTime.text = formatDate(
                        ((detail.salary?.time ?: 0L) * 1000L), "yyyy-MM-dd HH:mm:ss")
                }
            } else {
                Logger2.error("AnchorBillDetailActivity>>>>>>", "getAnchorBillDetail error: $resp")
                // The value handed to the lambda is shown as a toast after the error is logged.
                resp.handleResponse {
                    showToast(it)
                }
            }
        }
    }

    // 格式化时长
    private fun formatDuration(duration: Long): String {
        // For example, 3725 seconds gives 1 hour and 125 / 60 = 2 minutes. Leftover seconds are
        // dropped, so 59 seconds shows as 0 minutes.
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60

        // The hour part is left out entirely when the duration is under one hour.
        if (hours > 0) {
            return "${hours}${resources.getString(StringIds.hour)}${minutes}${resources.getString(StringIds.minute)}"
        }
        return "${minutes}${resources.getString(StringIds.minute)}"
    }
}

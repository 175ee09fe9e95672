/*
 * Shows a live-stream warning in a dialog that can't be cancelled, with a title, content and, when
 * an end time is given, a countdown. Callers go through show, which drops a warning whose id
 * matches the one shown before it. The close button posts a confirmation carrying the warning id.
 * The dialog is dismissed only when that call succeeds; otherwise a failure message is toasted and
 * the dialog stays open.
 */
package app.live.warning

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding.LiveStreamWarningBinding
import app.common.formatElapsedMs
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.data.model.LiveWarningConfirmReq
import com.dormelor.app.live.stream.notice.LiveStreamWarning
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveStreamWarningDialog(context: Context, private val data: LiveStreamWarning) :
    BaseAlertDialog<LiveStreamWarningBinding>(context, themeRes = StyleIds.Fixed70WidthNoDimDialogTheme) {

    companion object {
        /**
         * Held in the companion, so it spans all dialog instances. It is set before the dialog is
         * built and is never cleared here.
         */
        private var lastShownId: String? = null

        fun show(context: Context, data: LiveStreamWarning) {
            if (lastShownId == data.id) return  // the same warning is shown only once in a row
            lastShownId = data.id
            LiveStreamWarningDialog(context, data).show()
        }
    }

    private val binding by lazy { LiveStreamWarningBinding.inflate(LayoutInflater.from(context)) }

    override fun createViewBinding(layoutInflater: LayoutInflater) = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls block back-press and outside taps, which leaves the confirmed close as the
        // only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.btnClose.setOnClickListener(::onCloseButtonClick)
        binding.tvTitle.text = data.title
        binding.tvContent.text = data.content

        if (data.liveEndTime == null || data.liveEndTime == 0L) {
            binding.containerTimeout.visibility = View.GONE
        } else {
            binding.containerTimeout.visibility = View.VISIBLE
            lifecycleScope.launch {
                // liveEndTime is taken as seconds and scaled to ms. For an end 2500 ms ahead, the
                // loop shows 2500, 1500 and 500, then ends.
                var remaining = data.liveEndTime * 1000 - System.currentTimeMillis()
                while (remaining > 0) {
                    binding.tvTimeout.text = formatElapsedMs(remaining)
                    delay(1000)
                    remaining -= 1000
                }
            }
        }
    }

    private fun onCloseButtonClick(v: View) = confirmAndClose()

    private fun confirmAndClose() {
        lifecycleScope.launch {
            if (reportConfirm()) {
                dismiss()
            }
        }
    }

    private suspend fun reportConfirm(): Boolean {
        val response = safeApiCall {
            val service = ApiClient.service
            val request = LiveWarningConfirmReq(data.id)
            service.liveWarningConfirm(request)
        }
        if (ResponseUtils.isSuccess(response)) {
            return true
        }
        // On failure the dialog stays open, so the user can press close again.
        ResponseUtils.onFailure(response, context.resources) { showToast(it) }
        return false
    }

    private fun showToast(message: String) =
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/*
 * A confirmation dialog that, on OK, sends a warning-ban request for the room and user and reports
 * the result in a toast. Cancel only dismisses the dialog. OK runs fetchWarningBan in the dialog's
 * lifecycle scope, which wraps the API call in safeApiCall. Success shows a fixed message and
 * dismisses the dialog. Failure passes the response to showError, which supplies the toast text
 * and leaves the dialog open.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.showError
import app.binding.StopLiveConfirmDialogBinding
import app.common.safeApiCall
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.data.model.LiveWarningBanReq
import kotlinx.coroutines.launch

/**
 * 推流停播确认弹窗
 * @param userId 用户ID
 * @param roomId 房间ID
 */
class LiveStopConfirmDialog(
    context: Context,
    private val userId: String,
    private val roomId: Int,
) : BaseAlertDialog<StopLiveConfirmDialogBinding>(
    context
) {
    override fun shouldClipToOutline(): Boolean = false

    override fun createViewBinding(layoutInflater: LayoutInflater): StopLiveConfirmDialogBinding {
        return StopLiveConfirmDialogBinding.inflate(layoutInflater)
    }

    override fun onBindingReady(binding: StopLiveConfirmDialogBinding) {
        super.onBindingReady(binding)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            fetchWarningBan()
        }
    }

    //调用接口
    fun fetchWarningBan() {
        lifecycleScope.launch {
            val req = LiveWarningBanReq(roomId, userId)
            val response = safeApiCall {
                ApiClient.service.liveWarningBan(req)
            }
            // Each OK tap launches its own request, so repeated taps send repeated requests.
            if (response.isSuccess()) {
                Toast.makeText(
                    context,
                    context.resources.getString(StringIds.live_warning_ban_success_msg),
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
            } else {
                // On failure the dialog stays open, so the user can press OK again or cancel.
                response.showError(context.resources) {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

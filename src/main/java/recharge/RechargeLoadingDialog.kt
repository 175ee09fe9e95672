/*
 * Shows a progress dialog during a recharge that the user cannot dismiss. Three seconds after the
 * binding is ready, its title switches to a wait message. onCreate blocks outside touches and
 * cancellation, and the key listener swallows the back key's release.
 */
package recharge

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import app.binding.RechargeProgressBinding
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

class RechargeLoadingDialog(context: Context) : BaseAlertDialog<RechargeProgressBinding>(context) {

    override fun shouldClipToOutline() = false

    override fun createViewBinding(layoutInflater: LayoutInflater): RechargeProgressBinding {
        return RechargeProgressBinding.inflate(layoutInflater)
    }

    override fun onBindingReady(binding: RechargeProgressBinding) {
        super.onBindingReady(binding)

        // The title change is posted to the root view, so it runs on the view's thread after the
        // 3000 ms delay.
        binding.root.postDelayed({
            binding.tvTitle.setText(StringIds.recharge_connecting_google_wait)
        }, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnKeyListener(::isBackKey)
    }

    companion object {
        /**
         * Returning true only for ACTION_UP of back consumes that release. The ACTION_DOWN and
         * every other key fall through to default handling.
         */
        private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
    }
}

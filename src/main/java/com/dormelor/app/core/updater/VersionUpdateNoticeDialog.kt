/*
 * Shows a bottom-sheet notice about a new client version and passes the user's choice back to the
 * host activity through the fragment result API. show registers a result listener, then adds the
 * fragment; the close and update buttons each post a bundle under the same key. While the view
 * exists, a broadcast receiver turns the confirm button into a download-progress display. When
 * forceUpdate is set, the sheet cannot be cancelled and the close button is hidden, so update is
 * the only action left.
 */
package com.dormelor.app.core.updater

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.ClientVersionInfo

import app.res.StringIds
import app.res.StyleIds

import app.binding.DialogVersionUpdateNoticeBinding

/**
 * Version data comes only from the arguments that newInstance sets, so create the dialog through
 * show or newInstance.
 */
class VersionUpdateNoticeDialog : BindingBottomSheetFragment2<DialogVersionUpdateNoticeBinding>() {
    companion object {
        private const val KEY_RESULT = "VersionUpdateNoticeDialog"
        private const val KEY_DATA = "data"
        fun show(
            activity: FragmentActivity,
            data: ClientVersionInfo,
            onDoUpdate: (Boolean) -> Unit
        ) {
            // The listener is tied to the activity's lifecycle, and registering again under the
            // same key replaces the earlier listener; it stays registered after each delivery
            // until it is cleared.
            activity.supportFragmentManager.setFragmentResultListener(
                KEY_RESULT,
                activity
            ) { requestKey, result ->
                when (requestKey) {
                    KEY_RESULT -> {
                        val isUpdate = result.getBoolean("result")
                        // "result2" is set when the dialog was closed, so no further results are expected
                        val forceWeb = result.getBoolean("result2")
                        // Gets true after an update tap and false after a close tap.
                        onDoUpdate.invoke(isUpdate)
                        if (forceWeb) {
                            // Clearing only on close keeps the listener alive while the sheet is
                            // open, so repeated update taps each reach onDoUpdate.
                            activity.supportFragmentManager.clearFragmentResultListener(KEY_RESULT)
                        }
                    }
                }
            }
            val fragment = newInstance(data)
            // The fragment tag reuses the result key.
            fragment.show(activity.supportFragmentManager, KEY_RESULT)
        }

        /**
         * The data is stored in the arguments bundle so it survives fragment recreation, which
         * requires ClientVersionInfo to be Serializable.
         */
        fun newInstance(data: ClientVersionInfo): VersionUpdateNoticeDialog {
            return VersionUpdateNoticeDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DATA, data)
                }
            }
        }


    }

    /**
     * Read on first use; requireArguments throws if the fragment was built without newInstance.
     */
    private val info by lazy { readInfoArgument() }

    private fun readInfoArgument() = requireArguments().getSerializable(KEY_DATA) as ClientVersionInfo

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogVersionUpdateNoticeBinding {
        return DialogVersionUpdateNoticeBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), StyleIds.ShadowBottomSheetDialogTheme2)
        if (info.forceUpdate) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // Returns true only for the back key's ACTION_UP, consuming that event; any other key
            // is left unhandled.
            dialog.setOnKeyListener { _, keyCode, event ->
                isBackKeyUp(keyCode, event)
            }
        }
        return dialog
    }

    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    private var statusReceiver: BroadcastReceiver? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver writes to binding, so it is unregistered together with the view.
        statusReceiver?.let { c ->
            context?.unregisterReceiver(c)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        // Shows the APK download progress ("status" as a fraction) on the update button
        statusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -1 is the default when the extra is missing, and such broadcasts are ignored.
                val percent = intent.getFloatExtra("status", -1f)
                if (percent == -1f) {
                    return
                }
                // For example, 0 shows "0%" and 0.42 shows "42%" with the button disabled; only
                // exactly 1 re-enables it and restores the normal label.
                if (percent == 0f) {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.text = "${(percent * 100).toInt()}%"

                } else if (percent == 1f) {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.text = getString(StringIds.version_update_btn)
                } else {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.text = "${(percent * 100).toInt()}%"

                }
            }
        }
        // On API 33 and above the flagged overload is used, with RECEIVER_NOT_EXPORTED so other
        // apps cannot deliver this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                statusReceiver,
                IntentFilter("${activity?.packageName}.action.UPDATE_APK"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.registerReceiver(
                statusReceiver,
                IntentFilter("${activity?.packageName}.action.UPDATE_APK")
            )
        }
        if (info.forceUpdate) {
            binding.closeButton.visibility = View.GONE
        }
        binding.titleText.text = info.title
        binding.contentText.text = info.updateContent
        binding.confirmButton.setOnClickListener(::onUpdateClicked)
    }

    /**
     * Returns true only for the release of the back key.
     */
    private fun isBackKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }

    private fun onCloseClicked(v: View) {
        setFragmentResult(KEY_RESULT, Bundle().apply {
            putBoolean("result", false)
            putBoolean("result2", true)
        })
        // Close both reports the result and dismisses the sheet.
        dismissAllowingStateLoss()
    }

    /**
     * Update does not dismiss the sheet; progress then arrives through the receiver.
     */
    private fun onUpdateClicked(v: View) {
        setFragmentResult(KEY_RESULT, Bundle().apply {
            putBoolean("result", true)
            putBoolean("result2", false)
        })
    }

}

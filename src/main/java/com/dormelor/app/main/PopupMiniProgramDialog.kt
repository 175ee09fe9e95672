/*
 * Shows a mini program as a full-screen dimmed dialog fragment, chosen by an app id and optional
 * launch parameters stored in its arguments bundle. Factory.newInstance builds that bundle. Once
 * the binding exists, onBindingCreated wires the close button, a task-center handler and an event
 * listener, then loads the program from MiniProgramRegistry. Opening one of the check-in programs
 * stacks a further instance of this dialog through the parent fragment manager, and a close event
 * or click dismisses only this instance.
 */
package com.dormelor.app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogMiniProgramPopupBinding
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.miniprogrom.MiniprogramRequestResult
import com.dormelor.app.miniprogrom.MiniprogramView
import com.dormelor.app.task.MyTaskActivity
import app.common.Logger2
import miniprogram.MiniProgramRegistry
import app.res.StyleIds
import app.notify.dpToPx

class PopupMiniProgramDialog :
    BindingDialogFragment<DialogMiniProgramPopupBinding>(StyleIds.FullScreenDialogTheme2_Pop_Dim) {
    /**
     * Lazy so the arguments are read after newInstance has set them; requireArguments throws if
     * the fragment has no bundle, and a missing appId then fails the !! check.
     */
    private val appId by lazy { readAppId(this) }
    private val launchParms by lazy { readLaunchParms(this) }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DialogMiniProgramPopupBinding {
        return DialogMiniProgramPopupBinding.inflate(layoutInflater, container, attachToParent)
    }

    fun loadMiniProgram(binding: DialogMiniProgramPopupBinding) {
        val miniProgram = MiniProgramRegistry.find(appId)
        // With no registry entry the dialog dismisses itself and loads nothing.
        if (miniProgram == null) {
            Logger2.error(
                "PopupMiniProgram",
                "Mini program not found: id=$appId"
            )
            dismiss()
            return
        }

        miniProgram.size?.let {
            binding.miniProgramView.let { view ->
                val layoutParams = view.layoutParams
                // dpToPx is called on the root view's context; reassigning layoutParams afterwards
                // applies the new width and height to the view.
                layoutParams.width = binding.root.context.dpToPx(it.width)
                layoutParams.height = binding.root.context.dpToPx(it.height)
                view.layoutParams = layoutParams
            }
        }

        binding.miniProgramView.loadMiniprogram(
            miniProgram.isDebug,
            miniProgram.appId,
            miniProgram.path,
            launchParms
        )
    }

    override fun onBindingCreated(binding: DialogMiniProgramPopupBinding) {
        binding.btnClose.setOnClickListener { onCloseClick(this, it) }

        // The handler is given the binding rather than the fragment, so the task activity is
        // started from the root view's context; it answers with a null result.
        binding.miniProgramView.registerHandler("openTaskCenterActivity") {
            openTaskCenter(binding, it)
        }

        binding.miniProgramView.eventListener = object : MiniprogramView.MiniprogramEventListener {
            override fun onOpenMiniProgram(id: String, launchParms: String?) {
                // Both check-in ids open a new instance of this dialog with the requested
                // parameters, shown on parentFragmentManager so it sits beside this one rather
                // than inside it; the tag carries the id, e.g. PopupMiniProgramDialog_checkin-got.
                // Other ids do nothing.
                when (id) {
                    "checkin-got" -> {
                        newInstance(id, launchParms)
                            .show(parentFragmentManager, "PopupMiniProgramDialog_$id")
                    }

                    "checkin-wheel" -> {
                        newInstance(id, launchParms)
                            .show(parentFragmentManager, "PopupMiniProgramDialog_$id")
                    }
                }
            }

            override fun onClose() {
                dismiss()
            }
        }

        // Loading runs last so the handler and listener are registered before the mini program
        // starts.
        loadMiniProgram(binding)
    }

    companion object Factory {
        /**
         * Arguments go in a Bundle so the fragment manager can recreate the dialog with the same
         * id and parameters.
         */
        fun newInstance(appId: String, launchParm: String?): PopupMiniProgramDialog {
            return PopupMiniProgramDialog().apply {
                val args = Bundle()
                args.putString("appId", appId)
                args.putString("launchParms", launchParm)
                arguments = args
            }
        }

        private fun readAppId(dialog: PopupMiniProgramDialog): String {
            return dialog.requireArguments().getString("appId")!!
        }

        private fun readLaunchParms(dialog: PopupMiniProgramDialog): String? {
            return dialog.requireArguments().getString("launchParms")
        }

        private fun onCloseClick(dialog: PopupMiniProgramDialog, it: android.view.View) {
            dialog.dismiss()
        }

        private fun openTaskCenter(binding: DialogMiniProgramPopupBinding, it: String?): MiniprogramRequestResult {
            MyTaskActivity.start(binding.root.context)
            return MiniprogramRequestResult(null)
        }

    }
}

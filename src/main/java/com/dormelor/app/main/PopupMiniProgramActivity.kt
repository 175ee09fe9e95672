/*
 * Shows a mini program in its own activity, chosen by an app id and optional launch parameters
 * carried in the starting intent. Launcher.createIntent packs those two extras. On creation the
 * activity wires the close button, a task-center request handler and an event listener, and only
 * then looks up and loads the mini program, reading the extras lazily at that point. Requests from
 * inside the mini program to open the check-in programs are shown as PopupMiniProgramDialog over
 * this activity, and a close event or close click finishes it.
 */
package com.dormelor.app.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BindingActivity
import app.binding.DialogMiniProgramPopupBinding
import com.dormelor.app.miniprogrom.MiniprogramRequestResult
import com.dormelor.app.miniprogrom.MiniprogramView
import com.dormelor.app.task.MyTaskActivity
import app.common.Logger2
import miniprogram.MiniProgramRegistry
import app.notify.dpToPx

class PopupMiniProgramActivity : BindingActivity<DialogMiniProgramPopupBinding>() {
    /**
     * Read on first use, which is in loadMiniProgram after onCreate; a missing appId extra makes
     * readAppId throw at that point through its !! check.
     */
    val appId by lazy { readAppId(this) }
    val launchParms by lazy { readLaunchParms(this) }

    override fun inflateBinding(layoutInflater: LayoutInflater): DialogMiniProgramPopupBinding {
        return DialogMiniProgramPopupBinding.inflate(layoutInflater)
    }

    fun bindListeners() {
        binding.btnClose.setOnClickListener { onCloseClick(this, it) }

        // The mini program can call openTaskCenterActivity by name; the handler opens the task
        // activity and answers with a result holding null.
        binding.miniProgramView.registerHandler("openTaskCenterActivity") {
            openTaskCenter(this,it)
        }

        binding.miniProgramView.eventListener = object : MiniprogramView.MiniprogramEventListener {
            override fun onOpenMiniProgram(id: String, launchParms: String?) {
                // Only these two ids open a popup and any other id is ignored; each popup is
                // tagged with its id, e.g. PopupMiniProgramDialog_checkin-wheel.
                when (id) {
                    "checkin-got", "checkin-wheel" -> {
                        PopupMiniProgramDialog
                            .newInstance(id, launchParms)
                            .show(supportFragmentManager, "PopupMiniProgramDialog_$id")
                    }

                }
            }

            override fun onClose() {
                finish()
            }
        }
    }

    fun loadMiniProgram() {
        val miniProgram = MiniProgramRegistry.find(appId)
        // An unknown id ends the activity at once; returning here keeps loadMiniprogram from being
        // called with nothing to load.
        if (miniProgram == null) {
            Logger2.error(
                "PopupMiniProgram",
                "Mini program not found: id=$appId"
            )
            finish()
            return
        }
        // When the registry entry gives a size, width and height pass through dpToPx and are
        // written back to the view's layout params; reassigning layoutParams is what makes the
        // view re-measure. Without a size the layout's own dimensions stay.
        miniProgram.size?.let {
            binding.miniProgramView.let { view ->
                val layoutParams = view.layoutParams
                layoutParams.width = dpToPx(it.width)
                layoutParams.height = dpToPx(it.height)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners are attached before loading begins, so they are already in place for the first
        // events from the mini program.
        bindListeners()
        loadMiniProgram()
    }

    companion object Launcher {
        fun createIntent(context: Context, appId: String, launchParm: String?): Intent {
            return Intent(context, PopupMiniProgramActivity::class.java).apply {
                putExtra("appId", appId)
                putExtra("launchParms", launchParm)
                // Starting an activity from a non-activity context needs a new task
                if (context !is android.app.Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        /**
         * These helpers take the activity explicitly because they live in the companion, which has
         * no instance of its own.
         */
        private fun readAppId(activity: PopupMiniProgramActivity): String {
            return activity.intent.getStringExtra("appId")!!
        }

        private fun readLaunchParms(activity: PopupMiniProgramActivity): String? {
            return activity.intent.getStringExtra("launchParms")
        }

        private fun onCloseClick(activity: PopupMiniProgramActivity, it: android.view.View) {
            activity.finish()
        }

        private fun openTaskCenter(activity: PopupMiniProgramActivity, it: String?): MiniprogramRequestResult {
            MyTaskActivity.start(activity)
            return MiniprogramRequestResult(null)
        }

    }
}

package com.dormelor.app.inappreview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InAppReviewGuideBinding
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.base.BindingDialogFragment

/**
 * Asks the user to rate the app in the store. inAppReviewStatusKey holds the time of the last
 * ask, or NEVER once the user rated or declined for good.
 */
class InAppReviewGuideDialog : BindingDialogFragment<InAppReviewGuideBinding>() {
    companion object {
        private const val NEVER = -1L
        private const val ASK_INTERVAL = 7 * 24 * 60 * 60 * 1000L

        /** Null when the user opted out or was asked within the last week. */
        fun create(activity: Activity): InAppReviewGuideDialog? {
            val last = activity.contextPrefs[PrefKey.inAppReviewStatusKey, 0L]
            if (last == NEVER || System.currentTimeMillis() - last < ASK_INTERVAL) return null
            activity.contextPrefs[PrefKey.inAppReviewStatusKey] = System.currentTimeMillis()
            return InAppReviewGuideDialog()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        InAppReviewGuideBinding.inflate(inflater, container, attachToRoot)

    override fun onBindingCreated(binding: InAppReviewGuideBinding) {
        binding.btnNotNow.setOnClickListener { dismiss() }
        binding.btnNeverAskAgain.setOnClickListener {
            requireContext().contextPrefs[PrefKey.inAppReviewStatusKey] = NEVER
            dismiss()
        }
        binding.btnRateApp.setOnClickListener {
            val context = requireContext()
            context.contextPrefs[PrefKey.inAppReviewStatusKey] = NEVER
            val pkg = context.packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            }
            dismiss()
        }
    }
}

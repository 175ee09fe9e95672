/*
 * Logs a Firebase "screen_view" event each time a bottom sheet resumes, naming the screen after
 * the runtime subclass, so each subclass reports under its own class name.
 */
package com.dormelor.app.base

import analytics.AnalyticsBundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    open fun AnalyticsBundle.addScreenParams() = Unit
    override fun onResume() {
        super.onResume()
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val params = AnalyticsBundle()
        params.putString("screen_name", javaClass.simpleName)
        params.putString("screen_class", javaClass.simpleName)
        // Runs after the two name keys are set, so an overriding subclass adds its own parameters
        // to the same event.
        params.addScreenParams()
        analytics.logEvent("screen_view", params.build())
    }
}

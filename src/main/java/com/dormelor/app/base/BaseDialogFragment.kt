/*
 * Logs a Firebase "screen_view" event on every resume of a dialog, using the concrete subclass's
 * simple name for both screen keys.
 */
package com.dormelor.app.base

import androidx.fragment.app.DialogFragment
import analytics.AnalyticsBundle
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseDialogFragment: DialogFragment() {
    open fun AnalyticsBundle.addScreenParams() = Unit
    override fun onResume() {
        super.onResume()
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val params = AnalyticsBundle()
        params.putString("screen_name", javaClass.simpleName)
        params.putString("screen_class", javaClass.simpleName)
        // Subclass hook that extends the event's parameters just before it is logged.
        params.addScreenParams()
        analytics.logEvent("screen_view", params.build())
    }
}

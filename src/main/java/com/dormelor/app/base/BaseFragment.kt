/*
 * Reports each resume of a fragment to Firebase as a "screen_view" event named after the concrete
 * subclass.
 */
package com.dormelor.app.base

import androidx.fragment.app.Fragment
import analytics.AnalyticsBundle
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseFragment: Fragment() {
    open fun AnalyticsBundle.addScreenParams() = Unit
    override fun onResume() {
        super.onResume()
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val params = AnalyticsBundle()
        params.putString("screen_name", javaClass.simpleName)
        params.putString("screen_class", javaClass.simpleName)
        // Subclasses override this to add parameters after the default screen keys.
        params.addScreenParams()
        analytics.logEvent("screen_view", params.build())
    }
}

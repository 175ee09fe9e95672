package analytics

import android.os.Bundle

/** Parameters of one analytics event, handed to FirebaseAnalytics.logEvent as a Bundle. */
class AnalyticsBundle {
    private val bundle = Bundle()

    fun putString(key: String, value: String?) = bundle.putString(key, value)

    fun putDouble(key: String, value: Double) = bundle.putDouble(key, value)

    fun putLong(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: String?) = putString(key, value)

    fun build(): Bundle = Bundle(bundle)
}

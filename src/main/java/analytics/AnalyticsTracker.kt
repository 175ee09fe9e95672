/*
 * Sends app events to two loggers: Firebase Analytics and the logger returned by
 * ImageLoaderProvider.getImageLoader, each under its own event names and parameter keys. A
 * process-wide tracker comes from getInstance, which holds it only through a weak reference, so it
 * can be collected and rebuilt later. Firebase parameters for most events go through
 * AnalyticsBundle and its build call, while the other logger always takes a plain Bundle. The log
 * methods fetch both loggers from the stored context on every call and keep no state of their own.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.common.ImageLoaderProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.dormelor.app.core.ProfileManager
import analytics.AnalyticsBundle
import session.SessionStore
import java.lang.ref.WeakReference

class AnalyticsTracker(private val context: Context) {

    companion object {

        @Volatile
        private var instanceRef: WeakReference<AnalyticsTracker>? = null

        /**
         * Double-checked: an unlocked read first, then a second read under the lock so two racing
         * callers end up with one tracker. The application context is stored so that an Activity
         * passed in is not retained.
         */
        fun getInstance(context: Context): AnalyticsTracker {
            instanceRef?.get()?.let { return it }

            return synchronized(this) {
                instanceRef?.get() ?: AnalyticsTracker(context.applicationContext)
                    .also { instanceRef = WeakReference(it) }
            }
        }

        fun peekInstance(context: Context? = null): AnalyticsTracker? {
            // With a context this creates the tracker if needed; without one it returns the
            // current tracker, or null if none was made or it was collected.
            return context?.let { getInstance(it) } ?: instanceRef?.get()
        }

    }











    fun logLiveGameClick(source: String, gameId: String) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "click_live_game", AnalyticsBundle().apply {
                putString("source", source)
                putString("gameId", gameId)
            }.build()
        )
        ImageLoaderProvider.getImageLoader(context).logEvent(
            "click_live_game", Bundle().apply {
                putString("source", source)
                putString("gameId", gameId)
            }
        )
    }


    fun logBeginCheckout(value: Double, currency: String, transactionId: String) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "begin_checkout", AnalyticsBundle().apply {
                putString("transaction_id", transactionId)
                putString("currency", currency)
                putDouble("value", value)
            }.build()
        )
        // The second logger uses its own event name and keys, with the amount under _valueToSum.
        ImageLoaderProvider.getImageLoader(context).logEvent(
            "fb_mobile_initiated_checkout", Bundle().apply {
                putString("fb_order_id", transactionId)
                putString("fb_currency", currency)
                putDouble("_valueToSum", value)
            }
        )
    }

    fun noOpFirst() {
    }

    fun noOpSecond() {
    }

    fun logLogin(method: String) {
        // Before logging, the access token is copied from ProfileManager into SessionStore, so
        // this call also updates the stored session.
        SessionStore.getInstance(context)
            .setAccessToken(ProfileManager.requireInstance().getAccessToken())

        FirebaseAnalytics.getInstance(context).logEvent(
            "login",
            Bundle().apply {
                putString("method", method)
            })
    }


    fun logPurchase(value: Double, currency: String, transactionId: String, skipFirebase: Boolean = false) {
        ImageLoaderProvider.getImageLoader(context).logEvent(
            "fb_mobile_purchase", Bundle().apply {
                putString("fb_order_id", transactionId)
                putString("fb_currency", currency)
                putDouble("_valueToSum", value)
            }
        )
        // The second logger has already been called, so skipFirebase = true still records the
        // purchase there and drops only the Firebase event.
        if (skipFirebase) return

        FirebaseAnalytics.getInstance(context).logEvent(
            "purchase",
            AnalyticsBundle().apply {
                putString("transaction_id", transactionId)
                putString("currency", currency)
                putDouble("value", value)
            }.build())
    }


    fun logCompleteRegistration(provider: String) {
        ImageLoaderProvider.getImageLoader(context).logEvent(
            "fb_mobile_complete_registration", Bundle().apply {
                putString("fb_registration_method", provider)
            }
        )
        FirebaseAnalytics.getInstance(context).logEvent(
            "sign_up", Bundle().apply {
                putString(FirebaseAnalytics.Param.METHOD, provider)
            }
        )
    }
}

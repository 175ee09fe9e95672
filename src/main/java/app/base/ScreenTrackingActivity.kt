package app.base

import androidx.appcompat.app.AppCompatActivity
import b8.a_2
import com.google.firebase.analytics.FirebaseAnalytics

abstract class ScreenTrackingActivity : AppCompatActivity() {

    // Lets subclasses add extra parameters to the screen_view event
    open fun a_2.addScreenParams() = Unit

    /**
     * Runs on every resume, so returning to this screen logs another screen_view.
     */
    override fun onResume() {
        super.onResume()

        val analytics = FirebaseAnalytics.getInstance(this)
        val params = a_2()
        params.c(FirebaseAnalytics.Param.SCREEN_NAME, this::class.java.simpleName)
        params.c(FirebaseAnalytics.Param.SCREEN_CLASS, this::class.java.simpleName)
        // Runs after the name params are set and before logging, so anything a subclass adds
        // reaches the same event.
        params.addScreenParams()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.a())
    }

}

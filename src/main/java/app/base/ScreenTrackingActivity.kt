/*
 * Logs a Firebase Analytics screen_view event on every resume, using the concrete subclass's
 * simple class name as both the screen name and the screen class.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

abstract class ScreenTrackingActivity : AppCompatActivity() {

    // Lets subclasses add extra parameters to the screen_view event
    open fun ParametersBuilder.addScreenParams() = Unit

    override fun onResume() {
        super.onResume()

        val analytics = FirebaseAnalytics.getInstance(this)
        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, this::class.java.simpleName)
        params.param(FirebaseAnalytics.Param.SCREEN_CLASS, this::class.java.simpleName)
        // Runs after the defaults are set, so a subclass can overwrite either name with the same
        // key or add its own keys.
        params.addScreenParams()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
    }

}

/*
 * Remembers objects whose failures were reported, but only after enable() has been called. When
 * g_2.p() returns true, it also logs the throwable and saves a CrashShield report. A rethrow on
 * the main thread happens only if isRethrowEnabled() returns true.
 */
package app.crash

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.g_2
import crashreport.CrashReporter
import crashreport.ExceptionLogger
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

  /**
   * Weak keys drop an entry once its object is garbage-collected, and isReported then returns
   * false.
   */
  private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

  private var enabled = false

  @JvmStatic
  fun enable() {
    enabled = true
  }

  @JvmStatic
  fun reportCrash(e: Throwable?, obj: Any) {
    if (!enabled) {
      // Before enable() nothing is recorded, so isReported stays false.
      return
    }
    reportedObjects.add(obj)
    if (g_2.p()) {
      ExceptionLogger.log(e)
      CrashReporter.ReportBuilder.create(e, CrashReporter.ReportType.CrashShield).save()
    }
    rethrowOnMainThread(e)
  }

  @JvmStatic
  fun isReported(obj: Any): Boolean = reportedObjects.contains(obj)

  @VisibleForTesting
  @JvmStatic
  fun rethrowOnMainThread(e: Throwable?) {
    if (isRethrowEnabled()) {
      // The exception is thrown from a posted main-looper message, outside the caller's stack.
      Handler(Looper.getMainLooper()).post {
        throw RuntimeException(e)
      }
    }
  }

  @VisibleForTesting @JvmStatic fun isRethrowEnabled(): Boolean = false
}

/*
 * Reads the install referrer once and reports it only when it starts with "fb" or "facebook".
 * fetchReferrer checks the is_referrer_updated flag in the appEventPreferences file and, if it is
 * unset, connects an InstallReferrerClient. ReferrerStateListener then reads the referrer, invokes
 * the callback, sets the flag and ends the connection. The flag is set only after an OK or
 * FEATURE_NOT_SUPPORTED response, so every other outcome leaves a later fetchReferrer call free to
 * retry.
 */
package app.interop

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.g_2
import app.crash.CrashGuard
import java.util.concurrent.CountDownLatch

object ReferrerFetcher {

    interface ReferrerCallback {
        fun onReferrerReceived(referrer: String)
    }

    @JvmStatic
    fun fetchReferrer(callback: ReferrerCallback) {
        if (!isReferrerUpdated()) {
            requestReferrer(callback)
        }
    }

    private fun isReferrerUpdated(): Boolean {
        return g_2.l()
            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .getBoolean("is_referrer_updated", false)
    }

    /**
     * The latch, when given, is released on setup failure or completion, and fetchReferrer passes
     * none.
     */
    private fun requestReferrer(callback: ReferrerCallback, latch: CountDownLatch? = null) {
        val client = InstallReferrerClient.newBuilder(g_2.l()).build()
        val listener = ReferrerStateListener(client, callback, latch)

        try {
            client.startConnection(listener)
        } catch (e: Exception) {
            // A failed startConnection releases the latch here and leaves the flag unset.
            latch?.countDown()
        }
    }

    private fun markReferrerUpdated() {
        g_2.l()
            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_referrer_updated", true)
            .apply()
    }

    private class ReferrerStateListener(
        private val client: InstallReferrerClient,
        private val callback: ReferrerCallback,
        private val latch: CountDownLatch?
    ) : InstallReferrerStateListener {

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // When CrashGuard.isCrashing reports this listener, the method returns without
            // touching the latch, the flag or the connection.
            if (CrashGuard.isCrashing(this)) return

            try {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // A RemoteException ends the connection, releases the latch and returns
                        // without setting the flag.
                        val response: ReferrerDetails = try {
                            client.installReferrer
                        } catch (e: RemoteException) {
                            try {
                                client.endConnection()
                            } catch (e2: Exception) {
                            }
                            latch?.countDown()
                            return
                        }

                        val referrer = response.installReferrer
                        if (referrer != null &&
                            (referrer.startsWith("fb") ||
                             referrer.startsWith("facebook"))
                        ) {
                            callback.onReferrerReceived(referrer)
                        }

                        // The flag is set even when the referrer is null or does not match, so
                        // later fetchReferrer calls skip the request.
                        markReferrerUpdated()
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        markReferrerUpdated()
                    }
                }

                // Other response codes reach this point without setting the flag.
                try {
                    client.endConnection()
                } catch (e: Exception) {
                }
            } catch (th: Throwable) {
                // This path releases the latch itself and returns, so the final countDown below
                // does not run a second time.
                latch?.countDown()
                CrashGuard.handleThrowable(th, this)
                return
            }
            latch?.countDown()
        }

        override fun onInstallReferrerServiceDisconnected() {
            latch?.countDown()
        }
    }
}

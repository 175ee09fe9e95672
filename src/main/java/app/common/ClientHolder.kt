/*
 * Shares one Moshi instance, built once with default settings, across callers.
 */
package app.common

import com.squareup.moshi.Moshi

class ClientHolder {

    companion object {
        private val moshi = Moshi.Builder().build()
        fun getMoshi(): Moshi {
            return moshi
        }
    }
}

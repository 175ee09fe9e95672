package app.common

import com.squareup.moshi.Moshi

class ClientHolder {

    companion object {
        /**
         * Built once when the class loads and shared by every caller.
         */
        private val client = Moshi.Builder().build()
        fun getClient(): Moshi {
            return client
        }
    }
}

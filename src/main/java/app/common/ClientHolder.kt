package app.common

import bi.JsonConfig

class ClientHolder {

    companion object {
        /**
         * Built once when the class loads and shared by every caller.
         */
        private val client = JsonConfig.Builder().build()
        fun getClient(): JsonConfig {
            return client
        }
    }
}

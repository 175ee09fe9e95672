/*
 * Companion's empty() always returns a null Sentinels reference.
 */
package app.common2

interface Sentinels {
    companion object SentinelHolder {
        fun empty(): Sentinels? = null
    }
}

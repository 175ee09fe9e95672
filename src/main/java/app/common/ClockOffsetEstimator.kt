/*
 * Estimates the offset between a server clock and the local clock from request round trips.
 * addSample derives one offset per exchange and keeps a bounded, age-limited list under the lock.
 * Once three samples exist, it republishes their weighted mean in the volatile offsetMillis, which
 * estimatedServerTime adds to the local time.
 */
package app.common

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.exp

object ClockOffsetEstimator {

    private val SAMPLE_MAX_AGE_MS = 60_000L
    private val MAX_SAMPLES = 20
    private val MIN_SAMPLES_FOR_ESTIMATE = 3
    private val DECAY_TIME_MS = 60_000L

    private data class TimeSample(val offset: Long, val rtt: Long, val timestamp: Long)

    private val samples = mutableListOf<TimeSample>()
    private val lock = ReentrantLock()

    @Volatile
    var offsetMillis: Long = 0
        private set

    fun addSample(clientSend: Long, serverTime: Long, clientReceive: Long) {
        val rtt = clientReceive - clientSend
        // Exchanges with a round trip over one second are dropped without being stored.
        if (rtt > 1000) return

        // Assumes the server stamped its time halfway through the trip: send 1000, server 5100 and
        // receive 1200 give rtt 200 and offset 5100 + 100 - 1200 = 4000.
        val offset = serverTime + rtt / 2 - clientReceive

        lock.withLock {
            samples.add(TimeSample(offset, rtt, clientReceive))

            samples.removeAll { clientReceive - it.timestamp > SAMPLE_MAX_AGE_MS }

            // Samples are appended in call order, so index 0 is the oldest one kept.
            while (samples.size > MAX_SAMPLES) {
                samples.removeAt(0)
            }

            if (samples.size >= MIN_SAMPLES_FOR_ESTIMATE) {
                recomputeOffset()
            }
        }
    }

    // Weights each sample by its age and by how short its round trip was.
    private fun recomputeOffset() {
        val now = System.currentTimeMillis()
        var weightedSum = 0.0
        var totalWeight = 0.0

        for (sample in samples) {
            val age = now - sample.timestamp
            val decay = exp(-age.toDouble() / DECAY_TIME_MS)
            // An rtt of 99 ms at age 0 weighs 1/100, and the +1 keeps a zero rtt from dividing by
            // zero.
            val weight = (1.0 / (sample.rtt + 1)) * decay
            weightedSum += sample.offset * weight
            totalWeight += weight
        }

        if (totalWeight > 0) {
            offsetMillis = (weightedSum / totalWeight).toLong()
        }
    }

    fun estimatedServerTime(): Long {
        return System.currentTimeMillis() + offsetMillis
    }
}

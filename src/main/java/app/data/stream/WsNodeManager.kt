/*
 * Chooses which of two WebSocket endpoints to use by probing their health URLs at the same time
 * with HTTP GETs, then tracks live RTT and timeout reports against the chosen node.
 * evaluateNodesAndGetOptimal sets lastNode and dynThreshold, which reportRtt, reportTimeout and
 * needsFallback then read, so it has to run before those calls can act. Client config gates
 * probing and fallback, and foreground state gates reporting. All callers share one instance
 * through getInstance.
 */
package app.data.stream

import app.common.AppEnv
import app.common.Logger2
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.ClientConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class WsNodeManager {

    /**
     * latencyMs holds the last probe result, where -1 means the probe failed or has not run.
     */
    class NodeState(val url: String, val testUrl: String) {
        var latencyMs: Long = -1
        private var rttMs: Long = -1
        var highCount: Int = 0
            private set
        var timeoutCount: Int = 0
            private set

        /**
         * highCount counts consecutive samples above the threshold. For example, with a threshold
         * of 800, samples of 900 and 950 give 2, and a following 700 resets it to 0.
         */
        fun recordRtt(rtt: Long, currentThreshold: Long) {
            this.rttMs = rtt
            this.timeoutCount = 0
            if (rtt > currentThreshold) {
                this.highCount++
            } else {
                this.highCount = 0
            }
        }

        fun recordTimeout() {
            this.timeoutCount++
        }

        /**
         * latencyMs is left as it is, so the selection log can still show the probe latency.
         */
        fun reset() {
            this.rttMs = -1
            this.highCount = 0
            this.timeoutCount = 0
        }
    }
    private val nodes = mutableListOf<NodeState>().apply {
        add(NodeState(AppEnv.activeConfig.wsUrl, AppEnv.activeConfig.healthUrl))
        add(NodeState(AppEnv.activeConfig.wsBackupUrl, AppEnv.activeConfig.healthBackupUrl))
    }

    private var lastNode: NodeState? = null
    private var dynThreshold = getThresholdMs()
    fun getThresholdMs(): Long {
        val cfg = ClientConfigManager.getClientConfigOrDefault().ws
        // Uses 800 ms when the config has no value and caps the result at 6000 ms.
        return (cfg?.latencyThreshold ?: 800L).coerceAtMost(6000L)
    }

    fun isAppEnabled() = AppApplication.isAppForeground()

    fun isWsAllowed(): Boolean {
        val cfg = ClientConfigManager.getClientConfigOrDefault().ws
        // A null switch counts as allowed; only an explicit false disables it.
        return cfg?.switch != false
    }

    suspend fun evaluateNodesAndGetOptimal(): NodeState {
        if (!isWsAllowed()) {
            // Returns the primary node without probing, and lastNode is left unchanged.
            return nodes.first()
        }
        
        Logger2.info("WsNodeManager", "Evaluating WebSocket nodes...")
        val uniqueUrls = nodes.map { it.url }.toSet()
        // Probing is skipped when both entries point to the same URL.
        if (uniqueUrls.size == 1) {
            val solo = nodes.first()
            solo.reset()
            lastNode = solo
            return solo
        }
        // Both probes run in parallel on IO and write their results into each node's latencyMs;
        // awaitAll waits for both to finish.
        nodes.map { node ->
            CoroutineScope(Dispatchers.IO).async {
                val latency = measureHandshake(node.testUrl)
                node.latencyMs = latency
                Logger2.info("WsNodeManager", "Test ${node.testUrl} -> latency: ${latency}ms")
                node
            }
        }.awaitAll()

        val valid = nodes.filter { it.latencyMs != -1L }
        // With a base of 800 and latencies of 1200 and 900, dynThreshold becomes 1200, so RTT is
        // then judged against the slowest node that answered.
        val maxLatency = valid.map { it.latencyMs }.maxOrNull() ?: getThresholdMs()
        if (maxLatency > getThresholdMs()) {
            dynThreshold = minOf(maxLatency, 6000L)
        } else {
            dynThreshold = getThresholdMs()
        }

        // The first valid node in list order wins if it is under the base threshold. With a
        // primary at 950 and a backup at 400, this falls through to the minimum and picks the
        // backup.
        val selected = if (valid.isNotEmpty() && valid.first().latencyMs < getThresholdMs()) {
            valid.first()
        } else if (valid.isEmpty()) {
            // When no probe succeeded, this picks a node other than the previous choice.
            nodes.firstOrNull { it != lastNode } ?: nodes.first()
        } else {
            valid.minByOrNull { it.latencyMs } ?: valid.first()
        }

        // Clearing the counters lets fallback decisions start over for the newly selected node.
        selected.reset()
        lastNode = selected

        Logger2.info("WsNodeManager", "Selected optimal node: ${selected.url} (latency: ${selected.latencyMs}ms, dynThreshold: ${dynThreshold}ms)")

        return selected
    }

    /**
     * A non-2xx response or any exception gives -1, and withTimeout limits the whole call to 6000
     * ms.
     */
    private suspend fun measureHandshake(url: String): Long {
        var latency = -1L
        val client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(6000, TimeUnit.MILLISECONDS)
            .build()

        val request = Request.Builder().url(url).get().build()
        val startTime = System.currentTimeMillis()
        try {
            withTimeout(6000) {
                withContext(Dispatchers.IO) {
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            latency = System.currentTimeMillis() - startTime
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.warn("WsNodeManager", "measureHandshake failed for $url: ${e.message}")
        }
        return latency
    }

    /**
     * Reports are ignored while the app is in the background or before any node has been selected.
     */
    fun reportRtt(rtt: Long) {
        if (!isAppEnabled()) return
        lastNode?.recordRtt(rtt,dynThreshold)
        if (lastNode?.highCount ?: 0 > 0) {
            Logger2.info("WsNodeManager", "reportRtt: ${rtt}ms, highCount: ${lastNode?.highCount}, threshold: $dynThreshold")
        }
    }

    fun reportTimeout() {
        if (!isAppEnabled()) return
        val node = lastNode ?: return
        node.recordTimeout()
        Logger2.info("WsNodeManager", "reportTimeout: consecutive timeouts: ${node.timeoutCount}")
    }

    // Switch nodes after repeated timeouts or sustained high RTT, if an alternative exists.
    fun needsFallback(): Boolean {
        if (!isWsAllowed()) return false
        val node = lastNode ?: return false
        val uniqueUrls = nodes.map { it.url }.toSet()
        if (uniqueUrls.size <= 1) return false
        // For example, two timeouts in a row trigger fallback, and so do four high RTT samples in
        // a row.
        return node.timeoutCount >= 2 || node.highCount >= 4
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { WsNodeManager() }
        fun getInstance() = instance
    }
}

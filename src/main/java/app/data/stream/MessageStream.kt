/*
 * Keeps one packet connection alive in a reconnect loop, sends JSON messages over it, and routes
 * each incoming packet either to the push subscribers for its type or to the one pending callback
 * waiting on its sequence number. Registration, dispatch, expiry and connection-loss cleanup all
 * run as coroutines on a single-slot dispatcher, so the callback maps are touched by one coroutine
 * at a time. A heartbeat loop sends a request at a fixed interval and reports round-trip times or
 * timeouts to WsNodeManager. When that manager signals degradation, the stream is closed, and the
 * connect loop builds a new one. The companion holds the current instance, which install replaces
 * and shutdown releases.
 */
package app.data.stream

import app.common.ClientHolder
import app.common.Logger2
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.HeartbeatReq
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf

/**
 * 消息流管理的包装实体
 * 提供单次消息订阅、RPC调用逻辑
 */
class MessageStream private constructor(private val packetStreamFactory: suspend () -> PacketStream) {
    /**
     * limitedParallelism(1) allows at most one coroutine of scope to run at a time, which is why
     * the plain LinkedHashMaps below are used without locks.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * SupervisorJob keeps one failing child, such as a throwing dispatch, from cancelling the
     * timeout ticker and other queued work.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(dispatcher + kotlinx.coroutines.SupervisorJob())

    /**
     * Push subscribers keyed by message type; several callbacks per type are invoked in
     * registration order.
     */
    private val eventCallbacks = LinkedHashMap<UInt, ArrayList<Callback>>()
    /**
     * RPC callbacks keyed by the sequence number returned from sendPacket; an entry leaves the map
     * on a matching response, on expiry, or on connection loss.
     */
    private val pendingCallbacks = LinkedHashMap<UInt, Callback>()

    /**
     * Replaced on each reconnect; until the first stream is assigned, send fails with
     * "PacketStream not ready".
     */
    private var packetStream: PacketStream? = null

    /**
     * RPC回调接口
     */
    interface Callback {
        /**
         * The default deadline of 0 makes expireCallbacks skip a callback, so callbacks that keep
         * the defaults never time out.
         */
        val seq: UInt
            get() = 0u
        val deadline: Long
            get() = 0L

        /** Called once the callback is registered for its push type. */
        fun onSubscribed() {}
        fun onTimeout()
        fun onResponse(seq: Int, type: Int, data: String)
        fun onError(error: Throwable)
    }

    /**
     * 收到消息的监听器
     */
    interface ResponseListener {
        /**
         * 收到消息时回调
         */
        @Throws(IOException::class)
        fun onMessage(data: String)

        fun onTimeout()

        fun onError(error: Throwable)
    }

    /**
     * unsubscribe resolves the instance through orDefault at call time, which after install may
     * differ from the instance the callback was registered on.
     */
    class Subscription(private val msgType: UInt, private val callback: Callback) {
        fun unsubscribe() {
            orDefault().unregisterEventCallback(msgType, callback)
        }
    }

    private var timeoutJob: Job? = null

    init {
        // Polls every 100 ms, so a timeout fires up to about 100 ms after its deadline.
        timeoutJob = scope.launch {
            while (isActive) {
                delay(100)
                expireCallbacks()
            }
        }
    }

    private var resumeType: UInt? = null
    private var resumeJson: String? = null
    private var connectJob: Job? = null
    private var heartbeatJob: Job? = null

    private var heartbeatReq: HeartbeatReq = HeartbeatReq("", false, false, 0L)
    private var heartbeatJson: String = ClientHolder.getMoshi().adapter(HeartbeatReq::class.java).toJson(heartbeatReq)
    private var heartbeatIntervalMs: Long = 3000L

    /**
     * 下一次连接时的恢复消息
     */
    fun setResumeState(type: UInt?, json: String? = null) {
        resumeType = type
        resumeJson = json
    }

    init {
        // The connect loop runs on MainScope rather than scope; only connectJob ties it to
        // cancelJobs.
        connectJob = MainScope().launch {
            try {
                var retryCount = 0L
                while (this.isActive) {
                    Logger2.info(TAG, "MessageStream start, retryCount=$retryCount")
                    
                    // 创建流并初始化回调
                    packetStream = createPacketStream()
                    
                    // The resume message is re-sent on every connect, but only when both type and
                    // json are non-null.
                    val type = resumeType
                    val json = resumeJson
                    if (type != null && json != null) {
                        send(type, json)
                    }

                    // 启动心跳
                    startHeartbeat()

                    // The loop treats the return of run() as the end of this connection.
                    packetStream?.run()

                    // 停止心跳
                    stopHeartbeat()

                    // A pending RPC cannot be answered on a new stream, so it is failed here;
                    // eventCallbacks is left intact, so push subscriptions survive reconnects.
                    notifyConnectionLost()

                    Logger2.info(TAG, "packetStream exit")
                    packetStream?.close()

                    // In the foreground, retryCount 0, 1, 2… waits 0 s, 1 s, 2 s… and is capped at
                    // 5 s. In the background the wait is always 5 s. retryCount is never reset, so
                    // after five exits every later reconnect waits 5 s.
                    if (AppApplication.isAppForeground()) {
                        delay(minOf(retryCount, 5L) * 1000L)
                    } else {
                        delay(5000L)
                    }
                    retryCount++
                }
            } catch (e: Exception) {
                // Cancellation through connectJob surfaces as an exception here and ends the loop.
                Logger2.error(TAG, "MessageStream error", e)
            } finally {
                Logger2.info(TAG, "MessageStream end")
            }
        }
    }

    /**
     * Detaches the old stream's handlers so late packets from it no longer reach handleOnMessage.
     */
    private suspend fun createPacketStream(): PacketStream {
        // 清理旧的引用
        packetStream?.onPacket = null
        packetStream?.onStatus = null
        packetStream?.onError = null

        val see = packetStreamFactory()
        
        see.onPacket = {
            Logger2.info(TAG, "onMessage packet=$it")
            handleOnMessage(it)
        }

        // Status and error handlers only log; the end of a connection is detected by run()
        // returning.
        see.onStatus = { code, reason ->
            Logger2.info(TAG, "onClose code=$code, reason=$reason")
        }

        see.onError = { exception ->
            Logger2.info(TAG, "onError exception=$exception")
        }

        return see
    }

    /**
     * 释放所有资源
     */
    fun cancelJobs() {
        // scope is cancelled last, which also drops any queued sends, dispatches or registrations.
        timeoutJob?.cancel()
        connectJob?.cancel()
        stopHeartbeat()
        packetStream?.close()
        scope.cancel()
    }

    private fun handleOnMessage(packet: Packet) {
        // Hops onto scope so callback lookups happen on the serialized dispatcher.
        scope.launch {
            val seq = packet.seq
            val type = packet.type

            val isRequest = isRequestRange(type)
            val isPush = isPushRange(type)

            // A type is checked against the push range first, then the request range; a type in
            // neither range is only logged.
            if (isPush) {
                val list = eventCallbacks[type]
                if (!list.isNullOrEmpty()) {
                    val json = packet.payloadText
                    // Every subscriber gets the same payload, and one that throws does not stop
                    // the rest.
                    list.forEach { call ->
                        try {
                            call.onResponse(seq.toInt(), type.toInt(), json)
                        } catch (e: Exception) {
                            Logger2.error(TAG, "Error in event callback", e)
                        }
                    }
                } else {
                    Logger2.warn(TAG, "No callback found for EVENT type:$type")
                }
            } else if (isRequest) {
                // Removing before invoking means a duplicate response for the same seq is only
                // logged as having no callback.
                val e = pendingCallbacks.remove(seq)
                if (e != null) {
                    try {
                        e.onResponse(seq.toInt(), type.toInt(), packet.payloadText)
                    } catch (e2: Exception) {
                        Logger2.error(TAG, "Error in RPC callback", e2)
                        // A listener whose onResponse throws is also given that exception through
                        // onError.
                        try {
                            e.onError(e2)
                        } catch (e3: Exception) {
                            Logger2.error(TAG, "Error in error callback", e3)
                        }
                    }
                } else {
                    Logger2.warn(TAG, "No callback found for RPC type:$type, seq:$seq")
                }
            } else {
                Logger2.warn(TAG, "handleOnMessage ??? type:$type, seq:$seq")
            }
        }
    }

    private fun startHeartbeat() {
        // Stopping first guarantees a single heartbeat loop.
        stopHeartbeat()
        heartbeatJob = MainScope().launch {
            while (this.isActive) {
                val startTime = System.currentTimeMillis()
                // Heartbeats go out on a fixed cadence without waiting for the previous reply.
                // With the default 3000 ms interval and the 6000 ms deadline set in send, about
                // two can be outstanding at once.
                send(MessageIds.message30003, heartbeatJson, object : RpcCallback<Empty>(typeOf<Empty>()) {
                    override fun onTimeout() {
                        Logger2.warn(TAG, "heartbeat onTimeout")
                        WsNodeManager.getInstance().reportTimeout()
                        reconnectIfDegraded()
                    }
                    override fun onResult(result: Empty?, error: Throwable?) {
                        // The RTT is measured from before the send is queued, and it is reported
                        // even when error is non-null.
                        val rtt = System.currentTimeMillis() - startTime
                        WsNodeManager.getInstance().reportRtt(rtt)
                        reconnectIfDegraded()
                    }
                    override fun onError(error: Throwable) {
                        Logger2.warn(TAG, "heartbeat onError")
                        WsNodeManager.getInstance().reportTimeout()
                        reconnectIfDegraded()
                    }
                })
                // The interval is re-read on every tick, so setHeartbeat takes effect after the
                // current delay.
                delay(heartbeatIntervalMs)
            }
        }
    }

    private fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }


    // ================== 内部逻辑 ==================
    private fun notifyConnectionLost() {
        scope.launch {
            // Snapshot then clear, so RPCs sent while the errors are delivered are not failed with
            // them.
            val list = pendingCallbacks.values.toList()
            pendingCallbacks.clear()
            list.forEach { callback ->
                try {
                    callback.onError(Throwable("Connection lost"))
                } catch (e: Exception) {
                    Logger2.error(TAG, "Error notifying connection lost", e)
                }
            }
        }
    }

    /**
     * Registration is asynchronous; pushes that arrive before onSubscribed runs are logged as
     * having no callback. Registering the same callback twice makes it receive each push twice.
     */
    fun registerEventCallback(type: UInt, callback: Callback) {
        scope.launch {
            // Subscribe to event
            eventCallbacks.getOrPut(type) { ArrayList() }.add(callback)
            callback.onSubscribed()
        }
    }

    /**
     * 发送消息
     * @param type  消息类型
     * @param listener 监听回调
     * @param json 负载数据
     */
    fun send(type: UInt, json: String, listener: ResponseListener? = null) {
        // Returns immediately; failures reach the caller only through the listener.
        scope.launch {
            val send = packetStream
            if (send == null) {
                Logger2.warn(TAG, "send: packetStream is null")
                listener?.onError(Throwable("PacketStream not ready"))
                return@launch
            }

            val sendSeq: UInt
            try {
                sendSeq = send.sendPacket(type, ByteBuffer.wrap(json.toByteArray()))
            } catch (e: Exception) {
                Logger2.error(TAG, "send: failed to send packet", e)
                listener?.onError(e)
                return@launch
            }

            val callback = if (listener != null) {
                object : Callback {
                    /**
                     * The deadline is fixed when the callback is built, 6 s after the packet was
                     * sent.
                     */
                    override val deadline: Long = System.currentTimeMillis() + 6000

                    override val seq: UInt
                        get() = sendSeq

                    override fun onTimeout() {
                        Logger2.warn(TAG, "send: onTimeout type=$type, json=$json")
                        try {
                            listener.onTimeout()
                        } catch (e: Exception) {
                            Logger2.error(TAG, "send: error in timeout callback", e)
                        }
                    }

                    override fun onResponse(seq: Int, type: Int, data: String) {
                        try {
                            listener.onMessage(data)
                        } catch (e: Throwable) {
                            Logger2.error(TAG, "send: onMessage callback error", e)
                            try {
                                listener.onError(e)
                            } catch (e2: Exception) {
                                Logger2.error(TAG, "send: onError callback error", e2)
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        Logger2.error(TAG, "send: onError type=$type, json=$json", error)
                        try {
                            listener.onError(error)
                        } catch (e: Exception) {
                            Logger2.error(TAG, "send: error in error callback", e)
                        }
                    }
                }
            } else {
                // noopCallback keeps deadline 0, so a fire-and-forget entry never expires. It
                // stays until a response with its seq arrives or the connection is lost.
                noopCallback
            }
            pendingCallbacks[sendSeq] = callback
        }
    }

    /**
     * Removes one equal occurrence per call.
     */
    fun unregisterEventCallback(type: UInt, callback: Callback) {
        scope.launch {
            eventCallbacks[type]?.remove(callback)
        }
    }

    companion object {
        private const val TAG = "MessageStream"

        private var instance: MessageStream? = null

        private val noopCallback: Callback = object : Callback {
            override fun onTimeout() {
            }
            override fun onResponse(seq: Int, type: Int, data: String) {
            }
            override fun onError(error: Throwable) {
            }
        }

        fun install(packetStreamFactory: suspend () -> PacketStream) {
            //已安装,关闭已有资源
            if (instance != null) {
                // The previous instance's jobs and stream are released before the replacement
                // starts its own loops.
                instance?.cancelJobs()
            }
            instance = MessageStream(packetStreamFactory)
        }

        fun shutdown() {
            instance?.cancelJobs()
            instance = null
        }

        fun orNull(): MessageStream? = instance

        fun orDefault(): MessageStream = instance ?: createMessageStream()
    }

    /**
     * Called from the ticker inside scope. Expired entries are collected first and removed
     * afterwards, so the map is not changed mid-iteration. For example, a deadline of 1000 expires
     * when now is 1000, because the comparison is <=.
     */
    private fun expireCallbacks() {
        val now = System.currentTimeMillis()
        val expired = pendingCallbacks.values.filter { 
            val d = it.deadline
            d > 0 && d <= now 
        }
        expired.forEach { callback ->
            pendingCallbacks.remove(callback.seq)
            try {
                callback.onTimeout()
            } catch (e: Exception) {
                Logger2.error(TAG, "Error in timeout callback", e)
            }
        }
    }

    /**
     * 更新心跳请求参数
     */
    fun setHeartbeat(roomId: String, streamer: Boolean, joinToken: Long, intervalMs: Long = 3000L) {
        // 保持当前的 paused 状态
        val currentPaused = heartbeatReq.paused
        // The paused flag carried over here is set only by updateHeartbeatFlag.
        heartbeatReq = HeartbeatReq(roomId, streamer, currentPaused, joinToken)
        // The JSON is precomputed so each heartbeat tick sends the string as-is; a change reaches
        // the next heartbeat.
        heartbeatJson = ClientHolder.getMoshi().adapter(HeartbeatReq::class.java).toJson(heartbeatReq)
        this.heartbeatIntervalMs = intervalMs
    }

    /**
     * 更新心跳包中的 paused 状态
     */
    fun updateHeartbeatFlag(backgrounding: Boolean) {
        // The room, streamer and token fields set by setHeartbeat are kept.
        heartbeatReq = heartbeatReq.copy(paused = backgrounding)
        heartbeatJson = ClientHolder.getMoshi().adapter(HeartbeatReq::class.java).toJson(heartbeatReq)
    }

    private fun reconnectIfDegraded() {
        if (WsNodeManager.getInstance().needsFallback()) {
            Logger2.warn(TAG, "Quality degraded! Forcing reconnect to switch nodes.")
            // Closing makes run() return, which drives the connect loop through heartbeat stop,
            // failing pending RPCs, and reconnecting.
            packetStream?.close()
        }
    }

}

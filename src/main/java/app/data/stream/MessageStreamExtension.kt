package app.data.stream

import app.common.ClientHolder
import app.common.Logger2
import app.stream.websocket.WebSocketStream
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.NotifyInAppPush
import com.dormelor.app.data.model.NotifyUserLogUpdate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf

/**
 * Cached so repeated calls share one channel and one event registration.
 */
private var inAppChannel: Channel<NotifyInAppPush>? = null
private var inAppStream: MessageStream? = null
private var logUpdateCallback: ((NotifyUserLogUpdate) -> Unit)? = null
private var logUpdateStream: MessageStream? = null

fun createMessageStream() : MessageStream  {
    MessageStream.install {
        // Wait until a user id is available
        while (ProfileManager.requireInstance().getUserId().isEmpty()) {
            delay(300)
        }
        // Node selection starts only after a user has logged in, since the socket is opened with
        // the session token.
        val optimalNode = WsNodeManager.getInstance().evaluateNodesAndGetOptimal()
        PacketStream(WebSocketStream(optimalNode.url, ProfileManager.requireInstance().getAccessToken()))
    }
    return MessageStream.orNull()!!
}

@OptIn(ExperimentalStdlibApi::class)
fun getInAppNotificationChannel(): Channel<NotifyInAppPush> {
    // Later calls return the first channel instead of registering another callback.
    // A stream replaced since (shutdown at sign-out) no longer feeds the channel: register on the current one.
    inAppChannel?.takeIf { inAppStream === MessageStream.orDefault() }?.let { return it }

    // Capacity 10: when the buffer is full, trySend fails and the push is dropped rather than
    // suspending.
    val channel = Channel<NotifyInAppPush>(10)
    val ms = MessageStream.orDefault()
    val seq = MessageIds.inAppPush
    val callback = object : MessageStream.Callback {
        override fun onResponse(seq: Int, type: Int, data: String) {
            // A decode exception is logged and treated like a null result, so that push is
            // skipped.
            val push = try {
                ClientHolder.getMoshi().adapter<NotifyInAppPush>(typeOf<NotifyInAppPush>()).fromJson(data)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
            if (push == null) {
                Logger2.warn("MessageStream", "failed to decode json")
                return
            }
            // Delivery is moved onto the main dispatcher; exceptions there are logged, not
            // rethrown.
            MainScope().launch {
                try {
                    push.toString()
                    channel.trySend(push)
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
        // Errors and timeouts for this subscription are ignored.
        override fun onError(error: Throwable) {}
        override fun onTimeout() {}
    }
    ms.registerEventCallback(seq, callback)
    // The registration handle is not kept
    MessageStream.Subscription(seq, callback)
    inAppChannel = channel
    inAppStream = ms
    return channel
}

@OptIn(ExperimentalStdlibApi::class)
fun setLogUpdateEventCallback(callback: (NotifyUserLogUpdate) -> Unit) {
    val ms = MessageStream.orDefault()
    // Like the in-app channel, only one callback is registered per stream; later calls replace
    // the handler it delivers to.
    logUpdateCallback = callback
    if (logUpdateStream === ms) return
    val seq = MessageIds.userLogUpdate
    val logCallback = object : MessageStream.Callback {
        override fun onResponse(seq: Int, type: Int, data: String) {
            val log = try {
                ClientHolder.getMoshi().adapter<NotifyUserLogUpdate>(typeOf<NotifyUserLogUpdate>()).fromJson(data)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
            if (log == null) {
                Logger2.warn("MessageStream", "failed to decode json")
                return
            }
            // The caller's callback runs on the main dispatcher; its exceptions are logged and
            // swallowed.
            MainScope().launch {
                try {
                    logUpdateCallback?.invoke(log)
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        }
        override fun onError(error: Throwable) {}
        override fun onTimeout() {}
    }
    ms.registerEventCallback(seq, logCallback)
    // The registration handle is not kept
    MessageStream.Subscription(seq, logCallback)
    logUpdateStream = ms
}

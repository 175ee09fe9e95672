/*
 * Handles room chat stream responses by decoding each JSON payload into a chat notification. On
 * the main thread it adds the notification to the chat list and, when its level is positive, also
 * to the binding's danmuku view group. The timeout and error callbacks do nothing.
 */
package com.dormelor.app.live.stream

import app.live.chat.RoomMessageFactory
import com.dormelor.app.data.model.RoomChatNotify
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.binding.LiveStreamingUiBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.data.stream.MessageStream

internal class RoomChatEventCallback(
    private val binding: LiveStreamingUiBinding,
    private val fragment: LiveStreamingUiFragment
) : MessageStream.Callback {

    override fun onTimeout() {
    }

    /**
     *
     * 1.判断level
     * 2.如果level > 0，显示在带点消息区
     * 3.聊天消息也要显示在聊天消息列表中
     *
     *  **/
    override fun onResponse(code: Int, seq: Int, data: String) {
        // Decode failures are logged and turned into null, so a bad payload ends in the warning
        // branch below.
        val notify = try {
            ClientHolder.getMoshi().adapter<RoomChatNotify>().fromJson(data)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }

        if (notify != null) {
            MainScope().launch {
                try {
                    // A missing level counts as 0: level 2 goes to both views, while level 0 goes
                    // only to the chat list.
                    if ((notify.level ?: 0) > 0) {
                        binding.danmukuViewGroup.addMessage(notify)
                    }
                    fragment.messageListController.showItem(RoomMessageFactory.chatMessage(notify))
                } catch (e: Exception) {
                    Logger2.error("MessageStream", "Error in message callback", e)
                }
            }
        } else {
            Logger2.warn("MessageStream", "failed to decode json")
        }
    }

    override fun onError(error: Throwable) {
    }
}

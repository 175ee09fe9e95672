/*
 * Turns IM messages into short preview strings for conversation lists, formats their times, and
 * writes a message's local extras back through ImManager.client. getMessagePreview checks recall
 * first, then a text element, then the message type, and ends on the unsupported-message string.
 * The two top-level wrappers take a raw Message and return null when it is null.
 */
@file:JvmName("MessageUtils")

package app.im2

import android.content.Context
import app.common.ClientHolder
import app.common.Logger
import app.common.formatRelativeTime
import app.res.StringIds
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.enums.BIMMessageType
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.model.BIMMessage
import com.bytedance.im.core.model.inner.msg.BIMTextElement
import com.bytedance.im.imcloud.model.Message
import com.dormelor.app.messager.utils.CustomMessageData

/**
 * Saves the message's current localExtra through the client; the outcome is only logged, never
 * returned.
 */
fun BIMMessage.refreshLocalExt() {
    ImManager.client
        .setMessageLocalExt(this, localExtra, object : BIMResultCallback<BIMMessage>() {
            override fun onSuccess(t: BIMMessage?) {
                Logger.d(t)
            }

            override fun onFailed(bimError: BIMErrorCode) {
                Logger.d(bimError)
            }
        })
}

fun BIMMessage.getMessagePreview(context: Context): String {
    if (isRecalled) {
        return context.getString(StringIds.message_text_recalled)
    }
    element?.let {
        when (it) {
            is BIMTextElement -> {
                // A text message whose raw ext holds the key live_room_user_id shows the live-room
                // string instead of its text.
                return if (message.ext.containsKey("live_room_user_id")) {
                    context.getString(StringIds.message_text_live_room)
                } else {
                    it.text
                }
            }
            else -> {
            }
        }
    }
    // Reached only when the element is null or not text.
    when (msgType) {
        BIMMessageType.BIM_MESSAGE_TYPE_IMAGE -> {
            return context.getString(StringIds.message_text_image)
        }

        BIMMessageType.BIM_MESSAGE_TYPE_CUSTOM -> {
            val content = message.content
            val customData: CustomMessageData?
            try {
                val contentToJson = ClientHolder.getMoshi().adapter(CustomMessageData::class.java)
                // A parse exception returns the unsupported string at once; null data falls
                // through to the fallback.
                customData = contentToJson.fromJson(content)
            } catch (e: Exception) {
                Logger.e("JSON", "fromJson Error", e)
                return context.getString(StringIds.message_text_unsupported)
            }
            customData?.let {
                when (customData.type) {
                    // sticker message
                    100 -> {
                        return context.getString(StringIds.message_text_sticker)
                    }
                }
            }
        }
        else -> {
        }
    }
    // Fallback for every other case, such as a custom message of type 101 or a message with no
    // element and an unlisted type.
    return context.getString(StringIds.message_text_unsupported)
}

fun getPreviewFromMessage(message: Message?, context: Context): String? {
    return message?.let {
        BIMMessage(message).getMessagePreview(context)
    }
}

fun formatMessageTime(message: Message?, context: Context): String? {
    return message?.let {
        formatRelativeTime(context = context, timeMillis = it.createdAt)
    }
}

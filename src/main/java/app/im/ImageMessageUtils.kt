/*
 * Adds two BIMMessage extensions with the same logic: an image message gives its large-image URL,
 * or else its local path, or else an empty string; other message types give an empty string.
 */
package app.im

import com.bytedance.im.core.api.enums.BIMMessageType
import com.bytedance.im.core.api.model.BIMMessage
import com.bytedance.im.core.model.inner.msg.BIMImageElement

object ImageMessageUtils {

    fun BIMMessage.getImageUrl(): String {
        if (msgType != BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
            return ""
        }

        val imageElement = element as BIMImageElement
     return  imageElement.largeImg?.url ?:
        imageElement.localPath ?: ""

    }

    fun BIMMessage.getImageUrlOrPath(): String {
        if (msgType != BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
            return ""
        }

        val imageElement = element as BIMImageElement
        return  imageElement.largeImg?.url ?:
        imageElement.localPath ?: ""

    }

}

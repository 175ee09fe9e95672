/*
 * Wraps the IM client's callback-based conversation and send calls as suspending functions, and
 * builds text, live-room and image messages on top of them. Each send path first awaits
 * createSingleConversationAwait for the user's numId, then creates a message, then awaits
 * sendMessageAwait and turns a null error code into true. Image sends also copy the picked Uri
 * into the app cache directory and wrap that file in a FileProvider content Uri before creating
 * the message. An LRU cache shared through this object pairs each conversation ID with one message
 * uuid and an index.
 */
package app.messager.utils

import android.content.Context
import android.net.Uri
import androidx.collection.LruCache
import androidx.core.content.FileProvider
import app.common.Logger2
import app.im2.ImManager
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.interfaces.BIMSendCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMMessage
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConversationHelper {

    /**
     * Holds at most 100 conversation entries, and putting a new conversation ID beyond that evicts
     * the least recently used one. Each value is (message uuid, index).
     */
    private val lastMessageCache = LruCache<String, Pair<String, Int>>(100)

    suspend fun copyFileFromUri(
        context: Context,
        uri: Uri
    ): String? {

        val contentResolver = context.contentResolver

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        return try {

            inputStream = contentResolver.openInputStream(uri)

            val mimeType = contentResolver.getType(uri)

            // The extension comes from the MIME subtype, so "image/png" gives "png". When the
            // resolver reports no type, "jpg" is used.
            val extension = mimeType?.substringAfterLast("/") ?: "jpg"

            // The name is derived from the Uri string's hash, so copying the same Uri again writes
            // to the same cache file and overwrites it.
            val fileName = uri.toString().hashCode().toString() + "." + extension

            val file = context.cacheDir.resolve(fileName)

            outputStream = FileOutputStream(file)

            val buffer = ByteArray(8196)

            var bytesRead: Int

            var totalBytes = 0L

            // Each read and write switches to Dispatchers.IO on its own, so the caller's
            // dispatcher is not blocked. The loop stops when read returns -1 at end of stream.
            while (
                withContext(Dispatchers.IO) {
                    inputStream!!.read(buffer)
                }.also { bytesRead = it } != -1
            ) {

                withContext(Dispatchers.IO) {
                    outputStream.write(buffer, 0, bytesRead)
                }

                totalBytes += bytesRead
            }

            file.absolutePath

        } catch (error: IOException) {

            Logger2.error(
                "ConversationHelper",
                "copyFileFromUri: $error"
            )

            // After logging, the IOException is rethrown, so callers see it. The finally block
            // still runs first.
            throw error

        } finally {

            // Both streams are closed whether the copy finishes or throws. A null stream means
            // opening never got that far.
            inputStream?.close()

            outputStream?.close()
        }
    }

    fun getPeerUid(conversation: BIMConversation): Long {

        val memberIds =
            conversation.conversation.memberIds

        // Picks the first member ID that differs from the profile's numId. If none is found,
        // it uses the first single-chat member, and first() throws when that list is empty.
        return memberIds.firstOrNull {
            // When getProfile() returns null, the Long member IDs are compared with null, so the
            // first member ID is returned.
            it != ProfileManager.requireInstance().getProfile()?.numId
        } ?: conversation.conversation.singleChatMembers
            .first()
            .uid
    }

    suspend fun createSingleConversationAwait(
        uid: Long
    ): BIMConversation? {

        // suspendCoroutine suspends until one callback resumes it. A failure resumes with null
        // instead of throwing, so callers must treat null as "no conversation".
        return suspendCoroutine { cont ->

            // Guards against the callback resuming more than once.
            var resumed = false

            ImManager.client.createSingleConversation(
                uid,
                object : BIMResultCallback<BIMConversation>() {

                    override fun onFailed(code: BIMErrorCode?) {

                        if (!resumed) {
                            cont.resume(null)
                            resumed = true
                        }
                    }

                    override fun onSuccess(conversation: BIMConversation) {

                        if (!resumed) {
                            cont.resume(conversation)
                            resumed = true
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns the index only when the entry cached for this message's conversation was stored with
     * the same uuid. A different message in that conversation, or no entry at all, gives null.
     */
    fun getCachedMessageIndex(message: BIMMessage): Int? {

        return lastMessageCache[
            message.conversationID
        ]?.takeIf {

            it.first ==
                    message.uuid

        }?.second
    }

    fun cacheMessageIndex(
        message: BIMMessage,
        index: Int
    ) {

        // This replaces any earlier entry for the conversation, so only the most recently cached
        // message per conversation is kept.
        lastMessageCache.put(
            message.conversationID,
            Pair(
                message.uuid,
                index
            )
        )
    }

    suspend fun sendImageMessage(
        context: Context,
        user: User,
        uri: Uri
    ): Boolean {

        val conversation =
            createSingleConversationAwait(
                user.numId
            ) ?: return false

        // copyFileFromUri rethrows IOException, and getUriForFile may also throw. This catch logs
        // any throwable and returns false.
        return try {

            val path =
                copyFileFromUri(
                    context,
                    uri
                ) ?: return false

            // The authority is the package name plus ".fileProvider", so a package "a.b" gives
            // "a.b.fileProvider".
            val contentUri =
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileProvider",
                    File(path)
                )

            val message =
                ImManager.client.createImageMessage(
                    path,
                    contentUri
                ) ?: return false

            val error =
                sendMessageAwait(
                    conversation,
                    message
                )

            error == null

        } catch (error: Throwable) {

            Logger2.error(
                "ConversationHelper",
                "sendImageMessage: $error"
            )

            false
        }
    }

    suspend fun sendLiveRoomMessage(
        user: User,
        text: String,
        liveRoomUserId: String
    ): Boolean {

        val conversation =
            createSingleConversationAwait(
                user.numId
            ) ?: return false

        // The text is trimmed first, so "  hi " is sent as "hi".
        val message =
            ImManager.client.createTextMessage(
                text.trim()
            )

        // Adds the live room user ID under the ext key "live_room_user_id", in addition to the
        // trimmed text body.
        message.message.addExt(
            "live_room_user_id",
            liveRoomUserId
        )

        val error =
            sendMessageAwait(
                conversation,
                message
            )

        return error == null
    }

    suspend fun sendMessageAwait(
        conversation: BIMConversation,
        message: BIMMessage
    ): BIMErrorCode? {

        // Resumes with the error code from onError, or with null from onSuccess. Callers take a
        // null result to mean the message was sent.
        return suspendCoroutine { cont ->

            // Guards against the callback resuming more than once.
            var resumed = false

            ImManager.client.sendMessage(
                message,
                conversation.conversationID,
                object : BIMSendCallback() {

                    override fun onError(
                        message: BIMMessage?,
                        code: BIMErrorCode?
                    ) {

                        if (!resumed) {
                            cont.resume(code)
                            resumed = true
                        }
                    }

                    override fun onSuccess(
                        message: BIMMessage?
                    ) {

                        if (!resumed) {
                            cont.resume(null)
                            resumed = true
                        }
                    }
                }
            )
        }
    }

    /**
     * Follows the same flow as sendLiveRoomMessage without the ext field: await the conversation,
     * build a trimmed text message, await the send, and return true only for a null error code.
     */
    suspend fun sendTextMessage(
        user: User,
        text: String
    ): Boolean {

        val conversation =
            createSingleConversationAwait(
                user.numId
            ) ?: return false

        val message =
            ImManager.client.createTextMessage(
                text.trim()
            )

        val error =
            sendMessageAwait(
                conversation,
                message
            )

        return error == null
    }
}

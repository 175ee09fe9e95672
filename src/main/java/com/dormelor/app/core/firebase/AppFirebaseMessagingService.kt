/*
 * Handles Firebase Cloud Messaging events. It registers the app's notification channels when the
 * service starts, turns incoming notification payloads into system notifications that open
 * MainActivity with a deep link, and reports refreshed push tokens to the server. A message passes
 * through onMessageReceived, which may drop it, then sendImageNotification, which loads the
 * optional image with Coil, and finally showNotification, which posts it whether or not the image
 * loaded. Channel creation skips existing ids, so both onCreate and showNotification can call it
 * for the same channel.
 */
package com.dormelor.app.core.firebase

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.common.safeApiCall
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.ClientSyncReq
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.main.MainActivity
import com.dormelor.app.data.api.ApiClient
import app.res.Drawables
import app.res.StringIds
import coil.target.Target
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Each read gives the current time in milliseconds truncated to an Int, so notifications
     * posted in different milliseconds get different ids and stack rather than replace one
     * another.
     */
    val notificationId: Int
        get() = System.currentTimeMillis().toInt()

    override fun onCreate() {
        super.onCreate()
        // The importance passed here only takes effect when a channel is first created; an
        // existing channel keeps the settings it already has.
        createNotificationChannel(CHANNEL_CHAT, NotificationManager.IMPORTANCE_HIGH)
        createNotificationChannel(CHANNEL_NOTIFICATIONS,  NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(CHANNEL_LIVE,  NotificationManager.IMPORTANCE_DEFAULT)
        createNotificationChannel(CHANNEL_ACTIVITY,  NotificationManager.IMPORTANCE_LOW)
        createNotificationChannel(CHANNEL_HOT,  NotificationManager.IMPORTANCE_LOW)
        createNotificationChannel(CHANNEL_INTERACTION,  NotificationManager.IMPORTANCE_LOW)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification

        // The app name is the fallback for a missing channel id, title or body; clickAction from
        // the data map becomes the notification's deep link.
        val defaultName = getString(StringIds.app_name)
        // 从 data 中获取建议的跳转地址，如果没传，默认跳首页
        val actionUrl = remoteMessage.data["clickAction"] ?: "kakolive://home"

        // The foreground check applies only when the data map is non-empty and ignoreInForeground
        // is exactly the string true; any other value lets the message through.
        remoteMessage.data.let { data ->
            if (data.isNotEmpty()) {
                data.toString()
                // 检查 data 中是否带有前台忽略标志
                val isSilent = data["ignoreInForeground"] == "true"

                // 如果设置了“前台忽略”，且 App 当前正在前台，直接拦截消息，不发通知
                if (isSilent && AppApplication.isAppForeground()) {
                    return // 在这里直接 return，系统托盘就不会显示通知了。
                }
            }
        }

        // Messages without a notification payload post nothing here.
        remoteMessage.notification?.let { notification ->
            notification.title
            notification.body
            notification.imageUrl.toString()

            // A missing channel id falls back to the app name, which showNotification then creates
            // as a new channel of default importance.
            val channelId = notification.channelId ?: defaultName
            // 万一后台没传通知标题，兜底使用 defaultName
            val title = notification.title ?: defaultName
            // 万一后台只传了 data 没传 notification.body，兜底不要显示 null
            val body = notification.body ?: defaultName

            // 将拿到的图片 URI 连同标题、内容等一起传给图片下载方法
            sendImageNotification(channelId, title, body, notification.imageUrl, actionUrl)
        }
    }

    override fun onNewToken(token: String) {
        // The token is sent in a ClientSyncReq from a coroutine on the main scope, and any failure
        // is handled by safeApiCall.
        MainScope().launch {
            safeApiCall { ApiClient.service.clientSync(ClientSyncReq(token)) }
        }
    }

    fun createNotificationChannel(
        channelId: String,
        @SuppressLint("InlinedApi") importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
        channelName: String? = null
    ) {
        // Channels exist only from Android O; on older versions this does nothing, and the
        // builder's priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                channelName ?: channelId,
                importance
            )

            val manager = getSystemService(NotificationManager::class.java) ?: return

            // 【核心优化 1】：先查询缓存中是否已存在该渠道
            val existingChannel = manager.getNotificationChannel(channelId)
            // Skipping existing channels keeps their settings and original name, so a later call
            // with a different importance or name has no effect.
            if (existingChannel == null) {
                // 【核心优化 2】：只有当原本不存在时，才调用创建
                manager.createNotificationChannel(channel)
            }
        }
    }



    /**
     * A null imageUri makes Coil report an error, so the notification still goes out, just without
     * a large icon.
     */
    fun sendImageNotification(
        channelId: String, title: String, text: String, imageUri: Uri?, clickAction: String
    ) {
        // 直接传递 Target 对象，获取结果后的处理逻辑从闭包中分离出来！
        val request = ImageRequest.Builder(this)
            .data(imageUri)
            .allowHardware(false)
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) { /* 无需占位符 */
                }

                override fun onError(error: Drawable?) {
                    // 失败了也要发通知，Bitmap 传 null 即可
                    showNotification(channelId, title, text, null, clickAction)
                }

                // allowHardware(false) above keeps the result a software bitmap that can be put
                // into the notification; a result that is not a BitmapDrawable gives a null icon.
                override fun onSuccess(result: Drawable) {
                    // 成功了，把下载好的 Drawable 强转为 BitmapDrawable 拿到 Bitmap
                    val bitmap = (result as? BitmapDrawable)?.bitmap
                    showNotification(channelId, title, text, bitmap, clickAction)
                }
            }).build()

        // 交给图片加载器执行
        Coil.imageLoader(this).enqueue(request)
    }


    /**
     * 构建并展示系统通知
     */
    fun showNotification(
        channelId: String, title: String, text: String, largeIcon: Bitmap?, clickAction: String?
    ) {
        largeIcon.toString()
        // Any exception while building or posting is caught and dropped, so that notification is
        // not shown.
        try {
            // Creates the channel if it is missing, for example when the server sent an id that
            // onCreate did not register.
            createNotificationChannel(channelId, NotificationManager.IMPORTANCE_DEFAULT, null)
            val notificationBuilder =
                NotificationCompat.Builder(this, channelId).setContentTitle(title)
                    .setContentText(text)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(Drawables.ic_notification)
                    .setAutoCancel(true) // 点击后自动隐藏
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT).setCategory("social")

            val targetIntent = Intent(this, MainActivity::class.java)
            if (!clickAction.isNullOrEmpty()) {
                // MainActivity receives clickAction as the intent data; a null or empty action
                // opens it with no data.
                targetIntent.data = Uri.parse(clickAction)
            }

            // Request code 0 is shared, but intents with different data are distinct
            // PendingIntents, so two notifications share one only when they have the same
            // clickAction, and FLAG_UPDATE_CURRENT refreshes it. FLAG_IMMUTABLE is required from
            // Android 12.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                0,
                targetIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            notificationBuilder.setContentIntent(pendingIntent)
            val notification: Notification = notificationBuilder.build()

            val manager = getSystemService(NotificationManager::class.java) ?: return
            manager.notify(notificationId, notification)
        } catch (e: Exception) {// 捕获异常，防崩
        }
    }

    companion object {
        /**
         * These are the channel ids registered in onCreate; a server channelId that matches none
         * of them gets a new default-importance channel in showNotification.
         */
        const val CHANNEL_CHAT = "chat"
        const val CHANNEL_NOTIFICATIONS = "notice"
        const val CHANNEL_LIVE = "live"
        const val CHANNEL_ACTIVITY = "activity"
        const val CHANNEL_HOT = "hot"
        const val CHANNEL_INTERACTION = "interaction"
    }
}

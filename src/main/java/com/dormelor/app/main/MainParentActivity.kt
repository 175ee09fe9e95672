/*
 * Abstract base activity for main screens, built on a view binding. onCreate first routes any deep
 * link. If one is handled in an activity that is not the task root, it finishes and stops there.
 * Otherwise it loads the image loader, checks for an update that may show a notice dialog,
 * registers a log-update callback, runs the referrer and hello checks, and tries a log upload.
 * Later deep links go through onNewIntent, and each onResume syncs purchases when logged in.
 * Background calls run in fresh MainScope coroutines that the activity lifecycle does not cancel,
 * and the uploadingLogs flag keeps log uploads from overlapping.
 */
package com.dormelor.app.main

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.GooglePay
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.core.updater.VersionUpdateNoticeDialog
import com.dormelor.app.data.model.ClientLogStatusSetReq
import com.dormelor.app.data.model.PlayStoreSyncReq
import com.dormelor.app.data.model.PlayStoreVerifyReq
import com.dormelor.app.data.model.ReferrerTouchGooglePlay
import com.dormelor.app.data.model.ReferrerTouchReq
import app.common.ImageLoaderProvider
import app.common.Logger2
import app.common.formatDate
import app.common.retryResponse
import app.common.retryWithPredicate
import app.common.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.log.FileLoadUploader
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.data.stream.setLogUpdateEventCallback
import app.updater.IUpdater
import app.updater.UpdaterFactory
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.data

/**
 * 主页面父类
 */
abstract class MainParentActivity<T : ViewBinding> : BindingActivity<T>() {
    /**
     * Set to true before the upload coroutine starts and cleared in its completion handler, so a
     * second call made during an upload returns early.
     */
    private var uploadingLogs = false
    /**
     * Assigned only in checkInstallReferrer, and the listener callbacks read it later; being
     * lateinit, any read before that assignment throws.
     */
    private lateinit var referrerClient: InstallReferrerClient

    /**
     * Built on first use, which is the update check launched in onCreate.
     */
    private val repository: IUpdater by lazy { UpdaterFactory.createUpdater(this) }

    /**
     * 检查安装 Referrer
     */
    private fun checkInstallReferrer() {
        try {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            // The outer try only catches errors from building or starting the client; results
            // arrive later in the listener callbacks.
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // The details are read before endConnection, since the connection must
                            // still be open to query them.
                            val response: ReferrerDetails = referrerClient.installReferrer

                            // 停止连接以释放资源
                            referrerClient.endConnection()

                            // 上报安装 Referrer
                            MainScope().launch {
                                // Only a successful report clears checkReferrerKey, so a failed
                                // call leaves the flag true and the check runs again on the next
                                // runStartupChecks.
                                val resp = safeApiCall {
                                    ApiClient.service.referrerInstall(ReferrerTouchReq(
                                        null,
                                        ReferrerTouchGooglePlay(response.installReferrer)
                                    ))
                                }
                                if (resp.isSuccess()) {
                                    this@MainParentActivity.activityPrefs.set(PrefKey.checkReferrerKey, false)
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.error(TAG, "checkInstallReferrer onInstallReferrerSetupFinished failed", e)
                            // The connection is also ended when reading or reporting throws, so
                            // every branch of the callback closes it.
                            referrerClient.endConnection()
                        }
                    } else {
                        referrerClient.endConnection()
                    }
                }

                // Left empty: a disconnect is not retried, and the check repeats only through the
                // still-set preference.
                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        } catch (e: Exception) {
            Logger2.error(TAG, "checkInstallReferrer init failed", e)
        }
    }

    /**
     * 上传最新的购买订单数据
     */
    private fun googlePlayStoreSync() {
        MainScope().launch {
            // NonCancellable lets the query and the upload finish as one unit even if the scope is
            // cancelled partway.
            withContext(NonCancellable) {
                val purchases = GooglePay.queryPurchasesAsync()
                if (purchases.isEmpty()) {
                    return@withContext // 没有购买记录
                }
                val items: MutableList<PlayStoreVerifyReq> = ArrayList()
                for (purchase in purchases) {
                    // Purchases with no products are skipped, and only the first product of each
                    // purchase is sent with its token; if all are skipped, an empty list is still
                    // posted.
                    if (purchase.products.isNotEmpty()) {
                        items.add(PlayStoreVerifyReq(purchase.products[0], purchase.purchaseToken))
                    }
                }
                val data = PlayStoreSyncReq(items)
                // The response is ignored; nothing here retries, but the sync runs again on every
                // logged-in onResume.
                safeApiCall {
                    ApiClient.service.playStoreSync(data)
                }
            }
        }
    }

    /**
     * 处理深度链接
     * @param intent 意图。可以为 null
     * @return 是否处理了深度链接
     */
    private fun handleDeepLink(intent: Intent?): Boolean {
        if (intent != null) {
            val dataUri = intent.data
            if (dataUri != null) {
                // Returns whatever SchemeProxy reports; a null intent or one without a data URI
                // yields false.
                return SchemeProxy.handleScheme(this@MainParentActivity, dataUri)
            }
        }
        return false
    }

    /**
     * 上传日志
     * @param fast 为真时跳过日志状态查询
     */
    private fun maybeUploadLogs(fast: Boolean = false) {
        val application: AppApplication? = AppApplication.instanceOrNull()
        // A null application gives null == true, which is false, so the upload goes ahead; only a
        // known foreground state stops it.
        if (application?.isForeground == true) {
            return
        }
        if (uploadingLogs) {
            return // 正在上传
        }

        uploadingLogs = true
        MainScope().launch {
            withContext(Dispatchers.IO) {
                // With fast true the status query is skipped and the upload starts at once, as the
                // log-update callback requests.
                var active = fast
                if (!active) {
                    val resp = safeApiCall {
                        ApiClient.service.clientLogStatus()
                    }
                    // A failed call or missing data counts as inactive, so nothing is uploaded.
                    active = resp.data?.isActive == true
                }
                if (active) {
                    Logger2.info(TAG, "maybeUploadLogs: Start uploading")
                    // A token is needed before any upload; without data the upload and the status
                    // reset are both skipped.
                    val respToken = retryResponse({
                        FileLoadUploader.getUploadLogSTSToken()
                    }, 2)
                    if (respToken.hasData()) {
                        // 上传失败时重试
                        val uploadSuccess = retryWithPredicate({
                            FileLoadUploader.uploadFiles(applicationContext, respToken.data())
                        }, 3, retryPredicate = { !it })
                        if (uploadSuccess) {
                            // The server status is reset only after a successful upload, so a
                            // failed upload leaves it active for a later attempt.
                            retryResponse({
                                safeApiCall {
                                    ApiClient.service.clientLogStatusSet(
                                        ClientLogStatusSetReq.DEFAULT
                                    )
                                }
                            })
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs on success, failure or cancellation alike, so the flag is always cleared for
            // the next call.
            uploadingLogs = false
        }
    }

    /**
     * 启动首次检查
     */
    private fun runStartupChecks() {
        // 是否为新安装
        val isNewInstall = AppApplication.firstLaunch

        // 是否需要检查安装 Referrer
        if (this.activityPrefs.get(PrefKey.checkReferrerKey, true)) {
            // The key defaults to true, so the check runs on every start until a referrer report
            // succeeds.
            checkInstallReferrer()
        }

        // 是否为新安装，需要发送 Hello 包
        if (isNewInstall) {
            sendHello()
        }
    }

    /**
     * 发送Hello
     */
    private fun sendHello() {
        MainScope().launch {
            withContext(NonCancellable) {
                Logger2.info(TAG, "sendHello")
                safeApiCall {
                    // The hello request carries no referrer data and its response is ignored.
                    ApiClient.service.referrerInstall(ReferrerTouchReq(hello = true))
                }
            }
        }
    }

    /**
     * Subclasses must call through, or deep-link routing and the startup work are skipped.
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 尽早侦测并收集深度链接信息
        if (handleDeepLink(intent)) {
            // Only a non-root instance that handled a link finishes; a task-root instance
            // continues with full initialization after routing.
            if (!isTaskRoot) {
                finish()
                // 已处理跳转，不再继续初始化
                return
            }
        }

        // 初始化图片加载器
        ImageLoaderProvider.getImageLoader(this@MainParentActivity)

        // 检查更新
        lifecycleScope.launch {
            val result = repository.checkUpdate()
            val updateInfo = repository.getUpdateInfo(binding.root.context, silent = true)

            // The dialog needs both a result and update info, and silent updates never show it.
            if (result != null && updateInfo != null && !updateInfo.silentUpdate) {
                // 判断是否显示弹窗
                var showDialog = true
                // 单次可跳过版本（非强制更新场景）
                if (!updateInfo.forceUpdate) {
                    // 同一天内版本号相同，跳过此次弹窗
                    val lastPopupTimeValue = this@MainParentActivity.activityPrefs
                        .get(PrefKey.upgradeLastNoticeTimeKey, null)
                    // Non-forced example: if the stored day equals today's yyyyMMdd string and the
                    // stored version equals updateInfo.version, the dialog is skipped; a new
                    // version on the same day, or any version on a later day, shows it. Forced
                    // updates always show.
                    showDialog = if (lastPopupTimeValue == formatDate(System.currentTimeMillis(), "yyyyMMdd")) {
                        val lastPopupVersionValue = this@MainParentActivity.activityPrefs
                            .get(PrefKey.upgradeLastNoticeVersionKey, null)
                        updateInfo.version != lastPopupVersionValue
                    } else {
                        true
                    }
                }

                if (showDialog) {
                    // 弹更新窗
                    this@MainParentActivity.activityPrefs.set(
                        PrefKey.upgradeLastNoticeTimeKey,
                        formatDate(System.currentTimeMillis(), "yyyyMMdd")
                    )
                    // Day and version are saved before the dialog opens, so another onCreate on
                    // the same day suppresses a repeat for this version.
                    this@MainParentActivity.activityPrefs.set(
                        PrefKey.upgradeLastNoticeVersionKey,
                        updateInfo.version
                    )
                    VersionUpdateNoticeDialog.show(
                        this@MainParentActivity,
                        updateInfo
                    ) { dialogResult ->
                        if (dialogResult) {
                            // The update runs only when the dialog reports acceptance.
                            result.execute()
                        }
                    }
                }
            }
        }
        // 收到日志更新通知时，重新评估日志上传
        setLogUpdateEventCallback { update ->
            if (update.deviceId.isEmpty() || update.deviceId == AppApplication.deviceId) {
                // An empty deviceId applies to every device. The foreground check in
                // maybeUploadLogs still applies, so nothing uploads while the app is in the
                // foreground.
                maybeUploadLogs(true)
            }
        }
        // Runs after the callback is registered, and before the status-checked upload attempt that
        // follows.
        runStartupChecks()
        maybeUploadLogs()
    }

    @CallSuper
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The result is ignored here; unlike onCreate, the activity never finishes after handling
        // a link.
        handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // requireInstance is called on every resume, before the login check.
        val api = ProfileManager.requireInstance()
        // Runs on each resume while logged in, so returning to the screen repeats the purchase
        // sync.
        if (api.isLoggedIn()) {
            // 登录状态，进行购买订单同步
            googlePlayStoreSync()
        }
    }

    companion object {
        /**
         * Log tag passed to every Logger2 call in this class.
         */
        private const val TAG = "MainParentActivity"
    }
}

/*
 * Checks Google Play for an app update and, when one is available, returns an action that starts
 * the Play update flow through an activity-result launcher. checkUpdate turns the Task from
 * AppUpdateManager.appUpdateInfo into a suspending call, and its result is either a
 * PlayUpdateAction or null. That action calls startUpdateFlowForResult with the launcher
 * registered at construction. The flow's outcome comes back to onActivityResult, which only logs
 * it. Because registration happens in a property initializer, an instance must be built before the
 * activity reaches STARTED.
 */
package app.updater

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import app.base.BindingActivity
import app.common.Logger2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.suspendCoroutine

/**
 * Google Play in-app update 实现
 *
 * 使用 AppUpdateManager 进行版本检查和更新
 *
 * 注意：必须在 STARTED 状态之前创建（Activity 创建时），以便注册 ActivityResultLauncher
 */
@Keep
class GooglePlayUpdater internal constructor(private val activity: BindingActivity<*>) : IUpdater {

    /**
     * Created on first use, so the manager is built only when checkUpdate first runs.
     */
    private val appUpdateManager by lazy { createAppUpdateManager() }
    /**
     * Registered during construction, because registerForActivityResult throws if the activity has
     * already reached STARTED.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult -> onActivityResult(result) }

    override suspend fun checkUpdate(): UpdateAction? {
        return suspendCoroutine { continuation ->
            val task = appUpdateManager.appUpdateInfo
            // Makes sure the continuation is resumed at most once, since a second resume throws
            // IllegalStateException.
            var done = false

            // A failed lookup is not passed to the caller as an error; it resumes with null, the
            // same as no update.
            val listenerCompleter = OnFailureListener { exception ->
                Logger2.warn(TAG, "Failed to get app update info", exception)
                if (done) return@OnFailureListener
                continuation.resumeWith(Result.success(null))
                done = true
            }
            task.addOnFailureListener(listenerCompleter)

            val onSuccess = OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
                Logger2.i(
                    TAG, buildString {
                        append("Update info retrieved successfully: ")
                        append("updateAvailability=${appUpdateInfo.updateAvailability()}, ")
                        append("availableVersionCode=${appUpdateInfo.availableVersionCode()}, ")
                        append("updatePriority=${appUpdateInfo.updatePriority()}, ")
                        append("isImmediateUpdateAllowed=${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")
                    }
                )
                if (done) return@OnSuccessListener

                // 如果有可用更新返回 UpdateAction
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Only UPDATE_AVAILABLE gives an action; any other state, such as an update
                    // already in progress, resumes with null.
                    continuation.resumeWith(Result.success(PlayUpdateAction(appUpdateInfo)))
                }
                // 否则返回 null
                else {
                    continuation.resumeWith(Result.success(null))
                }

                done = true
            }
            task.addOnSuccessListener(onSuccess)
        }
    }

    private fun createAppUpdateManager(): AppUpdateManager {
        return AppUpdateManagerFactory.create(activity)
    }

    /**
     * 处理 Activity 结果
     */
    private fun onActivityResult(result: ActivityResult) {
        Logger2.i(TAG, "Update flow result: ${result.resultCode}")
        // Result codes other than these three are logged above and otherwise ignored.
        when (result.resultCode) {
            android.app.Activity.RESULT_OK -> {
                Logger2.i(TAG, "Update completed successfully")
            }

            android.app.Activity.RESULT_CANCELED -> {
                Logger2.w(TAG, "Update was cancelled by user")
            }

            com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                Logger2.e(TAG, "Update failed")
            }
        }
    }

    /**
     * 包装的更新操作
     */
    private inner class PlayUpdateAction(private val appUpdateInfo: AppUpdateInfo) : UpdateAction {

        override fun execute() {
            Logger2.i(TAG, "Starting Play update flow")
            // Checks availability again on the same stored info, so execute does nothing unless
            // that info says UPDATE_AVAILABLE.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // 允许立即更新时使用 IMMEDIATE，否则使用 FLEXIBLE
                val updateOptions = AppUpdateOptions.newBuilder(
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) AppUpdateType.IMMEDIATE
                    else AppUpdateType.FLEXIBLE
                ).build()
                // Starts the flow through the launcher, and its result arrives in
                // onActivityResult.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher, updateOptions)
            }
        }
    }

    companion object {
        private const val TAG = "GooglePlayUpdater"
    }

}

package app.updater

import android.content.Context
import android.widget.Toast
import app.R
import app.common.safeApiCall
import app.network.ApiClient
import app.response.getData
import app.response.hasError
import app.response.showError
import com.dormelor.app.data.model.ClientVersionInfo

/**
 * 更新行为接口
 */
fun interface UpdateAction {
    fun execute()
}

/**
 * 版本更新检查接口
 */
interface IUpdater {
    suspend fun checkUpdate(): UpdateAction?
    suspend fun getUpdateInfo(context: Context, silent: Boolean = false): ClientVersionInfo? {
        // With silent set, both failure paths return null without showing a toast.
        val resp = safeApiCall { ApiClient.apiService().clientVersion() }
        if (resp.hasError()) {
            if (!silent) {
                resp.showError(context.resources) { msg ->
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
            return null
        }
        val data = resp.getData()
        // Only versions that AppVersion ranks above "2.5.0" count as an update; equal or lower returns
        // null.
        if (AppVersion(data.version) <= AppVersion("2.5.0")) {
            if (!silent) {
                Toast.makeText(context, R.string.version_update_no_update, Toast.LENGTH_SHORT)
                    .show()
            }
            return null
        }
        return data
    }
}

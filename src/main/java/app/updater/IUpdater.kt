/*
 * Defines the update contract: checkUpdate returns an action to run or null. getUpdateInfo has a
 * default body that fetches the server's client version info and returns it only when that version
 * is newer than the threshold. The silent flag suppresses both toasts, the one for an API error
 * and the one for no update.
 */
package app.updater

import android.content.Context
import android.widget.Toast
import app.res.StringIds
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.showError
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
        val resp = safeApiCall { ApiClient.service.clientVersion() }
        if (resp.isError()) {
            if (!silent) {
                resp.showError(context.resources) { msg ->
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
            // On an API error the result is null, the same as when no newer version exists.
            return null
        }
        val data = resp.data()
        // Only versions that AppVersion ranks above "2.5.0" count as an update; equal or lower returns
        // null.
        if (AppVersion(data.version) <= AppVersion("2.5.0")) {
            if (!silent) {
                Toast.makeText(context, StringIds.version_update_no_update, Toast.LENGTH_SHORT)
                    .show()
            }
            return null
        }
        return data
    }
}

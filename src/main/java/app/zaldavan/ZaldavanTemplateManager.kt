/*
 * Caches templates by id in one process-wide map that is filled in bulk from the API on demand.
 * getTemplate calls load when a type is missing, then drops any template that isUsable rejects.
 */
package app.zaldavan

import com.dormelor.app.data.api.ApiClient
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.core.zaldavan.ZaldavanTemplate

object ZaldavanTemplateManager {
    private var templates = mutableMapOf<String, ZaldavanTemplate>()
    suspend fun getTemplate(type: String): ZaldavanTemplate? {
        // A type the API never returns stays missing, so each request for it fetches the whole
        // list again.
        if (!templates.containsKey(type)) {
            // not cached yet, fetch all templates first
            load()
        }
        return run {
            templates[type]?.takeIf { isUsable(it) }
        }
    }

    fun isUsable(template: ZaldavanTemplate): Boolean {
        // versions above 3 are not supported
        return template.version <= 3
    }

    suspend fun load() {
        val response = safeApiCall {
            ApiClient.service.getZaldavanTemplates()
        }
        if (response.isError()) {
            Logger2.error(
                "ZaldavanTemplateManager",
                "load failed: " + response.code
            )
            return
        }
        // Entries are merged rather than replaced: a repeated id overwrites its entry, and ids
        // from earlier loads stay.
        for (e in response.data().list
        ) {
            templates[e.id] = e
        }
    }
}

/*
 * Shows one incoming item. It looks up the item's template, binds it to the controller's views
 * with a click handler, and then suspends while the controller animates it.
 */
package app.live.chat

import app.zaldavan.ZaldavanTemplateManager
import com.dormelor.app.core.AppApplication
import com.dormelor.app.core.zaldavan.FlyTextZaldavanData
import app.common.Logger

class ZaldavanCollector(private val controller: ZaldavanViewController) {
    suspend fun handleData(data: FlyTextZaldavanData) {
        // Items that arrive while the app is in the background are dropped, not deferred.
        if (!AppApplication.isAppForeground()) {
            return
        }
        val template =
            ZaldavanTemplateManager.getTemplate(
                data.templateId
            )
        if (template != null) {
            controller.bindTemplate(data, template) { action ->
                dispatchAction(controller, action)
            }
            controller.startAnimation(template)
        }
    }

    private fun dispatchAction(controller: ZaldavanViewController, action: String) {
        Logger.info("ZaldavanViewController", "onClickAction: $action")
        // The callback is read at click time, so when it is null a click is only logged.
        controller.getActionCallback()?.invoke(action)
    }
}

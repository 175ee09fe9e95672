package app.gift

import app.binding.TextContentBinding
import com.dormelor.app.core.zaldavan.ZaldavanTemplate

/**
 * Passes the zaldavan's duration along with the root and content views.
 */
internal suspend fun ImportantInfoViewController.processChannelZaldavanLambda(binding: TextContentBinding, it: ZaldavanTemplate) = binding.run {
    showZaldavanChannel(root, tvContent, it.duration)
}

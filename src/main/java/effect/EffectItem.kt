/*
 * Catalog entry; only iconPath is mutable, so the catalog sets it after construction.
 */
package effect

import androidx.annotation.StringRes

open class EffectItem(
    val name: String,
    @StringRes val titleRes: Int,
    val effectScope: EffectScope,
    val key: String,
    var iconPath: String? = null,
    val isPremium: Boolean = false
)

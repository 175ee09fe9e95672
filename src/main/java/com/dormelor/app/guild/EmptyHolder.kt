/*
 * Shows the placeholder row when loading has finished with no groups; bind ignores the item and
 * always sets the localized no-data description.
 */
package com.dormelor.app.guild

import app.binding.GuildDataCenterEmptyBinding2
import app.res.StringIds

class EmptyHolder(
    private val activity: GuildDetailDataByHostActivity,
    binding: GuildDataCenterEmptyBinding2
) : GuildDetailDataByHostActivity.ItemViewHolder<GuildDataCenterEmptyBinding2>(binding) {

    override fun bind(item: GuildDetailDataByHostActivity.DetailItem) {
        binding.emptyView.setDesc(activity.resources.getString(StringIds.no_data))
    }
}

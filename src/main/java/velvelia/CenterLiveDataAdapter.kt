/*
 * Shows rows of CenterLiveDataItem, each with a title, value and unit. The DiffRecyclerViewAdapter
 * base receives the starting list, and this class only supplies the row binding and fills its
 * three text views.
 */
package velvelia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DataCenterLiveDataItemBinding
import app.common.DiffRecyclerViewAdapter
import com.dormelor.app.anchorVelveLia.CenterLiveDataItem

/**
 * RecyclerView Adapter cho Live Data Display
 *
 * Uses ViewBinding cho type-safe view access
 */
class CenterLiveDataAdapter(
    dataSet: MutableList<CenterLiveDataItem> = mutableListOf()
) : DiffRecyclerViewAdapter<CenterLiveDataItem, DataCenterLiveDataItemBinding>(dataSet) {
    
    /**
     * Passes attachToParent straight to inflate, so the base decides whether a new row is attached
     * at creation.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): DataCenterLiveDataItemBinding {
        return DataCenterLiveDataItemBinding.inflate(layoutInflater, parent, attachToParent)
    }
    
    /**
     * All three fields are set on every bind, so a recycled row never keeps text from its earlier
     * item, and the position argument goes unused.
     */
    override fun bindItem(
        viewBinding: DataCenterLiveDataItemBinding,
        data: CenterLiveDataItem,
        position: Int
    ) {
        viewBinding.tvTitle.text = data.title
        viewBinding.tvValue.text = data.value
        viewBinding.tvUnit.text = data.unit
    }
}

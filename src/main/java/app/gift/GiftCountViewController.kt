/*
 * Shows a list of gift counts in a RecyclerView inside the modify-count container. It reports a
 * tapped count through countListener and a press of the confirm button through confirmListener.
 * onCreate attaches the layout manager, adapter and button listener. setGifts fills the adapter
 * afterwards. A tapped count is capped at the largest count in the adapter's current items.
 */
package app.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.SimpleBindingObserver
import app.binding.GiftPanelSelectCntRowBinding
import app.binding.ModifyCountContainerBinding
import app.common.DiffRecyclerViewAdapter
import com.dormelor.app.data.model.GiftGroup

class GiftCountViewController(
    binding: ModifyCountContainerBinding
) : SimpleBindingObserver<ModifyCountContainerBinding>(binding) {

    var countListener: ((count: Int) -> Unit)? = null
    var confirmListener: (() -> Unit)? = null

    private val tag = "SelectCntViewController"
    private val giftGroups: List<GiftGroup> = listOf(
        GiftGroup(10000, "想你一万次"),
        GiftGroup(6666, "6到飞起"),
        GiftGroup(1314, "钟意你"),
        GiftGroup(520, "爱你哟"),
        GiftGroup(188, "要抱抱"),
        GiftGroup(66, "老铁666"),
        GiftGroup(30, "想你"),
        GiftGroup(10, "你真完美"),
        GiftGroup(1, "一心一意"),
    )

    private val adapter = GiftGroupAdapter()

    fun setGifts(gifts: List<GiftGroup>?) {
        // Nothing happens once binding is null, and a null gifts list keeps the current rows
        // instead of clearing them.
        binding ?: return
        if (gifts != null) {
            adapter.replaceItemsWithDiff(gifts)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding?.also {
            it.recyclerView.layoutManager = LinearLayoutManager(it.recyclerView.context)
            it.recyclerView.adapter = adapter
            it.btnModifyCntCon.setOnClickListener {
                confirmListener?.invoke()
            }
        }

    }

    inner class GiftGroupAdapter(
        dataSet: List<GiftGroup> = mutableListOf(),
    ) : DiffRecyclerViewAdapter<GiftGroup, GiftPanelSelectCntRowBinding>(dataSet.toMutableList()) {

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): GiftPanelSelectCntRowBinding {
            return GiftPanelSelectCntRowBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(binding: GiftPanelSelectCntRowBinding, data: GiftGroup, position: Int) {
            binding.count.text = data.count.toString()
            // The count sent is the smaller of the tapped count and the largest listed count; for
            // example, rows [10, 66] and a tap on 66 send 66.
            binding.root.setOnClickListener {
                countListener?.invoke(
                    minOf(
                        data.count,
                        findMaxCount()
                    )
                )
            }
        }

        /**
         * Starts at 1, so an empty list, or one whose counts are all below 1, yields 1; items [30,
         * 188, 10] yield 188.
         */
        fun findMaxCount(): Int {
            var count = 1
            for (cnt in items) {
                if (cnt.count > count) {
                    count = cnt.count
                }
            }
            return count
        }
    }

}

/*
 * Backs a RecyclerView with a mutable list that subclasses render through view bindings, pairing
 * each list edit with its adapter notification. Add and insert methods notify at once and then
 * post a trim to the main looper, so a positive maxSize caps the list by dropping the oldest
 * entries on a later main-thread pass. replaceItemsWithDiff sets isUpdating for its whole run, and
 * every other mutator returns early while it is set, so edits made during a replace are dropped.
 * Binding goes from onCreateViewHolder through createBinding, then onBindViewHolder hands the
 * holder's binding and item to bindItem.
 */
package app.common

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class DiffRecyclerViewAdapter<T, B : ViewBinding>(
    val items: MutableList<T> = mutableListOf(),
    private val maxSize: Int = 0,
) : RecyclerView.Adapter<DiffRecyclerViewAdapter.BindingViewHolder<B>>() {

    // 差异比较回调，为 null 时直接整体刷新
    open val diffCallback: DiffItemCallback<T>? = null

    // 用于跟踪数据更新状态，更新期间忽略其他修改
    private var isUpdating = false

    // 添加单个项
    open fun addItem(item: T) {
        if (isUpdating) return

        items.add(item)
        notifyItemInserted(items.size - 1)

        // 限制数据大小
        postToMainThread {
            // Runs after the insert notification. For example, with maxSize 3 and three items,
            // adding one gives four, and this then removes index 0 and notifies removal of range
            // (0, 1).
            trimToMaxSize()
        }
    }

    // 添加多个项
    open fun addItems(newItems: List<T>) {
        if (isUpdating || newItems.isEmpty()) return

        // Captured before addAll so the notified range starts at the first new item.
        val startPosition = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)

        // 限制数据大小
        postToMainThread {
            trimToMaxSize()
        }
    }

    // 绑定项目数据 - 需要子类实现
    abstract fun bindItem(binding: B, item: T, position: Int)

    // 获取项目
    open fun getItem(position: Int): T = items[position]

    override fun getItemCount() = items.size

    // 清空数据
    @SuppressLint("NotifyDataSetChanged")
    open fun clearItems() {
        if (isUpdating) return

        items.clear()
        notifyDataSetChanged()
    }

    // 创建视图绑定 - 需要子类实现
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): B

    // 插入项目到指定位置
    open fun insertItem(position: Int, item: T) {
        if (isUpdating) return

        // A negative position appends through addItem, which schedules its own trim.
        if (position < 0) {
            addItem(item)
            return
        }

        // Positions past the end are clamped, so with size 5 a position of 9 inserts at 5, which
        // is an append.
        val safePosition = position.coerceAtMost(items.size)
        items.add(safePosition, item)
        notifyItemInserted(safePosition)

        // 限制数据大小
        postToMainThread {
            trimToMaxSize()
        }
    }

    // 限制数据大小
    private fun trimToMaxSize() {
        // A maxSize of zero or less turns the cap off.
        if (maxSize > 0 && items.size > maxSize) {
            val removeCount = items.size - maxSize
            // Removing index 0 again and again drops the oldest entries first and shifts the rest
            // down to the front.
            repeat(removeCount) {
                items.removeAt(0) // 移除旧项目
            }
            notifyItemRangeRemoved(0, removeCount)
        }
    }

    // 刷新数据项位置
    open fun refreshPositions(positions: List<Int>) {
        if (isUpdating) return

        // Out-of-range positions are skipped. Valid positions are rebound without changing the
        // list.
        positions.forEach { position ->
            if (position >= 0 && position < items.size) {
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        bindItem(holder.binding, getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    // 在主线程中执行UI操作
    private fun postToMainThread(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            action()
        }
    }

    // 移除指定项
    open fun removeItem(item: T) {
        if (isUpdating) return

        // indexOf finds only the first equal element, so any duplicates stay in the list.
        val index = items.indexOf(item)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // 使用DiffUtil更新数据
    @SuppressLint("NotifyDataSetChanged")
    open fun replaceItemsWithDiff(newData: List<T>) {
        if (isUpdating) return

        isUpdating = true

        try {
            val callback = diffCallback
            if (callback == null || items.isEmpty()) {
                // 首次加载或无法比较时直接设置
                items.clear()
                items.addAll(newData)
                notifyDataSetChanged()
                return
            }

            // This is a copy of the old contents that the diff compares, by position, against
            // newData.
            val oldItems = items.toList()
            // Move detection is off (the trailing false argument), so a reordered item is reported
            // as a removal plus an insertion.
            try {
                // 计算差异
                val diffResult = DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = oldItems.size

                        override fun getNewListSize(): Int = newData.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            callback.areItemsTheSame(oldItems[oldItemPosition], newData[newItemPosition])

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            callback.areContentsTheSame(oldItems[oldItemPosition], newData[newItemPosition])
                    },
                    false
                )

                // 更新数据
                items.clear()
                // The list must hold the new data before dispatchUpdatesTo, because the
                // notifications it sends make RecyclerView read rows from this adapter at their
                // new positions.
                items.addAll(newData)

                // 应用更新
                diffResult.dispatchUpdatesTo(this)
            } catch (e: Exception) {
                // 发生异常时安全回退
                items.clear()
                // If the diff or the callbacks throw, this falls back to a full replace and a full
                // refresh.
                items.addAll(newData)
                notifyDataSetChanged()
            }
        } finally {
            // This reset is in finally, so an early return or an exception does not leave the
            // other mutators locked out.
            isUpdating = false
        }
    }

    // 设置项目
    open fun setItem(position: Int, item: T) {
        if (isUpdating) return

        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < items.size) {
            items[position] = item
            notifyItemChanged(position)
        }
    }

    // 自定义 ViewHolder
    class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    // 可自定义的DiffUtil回调接口
    interface DiffItemCallback<T> {
        /**
         * DiffUtil calls this first to pair old and new entries. It asks areContentsTheSame only
         * for pairs this accepts, and that answer decides whether the row is rebound.
         */
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }
}

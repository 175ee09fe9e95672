/*
 * An adapter whose view holders bind themselves. Subclasses create holders in
 * createBindingViewHolder, and onBindViewHolder hands each item to the holder's bind, which by
 * default calls bindData. Each add, insert and remove method pairs its list change with the
 * matching notify call for that position or range. clearItems and setItems refresh the whole list
 * instead. onViewRecycled forwards to the holder's onRecycled hook.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class MultipleBindingRecyclerViewAdapter<T>(
    val items: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<MultipleBindingRecyclerViewAdapter.BindingViewHolder<T, ViewBinding>>() {


    open fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    open fun addItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun clearItems() {
        // Skips the refresh when there is nothing to clear.
        if (items.isEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    open fun insertItem(position: Int, item: T) {
        // position must lie within 0 through size, since List.add throws outside that range.
        items.add(position, item)
        notifyItemInserted(position)
    }

    open fun refreshItem(item: T) {
        // Looks the item up by equality and rebinds only the first match. The list itself is
        // unchanged.
        val position = items.indexOf(item)
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    open fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Every row is type 0 unless a subclass overrides this, so createBindingViewHolder receives 0
     * by default.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: BindingViewHolder<T, ViewBinding>, position: Int) {
        bindItem(holder, getItem(position), position)
    }

    open fun bindItem(holder: BindingViewHolder<T, ViewBinding>, item: T, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BindingViewHolder<T, *>).bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T, ViewBinding> {
        @Suppress("UNCHECKED_CAST")
        return createBindingViewHolder(parent, viewType) as BindingViewHolder<T, ViewBinding>
    }

    override fun onViewRecycled(holder: BindingViewHolder<T, ViewBinding>) {
        holder.onRecycled()
    }

    abstract fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T, *>

    open fun removeAll(predicate: T.() -> Boolean) {
        // Each pass searches again from the start. For example, items [a, b, a] with a predicate
        // matching a remove index 0, then index 1, and the loop stops when no match is found.
        do {
            //1. 遍历本地集合，找出命中索引
            val index = items.indexOfFirst(predicate)
            //2. 若命中，正向同步集合与视图
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
            // 3. 命中索引不为 -1 则持续命中，相当于一个循环内操作。
        } while (index != -1)
    }

    open fun removeItem(positive: T) {
        // Removes only the first element equal to positive.
        removeFirst { this == positive }
    }

    open fun removeFirst(predicate: T.() -> Boolean) {
        //1. 遍历本地集合，找出命中索引
        val index = items.indexOfFirst(predicate)
        //2. 若命中，正向同步集合与视图
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }


    /**
     * 替换 RecyclerView 的全部数据
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(data: List<T>) {
        items.run {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    abstract class BindingViewHolder<T, B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read from the root view on each access rather than stored.
         */
        val context: Context
            inline get() = binding.root.context

        open fun bind(item: T, position: Int) {
            bindData(item)
        }

        open fun bindData(item: T) {

        }

        open fun onRecycled() {

        }
    }
}

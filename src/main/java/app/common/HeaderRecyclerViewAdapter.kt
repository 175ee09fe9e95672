/*
 * Shows one header row at position 0 followed by the items list, so an adapter position is the
 * item index plus one. getItemViewType marks position 0 as type 0 and every other position as type
 * 1. onCreateViewHolder uses that type to choose the header binding or the item binding, and
 * onBindViewHolder skips the header and passes the cast item binding to bindItem. getItemCount is
 * one more than the list size, so an empty list still shows the header.
 */
package app.common

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class HeaderRecyclerViewAdapter<
        T,
        B : ViewBinding,
        >(
    val items: MutableList<T> = mutableListOf(),
    private val headerCount: Int = 0,
) : RecyclerView.Adapter<HeaderRecyclerViewAdapter.HeaderBindingViewHolder>() {

    abstract fun createHeaderBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ViewBinding
    abstract fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): B

    abstract fun bindItem(binding: B, item: T, position: Int)

    open fun clearItems() {
        // The removed range starts at 1 so the header row stays, and the count is read before the
        // clear.
        notifyItemRangeRemoved(1, items.size)
        items.clear()
    }

    override fun onBindViewHolder(holder: HeaderBindingViewHolder, position: Int) {
        // 位置 0 是头部，不绑定数据
        if (position == 0) {
            return
        }
        // position is the adapter position with the header counted, and getItem subtracts one from
        // it to index the list.
        bindItem(holder.binding as B, getItem(position), position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HeaderBindingViewHolder {
        return if (viewType == 0) {
            val inflater = LayoutInflater.from(viewGroup.context)
            val binding = createHeaderBinding(inflater, viewGroup, false)
            HeaderBindingViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(viewGroup.context)
            val binding = createItemBinding(inflater, viewGroup, false)
            HeaderBindingViewHolder(binding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun replaceItems(data: List<T>) {
        items.run {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T {
        return when (position) {
            0 -> throw IllegalArgumentException("getItem should not be called for header")
            else -> items[position - 1]
        }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    class HeaderBindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}

package com.dormelor.app.relationship

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows and list bookkeeping the relationship lists share: whole-list set, paging appends, and search
 * mode, which keeps the list shown before it and brings it back on exit. [typeOf] gives a row's view type.
 */
abstract class RelationshipListAdapter<T>(private val typeOf: (T) -> Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items = mutableListOf<T>()
    protected var beforeSearch: List<T>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun appendItems(list: List<T>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun beginSearchMode() {
        if (beforeSearch == null) beforeSearch = items.toList()
    }

    fun endSearchMode() {
        beforeSearch?.let { setItems(it) }
        beforeSearch = null
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = typeOf(items[position])
}

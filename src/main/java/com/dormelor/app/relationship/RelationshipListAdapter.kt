package com.dormelor.app.relationship

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFooterFragmentRelationshipBinding
import app.binding.ItemRelationshipSelectBinding
import app.binding.RelationshipHeaderBinding
import app.res.StringIds
import com.dormelor.app.data.model.FollowListItem
import com.dormelor.app.userPage.UserPageActivity

/**
 * The rows and list bookkeeping the relationship lists share: whole-list set, paging appends, search
 * mode, which keeps the list shown before it and brings it back on exit, and the rows other than a
 * list's own user row: 1 the header, 2 the end-of-list footer, and the select row while a user is
 * picked. [typeOf] gives a row's view type.
 */
abstract class RelationshipListAdapter<T>(private val owner: Fragment, private val typeOf: (T) -> Int) :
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

    fun enterSearchMode() {
        if (beforeSearch == null) beforeSearch = items.toList()
    }

    fun exitSearchMode() {
        beforeSearch?.let { setItems(it) }
        beforeSearch = null
    }

    /** True while the list picks a user for its activity: user rows are [SelectHolder]s. */
    protected abstract val selecting: Boolean

    /** The list's own user row (view type 0). */
    protected abstract fun createRow(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == 1 -> Holder(RelationshipHeaderBinding.inflate(inflater, parent, false).root)
            viewType == 2 -> Holder(ItemFooterFragmentRelationshipBinding.inflate(inflater, parent, false).root)
            selecting -> SelectHolder(ItemRelationshipSelectBinding.inflate(inflater, parent, false), owner)
            else -> createRow(inflater, parent)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = typeOf(items[position])

    /** The header (view type 1) or footer (2) row. */
    protected class Holder(view: View) : RecyclerView.ViewHolder(view)

    class SelectHolder(private val binding: ItemRelationshipSelectBinding, private val fragment: Fragment) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FollowListItem) {
            binding.avatar.user = item.user
            binding.tvName.text = item.remark.ifEmpty { item.user.nickname }
            binding.tvId.text = fragment.getString(StringIds.momo_id_s, item.user.showId)
            binding.root.setOnClickListener { UserPageActivity.launch(fragment.requireContext(), item.user) }
            binding.button.setOnClickListener {
                (fragment.activity as? RelationshipActivity)?.setResultAndFinish(item.user)
            }
        }
    }
}

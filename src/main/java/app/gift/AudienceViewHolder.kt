/*
 * Shows the room's online count and a horizontal list of avatars, both taken from a
 * RoomStatusNotify. onCreate sets up the RecyclerView and the count's click handler on the
 * binding, and bindStatus then fills the count and the list. bindStatus does nothing while the
 * binding is null. Avatar clicks pass that User to the single listener set through setOnUserClick,
 * and clicks on the count text pass null to the same listener.
 */
package app.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleBindingObserver
import app.binding.ItemLiveUiAudienceItemBinding
import app.binding.RecyclerTextBinding
import app.common.DiffRecyclerViewAdapter
import app.notify.SpacingItemDecoration
import app.res.DimenIds
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.data.model.User

/**
 * 观众视图持有者
 *
 * 职责：
 * - 管理观众（TextView + RecyclerView）
 * - 显示在线人数
 * - 显示观众列表
 */
class AudienceViewHolder(binding: RecyclerTextBinding) :
    SimpleBindingObserver<RecyclerTextBinding>(binding) {

    // 观众列表适配器
    private val adapter = AudienceAdapter(onClick = { user ->
        notifyUserClick(user) // 调用用户点击回调
    })

    // 用户点击回调
    private var onUserClick: ((User?) -> Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Without a binding no setup is done.
        val binding = binding ?: return

        // 配置 RecyclerView
        val context = binding.recyclerView.context

        // 自动滚动到末尾
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Lays the horizontal list out from its end, so the last users in the list are the ones
        // kept in view.
        layoutManager.stackFromEnd = true // 大坑！没有它不滚动到最后面

        binding.recyclerView.layoutManager = layoutManager

        // RecyclerView item 间距
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                context.resources.getDimensionPixelSize(DimenIds.live_ui_audience_item_margin),
                verticalEnabled = false,
                horizontalEnabled = true,
                includeLeftEdge = true
            )
        )

        // The adapter exists from construction, so it can receive items whether or not it has been
        // attached yet.
        binding.recyclerView.adapter = adapter

        // 点击人数文本时以空用户触发回调
        binding.text.setOnClickListener { notifyEmptyClick(it) }
    }

    /**
     * 用户点击事件通知
     */
    private fun notifyUserClick(user: User) {
        // The listener is read at click time, so setOnUserClick can change it after the adapter
        // was built.
        onUserClick?.invoke(user) // 调用用户点击回调
    }

    /**
     * 空点击事件通知
     */
    private fun notifyEmptyClick(view: View) {
        // Null marks a click on the count text rather than on a user.
        onUserClick?.invoke(null) // 通知点击事件，用户为空
    }

    /**
     * 绑定观众状态
     */
    fun bindStatus(roomStatus: RoomStatusNotify?) {
        val binding = binding ?: return

        if (roomStatus != null) {
            // 显示真实数据
            binding.text.text = roomStatus.online.toString()
            // A null rank10 is shown as an empty list.
            adapter.replaceItemsWithDiff(roomStatus.rank10 ?: emptyList())
        } else {
            // 显示占位内容
            binding.text.text = "1"
            // With no status, the count shows the placeholder "1" and the avatar list is emptied.
            adapter.clearItems()
        }
    }

    /**
     * 设置用户点击回调
     */
    fun setOnUserClick(listener: ((User?) -> Unit)?) {
        // Passing null removes the listener, and later clicks are ignored.
        onUserClick = listener
    }

    /**
     * 观众列表适配器
     *
     * @property onClick 用户点击回调
     */
    class AudienceAdapter(
        dataSet: List<User> = mutableListOf(),
        private val onClick: (User) -> Unit
    ) : DiffRecyclerViewAdapter<User, ItemLiveUiAudienceItemBinding>(dataSet.toMutableList()) {

        /**
         * 创建绑定对象
         */
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): ItemLiveUiAudienceItemBinding {
            return ItemLiveUiAudienceItemBinding.inflate(
                layoutInflater,
                parent,
                attachToParent
            )
        }

        /**
         * 绑定观众项
         */
        override fun bindItem(
            binding: ItemLiveUiAudienceItemBinding,
            item: User,
            position: Int
        ) {
            // 显示头像
            binding.avatar.user = item
            // The admin badge shows only for users whose isAdmin is true.
            binding.badgeAdmin.isVisible = item.isAdmin
            // Set on every bind with the bound item, so a recycled view reports the user now shown
            // in it.
            binding.root.setOnClickListener { onClick(item) }
        }

        /**
         * 使用 DiffUtil 替换数据
         */
        override fun replaceItemsWithDiff(newItems: List<User>) {
            // oldItems and oldMutableList are the same list object, so the diff is calculated
            // first, while that list still holds the old users; clearing it earlier would compare
            // the new list against itself.
            val oldItems = items
            val diff = DiffUtil.calculateDiff(AudienceDiffCallback(oldItems, newItems))

            // 使用高效方式更新数据
            val oldMutableList = items
            // The list is refilled in place instead of being replaced by a new one.
            oldMutableList.clear()
            oldMutableList.addAll(newItems)

            // 分发更新
            diff.dispatchUpdatesTo(this)
        }

        /**
         * DiffUtil 回调
         */
        class AudienceDiffCallback(
            private val oldList: List<User>,
            private val newList: List<User>
        ) : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Items match only when User's equals says they are equal, so a changed user counts as
             * a removal plus an insertion, not an in-place change.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            /**
             * DiffUtil calls this only for pairs that areItemsTheSame accepted, and the test is
             * the same, so for those pairs it returns true.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }
}

/*
 * Shows a paged list of blocked users, with a button on each row that blocks or unblocks that user
 * through the API. onCreate attaches the adapter and a scroll listener to the RecyclerView, then
 * loadData fetches the first cursor page. When the last row becomes visible, the listener calls
 * loadMore, which appends the next page until the data source reports its end. Each row's
 * BlockItem flag changes only after a successful add or remove call. Failed calls go to
 * handleResponse with showToast and leave the list as it was.
 */
package com.dormelor.app.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.BlacklistSettingBinding
import app.binding.BlocklistManageBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import app.common.setTextColorRes
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserIdReq
import data.paging.CursorRemoteData
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class BlackListSettingActivity : BindingActivity<BlocklistManageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlackListSettingActivity::class.java))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): BlocklistManageBinding {
        return BlocklistManageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding.btnBack.setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The listener reads adapter.itemCount and calls loadMore, so it needs the activity itself
        // rather than only the layout manager.
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
        loadData()

    }

    private fun loadData() {
        lifecycleScope.launch {

            val resp = dataSource.getFirst()
            if (resp.isError()) {
                // Returning here means a failed first page never reaches setItems, so the empty
                // view stays hidden too.
                with(this@BlackListSettingActivity) { resp.handleResponse { showToast(it) } }
                return@launch
            }
            val data = resp.data()

            val list = data.list.map { BlockItem(it) }
            adapter.setItems(list)
            // The empty view is only ever made visible, and only after the first page; nothing in
            // this class hides it again.
            if (adapter.itemCount == 0) binding.emptyView.root.visibility = View.VISIBLE
        }
    }

    private fun loadMore() {
        // This check runs before any coroutine is launched, so scrolling after the end is reached
        // starts no request.
        if (dataSource.isEndReached()) return
        lifecycleScope.launch {
            val resp = dataSource.getNext()
            if (resp.isError()) {
                with(this@BlackListSettingActivity) { resp.handleResponse { showToast(it) } }
                return@launch
            }
            val data = resp.data()

            val list = data.list.map { BlockItem(it) }
            adapter.addItems(list)
        }
    }

    /**
     * Lazy, so the adapter is first built when onCreate assigns it. It is not private because
     * LoadMoreScrollListener reads its itemCount.
     */
    val adapter: BlackListAdapter by lazy { BlackListAdapter(this) }

    /**
     * A null cursor becomes an empty string through orEmpty before it reaches userBlacklist.
     */
    private val dataSource = CursorRemoteData<String, User> { cursor ->
        safeApiCall { ApiClient.service.userBlacklist(cursor.orEmpty()) }
    }

    /**
     * blocked starts as true because every item comes from the blacklist response. It is a var so
     * the row can flip it in place after a toggle.
     */
    data class BlockItem(
        val user: User,
        var blocked: Boolean = true
    )

    class BlackListAdapter(
        private val activity: BlackListSettingActivity
    ) : MultipleBindingRecyclerViewAdapter<BlockItem>() {


        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<BlockItem, *> {
            // Only view type 0 is handled; any other value throws.
            when (viewType) {
                0 -> {
                    val binding = BlacklistSettingBinding.inflate(
                        activity.layoutInflater,
                        parent,
                        false
                    )

                    return BlockItemViewHolder(binding)
                }

                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        inner class BlockItemViewHolder(
            binding: BlacklistSettingBinding
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<BlockItem, BlacklistSettingBinding>(binding) {
            override fun bindData(data: BlockItem) {
                binding.avatar.setUser(data.user)
                binding.name.text = data.user.nickname

                renderBlockState(data.blocked)

                // The tag records which item this view currently shows. The click coroutine
                // compares it later, because the holder may be recycled for another user before
                // the API call returns.
                binding.root.tag = data
                binding.root.setOnClickListener { UserPageActivity.launch(activity, data.user) }

                binding.button.setOnClickListener {
                    activity.lifecycleScope.launch {
                        // The call depends on the current flag: a blocked user is removed from the
                        // blacklist, otherwise the user is added.
                        val resp = if (data.blocked) {
                            safeApiCall { ApiClient.service.userBlacklistRemove(UserIdReq(data.user.userId)) }
                        } else {
                            safeApiCall { ApiClient.service.userBlacklistAdd(UserIdReq(data.user.userId)) }
                        }

                        if (resp.isError()) {
                            with(activity) { resp.handleResponse { showToast(it) } }
                            return@launch
                        }

                        // The flag flips even if the view now shows someone else, so the item's
                        // data stays correct and the next bind renders the right state.
                        data.blocked = !data.blocked
                        // Only re-render if this holder is still bound to the same item
                        if (binding.root.tag == data) renderBlockState(data.blocked)
                    }
                }
            }

            /**
             * When blocked is true, the button shows the unblock text with normal text colour on
             * the following background. When false, it shows the block text in white on the red
             * background.
             */
            fun renderBlockState(blocked: Boolean) {
                binding.button.setText(if (blocked) StringIds.conversation_menu_unblock else StringIds.conversation_menu_block)
                binding.button.setTextColorRes(if (blocked) ColorIds.text_normal else ColorIds.white)
                binding.button.setBackgroundResource(if (blocked) Drawables.bg_btn_following else Drawables.bg_btn_red)
            }
        }
    }


    class LoadMoreScrollListener(private val manager: LinearLayoutManager, private val activity: BlackListSettingActivity) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // With 20 items the last index is 19, so loading starts once position 19 is visible.
            // This check runs on every onScrolled call while that holds.
            if (manager.findLastVisibleItemPosition() >= activity.adapter.itemCount - 1) {
                activity.loadMore()
            }
        }
    }
}

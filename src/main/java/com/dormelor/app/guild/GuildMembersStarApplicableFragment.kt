/*
 * Shows a refreshable list of guild members returned by the star host applicable endpoint, with an
 * apply button on each row. The fragment reads the guild id from its arguments and sets up the
 * recycler in onViewCreated. It loads once when the view is created and again on each swipe
 * refresh, and both paths go through loadData, which fills UserAdapter and toggles the empty view.
 * Each row opens the member's user page from the avatar and an apply web page from the button.
 */
package com.dormelor.app.guild

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingFragment
import app.binding.ItemGuildMemberStarApplicableBinding
import app.binding.RefreshableRecyclerBinding
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import com.dormelor.app.data.model.User
import app.notify.SpacingItemDecoration
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.web.WebActivity
import com.dormelor.app.widget.onRefresh
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import kotlinx.coroutines.launch

class GuildMembersStarApplicableFragment : BindingFragment<RefreshableRecyclerBinding>() {

    companion object {
        /**
         * Stores the guild id under the "id" key that guildId reads back. A fragment created
         * without this factory has no arguments, so requireArguments throws on first access.
         */
        fun newInstance(guildId: Int): GuildMembersStarApplicableFragment {
            val fragment = GuildMembersStarApplicableFragment()
            val args = android.os.Bundle()
            args.putInt("id", guildId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them.
     */
    private val guildId: Int by lazy {
        requireArguments().getInt("id")
    }
    /**
     * The adapter keeps a reference to the fragment so its view holders can inflate rows with the
     * fragment's context.
     */
    val adapter: UserAdapter by lazy { UserAdapter(this) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RefreshableRecyclerBinding {
        return RefreshableRecyclerBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val padding = resources.getDimensionPixelSize(DimenIds.dp16)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setPadding(padding, 0, padding, 0)
        // Item spacing uses the same dp16 value as the horizontal padding, so gaps between rows
        // match the side margins.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing = padding))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Swipe refresh and the launch below both call loadData. The launch runs the first load
        // once, and later loads come only from pulls.
        binding.swipeRefresh.onRefresh(viewLifecycleScope) {
            loadData()
        }
        viewLifecycleScope.launch {
            loadData()
        }
    }

    // Loads the members that may apply and reports their count to the hosting activity.
    private suspend fun loadData() {
        // The finally block resets the spinner on every exit, including the early return on error
        // and any thrown exception.
        try {
            binding.swipeRefresh.isRefreshing = true
            val resp = safeApiCall { ApiClient.service.guildStarHostApplicable(guildId) }
            // On error only a toast is shown. The previous rows, the empty view state and the tab
            // count all stay as they were.
            if (resp.isError()) {
                resp.handleResp { showToast(it) }
                return
            }
            // The same list drives the adapter rows, the empty view and the activity's tab count.
            // For example, five members give five rows, a hidden empty view and a tab label ending
            // in " (5)".
            val data = resp.data()
            adapter.setItems(data.list)
            binding.emptyView.root.visibility = if (data.list.isEmpty()) View.VISIBLE else View.GONE
            (context as? GuildMembersStarApplyActivity)
                ?.updateApplicableCount(data.list.size)
        } finally {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    class UserAdapter(
        private val fragment: GuildMembersStarApplicableFragment
    ) : MultipleBindingRecyclerViewAdapter<User>() {

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<User, *> {
            // Passes false for attach because RecyclerView adds the item view to its parent
            // itself.
            val itemBinding = ItemGuildMemberStarApplicableBinding.inflate(
                LayoutInflater.from(fragment.context),
                parent,
                false
            )
            return UserViewHolder(itemBinding)
        }

        class UserViewHolder(
            binding: ItemGuildMemberStarApplicableBinding
        ) : MultipleBindingRecyclerViewAdapter.BindingViewHolder<User, ItemGuildMemberStarApplicableBinding>(binding) {
            override fun bindData(data: User) {
                binding.avatar.set(data)
                binding.tvNickname.text = data.nickname
                // Formats the member's showId through the id_s string resource.
                binding.tvId.text = context.getString(StringIds.id_s, data.showId)
                binding.avatar.setOnClickListener {
                    UserPageActivity.launch(context, data)
                }
                // The apply URL combines the current user's id from ProfileManager with this
                // member's showId converted to text.
                binding.btnApply.setOnClickListener {
                    WebActivity.start(
                        context,
                        WebUrls.getApplyStarHostUrl(ProfileManager.requireInstance().getUserId(), data.showId.toString())
                    )
                }
            }
        }
    }
}

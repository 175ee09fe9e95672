/*
 * Shows a guild's member list in a RecyclerView, with pending join and leave requests above the
 * members. A refresh first fetches the apply list and then the first page of members through a
 * cursor pager. When the list is scrolled to its end, further pages are loaded. Both paths write
 * member rows into the items LiveData. Its observer builds the full row list and hands it to the
 * adapter: join requests, leave requests, a sort/manage title row, then members, with those for
 * which GuildMemberUtil.isVip holds first. Holders and dialogs send approve, reject and kick-out
 * requests on the fragment's lifecycle scope and call back into the fragment to reload on success.
 */
package com.dormelor.app.guild

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.GuildMemberAllFragmentBinding
import app.binding.GuildMembersExpendBinding
import app.binding.GuildMembersTitleBinding
import app.binding.GuildMembersTitleBinding2
import app.binding.GuildMemberBinding
import app.binding.GuildNewApplyBinding
import app.binding.SimpleDialogBinding
import app.common.formatDate
import app.common.safeApiCall
import app.common.setTextColorRes
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GuildMember
import com.dormelor.app.data.model.GuildMemberApplyList
import com.dormelor.app.data.model.GuildMemberKickOutRequest
import com.dormelor.app.data.model.GuildVerifyRequest
import com.dormelor.app.data.model.User
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.userPage.UserPageActivity
import com.dormelor.app.widget.Avatar
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.GuildMemberBadge
import util.GuildMemberUtil
import com.dormelor.app.data.model.ResponseUtils
import data.paging.CursorRemoteData
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Owns the pager, the row LiveData and the adapter. Nested holders and dialogs reach back through
 * the adapter's fragment field to read guildId and to reload the list through showError.
 */
class GuildMemberAllFragment : BindingFragment<GuildMemberAllFragmentBinding>() {

    companion object {
        /**
         * The guild's numId goes into the arguments under "id" (every request here sends it), its
         * showId under "showId", like GuildMemberStarFragment.
         */
        fun newInstance(memberId: Int, showId: String) = GuildMemberAllFragment().apply {
            arguments = Bundle().apply {
                putInt("id", memberId)
                putString("showId", showId)
            }
        }
    }

    /**
     * Normal mode shows each member's join time. Edit mode hides it and shows the kick-out button
     * instead. The manage button in the sort/title row toggles between them.
     */
    enum class GuildListMode {
        Normal,
        Edit
    }

    /** Row kinds of the list; the ordinal is the adapter's view type. */
    enum class GuildMemberTabItem {
        /**
         * getItemViewType returns the ordinal and onCreateViewHolder matches on the same ordinals.
         * A new constant therefore needs its own branch there, or its rows fall through to the
         * member holder.
         */
        JoinApplyTitle, ExitApplyTitle, SortAndTitle, JoinApply, ExitApply, EditModeOff, SelectModeOff, Normal, HostAssistant
    }

    /**
     * Either field may be null. Title rows carry neither; apply rows carry only the user.
     */
    class GuildMemberItem(val member: GuildMember?, val user: User?, val type: GuildMemberTabItem = GuildMemberTabItem.Normal)

    /**
     * Set after each load, so observers can tell that a result has arrived.
     */
    val loaded = MutableLiveData<Boolean>()
    /**
     * Pager keyed by an Int cursor, which it passes as given. Each page fetch runs
     * MemberRemoteDataCoroutine, which reads the sort at call time, so a changed sort applies from
     * the next getFirst onward.
     */
    private val memberRemoteData = CursorRemoteData { cursor: Int? ->
        safeApiCall {
            MemberRemoteDataCoroutine(this).run(cursor)
        }
    }
    /**
     * Built on first use in onViewCreated, with this fragment as its back-reference.
     */
    private val adapter by lazy {
        GuildMemberAdapter(this)
    }

    /**
     * Holds only member rows of type Normal built from the pager. The title and apply rows are
     * added by the observer in onViewCreated and are not stored here.
     */
    val items = MutableLiveData<List<GuildMemberItem>>()
    /** Pending join and leave requests, from the last refresh. */
    private var applies: GuildMemberApplyList? = null
    /**
     * Set when a refresh or next-page fetch starts and cleared when it returns, so that loadMore
     * does not start a second fetch while one is running. refresh itself does not check it.
     */
    private var isLoading = false
    /**
     * Snapshot of the member rows, or an empty list before the first successful load.
     */
    fun list(): List<GuildMemberItem> = items.value ?: emptyList()
    /**
     * Falls back to 0 when the arguments carry no guild id. Every request in this file sends that
     * value.
     */
    private val guildId: Int by lazy { arguments?.getInt("id") ?: 0 }

    /**
     * The list sorts by date until the user picks otherwise.
     */
    var sortByDate = true
        /**
         * Outside code can only read the sort. It is written only through changeSortBy, which
         * setSortByDate reaches.
         */
        private set
    private fun changeSortBy(date: Boolean) {
        sortByDate = date
    }

    /**
     * MemberRemoteDataCoroutine reads this to choose the by-time or by-score endpoint.
     */
    private val sortByTime get() = sortByDate

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        GuildMemberAllFragmentBinding.inflate(inflater, container, attachToRoot)

    /**
     * Reloads from scratch in one coroutine on the view lifecycle scope, fetching the apply list
     * first and the first member page second. The spinner is stopped, the badge is updated and
     * loaded is set whether the member fetch succeeded or not.
     */
    private fun refresh() {
        isLoading = true
        viewLifecycleScope.launch {
            // Fetched before the members because setting items runs the observer, which reads
            // applies; doing it in this order lets the new apply rows appear together with the new
            // member rows. If the fetch returns no data, applies keeps its previous value.
            val applyResp = safeApiCall { GuildMemberAdapter.FetchApplyListCoroutine(this@GuildMemberAllFragment).run() }
            if (ResponseUtils.hasData(applyResp)) applies = ResponseUtils.data(applyResp)
            val resp = memberRemoteData.getFirst()
            binding.refresh.isRefreshing = false
            isLoading = false
            if (ResponseUtils.isSuccess(resp)) {
                // Rebuilds items from memberRemoteData.items in full, giving each member a User
                // built from it, so member rows carry both fields.
                items.value = memberRemoteData.items.map { GuildMemberItem(it, GuildMemberUtil.toUser(it)) }
            } else {
                // On failure items keeps its old rows and only a toast is shown.
                resp.handleResp { showToast(it) }
            }
            (activity as? GuildMembersActivity)?.updateMemberBadge(
                (applies?.joinList?.size ?: 0) + (applies?.quitList?.size ?: 0))
            loaded.value = true
        }
    }

    /**
     * Does nothing while a fetch is in flight or once the pager reports its end. A failed next
     * page leaves items unchanged and shows nothing.
     */
    private fun loadMore() {
        if (isLoading || memberRemoteData.isEndReached()) return
        isLoading = true
        viewLifecycleScope.launch {
            val resp = memberRemoteData.getNext()
            isLoading = false
            if (ResponseUtils.isSuccess(resp)) {
                // Like refresh, this replaces items with every row the pager holds instead of
                // appending only the new page.
                items.value = memberRemoteData.items.map { GuildMemberItem(it, GuildMemberUtil.toUser(it)) }
            }
        }
    }

    /**
     * Only calls refresh. Holders and dialogs call it after a successful approve, reject or
     * kick-out so that members and apply rows reload from the server.
     */
    private fun showError() {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refresh.setOnRefreshListener {
            refresh()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // No item animations run; each submit redraws the whole list through notifyDataSetChanged.
        binding.list.itemAnimator = null
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page only on a downward scroll once the list cannot scroll
                // further down. A list too short to scroll produces no downward dy, so it loads no
                // further pages here.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        items.observe(viewLifecycleOwner) {
            // partition keeps the pager order within each group. For example, [A, B(vip), C]
            // becomes [B, A, C].
            val (badgeMembers, normalMembers) = it.partition { GuildMemberUtil.isVip(it.member) }
            // Pending join requests, then pending leave requests, each under its title, lead the
            // list; the sort/manage title comes right before the members.
            val rows = mutableListOf<GuildMemberItem>()
            // takeIf drops an empty list, so a title is never shown without rows under it.
            applies?.joinList?.takeIf { it.isNotEmpty() }?.let { users ->
                rows += GuildMemberItem(null, null, GuildMemberTabItem.JoinApplyTitle)
                users.forEach { rows += GuildMemberItem(null, it, GuildMemberTabItem.JoinApply) }
            }
            applies?.quitList?.takeIf { it.isNotEmpty() }?.let { users ->
                rows += GuildMemberItem(null, null, GuildMemberTabItem.ExitApplyTitle)
                users.forEach { rows += GuildMemberItem(null, it, GuildMemberTabItem.ExitApply) }
            }
            rows += GuildMemberItem(null, null, GuildMemberTabItem.SortAndTitle)
            // The combined list replaces the adapter's whole content on every change to items.
            adapter.submit(rows + badgeMembers + normalMembers)
        }
        // This runs after the observer is registered, so the first page flows through items into
        // the adapter.
        refresh()
    }

    /**
     * Being sealed lets onBindViewHolder's when over holder types cover every subclass without an
     * else branch. A new holder must be added there.
     */
    sealed class GuildMemberBaseHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: GuildMemberItem)
    }

    /**
     * Changes the sort, then reloads from the first page. The immediate notifyDataSetChanged
     * rebinds the title row so the new sort label is highlighted before the reload returns.
     */
    private fun setSortByDate(date: Boolean) {
        changeSortBy(date)
        refresh()
        adapter.notifyDataSetChanged()
    }

    /**
     * Static section title; the bound item is not read.
     */
    private class JoinApplyTitleHolder(
        binding: GuildMembersTitleBinding
    ) : GuildMemberBaseHolder<GuildMembersTitleBinding>(binding) {
        override fun bind(item: GuildMemberItem) {
            binding.tvTitle.setText(StringIds.guild_members_item_title_join_apply)
        }
    }

    private class ExitApplyTitleHolder(
        binding: GuildMembersTitleBinding
    ) : GuildMemberBaseHolder<GuildMembersTitleBinding>(binding) {
        override fun bind(item: GuildMemberItem) {
            binding.tvTitle.setText(StringIds.guild_members_item_title_exit_apply)
        }
    }

    /**
     * Title row with the member count, two sort labels and the manage button. The label matching
     * the current sort gets text_normal and the other gets text_normal_50.
     */
    private class SortAndEditHolder(
        private val parent: ViewGroup, private val adapter: GuildMemberAdapter, binding: GuildMembersTitleBinding2
    ) : GuildMemberBaseHolder<GuildMembersTitleBinding2>(binding) {

        fun sortByDate(view: View) {
            adapter.fragment.setSortByDate(true)
        }

        fun sortByScore(view: View) {
            adapter.fragment.setSortByDate(false)
        }

        /**
         * Flips listMode, sets the button text for the new mode, and rebinds every row so that
         * member holders show or hide their kick-out buttons.
         */
        fun toggleEditMode(view: View) {
            when (adapter.listMode) {
                GuildListMode.Normal -> adapter.listMode = GuildListMode.Edit
                GuildListMode.Edit -> adapter.listMode = GuildListMode.Normal
            }
            when (adapter.listMode) {
                GuildListMode.Normal -> {
                    binding.btnMemberManage.text = parent.context.getString(StringIds.guild_member_manage)
                }
                GuildListMode.Edit -> {
                    binding.btnMemberManage.text = parent.context.getString(StringIds.guild_member_manage_ok)
                }
            }
            adapter.notifyDataSetChanged()
        }

        override fun bind(item: GuildMemberItem) {
            // member_count counts Normal rows in the adapter's current list, so it covers only
            // pages loaded so far.
            binding.tvTitle.text = parent.context.getString(StringIds.guild_members_item_title_members, adapter.member_count)
            when (adapter.sortByDate) {
                true -> {
                    binding.tvSortByDate.setTextColorRes(ColorIds.text_normal)
                    binding.tvSortBySore.setTextColorRes(ColorIds.text_normal_50)
                }
                false -> {
                    binding.tvSortBySore.setTextColorRes(ColorIds.text_normal)
                    binding.tvSortByDate.setTextColorRes(ColorIds.text_normal_50)
                }
            }
            // Listeners are set again on each bind because holders are reused across positions.
            binding.tvSortByDate.setOnClickListener(::sortByDate)
            binding.tvSortBySore.setOnClickListener(::sortByScore)
            binding.btnMemberManage.setOnClickListener(::toggleEditMode)
        }
    }

    /**
     * Row for a pending leave request. Accept calls guildVerifyQuit with 1 at once. Reject first
     * opens a confirm dialog that sends -1.
     */
    private class LeaveItemHolder(
        private val parent: ViewGroup, private val adapter: GuildMemberAdapter, binding: GuildNewApplyBinding
    ) : GuildMemberBaseHolder<GuildNewApplyBinding>(binding) {
        fun openUserPage(item: GuildMemberItem, view: View) {
            if (item.user != null)
                UserPageActivity.launch(parent.context, item.user)
        }

        fun quitGuild(item: GuildMemberItem, view: View) {
            adapter.fragment.lifecycleScope.launch { quitVerifyCoroutine(adapter, item) }
        }

        fun showLeaveDialog(item: GuildMemberItem, view: View) {
            LeaveGuildDialog(adapter, item, parent.context).show()
        }

        /**
         * Sends the guild id, the user id (empty when the row has no user) and the decision. On
         * success it reloads through showError. On failure ResponseUtils.onFailure resolves a
         * message with the fragment's resources and shows it as a toast.
         */
        private suspend fun quitVerifyCoroutine(adapter: GuildMemberAdapter, item: GuildMemberItem) {
            val resp = safeApiCall {
                ApiClient.service.guildVerifyQuit(GuildVerifyRequest(adapter.fragment.guildId, item.user?.userId ?: "", 1))
            }
            if (ResponseUtils.isSuccess(resp)) {
                adapter.fragment.showError()
            } else {
                ResponseUtils.onFailure(resp, adapter.fragment.resources) { showToast(adapter, it) }
            }
        }

        private fun showToast(adapter: GuildMemberAdapter, it: String) {
            adapter.fragment.showToast(it)
        }

        override fun bind(item: GuildMemberItem) {
            binding.nickname.text = item.user?.nickname
            binding.tvId.text = parent.context.getString(StringIds.guild_host_id, item.user?.showId)
            binding.avatar.setUser(item.user)
            binding.avatar.setOnClickListener { openUserPage(item, it) }
            binding.btnAccept.setOnClickListener { quitGuild(item, it) }
            binding.btnReject.setOnClickListener { showLeaveDialog(item, it) }
        }
    }

    /**
     * Confirms a leave rejection. It is dismissed only after a successful request; on failure it
     * stays open and a toast is shown.
     */
    private class LeaveGuildDialog(private val adapter: GuildMemberAdapter,
                                   private val item: GuildMemberItem,
                                   context: Context) : BaseAlertDialog<SimpleDialogBinding>(context) {

        override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
            return SimpleDialogBinding.inflate(layoutInflater).apply {
                tvTitle.setText(StringIds.guild_confirm_reject_member_leave_title)
                tvMessage.setText(StringIds.guild_confirm_reject_member_leave_message)
                cancelButton.setOnClickListener(::dismissDialog)
                confirmButton.setOnClickListener(::confirmLeave)
            }
        }

        private fun dismissDialog(view: View) {
            dismiss()
        }

        private fun confirmLeave(view: View) {
            // Runs on the fragment's lifecycleScope, not the view scope used by refresh.
            adapter.fragment.lifecycleScope.launch { rejectQuitCoroutine(adapter, this@LeaveGuildDialog, item) }
        }

        private suspend fun rejectQuitCoroutine(adapter: GuildMemberAdapter, dialog: LeaveGuildDialog, item: GuildMemberItem) {
            val resp = safeApiCall {
                ApiClient.service.guildVerifyQuit(GuildVerifyRequest(adapter.fragment.guildId, item.user?.userId ?: "", -1))
            }
            if (ResponseUtils.isSuccess(resp)) {
                adapter.fragment.showError()
                dialog.dismiss()
            } else {
                ResponseUtils.onFailure(resp, adapter.fragment.resources) { showToast(adapter, it) }
            }
        }

        private fun showToast(adapter: GuildMemberAdapter, it: String) {
            adapter.fragment.showToast(it)
        }
    }

    /**
     * Row for a pending join request. Accept and reject both call guildVerifyJoin directly, with 1
     * and -1, without a confirm dialog.
     */
    private class ApplyItemHolder(
        private val parent: ViewGroup, private val adapter: GuildMemberAdapter, binding: GuildNewApplyBinding
    ) : GuildMemberBaseHolder<GuildNewApplyBinding>(binding) {
        fun openUserPage(item: GuildMemberItem, view: View) {
            if (item.user != null)
                UserPageActivity.launch(parent.context, item.user)
        }

        fun approveJoin(item: GuildMemberItem, view: View) {
            adapter.fragment.lifecycleScope.launch { approveJoinCoroutine(adapter, item) }
        }

        fun rejectJoin(item: GuildMemberItem, view: View) {
            adapter.fragment.lifecycleScope.launch { rejectJoinCoroutine(adapter, item) }
        }

        /**
         * Same flow as the leave requests: reload on success, toast from ResponseUtils.onFailure
         * otherwise.
         */
        private suspend fun approveJoinCoroutine(adapter: GuildMemberAdapter, item: GuildMemberItem) {
            val resp = safeApiCall {
                ApiClient.service.guildVerifyJoin(GuildVerifyRequest(adapter.fragment.guildId, item.user?.userId ?: "", 1))
            }
            if (ResponseUtils.isSuccess(resp)) {
                adapter.fragment.showError()
            } else {
                ResponseUtils.onFailure(resp, adapter.fragment.resources) { showToast(adapter, it) }
            }
        }

        private suspend fun rejectJoinCoroutine(adapter: GuildMemberAdapter, item: GuildMemberItem) {
            val resp = safeApiCall {
                ApiClient.service.guildVerifyJoin(GuildVerifyRequest(adapter.fragment.guildId, item.user?.userId ?: "", -1))
            }
            if (ResponseUtils.isSuccess(resp)) {
                adapter.fragment.showError()
            } else {
                ResponseUtils.onFailure(resp, adapter.fragment.resources) { showToast(adapter, it) }
            }
        }

        private fun showToast(adapter: GuildMemberAdapter, it: String) {
            adapter.fragment.showToast(it)
        }

        override fun bind(item: GuildMemberItem) {
            binding.nickname.text = item.user?.nickname
            binding.tvId.text = parent.context.getString(StringIds.guild_host_id, item.user?.showId)
            binding.avatar.setUser(item.user)
            binding.avatar.setOnClickListener { openUserPage(item, it) }
            binding.btnAccept.setOnClickListener { approveJoin(item, it) }
            binding.btnReject.setOnClickListener { rejectJoin(item, it) }
        }
    }

    /**
     * Member row. The avatar click, the kick-out button and the row click each lead to a different
     * screen or action.
     */
    private class MemberItemHolder(
        private val parent: ViewGroup, private val adapter: GuildMemberAdapter, binding: GuildMemberBinding
    ) : GuildMemberBaseHolder<GuildMemberBinding>(binding) {

        /**
         * Does nothing when the member has no userId or the userId is the signed-in user's own. A
         * live member opens the live room, but only while the fragment has an activity; any other
         * member opens the user page.
         */
        fun onMemberClick(item: GuildMemberItem, view: View) {
            if (item.member?.userId != null && item.member.userId != ProfileManager.requireInstance().getUserId()) {
                when (GuildMemberUtil.isLive(item.member)) {
                    true -> {
                        adapter.fragment.activity?.takeIf { Objects.nonNull(it) }?.let {
                            SingleInstanceLiveActivity.launchWithRefresh(it, item.member.userId)
                        }
                    }
                    else -> {
                        UserPageActivity.launch(parent.context, GuildMemberUtil.toUser(item.member))
                    }
                }
            }
        }

        fun showKickOutDialog(item: GuildMemberItem, view: View) {
            KickOutDialog(adapter, item, parent.context).show()
        }

        /**
         * An empty string is passed when the member has no userId.
         */
        fun openGuildDetail(item: GuildMemberItem, view: View) {
            GuildDetailDataByHostActivity.launch(parent.context, item.member?.userId ?: "")
        }
        /**
         * joinTime in seconds times 1000 gives milliseconds; for example, 1,000,000 s becomes
         * 1,000,000,000 ms. A null joinTime is formatted as 0 ms.
         */
        override fun bind(item: GuildMemberItem) {
            binding.tvNickname.text = item.member?.nickname
            binding.tvId.text = parent.context.getString(StringIds.guild_host_id, item.member?.showId)
            binding.avatar.setUser(item.member, Avatar.AvatarStyle.LITE)
            binding.ivCert.alpha = when {
                item.member?.isNewAnchor == true -> 1f
                item.member?.isStarHost == true -> 1f
                else -> 0f
            }
            // join time is stored in seconds
            binding.tvTime.text =
                parent.context.getString(StringIds.guild_item_member_join, formatDate((item.member?.joinTime ?: 0L).times(1000), "yyyy-MM-dd"))
            // Edit mode makes the time and tvBtn INVISIBLE rather than GONE, so they keep their
            // space while the kick-out button shows.
            when (adapter.listMode) {
                GuildListMode.Normal -> {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvBtn.visibility = View.VISIBLE
                    binding.button.visibility = View.GONE
                }
                GuildListMode.Edit -> {
                    binding.tvTime.visibility = View.INVISIBLE
                    binding.tvBtn.visibility = View.INVISIBLE
                    binding.button.visibility = View.VISIBLE
                }
            }
            // Star and Certified show their own drawable at full alpha. Any other badge, or none,
            // clears the image and hides it.
            when (item.member?.badge) {
                GuildMemberBadge.Star -> {
                    binding.ivCert.alpha = 1f
                    binding.ivCert.setImageResource(Drawables.icon_star_host)
                }
                GuildMemberBadge.Certified -> {
                    binding.ivCert.alpha = 1f
                    binding.ivCert.setImageResource(Drawables.icon_certfied)
                }
                else -> {
                    binding.ivCert.alpha = 0f
                    binding.ivCert.setImageDrawable(null)
                }
            }
            // Avatar and row clicks go to different places: the avatar leads to the live room or
            // user page, the row to the guild detail screen.
            binding.avatar.setOnClickListener { onMemberClick(item, it) }
            binding.button.setOnClickListener { showKickOutDialog(item, it) }
            binding.root.setOnClickListener { openGuildDetail(item, it) }
        }

        /**
         * Confirms a kick-out. Confirm sends guildMemberKickOut with the guild id and the member's
         * userId, or an empty string.
         */
        private class KickOutDialog(private val adapter: GuildMemberAdapter, private val item: GuildMemberItem, context: Context) :
                BaseAlertDialog<SimpleDialogBinding>(context) {

            override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding
                    = SimpleDialogBinding.inflate(layoutInflater).apply {
                tvTitle.setText(StringIds.guild_confirm_kick_out_member_title)
                tvMessage.setText(StringIds.guild_confirm_kick_out_member_message)
                cancelButton.setOnClickListener(::dismissDialog)
                confirmButton.setOnClickListener(::confirmKickOut)
            }

            private fun dismissDialog(view: View) {
                dismiss()
            }

            private fun confirmKickOut(view: View) {
                adapter.fragment.lifecycleScope.launch { kickOutCoroutine(adapter, this@KickOutDialog, item) }
            }

            /**
             * On success it reloads the list and closes the dialog; on failure the dialog stays
             * open and a toast is shown.
             */
            private suspend fun kickOutCoroutine(adapter: GuildMemberAdapter, dialog: KickOutDialog, item: GuildMemberItem) {
                val resp = safeApiCall {
                    ApiClient.service.guildMemberKickOut(GuildMemberKickOutRequest(adapter.fragment.guildId, item.member?.userId ?: ""))
                }
                if (ResponseUtils.isSuccess(resp)) {
                    adapter.fragment.showError()
                    dialog.dismiss()
                } else {
                    ResponseUtils.onFailure(resp, adapter.fragment.resources) { showToast(adapter, it) }
                }
            }

            private fun showToast(adapter: GuildMemberAdapter, it: String) {
                adapter.fragment.showToast(it)
            }
        }
    }

    /**
     * Clicking the row clears adapter.isEditMode and rebinds every row.
     */
    private class EditModeOffHolder(private val adapter: GuildMemberAdapter,
                            binding: GuildMembersExpendBinding) : GuildMemberBaseHolder<GuildMembersExpendBinding>(binding) {
        fun exitEditMode(view: View) {
            adapter.isEditMode = false
            adapter.notifyDataSetChanged()
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun bind(item: GuildMemberItem) {
            binding.root.setOnClickListener(::exitEditMode)
        }
    }

    /**
     * Clicking the row clears adapter.isSelectMode and rebinds every row.
     */
    private class SelectModeOffHolder(private val adapter: GuildMemberAdapter,
                              binding: GuildMembersExpendBinding) : GuildMemberBaseHolder<GuildMembersExpendBinding>(binding) {
        fun exitSelectMode(view: View) {
            adapter.isSelectMode = false
            adapter.notifyDataSetChanged()
        }
        @SuppressLint("NotifyDataSetChanged")
        override fun bind(item: GuildMemberItem) {
            binding.root.setOnClickListener(::exitSelectMode)
        }
    }
    /**
     * Every assignment to members, through submit, triggers a full notifyDataSetChanged.
     */
    private class GuildMemberAdapter(val fragment: GuildMemberAllFragment) :
            RecyclerView.Adapter<GuildMemberBaseHolder<*>>() {
        var isEditMode: Boolean = false
        var isSelectMode: Boolean = false
        var listMode: GuildListMode = GuildListMode.Normal

        var members: List<GuildMemberItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Reads the fragment's value on each access, so the title row shows the sort at bind time.
         */
        val sortByDate: Boolean get() = fragment.sortByDate
        /**
         * Counts the member rows only, not the title and apply rows.
         */
        val member_count get() = members.count { it.type == GuildMemberTabItem.Normal }

        fun submit(list: List<GuildMemberItem>) {
            members = list
        }

        override fun getItemCount(): Int {
            return members.size
        }

        /**
         * The row kind's ordinal serves as the view type, so rows of one kind share recycled
         * holders.
         */
        override fun getItemViewType(position: Int): Int {
            return members[position].type.ordinal
        }

        /**
         * Calls guildVerityList with the guild id. refresh wraps it in safeApiCall and keeps the
         * result only when it has data.
         */
        class FetchApplyListCoroutine(private val fragment: GuildMemberAllFragment) {
            suspend fun run() = ApiClient.service.guildVerityList(fragment.guildId)
        }
        /**
         * HostAssistant rows and any unmatched view type use the member holder.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuildMemberBaseHolder<*> {
            return when (viewType) {
                GuildMemberTabItem.JoinApplyTitle.ordinal -> {
                    JoinApplyTitleHolder(GuildMembersTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.ExitApplyTitle.ordinal -> {
                    ExitApplyTitleHolder(GuildMembersTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.SortAndTitle.ordinal -> {
                    SortAndEditHolder(parent, this, GuildMembersTitleBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.JoinApply.ordinal -> {
                    ApplyItemHolder(parent, this, GuildNewApplyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.ExitApply.ordinal -> {
                    LeaveItemHolder(parent, this, GuildNewApplyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.EditModeOff.ordinal -> {
                    EditModeOffHolder(this, GuildMembersExpendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.SelectModeOff.ordinal -> {
                    SelectModeOffHolder(this, GuildMembersExpendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.Normal.ordinal -> {
                    MemberItemHolder(parent, this, GuildMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                GuildMemberTabItem.HostAssistant.ordinal -> {
                    MemberItemHolder(parent, this, GuildMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                else -> {
                    MemberItemHolder(parent, this, GuildMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
            }
        }

        /**
         * Binds the row at this position to the holder that onCreateViewHolder built for its kind.
         * Each holder reads only the fields its kind carries.
         */
        override fun onBindViewHolder(holder: GuildMemberBaseHolder<*>, position: Int) {
            val member = members[position]
            val convert = when (holder) {
                is MemberItemHolder -> holder
                is JoinApplyTitleHolder -> holder
                is ExitApplyTitleHolder -> holder
                is SortAndEditHolder -> holder
                is ApplyItemHolder -> holder
                is LeaveItemHolder -> holder
                is EditModeOffHolder -> holder
                is SelectModeOffHolder -> holder
            }
            (convert as GuildMemberBaseHolder<GuildMemberBinding>).bind(member)
        }
    }

    /**
     * Chooses the endpoint from the fragment's sort on every call and passes the pager's cursor
     * through unchanged.
     */
    class MemberRemoteDataCoroutine(private val fragment: GuildMemberAllFragment) {
        // 30 is the page size
        suspend fun run(integer: Int?) = when (fragment.sortByTime) {
            true -> ApiClient.service.guildMemberListByTime(fragment.guildId, integer, 30L)
            else -> ApiClient.service.guildMemberListByScore(fragment.guildId, integer, 30L)
        }
    }
}

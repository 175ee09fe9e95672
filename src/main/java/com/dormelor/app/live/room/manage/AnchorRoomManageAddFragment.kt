/*
 * Shows a bottom-sheet list of users who can be added as room managers. On open, it loads the
 * room's recommended users, leaving out the current user and anyone in managerIds. Focusing the
 * search field switches to a debounced keyword search, and the cancel button switches back to the
 * recommended list. searchJob doubles as the search-mode flag, and loadJob is cancelled on
 * entering search so a late recommendation response cannot overwrite search results. Tapping a
 * row's button slides this sheet away and opens the admin config sheet, whose result decides
 * whether this sheet closes.
 */
package com.dormelor.app.live.room.manage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory.ChatUserSpanBuilder
import com.dormelor.app.data.model.User
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.MultipleBindingRecyclerViewAdapter.BindingViewHolder
import app.common.safeApiCall
import app.common.textChanges
import app.binding.AnchorManagersAddItemBinding
import app.binding.RoomManageAnchorAddManagerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils

class AnchorRoomManageAddFragment :
    BindingBottomSheetFragment2<RoomManageAnchorAddManagerBinding>() {

    /**
     * Non-null only while search mode is active: beginSearch uses it to avoid starting a second
     * collector, and resetSearch nulls it so the next focus can start again.
     */
    private var searchJob: Job? = null
    private val roomId by lazy { requireArguments().getString("roomId").orEmpty() }
    /**
     * Read once from the arguments set by newInstance and used by both loadData and search to
     * exclude users who are already managers.
     */
    private val managerIds: List<String> by lazy {
        (requireArguments().getStringArrayList("managerIds") ?: ArrayList()).toList()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): RoomManageAnchorAddManagerBinding {
        return RoomManageAnchorAddManagerBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard as soon as the user starts dragging the list, so results are
                // not hidden behind it.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Only gaining focus acts; losing focus leaves search mode on until cancel is tapped. The
        // delayed transition animates the cancel button appearing.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                TransitionManager.beginDelayedTransition(binding.searchBarContainer)
                binding.cancelButton.isVisible = true
                beginSearch()
            }
        }
        binding.cancelButton.setOnClickListener {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            // Clearing the text while the collector is still running emits an empty string, which
            // the collector ignores, so no empty search is sent before resetSearch cancels it.
            binding.searchInput.text.clear()
            binding.cancelButton.isVisible = false
            // Toggle focusability so the search field loses focus
            binding.searchInput.isFocusable = false
            binding.searchInput.isFocusableInTouchMode = false
            binding.searchInput.isFocusable = true
            binding.searchInput.isFocusableInTouchMode = true
            resetSearch()
        }
        loadData()
    }

    /**
     * Holds the recommendation request so beginSearch can cancel it if it is still pending.
     */
    private var loadJob: Job? = null

    private val adapter by lazy {
        object : MultipleBindingRecyclerViewAdapter<Item>() {
            override fun createBindingViewHolder(
                parent: ViewGroup,
                itemViewType: Int
            ): BindingViewHolder<Item, *> {
                val itemBinding = AnchorManagersAddItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                return object :
                    BindingViewHolder<Item, AnchorManagersAddItemBinding>(itemBinding) {
                    // Each branch sets enabled state, text and click listener, because recycled
                    // holders keep values from the row they showed before.
                    override fun bind(item: Item, index: Int) {
                        itemBinding.avatar.set(item.user)
                        itemBinding.nicknameText.text = item.user.nickname
                        itemBinding.tagText.text =
                            ChatUserSpanBuilder(itemView.context.resources)
                                .appendUser(item.user, itemBinding.tagText.currentTextColor)
                                .getText()
                        if (item.isManager) {
                            itemBinding.actionButton.isEnabled = false
                            itemBinding.actionButton.text =
                                itemView.context.getString(StringIds.fragment_anchor_room_manage_administrator_add_btn_added)
                            itemBinding.actionButton.setOnClickListener(null)
                        } else {
                            itemBinding.actionButton.isEnabled = true
                            itemBinding.actionButton.text =
                                itemView.context.getString(StringIds.fragment_anchor_room_manage_administrator_add_btn)
                            itemBinding.actionButton.setOnClickListener {
                                showAdminConfig(item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the sheet down by its own height so it is hidden while the config sheet is shown. A
     * non-zero result closes this sheet, and zero slides it back into place.
     */
    private fun showAdminConfig(item: Item) {
        binding.root.animate().translationY(binding.root.height.toFloat()).start()
        RoomManageAdminConfigFragment.show(
            childFragmentManager,
            roomId, item.user, 0,
        ) {
            if (it != 0) {
                dismiss()
            } else {
                binding.root.animate().translationY(0F).start()
            }
        }
    }

    /**
     * The early return keeps one text collector at a time, even if focus is gained repeatedly.
     */
    private fun beginSearch() {
        if (searchJob != null) {
            return
        }
        loadJob?.cancel()
        searchJob?.cancel()
        searchJob = viewLifecycleScope.launch {
            binding.searchInput.textChanges()
                .collectLatest {
                    if (it.isEmpty()) {
                        return@collectLatest
                    }
                    delay(300)
                    search(it)
                }
        }

    }

    /**
     * Runs in this order: stop the collector, clear the flag, then refill the list with
     * recommendations, replacing any search results.
     */
    private fun resetSearch() {
        searchJob?.cancel()
        searchJob = null
        loadData()
    }

    /**
     * On an error, the response's message is shown as a toast and the list stays as it was. On
     * success, the list is replaced with the filtered recommendations.
     */
    private fun loadData() {
        loadJob = viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.roomManageAdminsRecommends(roomId) }
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { toastText(it) }
                return@launch
            }
            val result = ResponseUtils.data(resp)
            val items =
                result.items.filter { it.userId != ProfileManager.requireInstance().getUserId() && !managerIds.contains(it.userId) }
            adapter.setItems(items.map { Item(it, false) })
        }
    }

    /**
     * Called from inside the collectLatest block, so newer text cancels this call while it is
     * still running.
     */
    private suspend fun search(keyword: String) {
        val resp = safeApiCall { ApiClient.service.searchUsers(keyword, 4) }
        if (ResponseUtils.isError(resp)) {
            resp.handleResponse { toastText(it) }
            return
        }
        val result = ResponseUtils.data(resp)
        val items =
            result.items.filter { it.userId != ProfileManager.requireInstance().getUserId() && !managerIds.contains(it.userId) }
        // Every result is wrapped with isManager false, so bind shows the enabled add button for
        // each row.
        adapter.setItems(items.map { Item(it, false) })
    }

    companion object {

        /**
         * This is the only place the arguments read by roomId and managerIds are set.
         */
        fun newInstance(
            roomId: String,
            managerIds: ArrayList<String>
        ): AnchorRoomManageAddFragment {
            return AnchorRoomManageAddFragment().also {
                it.arguments = Bundle().apply {
                    putString("roomId", roomId)
                    putStringArrayList("managerIds", managerIds)
                }
            }
        }

    }

    /**
     * isManager decides in bind whether the row shows a disabled "added" button or an active add
     * button.
     */
    data class Item(
        val user: User,
        var isManager: Boolean,
    )

}

/*
 * Shows a bottom sheet where the streamer manages audio link: it lists pending requesters and
 * current audiences and offers a horizontal strip of friends to invite. While the view is resumed
 * it polls the streamer status every two seconds. Each result is turned into a flat list of
 * section headers and user rows, which is diffed into the lower adapter, and the header strip is
 * rebuilt from the friends list. Row and strip buttons call the accept and invite endpoints, and
 * the end button confirms before calling shutdown. After a successful shutdown it emits a shutdown
 * event and dismisses the sheet.
 */
package com.dormelor.app.live.stream.audiolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AudioLinkAnchorBinding
import app.binding.AudioLinkAnchorHeaderBinding
import app.binding.AudioLinkAnchorHeaderBinding2
import app.binding.AudioLinkAnchorHeaderUserBinding
import app.binding.AudioLinkAnchorUserBinding
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.AudioLinkAnchorStatus
import com.dormelor.app.data.model.AudioLinkUserInfo
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.data.model.User
import com.dormelor.app.data.model.UserIdReq
import com.dormelor.app.live.common.audiolink.AudioLinkInviteSearchBS
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.LevelBadgeText
import app.common.safeApiCall
import app.events.EventBus
import app.events.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.DimenIds
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.SimpleBottomSheetMenuDialog
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import app.live.vm.LiveCommonViewModel
import app.decoration.SpaceItemDecoration

class AudioLinkAnchorBSF : BindingBottomSheetFragment2<AudioLinkAnchorBinding>() {
    /**
     * The type picks the row kind: 0 is the requester section header, 1 is the audience section
     * header, 2 is a requester row and 3 is an audience row. Header items carry a null user.
     */
    data class Item(
        val type: Int,
        val user: AudioLinkUserInfo?,
        var allow: Boolean? = false
    ) {
        companion object
    }

    /**
     * A null user marks the trailing invite button in the header strip, not a friend.
     */
    data class HeaderItem(
        val user: User?
    )

    val viewModel: LiveCommonViewModel by activityViewModels()
    /**
     * Both adapters are lazy, so each is created once on first access and kept for the fragment's
     * lifetime.
     */
    val headerAdapter by lazy { HeaderListAdapter() }
    val listAdapter by lazy { AudienceListAdapter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): AudioLinkAnchorBinding {
        return AudioLinkAnchorBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.endButton.setOnClickListener { showEndConfirm(view) }
        binding.configButton.setOnClickListener { openConfig() }
        binding.inviteButton.setOnClickListener { openInvite() }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AudioLinkAnchorBSF.context)
            adapter = listAdapter
        }
        binding.headerRecyclerView.apply {
            addItemDecoration(SpaceItemDecoration(requireContext().resources.getDimension(DimenIds.dp8).toInt()))
            layoutManager = LinearLayoutManager(this@AudioLinkAnchorBSF.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = headerAdapter
        }

        // 初次+轮询
        viewLifecycleScope.launch {
            // Each time the view reaches RESUMED this block starts again, and it is cancelled when
            // the view drops below RESUMED. A cancel during loadData's network call skips its flag
            // reset, so the flag is cleared here or polling would never load again.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                isLoading = false
                // The next poll starts two seconds after the previous load finishes, so the real
                // period is the load time plus 2000 ms.
                while (true) {
                    loadData()
                    delay(2000)
                }
            }
        }
    }

    /**
     * Guards against a second loadData running while one is still in progress. It is read and
     * written only from the view lifecycle scope.
     */
    var isLoading = false

    /**
     * Fetches the status, rebuilds both lists, shows the list only when it has rows, then clears
     * the guard flag. On an error it only toasts, and both lists keep their last contents.
     */
    private suspend fun loadData() {
        if (isLoading) {
            return
        }
        isLoading = true
        val resp = safeApiCall { ApiClient.service.getAudioLinkStreamerStatus() }
        if (resp.isError()) {
            resp.handleResponse { toastText(it) }
            isLoading = false
            return
        }
        val data = resp.data()

        val items = buildItems(data)
        // This suspends while the diff is computed off the main thread and resumes here before the
        // strip is touched.
        listAdapter.setDataWithDiff(items)

        val onlineUsers = data.friends.list.map { HeaderItem(it) }
        // The strip is replaced wholesale on every poll and is not diffed.
        headerAdapter.setItems(onlineUsers)

        // When more friends exist than were returned, a null-user entry is appended after them,
        // and it renders as the invite button.
        if (data.friends.hasMore)
            headerAdapter.addItem(HeaderItem(null))
        // The list is hidden when there are neither requesters nor audiences, which is the case
        // when buildItems returns nothing.
        binding.recyclerView.isVisible = items.isNotEmpty()

        isLoading = false
    }

    /**
     * Each section header is added only if its section has users. For example, two requesters and
     * no audiences give [Item(0), Item(2, a), Item(2, b)], with no audience header.
     */
    fun buildItems(anchorStatus: AudioLinkAnchorStatus): List<Item> {
        val items = mutableListOf<Item>()
        if (anchorStatus.requesters.isNotEmpty()) {
            items += Item(0, null)
            for (user in anchorStatus.requesters) {
                items += Item(2, user)
            }
        }
        if (anchorStatus.audiences.isNotEmpty()) {
            items += Item(1, null)
            for (user in anchorStatus.audiences) {
                items += Item(3, user)
            }
        }
        return items
    }

    /**
     * Builds a confirm sheet with a bold title, a tip, a spacer and two actions. Only the confirm
     * action calls shutdown, and cancel just closes the sheet.
     */
    private fun showEndConfirm(view: View) {
        SimpleBottomSheetMenuDialog(view.context, StyleIds.ShadowBottomSheetDialogTheme2).apply {
            addItem(
                createStyledItem(
                    StringIds.audio_link_end_title,
                    14f,
                    view.context.getColor(ColorIds.text_normal),
                    true
                )
            )
            addItem(
                createStyledItem(
                    StringIds.audio_link_end_tips,
                    14f,
                    view.context.getColor(ColorIds.text_normal)
                )
            )
            addItem(createSpacerItem(16))
            addItem(createDividerItem(1))
            addItem(
                createColoredItem(
                    StringIds.confirm,
                    view.context.getColor(ColorIds.colorAccent)
                ) { shutdown() }
            )
            addItem(createDividerItem(8))
            addItem(
                createColoredItem(
                    StringIds.cancel,
                    view.context.getColor(ColorIds.text_normal_50)
                ) { }
            )
            show()
        }
    }

    /**
     * On failure the error is toasted and the sheet stays open. On success, listeners are told
     * through the event bus before the sheet dismisses.
     */
    fun shutdown() {
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.audioLinkStreamerShutdown(RoomIdReq(viewModel.getRoomId())) }
            if (resp.isError()) {
                resp.handleResponse { toastText(it) }
                return@launch
            }
            EventBus.default.emit(LiveEvent.audioLinkShutdown, Unit)
            dismiss()
        }
    }

    private fun openConfig() {
        // The config sheet is shown through the parent manager so it stays up after this sheet
        // dismisses on the next line.
        AudioLinkConfigBottomSheetFragment().show(parentFragmentManager)
        dismiss()
    }

    private fun openInvite() {
        // This opens the same invite search sheet as the trailing strip button, hosted by this
        // fragment's child manager.
        AudioLinkInviteSearchBS.newInstance(true, viewModel.getRoomId()).show(childFragmentManager)
    }

    inner class HeaderListAdapter : MultipleBindingRecyclerViewAdapter<HeaderItem>() {
        /**
         * View type 0 is the invite button (null user) and 1 is a friend.
         */
        override fun getItemViewType(position: Int): Int =
            if (items[position].user == null) 0 else 1

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<HeaderItem, *> {
            return if (viewType == 0) {
                HeaderInviteButtonViewHolder(
                    AudioLinkAnchorHeaderBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                HeaderUserViewHolder(
                    AudioLinkAnchorHeaderUserBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        inner class HeaderUserViewHolder(
            binding: AudioLinkAnchorHeaderUserBinding
        ) : BindingViewHolder<HeaderItem, AudioLinkAnchorHeaderUserBinding>(binding) {
            /**
             * Tapping a friend sends an invite. The user is non-null here because only type-1
             * items reach this holder.
             */
            override fun bindData(item: HeaderItem) {
                binding.avatar.set(item.user)
                binding.tvName.text = item.user?.nickname
                binding.root.setOnClickListener {
                    viewLifecycleScope.launch {
                        val resp =
                            safeApiCall { ApiClient.service.audioLinkStreamerInvite(UserIdReq(item.user!!.userId)) }
                        if (resp.isError()) {
                            resp.handleResponse { toastText(it) }
                            return@launch
                        }
                        toastText(getString(StringIds.audio_link_invite_success))
                    }
                }
            }
        }

        inner class HeaderInviteButtonViewHolder(
            binding: AudioLinkAnchorHeaderBinding2
        ) : BindingViewHolder<HeaderItem, AudioLinkAnchorHeaderBinding2>(binding) {
            override fun bindData(item: HeaderItem) {
                binding.root.setOnClickListener {
                    AudioLinkInviteSearchBS.newInstance(true, viewModel.getRoomId())
                        .show(childFragmentManager)
                }
            }
        }
    }

    inner class AudienceListAdapter : MultipleBindingRecyclerViewAdapter<Item>() {
        /**
         * The item's own type code is the view type. Codes 0 and 1 share one header holder, and
         * any code other than 0 to 3 throws.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type
        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<Item, *> = when (viewType) {
            0 -> AnchorHeaderViewHolder(
                AudioLinkAnchorHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            1 -> AnchorHeaderViewHolder(
                AudioLinkAnchorHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> RequesterViewHolder(
                AudioLinkAnchorUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            3 -> AudienceViewHolder(AudioLinkAnchorUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }

        inner class AnchorHeaderViewHolder(
            binding: AudioLinkAnchorHeaderBinding
        ) : BindingViewHolder<Item, AudioLinkAnchorHeaderBinding>(binding) {
            /**
             * The header text is chosen from the item type, either the requester section title or
             * the audience section title.
             */
            override fun bindData(item: Item) {
                when (item.type) {
                    0 -> {
                        binding.titleText.text = getString(StringIds.audio_link_anchor_header_title)
                    }

                    1 -> {
                        binding.titleText.text = getString(StringIds.audio_link_anchor_header2_title)
                    }
                }
            }
        }

        inner class RequesterViewHolder(
            binding: AudioLinkAnchorUserBinding
        ) : BindingViewHolder<Item, AudioLinkAnchorUserBinding>(binding) {
            override fun bindData(item: Item) {
                binding.tvName.text = item.user?.user?.nickname
                binding.tvIcon.text = item.user?.user?.let { with(LevelBadgeText) { it.getBadgeText(resources) } }
                binding.avatar.setUser(item.user?.user)
                binding.tvContent.text =
                    getString(
                        StringIds.audio_link_viewer_header2_contribution,
                        (item.user?.score).toString()
                    )
                // The tag records which item this recycled holder shows, so the async callback
                // below can tell whether the row still shows the same item.
                binding.root.tag = item
                // The button is re-enabled on every bind because a recycled holder may carry a
                // disabled button from an earlier accepted requester.
                binding.button.isEnabled = true
                binding.button.setOnClickListener {
                    viewLifecycleScope.launch {
                        val resp =
                            safeApiCall { ApiClient.service.audioLinkStreamerAccept(UserIdReq(item.user!!.user.userId)) }
                        if (resp.isError()) {
                            resp.handleResponse { toastText(it) }
                            return@launch
                        }
                        // The button is disabled only if the holder still shows an equal item.
                        // Data-class equality means a rebind with identical content also passes.
                        if (binding.root.tag == item)
                            binding.button.isEnabled = false
                    }
                }
            }
        }

        inner class AudienceViewHolder(
            binding: AudioLinkAnchorUserBinding
        ) : BindingViewHolder<Item, AudioLinkAnchorUserBinding>(binding) {
            override fun bindData(item: Item) {
                binding.tvName.text = item.user?.user?.nickname
                binding.tvIcon.text = item.user?.user?.let { with(LevelBadgeText) { it.getBadgeText(resources) } }
                binding.avatar.setUser(item.user?.user)
                binding.tvContent.text =
                    getString(
                        StringIds.audio_link_viewer_header2_contribution,
                        (item.user?.score).toString()
                    )
                // A null invited flag is treated as not invited, so the button shows the invite
                // label and stays enabled.
                binding.button.setText(if (item.user?.invited != true) StringIds.audio_link_invite else StringIds.audio_link_invited)
                binding.button.isEnabled = !(item.user?.invited ?: false)
                binding.root.tag = item
                binding.button.setOnClickListener {
                    viewLifecycleScope.launch {
                        val resp =
                            safeApiCall { ApiClient.service.audioLinkStreamerInvite(UserIdReq(item.user!!.user.userId)) }
                        if (resp.isError()) {
                            resp.handleResponse { toastText(it) }
                            return@launch
                        }
                        toastText(getString(StringIds.audio_link_invite_success))
                        if (binding.root.tag == item) {
                            // Rebinding with an invited copy flips the button to invited and
                            // disabled right away. This also moves the tag to the copy, and the
                            // next poll then replaces it with the server state.
                            bindData(item.copy(user = item.user?.copy(invited = true)))
                        }
                    }
                }
            }
        }

        /**
         * Snapshots the current list, computes the diff on a background dispatcher, then swaps the
         * backing list and dispatches the diff on the caller's thread. The swap must come before
         * the dispatch so item counts match what the diff reports.
         */
        suspend fun setDataWithDiff(newItems: List<Item>) {
            val oldItems = items.toList()
            val diff = withContext(Dispatchers.Default) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = oldItems.size
                    override fun getNewListSize() = newItems.size

                    // Rows match by type plus user id. Headers have no user, so they match by type
                    // alone. A user who moves from requesters (type 2) to audiences (type 3)
                    // becomes a removal and an insertion, not a move.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldElement = oldItems[oldItemPosition]
                        val newElement = newItems[newItemPosition]
                        return oldElement.type == newElement.type &&
                                oldElement.user?.user?.userId == newElement.user?.user?.userId
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        // Full data-class equality, so a changed score or invited flag triggers a
                        // rebind of that row.
                        return oldItems[oldItemPosition] == newItems[newItemPosition]
                    }
                })
            }
            items.clear()
            items.addAll(newItems)
            diff.dispatchUpdatesTo(this)
        }
    }
}

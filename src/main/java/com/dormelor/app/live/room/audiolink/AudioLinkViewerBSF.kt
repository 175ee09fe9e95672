/*
 * Shows a bottom sheet where a live-room viewer can apply for an audio link, or cancel one, from a
 * single row showing their own status. While the sheet is resumed, it polls the link status every
 * four seconds through loadData. Each poll rebuilds the item list and passes it to the adapter's
 * diffing update. With the reqOnStart argument, the first load also sends a link request
 * automatically. A server reply of 17011 opens a confirm dialog, and the request is then repeated
 * with revokeQuitAgency set. The sheet closes itself when the view model emits an invite or when
 * the room status lists the current user as linked.
 */
package com.dormelor.app.live.room.audiolink

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AudioLinkViewerBinding3
import app.binding.AudioLinkViewerHeaderBinding
import app.binding.AudioLinkViewerHeaderBinding2
import app.binding.ItemFragmentAudioLinkViewerUserBinding
import app.binding.SimpleDialogBinding
import app.common.AppComputeScope
import app.common.LevelBadgeText
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import app.common.setTextColorRes
import app.core.PermissionType
import app.common.AppComputeScope.computeScope
import app.core.PermissionRationale
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.data.model.ResponseUtils
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.AudioLinkUserAcceptReq
import com.dormelor.app.data.model.AudioLinkViewerStatus
import com.dormelor.app.data.model.AudioLinkViewerUserInfo
import com.dormelor.app.data.model.RoomIdReq
import com.dormelor.app.data.model.RoomStatusNotify
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioLinkViewerBSF : BindingBottomSheetFragment2<AudioLinkViewerBinding3>() {
    companion object {
        /**
         * The flag is stored in the arguments bundle rather than in a field, so it survives
         * fragment recreation; shouldRequestOnStart reads it back.
         */
        fun newInstance(reqOnStart: Boolean = false) = AudioLinkViewerBSF().apply {
            arguments = Bundle().apply {
                putBoolean("reqOnStart", reqOnStart)
            }
        }
    }

    /**
     * Scoped to the hosting activity, so roomStatus and audioLinkInvite come from the activity's
     * instance rather than from one created for this sheet.
     */
    private val viewModel by activityViewModels<LiveCommonViewModel>()

    private val adapter by lazy { Adapter() }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): AudioLinkViewerBinding3 {
        return AudioLinkViewerBinding3.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Read fresh on every access, so each request carries the room id that is current at the
     * moment it is sent.
     */
    private val roomId: String
        get() = viewModel.roomStatus.value?.roomId ?: ""

    /**
     * type picks the view holder: 0 is the own-status header, 1 is the title, 2 is a user row.
     * requested is a mutable, nullable var because the header button flips it in place after a
     * successful call. onBtnClick treats any value other than false, including null, as already
     * requested.
     */
    data class Item(
        val type: Int,
        val user: AudioLinkViewerUserInfo?,
        var requested: Boolean? = false,
        val requesterPosition: Int = 0
    )

    inner class Adapter : MultipleBindingRecyclerViewAdapter<Item>() {
        /**
         * The view type is Item.type itself, so the values used in buildItems must match the cases
         * in createBindingViewHolder.
         */
        override fun getItemViewType(position: Int): Int = getItem(position).type

        @SuppressLint("NotifyDataSetChanged")
        suspend fun setDataWithDiff(newItems: List<Item>) {
            // On the first fill there is nothing to diff against, so the list is replaced
            // wholesale and the diff computation is skipped.
            if (items.isEmpty()) {
                items.clear()
                items.addAll(newItems)
                notifyDataSetChanged()
                return
            }
            // A copy is taken because items is cleared below while DiffCallback still needs the
            // old contents. The diff runs on computeScope, and withContext then returns to the
            // caller's dispatcher for the list swap and dispatch.
            val oldList = items.toList()
            val diffCallback = DiffCallback(oldList, newItems)
            val diffResult = withContext(Dispatchers.computeScope) {
                DiffUtil.calculateDiff(diffCallback)
            }
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }

        inner class DiffCallback(
            private val oldList: List<Item>,
            private val newList: List<Item>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size

            /**
             * Rows match when both type and user id match. Two rows of the same type with no user
             * therefore count as the same row.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].type == newList[newItemPosition].type &&
                        oldList[oldItemPosition].user?.user?.userId == newList[newItemPosition].user?.user?.userId
            }

            /**
             * Uses data-class equality, so a change in requested, requesterPosition or the user
             * info object rebinds the row.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem == newItem
            }
        }

        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<Item, *> {
            // Each known view type maps to one binding and holder pair; any other value throws.
            return when (viewType) {
                0 -> {
                    val binding = AudioLinkViewerHeaderBinding2.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    HeaderViewHolder(binding)
                }
                1 -> {
                    val binding = AudioLinkViewerHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    TitleViewHolder(binding)
                }
                2 -> {
                    val binding = ItemFragmentAudioLinkViewerUserBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    GiftViewHolder(binding)
                }
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        inner class TitleViewHolder(binding: AudioLinkViewerHeaderBinding) :
            BindingViewHolder<Item, AudioLinkViewerHeaderBinding>(binding) {
            override fun bindData(data: Item) {
                // The count comes from the adapter's items at bind time. It counts only type-2
                // rows, so the title does not include the header or itself.
                val size = items.count { it.type == 2 }
                binding.tvTitle.text =
                    getString(StringIds.audio_link_viewer_header2_title, size)
            }
        }

        inner class HeaderViewHolder(binding: AudioLinkViewerHeaderBinding2) :
            BindingViewHolder<Item, AudioLinkViewerHeaderBinding2>(binding) {
            override fun bindData(data: Item) {
                binding.tvName.text = data.user?.user?.nickname
                binding.tvIcon.text = data.user?.user?.let {
                    // The with block brings the getBadgeText extension from LevelBadgeText into
                    // scope. A null user leaves the badge text null.
                    with(LevelBadgeText) { it.getBadgeText(resources) }
                }
                binding.avatar.setUser(data.user?.user)
                binding.tvContent.text = getString(
                    StringIds.audio_link_viewer_header2_contribution, "${
                        data.user?.score
                    }"
                )
                // Only a requested value of exactly true shows the cancel style. Any other value
                // shows the apply style.
                setButtonStyle(binding.button, data.requested == true)
                // The listener captures this row's Item. The click mutates that object, so later
                // binds and diffs see the new state.
                binding.button.setOnClickListener {
                    onBtnClick(data, false)
                }
            }

            fun setButtonStyle(button: Button, requested: Boolean) {
                button.setText(if (requested) StringIds.audio_link_viewer_apply_cancel else StringIds.audio_link_viewer_apply)
                button.setTextColorRes(if (requested) ColorIds.colorAccent else ColorIds.white)
                button.setBackgroundResource(if (requested) Drawables.bg_btn_red_outline else Drawables.btn_circle_primary_selector)
            }

            /**
             * force is true only when called from the leave-confirm dialog. Without microphone
             * permission, the prompt is launched and nothing is sent, so the user has to tap
             * again. On success the item and button are updated directly, without waiting for the
             * next poll.
             */
            fun onBtnClick(data: Item, force: Boolean) {
                if (!hasRecordPermission()) {
                    permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                    return
                }
                viewLifecycleScope.launch {
                    // A requested value of null also takes this cancel branch.
                    if (data.requested != false) {
                        val response =
                            safeApiCall { ApiClient.service.audioLinkUserCancelRequest(RoomIdReq(roomId)) }
                        if (ResponseUtils.isSuccess(response)) {
                            data.requested = false
                            setButtonStyle(binding.button, false)
                        } else {
                            response.handleResponse { toastText(it) }
                        }
                    } else {
                        val response = safeApiCall {
                            ApiClient.service.audioLinkUserRequest(
                                AudioLinkUserAcceptReq(
                                    roomId, revokeQuitAgency = force
                                )
                            )
                        }
                        if (ResponseUtils.isSuccess(response)) {
                            data.requested = true
                            setButtonStyle(binding.button, true)
                            toastStringRes(StringIds.audio_link_viewer_apply_success)
                        } else if (response.code == 17011) {    // needs confirmation, then retried with force
                            showLeaveConfirm(data)
                        } else {
                            response.handleResponse { toastText(it) }
                        }
                    }
                }
            }

            /**
             * Confirming calls onBtnClick again with force set, which sends revokeQuitAgency =
             * true. The dialog closes right after, without waiting for that second call. Cancel
             * only closes the dialog.
             */
            fun showLeaveConfirm(data: Item) {
                class ForceLeaveDialog(
                    context: Context,
                ) : BaseAlertDialog<SimpleDialogBinding>(context) {
                    override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                        val binding = SimpleDialogBinding.inflate(layoutInflater)
                        binding.tvTitle.setText(StringIds.guild_force_leave_process_title)
                        binding.tvMessage.setText(StringIds.guild_force_leave_process_link_message)
                        binding.cancelButton.setOnClickListener {
                            dismiss()
                        }
                        binding.confirmButton.setOnClickListener {
                            onBtnClick(data, true)
                            dismiss()
                        }
                        return binding
                    }
                }
                ForceLeaveDialog(requireContext()).show()
            }
        }

        inner class GiftViewHolder(binding: ItemFragmentAudioLinkViewerUserBinding) :
            BindingViewHolder<Item, ItemFragmentAudioLinkViewerUserBinding>(binding) {
            /**
             * requesterPosition is shown as the rank. It keeps its default of 0 unless an Item is
             * built with a position.
             */
            override fun bindData(data: Item) {
                binding.tvName.text = data.user?.user?.nickname
                binding.tvIcon.text = data.user?.user?.let {
                    with(LevelBadgeText) { it.getBadgeText(resources) }
                }
                binding.avatar.setUser(data.user?.user)
                binding.tvScore.text = "${data.user?.score}"
                binding.tvRank.text = data.requesterPosition.toString()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Any emission on audioLinkInvite closes the sheet. Collection runs only while the sheet
        // is resumed.
        viewLifecycleScope.launch {
            this@AudioLinkViewerBSF.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.audioLinkInvite.collect {
                    dismiss()
                }
            }
        }
        // repeatOnLifecycle restarts this block on every return to RESUMED. Each restart therefore
        // starts again with loadData(true), and the auto-request runs again unless the server
        // already reports requested. Returning from the system permission dialog typically passes
        // through a pause and resume, so a just-granted permission leads straight to the
        // auto-request on that pass.
        viewLifecycleScope.launch {
            this@AudioLinkViewerBSF.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    loadData(true)
                    while (true) {
                        // Loads run one after another in this coroutine. While loadData is
                        // suspended on the confirm dialog, polling pauses until the user answers.
                        delay(4000)
                        loadData()
                    }
                } finally {
                    // Leaving RESUMED cancels the block, possibly in the middle of loadData while
                    // loading is true. Without this reset, every later loadData would return
                    // early.
                    loading = false
                }
            }
        }
        viewModel.roomStatus.observe(viewLifecycleOwner) {
            onRoomStatusChanged(it)
        }
    }

    /**
     * Guards against overlapping loads. It is cleared on each exit path of loadData and by the
     * finally block in the polling loop.
     */
    var loading = false

    /**
     * Limits the automatic microphone prompt to once per sheet instance. Prompts launched from the
     * button are not affected by it.
     */
    private var autoPermissionAsked = false

    /**
     * An error response shows a toast and returns before buildItems, so the list keeps its last
     * contents. On success, the list is rebuilt from the status, possibly after an automatic
     * request has adjusted it.
     */
    private suspend fun loadData(requestOnStart: Boolean = false) {
        if (loading) {
            return
        }
        loading = true
        val response = safeApiCall {
            ApiClient.service.getAudioLinkUserStatus(
                roomId
            )
        }
        var data: AudioLinkViewerStatus
        if (ResponseUtils.isError(response)) {
            response.handleResponse { toastText(it) }
            loading = false
            return
        } else {
            // data is a var so a successful auto-request can replace it with a copy where
            // requested is true. The button then shows the cancel style before the next poll
            // confirms it.
            data = ResponseUtils.data(response)
            // Example: the sheet is opened with reqOnStart true, the server reports requested
            // false, and permission is granted. A request is sent; a 17011 reply waits on the
            // dialog, and confirming sends the forced request.
            if (requestOnStart && shouldRequestOnStart() && !data.requested) {
                // Without microphone permission the request is skipped on this pass and the
                // system prompt is shown, at most once per sheet.
                if (!hasRecordPermission()) {
                    if (!autoPermissionAsked) {
                        autoPermissionAsked = true
                        permissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                    }
                } else {
                    val applyResponse = safeApiCall {
                        ApiClient.service.audioLinkUserRequest(
                            AudioLinkUserAcceptReq(
                                roomId, revokeQuitAgency = false
                            )
                        )
                    }
                    if (ResponseUtils.isSuccess(applyResponse)) {
                        data = data.copy(requested = true)
                        toastStringRes(StringIds.audio_link_viewer_apply_success)
                    } else if (applyResponse.code == 17011) {    // needs confirmation, then retried with force
                        // Suspends until the dialog closes. A false result skips the forced
                        // request and leaves data unchanged.
                        val force = confirmForceLeave()
                        if (force) {
                            val response2 = safeApiCall {
                                ApiClient.service.audioLinkUserRequest(
                                    AudioLinkUserAcceptReq(
                                        roomId, revokeQuitAgency = true
                                    )
                                )
                            }
                            if (ResponseUtils.isSuccess(response2)) {
                                data = data.copy(requested = true)
                                toastStringRes(StringIds.audio_link_viewer_apply_success)
                            } else {
                                response2.handleResponse { toastText(it) }
                            }
                        }
                    } else {
                        applyResponse.handleResponse { toastText(it) }
                    }
                }

            }
        }
        // Runs after both the plain and the auto-request paths, so the header always reflects the
        // last known requested state.
        val items = buildItems(data)
        adapter.setDataWithDiff(items)
        loading = false
    }

    /**
     * The confirm button sets positive before calling resume and then dismiss. The dismiss
     * override therefore does not resume a second time, which suspendCoroutine would reject with
     * an exception. Cancel, or any other way the dialog is dismissed, resumes with false.
     */
    private suspend fun confirmForceLeave(): Boolean {
        return suspendCoroutine { cont ->
            class ConfirmLeaveDialog(context: Context): BaseAlertDialog<SimpleDialogBinding>(context) {
                var positive = false
                override fun dismiss() {
                    super.dismiss()
                    if (!positive) {
                        cont.resume(false)
                    }
                }

                override fun createViewBinding(layoutInflater: LayoutInflater): SimpleDialogBinding {
                    val binding = SimpleDialogBinding.inflate(layoutInflater)
                    binding.tvTitle.setText(StringIds.guild_force_leave_process_title)
                    binding.tvMessage.setText(StringIds.guild_force_leave_process_link_message)
                    binding.cancelButton.setOnClickListener {
                        dismiss()
                    }
                    binding.confirmButton.setOnClickListener {
                        positive = true
                        cont.resume(true)
                        dismiss()
                    }
                    return binding
                }
            }
            ConfirmLeaveDialog(requireContext()).show()
        }
    }

    /**
     * Builds a single type-0 header row for the current user with the server's requested flag. No
     * title or user rows are created here, so the type 1 and 2 holders never receive items from
     * this method.
     */
    private fun buildItems(data: AudioLinkViewerStatus): List<Item> {
        val items = mutableListOf<Item>()
        items.add(Item(0, data.user, data.requested))
        return items
    }

    private fun onRoomStatusChanged(notify: RoomStatusNotify) {
        // If the current user's id appears among the linked users, the sheet closes. A null
        // linkStatus or linked list leaves it open.
        notify.linkStatus?.linked?.find { it.user.userId == ProfileManager.requireInstance().getUserId() }
            ?.let {
                dismiss()
            }
    }

    /**
     * Registered in a field initializer, during construction. The Activity Result API requires
     * registration before the fragment reaches the started state.
     */
    private val permissionLauncher =
        this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionResult(it)
        }

    private fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The rationale appears if any requested permission was denied, and only RECORD_AUDIO is ever
     * requested. A grant does nothing here; the pending request waits for a tap or the next
     * resumed load.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        val allGranted = permissions.values.all { it }
        if (!allGranted) {
            PermissionRationale.showPermissionRationale(
                requireContext(),
                PermissionType.Live_AUDIO_LINK,
            )
        }
    }

    private fun shouldRequestOnStart(): Boolean {
        // Returns false when the sheet was created without arguments.
        return arguments?.getBoolean("reqOnStart") ?: false
    }
}

/*
 * Shows a share sheet that passes a title, text and url to external share targets, copies them to
 * the clipboard, opens a report screen, or sends them to chosen in-app users. newInstance packs
 * the values into arguments, and lazy properties read them back on first use. onViewCreated wires
 * each action by type: type 2 may show Report, and type 1 loads a horizontal user list. Toggling
 * users swaps the normal container for a send container whose button sends the messages. The
 * keyboard insets listener is attached in onResume and removed in onPause, so it only runs while
 * the sheet is in front.
 */
package com.dormelor.app.share

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.report.ReportActivity
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.binding.DialogShareMenuUserBinding
import app.binding.ShareMenuBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.messager.utils.ConversationHelper
import com.dormelor.app.data.api.ApiClient
import app.res.DimenIds
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import app.decoration.SpaceItemDecoration

class ShareMenuBottomSheet: BindingBottomSheetFragment2<ShareMenuBinding>() {

    companion object {

        /**
         * videoId and user are stored only when non-null, so their keys are absent otherwise and
         * the lazy readers below then return null.
         */
        fun newInstance(type: Int, title:String, text:String, url: String, videoId:String?, user: User?): ShareMenuBottomSheet {
            return ShareMenuBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putString("title", title)
                    putString("text", text)
                    putString("url", url)
                    if (videoId != null) {
                        putString("videoId", videoId)
                    }
                    if (user != null) {
                        putParcelable("user", user)
                    }
                }
            }
        }
    }

    /**
     * Each property reads the arguments once on first access; with no arguments bundle it falls
     * back to 0, an empty string or null.
     */
    private val type: Int by lazy {
        arguments?.getInt("type") ?: 0
    }

    private val title: String by lazy {
        arguments?.getString("title") ?: ""
    }

    private val text: String by lazy {
        arguments?.getString("text") ?: ""
    }

    private val url: String by lazy {
        arguments?.getString("url") ?: ""
    }

    private val videoId: String? by lazy {
        arguments?.getString("videoId")
    }

    private val user: User? by lazy {
        arguments?.getParcelable("user")
    }

    /**
     * Each item pairs a user with its selected flag, and this adapter's item list is the only
     * place the selection is kept.
     */
    private inner class UserAdapter: DiffRecyclerViewAdapter<Pair<User, Boolean>, DialogShareMenuUserBinding>() {

        override fun bindItem(binding: DialogShareMenuUserBinding, data: Pair<User, Boolean>, position: Int) {
            binding.avatar.setUser(data.first)
            binding.nicknameText.text = data.first.nickname
            // A selected user gets a dimmed avatar (0.6 alpha) and a visible check icon; an
            // unselected one is fully opaque with the icon gone.
            binding.avatar.alpha = if (data.second) 0.6f else 1.0f
            binding.checkedIcon.visibility = if (data.second) View.VISIBLE else View.GONE
            // The listener captures the position and pair bound at this moment, and the toggle is
            // computed from that captured pair.
            binding.root.setOnClickListener{ onUserToggled(position, data, it) }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            container: ViewGroup,
            attachToParent: Boolean
        ): DialogShareMenuUserBinding {
            return DialogShareMenuUserBinding.inflate(layoutInflater, container, attachToParent)
        }

        private fun onUserToggled(position: Int, data: Pair<User, Boolean>, view: View) {
            // Replaces the item with its flag flipped, then refreshSendState recounts the
            // selection from the adapter's items.
            setItem(position, data.copy(second = !data.second))
            refreshSendState()
        }
    }

    private val userAdapter: UserAdapter by lazy { UserAdapter() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.ShareMenuTheme)
    }

    override fun onResume() {
        super.onResume()
        // The listener sits on this sheet's own dialog window decor view, so it reads the
        // sheet's keyboard insets and leaves the activity's inset handling alone. It is set
        // only while resumed and cleared in onPause to stop resizing this sheet from the
        // background.
        ViewCompat.setOnApplyWindowInsetsListener(
            requireDialog().window!!.decorView
        ) { v, insets -> onApplyInsets(v, insets) }
    }

    override fun onPause() {
        super.onPause()
        ViewCompat.setOnApplyWindowInsetsListener(
            requireDialog().window!!.decorView, null
        )
    }

    /**
     * The keyboard height is measured above the navigation bar. Example: ime bottom 900 and nav
     * bottom 120 give 780, so the root gets 780 px bottom padding, starts 780 px lower and slides
     * up to 0 over 200 ms. When the keyboard hides, ime is 0, the result is zero or negative, and
     * padding and offset reset.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        val translation = imeInsets - navInsets

        if (translation > 0) {
            binding.root.setPadding(0, 0, 0, translation)

            binding.root.translationY = translation.toFloat()
            binding.root.animate().translationY(0f).setDuration(200).start()
        } else {
            binding.root.setPadding(0, 0, 0, 0)
            binding.root.translationY = 0f
        }

        // Returning CONSUMED stops these insets from being dispatched further down the sheet's
        // view tree.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置 Facebook 分享监听器
        binding.flFacebook.setOnClickListener {
            // Every external share target, and copy below, hands off and then dismisses the sheet
            // at once.
            ShareHelper.shareToFacebook(requireActivity(), title, text, url)
            dismiss()
        }
        // 设置 Instagram 分享监听器
        binding.flInstagram.setOnClickListener {
            ShareHelper.shareToInstagram(requireActivity(), title, text, url)
            dismiss()
        }
        // 设置 Twitter 分享监听器
        binding.flTwitter.setOnClickListener {
            ShareHelper.shareToTwitter(requireActivity(), title, text, url)
            dismiss()
        }
        // 设置 WhatsApp 分享监听器
        binding.flWhatsapp.setOnClickListener {
            ShareHelper.shareToWhatsApp(requireActivity(), title, text, url)
            dismiss()
        }
        // 设置 Others 分享监听器
        binding.flOthers.setOnClickListener {
            ShareHelper.shareToSystem(requireActivity(), title, text, url)
            dismiss()
        }

        // 设置 Copy Link 监听器
        binding.flCopy.setOnClickListener {
            copyShareLinkToClipboard()
            dismiss()
        }

        // Report needs a non-empty videoId and a user; when both exist, only type 2 makes it
        // visible and sets its click listener.
        if (videoId.isNullOrEmpty() || this.user == null) {
            binding.flReport.visibility = View.GONE
        } else {
            if (type == 2) {
                binding.flReport.visibility = View.VISIBLE
                binding.flReport.setOnClickListener {
                    // The non-null assertions rely on the outer check, which already excluded a
                    // null or empty videoId and a null user.
                    ReportActivity.start(requireActivity(), 1, videoId!!, user!!)
                    dismiss()
                }
            }
        }

        // The in-app user row is shown only for type 1, and the user list is loaded only in that
        // case.
        binding.flInternalUsers.isVisible = type == 1
        if (type == 1) {
            initUserRecyclerView()
            binding.flInternalUsers.setOnClickListener {
                // Opens the in-app share sheet as a child of this fragment, passing the same text
                // and url with the sheet's user.
                ShareByIMBottomSheet.newInstance(text, url, user!!).show(childFragmentManager)
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ShareMenuBinding {
        return ShareMenuBinding.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Sets up a horizontal list with dp4 spacing and no item animator, so toggles redraw without
     * change animations. The request runs in viewLifecycleScope and is tied to this view's
     * lifecycle. An error or an empty list hides the row. Otherwise each user becomes an
     * unselected pair, the row fades in over 100 ms, and the adapter diffs in the new items.
     */
    private fun initUserRecyclerView() {
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimension(DimenIds.dp4).toInt()))
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = userAdapter
        viewLifecycleScope.launch {
            safeApiCall { ApiClient.service.searchUsers("", 2) }
                .takeIf { !it.isError() && it.data().list.isNotEmpty() }
                ?.let {
                    return@let it.data().list.map { u -> u to false }
                }
                ?.let {
                    binding.horizontalScrollViewUsers.isVisible = true
                    binding.horizontalScrollViewUsers.alpha = 0f
                    binding.horizontalScrollViewUsers.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .start()
                    userAdapter.replaceItemsWithDiff(it)
                } ?: run {
                    binding.horizontalScrollViewUsers.isVisible = false
                }
        }
    }


    /**
     * 根据选中的用户数刷新发送区域
     */
    private fun refreshSendState() {
        // The containers switch only on a real change. The first selection hides the normal
        // container and shows send, and clearing the last one swaps them back. Further toggles
        // with users still selected leave both containers as they are.
        val selectedUsers = userAdapter.items.filter { it.second }

        if (selectedUsers.isEmpty() && binding.containerSend.isVisible) {
            binding.containerSend.isVisible = false
            binding.containerNormal.isVisible = true
            binding.containerNormal.alpha = 0f
            // Alpha is set to 0 first and the fade is posted, so it starts after the container has
            // become visible again.
            binding.containerNormal.post { fadeInNormalContainer() }
        } else if (selectedUsers.isNotEmpty() && binding.containerNormal.isVisible) {
            binding.containerNormal.isVisible = false
            binding.containerSend.isVisible = true
            binding.containerSend.alpha = 0f
            binding.containerSend.post { fadeInSendContainer() }
            // Each switch to the send container requests the live room for the sheet's user and,
            // on success, loads its cover into the send preview; with no user nothing is
            // requested.
            viewLifecycleScope.launch {
                user?.let { user ->
                    val ret = safeApiCall { ApiClient.service.liveRoomByUserId(user.userId) }
                    if (ret.isSuccess()) {
                        val item = ret.data()
                        binding.ivSend.load(item.cover)
                    }

                }
            }
        }
        // The listener is replaced on every toggle and reads the selection when clicked. The
        // message is the url, or the text when the url is empty, and the typed note comes from
        // etSend. With no sheet user the click does nothing.
        binding.btnSend.setOnClickListener {
            sendLiveMessageToUsers(
                userAdapter.items.filter { it.second }.map{ it.first },
                url.ifEmpty { text }, binding.etSend.text.toString(), user?:return@setOnClickListener
            )
        }
    }


    private fun fadeInNormalContainer() {
        binding.containerNormal.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
    }

    private fun fadeInSendContainer() {
        binding.containerSend.animate()
            .alpha(1f)
            .setDuration(200)
            .start()
    }

    /**
     * The activity is captured before dismissing so the toasts still have a context. The work runs
     * in MainScope, so it goes on after the sheet is gone. Users are handled in order, with the
     * live room message first and then the note if one was typed. The first failure shows a
     * failure toast and skips the rest; for example, if user 2 of 3 fails, user 3 gets nothing.
     * The final toast appears only when every user succeeded.
     */
    fun sendLiveMessageToUsers(users: List<User>, message:String, text:String, user: User) {
        val ctx = requireActivity()
        dismissAllowingStateLoss()
        MainScope().launch {
            Toast.makeText(ctx, StringIds.conversation_message_status_sending, Toast.LENGTH_LONG).show()
            for (u in users) {
                var ret = ConversationHelper.sendLiveRoomMessage(u, message, user.userId)
                if (!ret) {
                    Toast.makeText(ctx, StringIds.conversation_message_status_failed, Toast.LENGTH_SHORT).show()
                    return@launch
                }
                if (!text.isEmpty()) {
                    ret = ConversationHelper.sendTextMessage(u, text)
                    if (!ret) {
                        Toast.makeText(ctx, StringIds.conversation_message_status_failed, Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                } else {
                    // Skipping ahead here has the same effect as reaching the end of the loop
                    // body.
                    continue
                }

            }
            Toast.makeText(ctx, StringIds.conversation_message_status_normal, Toast.LENGTH_SHORT).show()
        }
    }

    /** 复制分享链接到剪贴板 */
    private fun copyShareLinkToClipboard() {

        // The clip is labelled with the app name. Its content is the text alone when url is empty,
        // or else the text and url on two lines; for example, text "Look" and url "u" give
        // "Look\nu".
        val clipboard =
            requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText(
            getString(StringIds.app_name),
            if (url.isEmpty()) text else "${text}\n${url}"
        )
        clipboard.setPrimaryClip(clipData)

        // 给用户一点友好提示
        Toast.makeText(requireContext(), StringIds.copyed, Toast.LENGTH_SHORT).show()
    }
}

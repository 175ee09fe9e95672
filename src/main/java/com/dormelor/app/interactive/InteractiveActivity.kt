/*
 * Shows a paged list of interaction notifications for the signed-in user, filtered by a numeric
 * type, and lets the user reply to or like the comment behind an entry, or open a chat, a profile
 * or the moment. Pages come from CursorRemoteData, whose fetch lambda reads filterType on every
 * request. reload replaces the adapter's items with the first page, and the scroll listener's
 * loadMore appends later pages. Filter changes go through setFilterType, which resets the cursor
 * before reloading. Reply and like requests run in lifecycleScope, and a successful like is
 * written back through ItemAdapter.updateItem.
 */
package com.dormelor.app.interactive

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.CursorListData
import com.dormelor.app.data.model.InteractiveItem
import com.dormelor.app.data.model.TypesMomentComment2
import com.dormelor.app.data.model.TypesMomentCommentBaseRequest
import com.dormelor.app.data.model.TypesMomentCommentPublishRequest
import com.dormelor.app.messager.ActivityChatRoom
import com.dormelor.app.trendtab.ActivityMomentSharedPage
import com.dormelor.app.userPage.UserPageActivity
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatRelativeTime
import app.common.safeApiCall
import app.binding.InteractiveActivityBinding
import app.binding.InteractiveNotifyMenuBinding
import app.binding.NotificationInBinding
import kotlinx.coroutines.launch
import data.paging.CursorRemoteData
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import app.res.ViewIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isSuccess
import util.GuildMemberUtil
import com.dormelor.app.data.model.FollowState

// Notification types: 1 moment liked, 2 moment commented, 3 comment replied, 4 mentioned, 5 comment liked
class InteractiveActivity : BindingActivity<InteractiveActivityBinding>() {

    /**
     * Starts the screen with a plain intent carrying no extras, so every launch begins with
     * filterType at its default of 0.
     */
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, InteractiveActivity::class.java))
        }
    }

    /**
     * Holds the only adapter of recyclerView. reload replaces its items, loadMore appends to them
     * and onClickLike updates single rows.
     */
    private val adapter: ItemAdapter = ItemAdapter()
    /**
     * The lambda reads filterType when each page is requested, not when this field is created, so
     * a later change of filterType affects every following request. The key is the cursor that
     * CursorRemoteData passes in.
     */
    private val remoteData: CursorRemoteData<Int, InteractiveItem> =
        CursorRemoteData<Int, InteractiveItem>({
            key -> safeApiCall { ApiClient.service.getInteractiveList(filterType, key) }
        })

    override fun inflateBinding(layoutInflater: LayoutInflater): InteractiveActivityBinding {
        return InteractiveActivityBinding.inflate(layoutInflater)
    }

    /**
     * The setter is renamed on the JVM because the generated setFilterType(Int) would clash with
     * the setFilterType function declared below. Assigning filterType directly neither resets the
     * cursor nor reloads.
     */
    @set:JvmName("assignFilterType")
    var filterType: Int = 0
    /**
     * Clears the rows and hides the empty view at once, then sets the title. Types without their
     * own title, such as 0, 3 and 5, get the "all" title. The first page is then fetched
     * asynchronously.
     */
    private fun reload() {
        adapter.clearItems()
        binding.emptyView.visibility = View.GONE

        binding.titleText.text = when (filterType) {
            1 -> getString(StringIds.title_activity_interactive_likes)
            2 -> getString(StringIds.title_activity_interactive_comment)
            4 -> getString(StringIds.title_activity_interactive_at_you)
            else -> getString(StringIds.title_activity_interactive_all)
        }

        lifecycleScope.launch {
            var response = remoteData.getFirst()
            // On failure the list stays empty and both the empty view and the retry button are
            // shown. The retry button runs setFilterType with the current type.
            if (response.isError()) {
                response.handleResponse { showToast(it) }
                binding.emptyView.visibility = View.VISIBLE
                binding.retryButton.visibility = View.VISIBLE
                return@launch
            }

            val pagingData: CursorListData<Int, InteractiveItem> = response.data()
            adapter.replaceItemsWithDiff(pagingData.list)
            // An empty first page shows the empty view without the retry button. The retry button
            // is made INVISIBLE rather than GONE, so it keeps its layout space.
            binding.emptyView.visibility = if (pagingData.list.isNotEmpty()) View.GONE else View.VISIBLE
            binding.retryButton.visibility = View.INVISIBLE
        }
    }

    private fun loadMore() {
        // Returns without fetching while remoteData reports isCurrentCursor or isEndReached, so
        // repeated scroll callbacks don't request the next page in those states.
        if (remoteData.isCurrentCursor() || remoteData.isEndReached()) return

        lifecycleScope.launch {
            var response = remoteData.getNext()
            // Paging errors are dropped without a message and the rows stay as they are. New items
            // are appended without a diff.
            if (response.isError()) return@launch

            val pagingData: CursorListData<Int, InteractiveItem> = response.data()
            adapter.addItems(pagingData.list)
        }
    }

    /**
     * Declared inner so that bindItem can reach the activity's getString, resources and action
     * methods.
     */
    inner class ItemAdapter : DiffRecyclerViewAdapter<InteractiveItem, NotificationInBinding>() {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): NotificationInBinding = NotificationInBinding.inflate(layoutInflater, parent, attachToParent)

        override fun bindItem(
            binding: NotificationInBinding,
            data: InteractiveItem,
            position: Int
        ) {
            Coil.imageLoader(binding.avatar.context).enqueue(ImageRequest.Builder(binding.avatar.context).data(data.fromUser.avatar).target(binding.avatar).build())
            binding.title.text = data.fromUser.nickname

            // buildFollowLabel may return null. The old text is then left in place but the tag is
            // hidden, so a recycled row never shows another user's label.
            val tagText = FollowState.FollowLabels.buildFollowLabel(data.fromUser, resources)
            tagText?.let {
                binding.tag.text = it
            }
            binding.tag.visibility = if (tagText != null) View.VISIBLE else View.GONE

            // A moment with a thumbnail shows the image, and one without shows its text instead.
            // Both branches set both visibilities because rows are recycled.
            if (data.thumbnail.isNotEmpty()) {
                binding.preview.visibility = View.VISIBLE
                binding.previewText.visibility = View.GONE
                Coil.imageLoader(binding.preview.context).enqueue(ImageRequest.Builder(binding.preview.context).data(data.thumbnail).target(binding.preview).build())
            } else {
                binding.preview.visibility = View.GONE
                binding.previewText.visibility = View.VISIBLE
                binding.previewText.text = data.momentText
            }

            // Types 2 and 3 share the comment icon. Type 5 and any unknown type fall back to the
            // like icon.
            binding.icon.setImageResource(when (data.type) {
                1 -> Drawables.icon_interactive_like
                2, 3 -> Drawables.icon_interactive_comment
                4 -> Drawables.icon_interactive_at
                else -> Drawables.icon_interactive_like
            })

            binding.time.text = formatRelativeTime(this@InteractiveActivity, data.createTime * 1000)

            // Types 2 to 4 pass the comment text as a format argument, types 1 and 5 use fixed
            // strings, and any other type leaves the line empty.
            binding.content.text = when (data.type ) {
                1 -> getString(StringIds.interactive_notif_liked)
                2 -> getString(StringIds.interactive_notif_comment, data.commentInfo?.text)
                3 -> getString(StringIds.interactive_notif_reply, data.commentInfo?.text)
                4 -> getString(StringIds.interactive_notif_at, data.commentInfo?.text)
                5 -> getString(StringIds.interactive_notif_liked_comment)
                else -> ""
            }

            // onClickLike dereferences commentInfo with !!, and this gate makes the like button
            // reachable only for types 2 and 3.
            binding.btnComment.visibility = if (data.type == 2 || data.type == 3) View.VISIBLE else View.GONE
            binding.btnLike.visibility = if (data.type == 2 || data.type == 3) View.VISIBLE else View.GONE
            // The DM button shows only for comment and reply notifications less than a day old.
            // data.createTime is in seconds, so it is scaled to milliseconds and compared against
            // 86,400,000 ms (24 × 60 × 60 × 1000).
            binding.btnDm.visibility = if ((data.type == 2 || data.type == 3) &&
                          System.currentTimeMillis() - (data.createTime * 1000L) <= 24 * 60 * 60 * 1000) View.VISIBLE else View.GONE

            // Shows the signed-in user's own avatar on the reply button. With no profile the URL
            // is null, and avatar_default is set as the error image.
            if (binding.btnComment.visibility == View.VISIBLE) {
                val profile = ProfileManager.requireInstance().getProfile()
                val avatarUrl = profile?.avatar
                val imageLoader = Coil.imageLoader(binding.btnCommentAvatar.context)
                val request = ImageRequest.Builder(binding.btnCommentAvatar.context).data(avatarUrl).target(binding.btnCommentAvatar)
                request.error(DrawableIds.avatar_default)
                imageLoader.enqueue(request.build())
            }

            if (binding.btnLike.visibility == View.VISIBLE) {
                // A null isLike counts as not liked. The label and tint show the liked state only
                // when isLike is exactly true.
                binding.btnLikeText.text = getString(if (data.commentInfo?.isLike != true) StringIds.trend_like_text else StringIds.trend_liked_text)
                binding.btnLikeIcon.imageTintList = AppCompatResources.getColorStateList(
                    this@InteractiveActivity,
                    if (data.commentInfo?.isLike != true) ColorIds.text_normal_50 else ColorIds.comment_red
                )
            }

            // Listeners are set again on every bind, so each lambda captures this row's current
            // data and never that of an earlier item in a recycled view.
            binding.btnDm.setOnClickListener {
                ActivityChatRoom.start(this@InteractiveActivity, GuildMemberUtil.toUser(data.fromUser))
            }

            binding.avatar.setOnClickListener {
                UserPageActivity.launch(this@InteractiveActivity, GuildMemberUtil.toUser(data.fromUser))
            }

            binding.btnComment.setOnClickListener {
                showReplyDialog(data)
            }

            binding.btnLike.setOnClickListener {
                onClickLike(data)
            }

            binding.root.setOnClickListener {
                ActivityMomentSharedPage.start(this@InteractiveActivity, data.mid)
            }
        }

        /**
         * Called after a like succeeds. If a reload has replaced the list and no item matches,
         * nothing changes. notifyItemChanged rebinds the row, so the like label and tint follow
         * the new isLike.
         */
        fun updateItem(newItem: InteractiveItem) {
            // Items are matched by momentId, type and comment id. Only the first match is replaced
            // and rebound.
            val index = items.indexOfFirst {
                it.mid == newItem.mid && it.type == newItem.type &&
                    it.commentInfo?.cid == newItem.commentInfo?.cid
            }
            if (index >= 0) {
                items[index] = newItem
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Runs on scroll-state changes rather than on each scrolled pixel. It loads more when the last
     * visible position is within three of the end: with 20 items, reaching position 17 qualifies.
     * With an empty list, -1 >= -3 holds, so loadMore is called and its own guards decide.
     */
    private inner class LoadMoreScrollListener(private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val lastVisible = manager.findLastVisibleItemPosition()
            if (lastVisible >= adapter.itemCount - 3) {
                loadMore()
            }
        }
    }

    /**
     * The default argument re-applies the current filter, which lets the retry button restart from
     * the first page. reset runs before reload, so getFirst for the new filter doesn't follow the
     * old cursor.
     */
    fun setFilterType(type: Int = filterType) {
        filterType = type
        remoteData.reset()
        reload()
    }

    /**
     * The menu buttons map to types out of order: btn1 to 0, btn2 to 1, btn3 to 4 and btn4 to 2.
     * No entry offers 3 or 5. The mask fades in over 200 ms when the menu shows and fades out over
     * 130 ms on any dismissal.
     */
    private fun showFilterPopup() {
        val popupView = InteractiveNotifyMenuBinding.inflate(layoutInflater)

        val rootView = popupView.root
        val popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            popupView.btn1.setOnClickListener { setFilterType(0); dismiss() }
            popupView.btn2.setOnClickListener { setFilterType(1); dismiss() }
            popupView.btn3.setOnClickListener { setFilterType(4); dismiss() }
            popupView.btn4.setOnClickListener { setFilterType(2); dismiss() }

            setOnDismissListener {
                binding.mask.animate().alpha(0f).setDuration(130).start()
            }
        }

        popupWindow.showAsDropDown(binding.titleText)
        binding.mask.animate().alpha(1f).setDuration(200).start()
    }

    /**
     * The scroll listener and retry button are wired before the first reload, so the first page
     * can already trigger paging.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener {
            finish()
        }

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager))

        binding.retryButton.setOnClickListener {
            setFilterType()
        }

        binding.titleText.setOnClickListener {
            showFilterPopup()

        }

        reload()
    }

    /**
     * A top-level comment (parentId 0) becomes the parent of the reply, and a reply keeps its own
     * parent, while targetId always names the comment being answered. For example, cid 7 with
     * parentId 0 sends parentId 7 and targetId 7, and cid 9 with parentId 7 sends parentId 7 and
     * targetId 9. Success shows only a toast, and the list isn't refreshed.
     */
    fun sendComment(comment: TypesMomentComment2, s: String) {
        lifecycleScope.launch {
            val text = s.trim()
            val request = TypesMomentCommentPublishRequest(
                mid = comment.mid,
                parentId = if (comment.parentId == 0) comment.cid else comment.parentId,
                targetId = comment.cid,
                text = text
            )
            val response = safeApiCall { ApiClient.service.momentCommentPublish(request) }
            if (response.isError()) {
                response.handleResponse { showToast(it) }
                return@launch
            }

            showToastRes(StringIds.reply_send_success)
        }
    }

    /**
     * The reply prefix and nickname go into the hint, not the text, so they are never part of the
     * sent input.
     */
    fun showReplyDialog(comment: InteractiveItem) {
        val initText = resources.getString(StringIds.comment_replay) + " @" + comment.fromUser.nickname

        val dialog = AlertDialog.Builder(this, StyleIds.FullWidthDialogTheme)
            .setView(LayoutIds.fragment_comment_input_panel)
            .show()

        // Size and gravity are applied after show(), once the dialog's window exists, to make a
        // full-width panel anchored to the bottom.
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // Set on the first accepted send, so a later editor action or button tap doesn't send a
        // second time.
        var sent = false
        val inputField = window.findViewById<EditText>(ViewIds.input_comment)
        val sendButton = window.findViewById<TextView>(ViewIds.btn_send)
        val limitTips = window.findViewById<TextView>(ViewIds.text_limit_max_tips)
        val rootView = window.findViewById<View>(ViewIds.root_view)

        // 添加透明度过渡动画
        rootView?.alpha = 0f
        rootView?.animate()?.setStartDelay(100)?.alpha(1f)?.start()

        // 避免NPE
        inputField?.let { text ->
            text.hint = initText
            val inputMethodManager = text.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            fun trySendComment() {
                if (sent) return

                val input: String = text.text.toString().trim()
                // The limit is 256 characters after trimming. Longer input keeps the dialog open
                // so the user can edit it.
                if (input.length > 256) {
                    showToast(text.resources.getString(StringIds.comment_max_len_alert_msg))
                    return
                }

                // Empty input still counts as sent and closes the dialog without a request. A
                // missing commentInfo likewise closes it and sends nothing.
                sent = true
                if (input.isNotEmpty()) {
                    comment.commentInfo?.let {
                        sendComment(it, input)
                    }
                }
                dialog.dismiss()
            }

            // A hardware Enter key (non-null event) or an IME send or done action submits the
            // reply. Returning true consumes the event.
            text.setOnEditorActionListener { _, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE) {
                    trySendComment()
                    true
                } else false
            }

            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val input: String = s?.toString()?.trim() ?: ""
                    val length = input.length
                    if (length > 256) {
                        limitTips?.visibility = View.VISIBLE
                        // The overflow is shown as a negative count: 260 trimmed characters give
                        // -4.
                        limitTips?.text = (256 - length).toString()
                    } else {
                        limitTips?.visibility = View.GONE
                    }
                }
            })

            sendButton?.setOnClickListener { trySendComment() }

            fun focusAndShowKeyboard() {
                text.requestFocus()
                inputMethodManager?.showSoftInput(text, 0)
            }
            // Focus and the keyboard are requested once on the next message-loop pass and again
            // after 100 ms.
            text.post { focusAndShowKeyboard() }
            text.postDelayed({ focusAndShowKeyboard() }, 100)
        }
    }

    /**
     * Does nothing when logged out. The request is chosen from the current isLike, and null counts
     * as unliked. On success the commentInfo object shared with the list item is changed in place,
     * then a copy goes to updateItem so the row rebinds. On failure isLike stays unchanged, a
     * warning is logged and a toast is shown.
     */
    fun onClickLike(comment: InteractiveItem) {
        if (!ProfileManager.requireInstance().isLoggedIn())
            return

        val momentComment = comment.commentInfo!!
        lifecycleScope.launch {
            val request = TypesMomentCommentBaseRequest( cid = momentComment.cid)

            val like = momentComment.isLike != true
            val response = if (like) {
                safeApiCall { ApiClient.service.momentCommentLike(request) }
            } else {
                safeApiCall { ApiClient.service.momentCommentUnLike(request) }
            }

            if (response.isSuccess()) {
                momentComment.isLike = like
                adapter.updateItem(comment.copy(commentInfo = momentComment))
            } else {
                Logger2.warn("FragmentCommentPanel", "onClickLike error: ${response.msg}")
                response.handleResponse { showToast(it) }
            }
        }
    }
}

/*
 * Shows the comments of one moment in a bottom sheet, with paging, nested replies, likes,
 * reporting, deletion and a posting dialog. The moment id comes from the activity-scoped
 * MomentFeedViewModel. fetchComment pages main comments into one CustomAdapter, and each row hosts
 * a nested CustomAdapter for its replies. Row taps set replyComment and quotedComment;
 * showInputDialog and setupInputDialog collect the text, and submitComment hands it to
 * sendCommentCoroutine, which derives parentId and targetId from those fields and patches the list
 * and the shared moment's comment count in place. Comment objects are mutable, so coroutines
 * change flags such as _isExpand or isLike and then rebind the row they find by cid.
 */
package com.dormelor.app.trendtab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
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
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.TypesMomentComment
import com.dormelor.app.data.model.TypesMomentCommentBaseRequest
import com.dormelor.app.data.model.TypesMomentCommentListResponse
import com.dormelor.app.data.model.TypesMomentCommentPublishRequest
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.login.LoginMenuFragment
import com.dormelor.app.userPage.UserPageActivity
import app.common.bindTo
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.dpToPx
import app.common.formatLong
import app.common.formatRelativeTime
import app.common.safeApiCall
import app.binding.CommentPanelBinding
import app.binding.ItemCommentBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import app.res.ViewIds
import app.notify.NoChangeItemAnimator
import app.notify.TextDrawable
import app.trend.MomentFeedViewModel

/**
 * Paging state, the reply target and the draft are plain fields read and written from click
 * handlers and view lifecycle coroutines. Only singlePage is read from the arguments; every other
 * field starts from its initializer on each new instance.
 */
class FragmentCommentPanel : BindingBottomSheetFragment2<CommentPanelBinding>() {
    /**
     * Set while fetchComment runs, so repeated scroll callbacks do not start overlapping page
     * requests.
     */
    private var isFetching = false
    /**
     * Paging cursor sent with each list request. It starts at 0 and is replaced by the cursor each
     * successful response returns.
     */
    private var cursor = 0
    /**
     * Becomes true once a page returns fewer than pageSize comments. After that, fetchComment
     * returns at once and the last main row shows tvNotAnyMore.
     */
    private var reachedEnd = false
    private var momentId = 0
    /**
     * The comment the next post answers; its cid becomes targetId. Cleared by resetInputState, and
     * by setDraft when the draft is empty.
     */
    private var replyComment: TypesMomentComment? = null
    /**
     * The main comment a nested reply belongs to, set only when replying from a nested list; its
     * cid then becomes parentId instead of targetId.
     */
    private var quotedComment: TypesMomentComment? = null
    /**
     * Trimmed text kept between dialog openings. It seeds the input dialog and is what
     * btnBottomSend posts.
     */
    private var draftText: String? = null
    /**
     * Set from the isSinglePage argument; it selects which MomentTrendManager list gets the new
     * comment count after a post.
     */
    private var singlePage = false
    private var pageSize = 10
    /**
     * True until the first successful page. If the view is created again on the same instance, the
     * loading image is hidden and the empty state is shown at once.
     */
    private var showLoading = true

    /**
     * Scoped to the activity, so the moment item and its statistics are the same objects the feed
     * holds.
     */
    private val viewModel: MomentFeedViewModel by activityViewModels()
    /**
     * The single main-list adapter; reply lists use separate CustomAdapter instances created in
     * bindReplies.
     */
    private val adapter: CustomAdapter by lazy { CustomAdapter() }


    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CommentPanelBinding {
        return CommentPanelBinding.inflate(layoutInflater, parent, attachToParent)
    }


    /**
     * 评论：
     * - 找到 id 对应的主评论或其回复
     * - 将其标记为 isReport 并刷新所在的主评论项
     *
     * @param mainCommentId 要处理的评论id
     */
    private fun highlightComment(mainCommentId: Int) {
        // Ids of zero or below are ignored. A main comment with a matching cid gets isReport;
        // otherwise the first matching reply in its _replyList does. The scan goes on through
        // every row, and the whole parent row is rebound because replies render inside it.
        if (mainCommentId <= 0) return

        val commentList = adapter.items

        // 遍历主评论列表
        for (i in commentList.indices) {
            val mainComment = commentList[i]

            // 检查是否为主评论本身
            if (mainComment.cid == mainCommentId) {
                mainComment.isReport = true

                // 更新适配器中的对应项
                adapter.notifyItemChanged(i)

                continue // 继续处理其它可能的目标评论（如果有多个）
            }

            // 检查子评论列表
            if (!mainComment._replyList.isNullOrEmpty()) {

                // 遍历子评论列表
                var replyIndexToHighlight = -1

                for (j in mainComment._replyList?.indices!!) {
                    val replyComment = mainComment._replyList?.get(j)
                    if (replyComment!!.cid == mainCommentId) {
                        replyIndexToHighlight = j
                        break
                    }
                }


                // 如果在子评论列表中找到目标，设置其标记
                if (replyIndexToHighlight >= 0) {
                    mainComment._replyList?.get(replyIndexToHighlight)?.isReport = true

                    // 由于子评论在父项内部，需要通知父项更新
                    adapter.notifyItemChanged(i) // 更新父项
                }
            }


        }

    }

    /**
     * Runs from the dialog's show listener, so the window already holds the inflated layout when
     * findViewById looks up its views. Any of those views may be null, and each use is guarded.
     */
    private fun setupInputDialog(dialog: AlertDialog, hint: String?, initText: String) {
        dialog.window?.apply {
            // 直接设置尺寸和位置
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Stretches the panel to full width and pins it to the bottom of the screen.
            setGravity(Gravity.BOTTOM)

            // 内部变量
            val commentSent = booleanArrayOf(false)
            val etInput = findViewById<EditText>(ViewIds.input_comment)
            val sendButton = findViewById<TextView>(ViewIds.btn_send)
            val txtLimit = findViewById<TextView>(ViewIds.text_limit_max_tips)
            val containerView = findViewById<View>(ViewIds.root_view)

            // 渐显动画
            containerView?.run {
                alpha = 0f
                // Fades the panel in from fully transparent after a 100 ms delay.
                animate().setStartDelay(100).alpha(1f).start()
            }

            // 初始化输入框
            etInput?.apply {
                hint?.let { this.hint = it } // 使用 let 处理可空性
                setText(initText)
                // Places the cursor after the restored draft.
                setSelection(initText.length)

                // 获取输入法管理器
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

                // 设置对话框事件监听
                dialog.setOnDismissListener {
                    setDraft(etInput.text.toString().trim())
                }

                // 输入事件处理
                setOnEditorActionListener { _, actionId, event ->
                    if (event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE
                    ) {
                        submitComment(commentSent, etInput, dialog)
                        true
                    } else false
                }

                // 输入长度提示
                addTextChangedListener(CommentLengthWatcher(txtLimit))

                // 发送按钮点击
                sendButton?.setOnClickListener { submitComment(commentSent, etInput, dialog) }

                // 焦点和键盘处理，立即和延迟 100ms 各尝试一次
                post { focusAndShowKeyboard(etInput, imm) }
                postDelayed({ focusAndShowKeyboard(etInput, imm) }, 100)
            }
        }
    }

    /**
     * Live counter for the dialog. It shows the trimmed length against 256, for example 12/256,
     * and turns red past 256, the same limit submitComment enforces.
     */
    private inner class CommentLengthWatcher(private val counter: TextView?) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Whitespace at either end is not counted, matching the trim in submitComment.
            val len = s?.trim()?.length ?: 0
            counter?.text = "$len/256"

            if (len > 256) {
                counter?.setTextColor(Color.RED)
            } else {
                counter?.setTextColor(Color.BLACK)
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // 空实现
        }
    }

    // 提交评论，超过 256 字时只提示不提交
    private fun submitComment(flag: BooleanArray, input: EditText, dialog: AlertDialog) {
        if (flag[0]) return// 重复触发保护

        // The text is trimmed before the limit check, so 250 characters followed by trailing
        // spaces still pass.
        val text = input.text.toString().trim()
        // Over the limit, the toast is shown and the flag stays false, so the dialog stays open
        // for editing and a later submit still works.
        if (text.length > 256) {
            toastText(
                input.resources.getString(
                    StringIds.comment_max_len_alert_msg
                )
            )
            return
        }

        // Set before sending, so a second Enter or tap while the dialog closes does nothing. Blank
        // text just closes the dialog without a request.
        flag[0] = true
        if (text.isNotEmpty()) sendComment(text)
        // The input is cleared and the state reset before dismiss, because the dismiss listener
        // runs setDraft on the input text.
        input.setText("")
        resetInputState()
        dialog.dismiss()
    }


    /**
     * Both arguments may be null because setupInputDialog looks up the view and the service as
     * nullable values; a missing one is skipped.
     */
    private fun focusAndShowKeyboard(input: EditText?, imm: InputMethodManager?) {
        if (input != null) {
            input.requestFocus()
            if (imm != null) imm.showSoftInput(input, 0)
        }
    }

    /**
     * Used by row actions that need a signed-in user; it opens the same login menu as
     * showInputDialog.
     */
    private fun promptLogin() {
        showLoginMenu()
    }

    private fun showLoginMenu() {
        LoginMenuFragment().show(requireActivity().supportFragmentManager, "LoginMenuFragment")
    }

    /**
     * Clears the draft and both reply targets, then returns the bottom bar to the grey placeholder
     * with the send button hidden. setDraft with an empty draft produces the same display.
     */
    private fun resetInputState() {
        draftText = null
        replyComment = null
        quotedComment = null
        binding.btnBottomInput.setText(resources.getString(StringIds.comment_input_placeholder))
        binding.btnBottomInput.setTextColor(resources.getColor(ColorIds.black_50))
        binding.btnBottomSend.visibility = View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading image appears only before the first successful page; see showLoading.
        if (showLoading) {
            val imageView = binding.ivLoading
            imageView.load(DrawableIds.loading)
        } else {
            binding.ivLoading.visibility = View.GONE
        }

        // Defaults to false when no arguments were set, as when the plain constructor is used
        // instead of newInstance.
        singlePage = arguments?.getBoolean("isSinglePage") ?: false
        // Without a current moment item, the id stays 0, and both fetchComment and
        // sendCommentCoroutine do nothing.
        val moment = viewModel.momentFeedItemLive.value
        if (moment != null) {
            momentId = moment.mid
        }

        // Each value from playCountLive is treated as the id of a comment to mark as reported in
        // the list.
        viewModel.playCountLive.observe(viewLifecycleOwner) { commentId: Int ->
            highlightComment(commentId)
        }
        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Requests another page near the end of the list. For example, with itemCount 20 and last
        // visible position 17, 17 >= 20 - 3 triggers it. The check runs on every scroll event; the
        // isFetching and reachedEnd guards in fetchComment absorb the repeats.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                if (lm.findLastVisibleItemPosition() >= lm.itemCount - 3) {
                    viewLifecycleScope.launch {
                        loadMoreCoroutine(this@FragmentCommentPanel)
                    }
                }
            }
        })

        viewLifecycleScope.launch {
            fetchComment() // 首次请求数据
        }
        // Restores any draft kept on this instance into the bottom bar before the listeners are
        // bound.
        setDraft(draftText ?: "") // 输入框本地草稿
        bindListeners()

        // When showLoading is already false, the list or the empty view is chosen at once instead
        // of after the fetch.
        if (!showLoading) updateEmptyState()
    }

    // 统一错误处理接口
    private fun handleError(resp: Resp<*>) {
        if (resp.code == 15002) {
            toastText(resources.getString(StringIds.trend_not_exist_msg))
            viewModel.setShareCount(momentId)
        } else {
            resp.handleResponse { msg: String? -> this.showErrorToast(msg) }
        }
    }

    private fun showErrorToast(msg: String?) {
        toastText(msg!!)
    }

    /**
     * Loads one page of main comments at the current cursor and merges it into the adapter. The
     * call returns early after the last page, while a request is running, or when there is no
     * moment id.
     */
    private suspend fun fetchComment() {
        if (reachedEnd) return
        if (isFetching) return
        // Set before the id check and cleared on every exit path, so the early return for a zero
        // id does not leave isFetching stuck at true.
        isFetching = true
        if (momentId <= 0) {
            isFetching = false
            return
        }
        Logger2.info("FragmentCommentPanel", "fetchComment mid: $momentId, cursor: $cursor")
        val resp = safeApiCall {
            ApiClient.service.momentCommentList(pageSize, cursor, momentId)
        }
        if (ResponseUtils.hasData(resp)) {
            val response = resp.data as TypesMomentCommentListResponse

            // A short page ends paging. With pageSize 10, a page of 7 comments or a missing list
            // sets reachedEnd.
            if ((response.comments?.size ?: 0) < pageSize) {
                reachedEnd = true
            }
            cursor = response.cursor
            val comments = response.comments
            if (!comments.isNullOrEmpty()) {
                val adapterItems = adapter.items
                // An empty adapter takes the page as is through replaceItemsWithDiff. Otherwise
                // each new comment is compared against every shown cid, so the cost grows with
                // page size times list size.
                if (adapterItems.isEmpty()) {
                    adapter.replaceItemsWithDiff(comments)
                } else {
                    // 只追加列表中还没有的评论
                    val newItems = ArrayList<TypesMomentComment>()
                    for (typesMomentComment in comments) {
                        if (adapter.items.none { it.cid == typesMomentComment.cid }) {
                            newItems.add(typesMomentComment)
                        }
                    }
                    adapter.addItems(newItems)
                }
            }
            // The loading image is hidden only after a successful page; on failure it stays.
            showLoading = false
            binding.ivLoading.visibility = View.GONE
        } else {
            Logger2.error("FragmentCommentPanel", "fetchComment error: ${resp.msg}")
            handleError(resp)
        }
        // Runs after both outcomes, so the count line or the empty view matches the current list.
        updateEmptyState()
        isFetching = false
    }

    /**
     * Entry point for the scroll trigger; it only forwards to fetchComment on the given panel.
     */
    private suspend fun loadMoreCoroutine(fragmentCommentPanel: FragmentCommentPanel) {
        fragmentCommentPanel.fetchComment()
    }

    /**
     * Posts the text as a new comment or as a reply, then patches the visible list and the shared
     * moment's comment count without reloading.
     */
    private suspend fun sendCommentCoroutine(text: String, fragmentCommentPanel: FragmentCommentPanel) {
        val content = text.trim()
        if (momentId > 0 && content.isNotEmpty()) {
            // 确定请求 ID 规则
            val replyComment = this.replyComment
            val targetId = replyComment?.cid ?: 0

            // parentId picks the main comment the post goes under: the quoted main comment if the
            // reply came from a nested row, else the replied-to comment, else 0 for a new main
            // comment. Example: replying in a nested list to reply 42 under main comment 7 sends
            // parentId 7 and targetId 42; replying to main comment 7 sends 7 and 7.
            val parentId = if (quotedComment != null) {
                quotedComment?.cid ?: 0
            } else if (targetId != 0) {
                targetId
            } else {
                0
            }

            val currentMomentId = momentId
            val request = TypesMomentCommentPublishRequest(
                mid = currentMomentId,
                parentId = parentId,
                targetId = targetId,
                text = content
            )

            val resp = safeApiCall {
                ApiClient.service.momentCommentPublish(request)
            }

            if (ResponseUtils.hasData(resp)) {
                val newComment = resp.data as TypesMomentComment

                // parentId 0 means a main comment: it is inserted first and the list scrolls to
                // it.
                if (request.parentId == 0) {
                    // 顶层评论
                    adapter.insertItem(0, newComment)
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    // 楼中楼评论
                    val parentIndex = adapter.items.indexOfFirst { it.cid == request.parentId }

                    if (parentIndex >= 0) {
                        val parentComment = adapter.items[parentIndex]

                        // A. 更新回复总数
                        parentComment.replyCount = (parentComment.replyCount ?: 0) + 1

                        // B. 将新评论存入 replyList
                        if (parentComment._replyList == null) {
                            parentComment._replyList = ArrayList()
                        }
                        parentComment._replyList!!.add(0, newComment)

                        // C. 如果未展开，同步更新 insertShowList
                        if (!parentComment._isExpand) {
                            // While collapsed, the row shows _insertShowList, so the new reply
                            // must be there to be visible without expanding.
                            if (parentComment._insertShowList == null) {
                                parentComment._insertShowList = ArrayList()
                            }
                            parentComment._insertShowList!!.add(0, newComment)
                        }

                        // The whole parent row is rebound because its replies render in the nested
                        // list inside it.
                        adapter.notifyItemChanged(parentIndex)
                        binding.recyclerView.scrollToPosition(parentIndex)
                    }
                }

                // 同步更新 TrendManager 中的评论统计
                val items = MomentTrendManager.acquire(singlePage).items
                val moment = items.find { it.mid == momentId }
                if (moment != null) {
                    // Raises the count on the shared MomentTrendManager item, not on a copy
                    // local to this panel, and hands the item back to the feed so it shows it.
                    moment.statistics?.commentCount = (moment.statistics?.commentCount ?: 0L) + 1L
                    viewModel.setMomentFeedItem(moment)
                }

                // A first comment switches the panel from the empty view to the list.
                updateEmptyState()
            } else {
                Logger2.error("FragmentCommentPanel", "sendComment error: ${resp.msg}")
                handleError(resp)
            }

            // Runs after success and after failure, clearing the draft and the reply target. It is
            // skipped only when the id or text check above fails.
            resetInputState()
        }
    }


    /**
     * Serves both the main list, where parentComment is null, and each nested reply list, where
     * parentComment is that row's main comment. Rows in a nested list pass that main comment as
     * the quote target, and it then decides parentId when posting.
     */
    inner class CustomAdapter(
        dataSet: MutableList<TypesMomentComment> = ArrayList(),
        val parentComment: TypesMomentComment? = null
    ) :
        DiffRecyclerViewAdapter<TypesMomentComment, ItemCommentBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): ItemCommentBinding {
            return ItemCommentBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(binding: ItemCommentBinding, data: TypesMomentComment, position: Int) {
            // A collapsed row whose one pending reply is also its only reply switches to expanded,
            // so it shows _replyList instead of an expand button. For example, replyCount 1 with
            // one item in _insertShowList.
            if (!data._isExpand && data._insertShowList?.size == 1 && data.replyCount == 1) {
                data._isExpand = true
                data._insertShowList = null
            }

            bindCommentContent(data, position, binding)
            updateActionViews(data._isExpand, data, binding)

            // 点击引用的评论
            binding.lyComment.setOnClickListener { v: View? -> onQuoteReplyClick(data) }
            // 点击头像
            binding.avatar.setOnClickListener { v: View? -> onAvatarClick(data) }
            // 点击回复, 回复别人
            binding.btnCommentReplay.setOnClickListener { v: View? -> onReplyClick(data) }
            // 点击删除
            binding.btnCommentDelete.setOnClickListener { v: View? -> onDeleteClick(data) }
            // 点赞
            binding.btnLike.setOnClickListener { v: View? -> onMoreClick(data) }
            // 点击举报
            binding.ivReport.setOnClickListener { v: View? -> onReportClick(data) }
            // 展开回复
            binding.btnExpandReplay.setOnClickListener { v: View? -> onDislikeClick(data) }
            // 展开更多
            binding.btnExpandMoreReplay.setOnClickListener { v: View? -> onExpandMoreClick(data) }
            // 收起回复
            binding.collapseReplayBtn.setOnClickListener { v: View? ->
                onCollapseClick(
                    data,
                    position
                )
            }
        }

        /**
         * Copies are stored, so later edits to list items do not change the pending target. In the
         * main list, the quote target is null.
         */
        private fun onQuoteReplyClick(item: TypesMomentComment) {
            setReplyTarget(item.copy(), parentComment?.copy())

        }


        /**
         * Opening a profile requires login; a comment without fromUser does nothing.
         */
        private fun onAvatarClick(item: TypesMomentComment) {
            if (!ProfileManager.requireInstance().isLoggedIn()) {
                promptLogin()
                return
            }
            if (item.fromUser != null) {
                UserPageActivity.launch(requireContext(), item.fromUser)
            }
        }


        private fun onReplyClick(item: TypesMomentComment) {
            setReplyTarget(item.copy(), parentComment?.copy())

        }

        private fun onDeleteClick(item: TypesMomentComment) {

            // The delete request is sent right away. bindCommentContent shows the delete button
            // only on the viewer's own comments.
            deleteComment(item.cid)

        }

        private fun onMoreClick(item: TypesMomentComment) {
            requestCommentAction(item)
        }

        /**
         * The report dialog is keyed by comment id and author, so a comment with no fromUser opens
         * nothing.
         */
        private fun onReportClick(item: TypesMomentComment) {
            if (item.fromUser != null) {
                val dialog = DialogCommentReport.create(item.cid, item.fromUser)
                dialog.show(childFragmentManager)
            }
        }

        private fun onDislikeClick(item: TypesMomentComment) {
            likeComment(item, false)
        }

        private fun onExpandMoreClick(item: TypesMomentComment) {
            likeComment(item, true)
        }

        /**
         * The row is found again by cid, since the bind-time position may be out of date, and
         * only this row is rebound.
         */
        private fun onCollapseClick(item: TypesMomentComment, position: Int) {
            item._isExpand = false
            val index = items.indexOfFirst { it.cid == item.cid }
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }

        /**
         * The reply controls appear only when replyCount is above 0. Expanded rows show collapse,
         * plus load-more while fewer replies are loaded than replyCount, for example 2 of 3.
         * Collapsed rows show only the expand button.
         */
        private fun updateActionViews(isExpand: Boolean, item: TypesMomentComment, ya: ItemCommentBinding) {
            val replyListCount = item._replyList?.size ?: 0
            val replyCount = item.replyCount ?: 0
            if (replyCount > 0) {
                ya.layoutExpandReplay.visibility = View.VISIBLE
            } else {
                ya.layoutExpandReplay.visibility = View.GONE
            }
            if (isExpand) {
                if (replyListCount >= replyCount) { // 全部加载完 收起

                    ya.btnExpandMoreReplay.visibility = View.GONE
                } else ya.btnExpandMoreReplay.visibility = View.VISIBLE
                ya.btnExpandReplay.visibility = View.GONE
                ya.collapseReplayBtn.visibility = View.VISIBLE
            } else {
                ya.btnExpandReplay.visibility = View.VISIBLE
                ya.btnExpandMoreReplay.visibility = View.GONE
                ya.collapseReplayBtn.visibility = View.GONE
            }
        }

        /**
         * Fills every part of the row from the comment and the current user. Later blocks override
         * visibilities set by earlier ones, so their order matters.
         */
        private fun bindCommentContent(
            item: TypesMomentComment,
            position: Int,
            ya: ItemCommentBinding
        ) {
            val fromUser = item.fromUser
            ya.avatar.user = fromUser
            ya.fromNick.textNick.text = fromUser?.nickname

            val toUser = item.toUser
            if (toUser != null) {
                ya.imgNickArrowTo.visibility = View.VISIBLE
                ya.toNick.textNick.text = toUser.nickname
                ya.toNick.root.visibility = View.VISIBLE
                // Both nicknames are capped at 100 dp, but only when a target user is shown.
                ya.toNick.textNick.maxWidth = dpToPx(requireContext(), 100)
                ya.fromNick.textNick.maxWidth = dpToPx(requireContext(), 100)
            } else {
                ya.imgNickArrowTo.visibility = View.GONE
                ya.toNick.root.visibility = View.GONE
            }

            ya.textComment.text = item.text

            val labels = item.labelList
            // When labelList contains 3 and the comment has text, the text is rebuilt with the
            // drawable from createFirstCommentTag appended after it.
            if (!labels.isNullOrEmpty() && labels.contains(3) && !item.text.isNullOrEmpty()) {
                val text = ya.textComment
                val sb = SpanBuilderFactory.createSpanBuilder()
                sb.spanBuilder.append(item.text)
                val icon = createFirstCommentTag()
                // The bounds run from x = 6 to the intrinsic width, so the tag is drawn
                // intrinsicWidth - 6 pixels wide; for example, 60 becomes 54.
                icon.setBounds(6, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                sb.appendDrawable(icon)
                text.text = sb.getText()
            }

            // 时间和IP地址
            val timeIp = arrayListOf<CharSequence>()
            val createTime = item.createTime
            if (createTime != null && createTime > 0) {
                // createTime is multiplied by 1000 before formatting. A missing or zero time is
                // left out.
                timeIp += formatRelativeTime(requireContext(), createTime * 1000)
            }
            val ipLabel = item.ipLabel
            if (!ipLabel.isNullOrEmpty()) {
                timeIp += ipLabel
            }
            if (timeIp.isNotEmpty()) {
                // Parts are joined with a middle dot, giving time·ip when both exist or a single
                // part alone.
                ya.textTimeIp.text = timeIp.joinToString("·")
            }

            // 点赞
            val likeCount = item.likeCount ?: 0
            // A zero or missing count shows no number.
            if (likeCount > 0) ya.textLikeCount.text = item.likeCount.toString()
            else ya.textLikeCount.text = ""
            if (item.isLike == true) {
                val src = resources.getDrawable(Drawables.ic_like_active)
                ya.imgLike.setImageDrawable(src)
                ya.imgLike.imageTintList = null
                ya.textLikeCount.setTextColor(resources.getColor(ColorIds.comment_red))
            } else {
                val src = resources.getDrawable(Drawables.ic_like)
                ya.imgLike.setImageDrawable(src)
                ya.imgLike.imageTintList = resources.getColorStateList(ColorIds.ic_black, null)
                ya.textLikeCount.setTextColor(resources.getColor(ColorIds.black))
            }

            // 评论折叠
            if (item.isFold == true) {
                ya.textCommentFoldDesc.visibility = View.VISIBLE
                ya.textCommentLayout.visibility = View.GONE
                ya.layoutTimeIp.visibility = View.GONE
            } else {
                ya.textCommentFoldDesc.visibility = View.GONE
                ya.textCommentLayout.visibility = View.VISIBLE
                ya.layoutTimeIp.visibility = View.VISIBLE
            }

            // 评论被举报
            if (item.isReport == true) {
                ya.btnLike.visibility = View.GONE
                ya.ivReport.visibility = View.GONE
                ya.tvCommentBeenReportedDesc.visibility = View.VISIBLE
                ya.textCommentLayout.visibility = View.GONE
                ya.layoutTimeIp.visibility = View.GONE
            } else {
                ya.btnLike.visibility = View.VISIBLE
                ya.ivReport.visibility = View.VISIBLE
                ya.tvCommentBeenReportedDesc.visibility = View.GONE
                ya.textCommentLayout.visibility = View.VISIBLE
                ya.layoutTimeIp.visibility = View.VISIBLE
            }

            // 评论本人
            if (item.fromUser?.userId == ProfileManager.requireInstance().getUserId()) {
                ya.btnLike.visibility = View.VISIBLE
                ya.ivReport.visibility = View.GONE
            }

            // 展开更多
            var replayCount = item.replyCount ?: 0
            val insertList = item._insertShowList
            if (!insertList.isNullOrEmpty()) {
                // The expand label counts only replies not already shown; for example, replyCount
                // 5 with 2 pending in _insertShowList reads 3.
                replayCount -= insertList.size
            }
            // The {count} placeholder in the string resource is replaced by hand rather than
            // through format arguments.
            val format = resources.getString(StringIds.comment_expand_replay)
                .replace("{count}", replayCount.toString())
            ya.textExpandReplay.text = format

            // 用户标签
            if (!labels.isNullOrEmpty()) {
                // Badges follow label values 1, 2 and 4. Without labels, all three are hidden.
                ya.fromNick.labelType1Badge.visibility = if (labels.contains(1)) View.VISIBLE else View.GONE
                ya.fromNick.labelType2Badge.visibility = if (labels.contains(2)) View.VISIBLE else View.GONE
                ya.fromNick.labelType4Badge.visibility = if (labels.contains(4)) View.VISIBLE else View.GONE
            } else {
                ya.fromNick.labelType1Badge.visibility = View.GONE
                ya.fromNick.labelType2Badge.visibility = View.GONE
                ya.fromNick.labelType4Badge.visibility = View.GONE
            }

            val replayList = item._replyList
            // A null _replyList hides the nested list even if _insertShowList has items. Otherwise
            // an expanded row shows all loaded replies and a collapsed row shows only
            // _insertShowList.
            if (replayList == null) ya.recyclerViewReplay.visibility = View.GONE
            else {
                if (item._isExpand) {
                    bindReplies(ya, item, replayList)
                } else {
                    bindReplies(ya, item, item._insertShowList)
                }
            }

            // Only the last row of the main list shows the end marker, and only after paging has
            // ended.
            if (reachedEnd && parentComment == null && position == items.size - 1) {
                ya.tvNotAnyMore.visibility = View.VISIBLE
            } else ya.tvNotAnyMore.visibility = View.GONE

            // Delete appears only on comments written by the viewer.
            if (item.fromUser?.userId == ProfileManager.requireInstance().getUserId()) {
                ya.btnCommentDelete.visibility = View.VISIBLE
            } else ya.btnCommentDelete.visibility = View.GONE
        }

        /**
         * Reuses the nested adapter already attached to the recycled row's list and diffs the new
         * items into it. On first use, it creates a CustomAdapter bound to this main comment.
         */
        private fun bindReplies(
            ya: ItemCommentBinding,
            item: TypesMomentComment,
            replayList: MutableList<TypesMomentComment>?
        ) {
            if (replayList.isNullOrEmpty()) {
                ya.recyclerViewReplay.visibility = View.GONE
                return
            }
            ya.recyclerViewReplay.visibility = View.VISIBLE
            var replyAdapter: CustomAdapter?
            if (ya.recyclerViewReplay.adapter == null) {
                replyAdapter = CustomAdapter(ArrayList(), item)
                ya.recyclerViewReplay.itemAnimator = NoChangeItemAnimator()
                ya.recyclerViewReplay.layoutManager =
                    LinearLayoutManager(ya.recyclerViewReplay.context, RecyclerView.VERTICAL, false)
                ya.recyclerViewReplay.adapter = replyAdapter
            } else replyAdapter = ya.recyclerViewReplay.adapter as CustomAdapter
            replyAdapter.replaceItemsWithDiff(replayList)
        }

        /**
         * newDrawable().mutate() gives this row its own copy, so replacing the text layer does not
         * change the shared resource drawable. The resource must be a LayerDrawable containing a
         * layer_text layer, or the cast fails.
         */
        private fun createFirstCommentTag(): Drawable {
            val res = ResourcesCompat.getDrawable(
                resources, Drawables.icon_comment_first_tag, null
            )!!
            val result = res.constantState!!.newDrawable().mutate()
            val layerDrawable = result as LayerDrawable
            val text = TextDrawable(
                resources,
                resources.getString(StringIds.comment_tag_first_comment),
                9, false, resources.getColor(ColorIds.colorAccent), 0, 0
            )
            layerDrawable.setDrawableByLayerId(ViewIds.layer_text, text)
            return layerDrawable
        }

        /**
         * Both expand buttons come here: btnExpandReplay passes isExpand false and
         * btnExpandMoreReplay passes true. The cid is read before the coroutine starts.
         */
        private fun likeComment(item: TypesMomentComment, isExpand: Boolean) {
            val cid = item.cid
            viewLifecycleScope.launch {
                likeCommentCoroutine(item, isExpand, cid, this@FragmentCommentPanel, this@CustomAdapter)
            }

        }

        /**
         * Liking requires login; the toggle runs on the view lifecycle scope.
         */
        private fun requestCommentAction(item: TypesMomentComment) {
            if (!ProfileManager.requireInstance().isLoggedIn()) {
                promptLogin()
                return
            }
            viewLifecycleScope.launch {
                requestCommentActionCoroutine(item, this@FragmentCommentPanel, this@CustomAdapter)
            }
        }
    }

    /**
     * Toggles the like on the server and copies the result into the item only on success. A like
     * sets isLike, clears isFold and adds 1. An unlike subtracts 1 with a floor of 0, so a missing
     * count stays 0.
     */
    private suspend fun requestCommentActionCoroutine(item: TypesMomentComment, fragmentCommentPanel: FragmentCommentPanel, commentAdapter: FragmentCommentPanel.CustomAdapter) {
        val request = TypesMomentCommentBaseRequest(cid = item.cid)

        if (item.isLike != true) {
            val resp = safeApiCall {
                ApiClient.service.momentCommentLike(request)
            }

            if (ResponseUtils.isSuccess(resp)) {
                item.isLike = true
                item.isFold = false
                item.likeCount = (item.likeCount ?: 0) + 1
            } else {
                Logger2.error("FragmentCommentPanel", "onClickLike error: ${resp.msg}")
                handleError(resp)
            }
        } else {
            val resp = safeApiCall {
                ApiClient.service.momentCommentUnLike(request)
            }

            if (ResponseUtils.isSuccess(resp)) {
                item.isLike = false
                item.likeCount = (item.likeCount ?: 0) - 1
                if ((item.likeCount ?: 0) <= 0) {
                    item.likeCount = 0
                }
            } else {
                Logger2.error("FragmentCommentPanel", "onClickLike error: ${resp.msg}")
                handleError(resp)
            }
        }

        // The row is looked up again by cid in the adapter that owns it, which for a reply is the
        // nested adapter. The row is rebound after a failure too.
        val index = commentAdapter.items.indexOfFirst { it.cid == item.cid }
        if (index >= 0) {
            commentAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Loads the next page of replies, 10 per request, for one main comment from its own
     * _replyCursor. The replies are appended to _replyList and the row is marked expanded.
     */
    private suspend fun likeCommentCoroutine(item: TypesMomentComment, isExpand: Boolean, cid: Int, fragmentCommentPanel: FragmentCommentPanel, commentAdapter: FragmentCommentPanel.CustomAdapter) {
        // Replies already present and nothing pending to insert: only expand, unless forced
        val skipFetch = item._insertShowList.isNullOrEmpty() &&
            !item._replyList.isNullOrEmpty() && !isExpand

        // Pending replies are dropped before any fetch, because the expanded row shows _replyList
        // instead.
        item._insertShowList = null

        if (!skipFetch) {
            // _replyIsLoading is kept per comment. Different rows can load at the same time, but
            // one row cannot start a second request; this return leaves that row unchanged.
            if (item._replyIsLoading) {
                Logger2.info("FragmentCommentPanel", "onClickExpandReplay cid $cid replay is loading")
                return
            }
            item._replyIsLoading = true
            val cursor = item._replyCursor

            Logger2.info("FragmentCommentPanel", "onClickExpandReplay 请求回复 cid $cid, mid: $momentId, cursor: $cursor")

            val resp = safeApiCall {
                ApiClient.service.momentCommentReply(10, cursor, momentId, cid)
            }

            if (ResponseUtils.hasData(resp)) {
                val response = resp.data!!
                val replyList = item._replyList ?: ArrayList()

                response.comments?.let { comments ->
                    if (comments.isNotEmpty()) {
                        // Only append replies that are not in the list yet, so overlapping pages
                        // never add duplicates.
                        val filteredComments = ArrayList<TypesMomentComment>()
                        for (c in comments) {
                            if (replyList.none { it.cid == c.cid }) {
                                filteredComments.add(c)
                            }
                        }
                        replyList.addAll(filteredComments)
                    }
                }

                item._replyList = replyList
                // The cursor advances only on success, so a failed page can be retried from the
                // same point.
                item._replyCursor = response.cursor
            } else {
                Logger2.error("FragmentCommentPanel", "onClickExpandReplay error: ${resp.msg}")
                handleError(resp)
            }

            item._replyIsLoading = false
        }

        // The row is marked expanded even when the request fails, showing whatever replies are
        // already loaded.
        item._isExpand = true

        val index = commentAdapter.items.indexOfFirst { it.cid == item.cid }
        if (index >= 0) {
            commentAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Stores the trimmed text but shows the text as given. An empty or null draft resets the bar
     * to the placeholder and forgets the reply target, so dismissing an empty dialog cancels a
     * reply.
     */
    private fun setDraft(currentDraft: String?) {
        draftText = currentDraft?.trim()
        if (!draftText.isNullOrEmpty()) {
            binding.btnBottomInput.setText(currentDraft)
            binding.btnBottomInput.setTextColor(resources.getColor(ColorIds.black))
            binding.btnBottomSend.visibility = View.VISIBLE

        } else {
            binding.btnBottomInput.setText(resources.getString(StringIds.comment_input_placeholder))
            binding.btnBottomInput.setTextColor(resources.getColor(ColorIds.black_50))
            binding.btnBottomSend.visibility = View.GONE
            replyComment = null
            quotedComment = null
        }
    }

    /**
     * btnBottomSend posts the current draft directly; btnBottomInput and btnEmptyComment both open
     * the input dialog.
     */
    private fun bindListeners() {
        binding.btnBottomSend.setOnClickListener { onInputClick() }

        binding.btnBottomInput.setOnClickListener { onCloseClick() }
        binding.btnEmptyComment.setOnClickListener { onCommentButtonClick() }
    }

    private fun onInputClick() {
        sendComment(draftText ?: "")
    }

    private fun onCloseClick() {
        showInputDialog()
    }

    private fun onCommentButtonClick() {
        showInputDialog()
    }

    /**
     * Starting a reply discards any draft, so the dialog opens empty with the reply placeholder.
     */
    private fun setReplyTarget(newReply: TypesMomentComment?,
                               newQuote: TypesMomentComment?) {
        replyComment = newReply
        quotedComment = newQuote
        draftText = null
        showInputDialog()
    }

    /**
     * Deletes on the server, then removes the comment locally without reloading. A matching main
     * comment is removed as a row. Otherwise the comment is taken out of the replies of the first
     * main comment holding it, and that row's replyCount drops by 1, never below 0.
     */
    private fun deleteComment(cid: Int) {
        viewLifecycleScope.launch {
            val resp = safeApiCall {
                deleteCommentRequest(cid)
            }
            if (ResponseUtils.isSuccess(resp)) {
                // The list changes only while the view binding exists; the success toast is shown
                // either way.
                if (hasBinding) {
                    var pos = -1
                    // Top-level items are searched first; if none matches, the replies of each
                    // main comment are searched.
                    for (i in adapter.items.indices) {
                        if (adapter.items[i].cid == cid) {
                            pos = i
                            break
                        }
                    }
                    if (pos >= 0) {
                        adapter.items.removeAt(pos)
                        adapter.notifyItemRemoved(pos)
                    } else {
                        for (i in adapter.items.indices) {
                            val main = adapter.items[i]
                            val inReplies = main._replyList?.removeAll { it.cid == cid } == true
                            val inShown = main._insertShowList?.removeAll { it.cid == cid } == true
                            if (inReplies || inShown) {
                                main.replyCount = ((main.replyCount ?: 0) - 1).coerceAtLeast(0)
                                adapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                    updateEmptyState()
                }
                toastText(resources.getString(StringIds.comment_delete_success_msg))
            } else {
                resp.handleResponse { msg: String? -> toastText(msg!!) }
            }
        }
    }

    private suspend fun deleteCommentRequest(cid: Int) = deleteCommentRequestCoroutine(cid)

    private suspend fun deleteCommentRequestCoroutine(cid: Int) =
        ApiClient.service.momentCommentDelete(TypesMomentCommentBaseRequest(cid = cid))


    /**
     * Chooses between the list with its count line and the empty view, based on the number of
     * loaded rows. The total shown comes from the moment item in the view model, not from the
     * loaded rows, so 10 loaded rows can show a total of 57.
     */
    private fun updateEmptyState() {
        if (adapter.items.size > 0) {
            val item = viewModel.momentFeedItemLive.value
            val count = item?.statistics?.commentCount ?: 0L
            binding.textCommentCount.visibility = View.VISIBLE
            binding.textCommentCount.text =
                resources.getString(StringIds.comment_total_count, formatLong(count))
            binding.lyEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.textCommentCount.visibility = View.GONE

            binding.lyEmpty.visibility = View.VISIBLE
            binding.emptyView.setTitle(resources.getString(StringIds.comment_empty_tips_1))
            binding.emptyView.setDesc(resources.getString(StringIds.comment_empty_tips_2))
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Returns at once; the post and the list update happen later on the view lifecycle scope.
     */
    private fun sendComment(text: String) {
        viewLifecycleScope.launch {
            sendCommentCoroutine(text, this@FragmentCommentPanel)
        }
    }



    /**
     * Requires login. The placeholder names the replied-to author, and the dialog's views are set
     * up in its show listener, with the draft as the initial text.
     */
    private fun showInputDialog() {
        if (!ProfileManager.requireInstance().isLoggedIn()) {
            showLoginMenu()
            return
        }


        var placeholder: String?
        if (replyComment != null) {
            placeholder =
                resources.getString(StringIds.comment_replay) + " @" + replyComment?.fromUser?.nickname
        } else {
            placeholder = resources.getString(StringIds.comment_input_placeholder)
        }
        val initText = draftText ?: ""

        val dialog =
            AlertDialog.Builder(requireContext(), StyleIds.FullWidthDialogTheme)
                .setView(LayoutIds.fragment_comment_input_panel)
                .create()

        dialog.setOnShowListener {
            setupInputDialog(dialog, placeholder, initText)
        }

        dialog.bindTo(lifecycle)
    }


    companion object {
        /**
         * The flag is stored under isSinglePage and read back in onViewCreated.
         */
        fun newInstance(boolean: Boolean): FragmentCommentPanel {
            val args = Bundle()
            args.putBoolean("isSinglePage", boolean)
            val fragment = FragmentCommentPanel()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * A counter that stays hidden until the trimmed text passes 256 characters, then shows the
 * overflow as a negative number; for example, 260 characters show -4. Inside FragmentCommentPanel,
 * the same name refers to the inner class instead.
 */
class CommentLengthWatcher(
    private val view: TextView
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // not used
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // not used
    }

    override fun afterTextChanged(editable: Editable?) {
        val len = editable?.toString()?.trim()?.length ?: 0
        if (len > 256) {
            view.visibility = View.VISIBLE
            view.text = "${256 - len}"
        } else {
            view.visibility = View.GONE
        }
    }
}

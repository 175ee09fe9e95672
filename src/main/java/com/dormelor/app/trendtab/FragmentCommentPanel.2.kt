package com.dormelor.app.trendtab

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.TypesMomentCommentPublishRequest
import app.common.Logger2
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.ResponseUtils
class FragmentCommentPanel {

    private fun sendComment(text: String?) {
        lifecycleScope.launch {
            val content = text?.trim()
            // Blank or whitespace-only text, or no moment, does nothing, not even resetInputState.
            if (momentId > 0 && !content.isNullOrEmpty()) {
                // 确定请求 ID 规则
                val replyComment = this@FragmentCommentPanel.replyComment
                val targetId = replyComment?.cid ?: 0

                // A quoted comment wins over the reply target; with neither, parentId stays 0 and
                // the comment is top-level. Replying to cid 42 without a quote sends parentId 42
                // and targetId 42.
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

                if (ResponseUtils.isSuccess(resp)) {
                    val newComment = ResponseUtils.getData(resp)

                    if (request.parentId == 0) {
                        // 顶层评论
                        adapter.insertItem(0, newComment)
                        binding.recyclerView.scrollToPosition(0)
                    } else {
                        // 楼中楼评论
                        val parentIndex = adapter.items.indexOfFirst { it.cid == request.parentId }

                        // If the parent is not in the loaded list, the reply is not shown locally,
                        // though the moment's comment count is still raised.
                        if (parentIndex >= 0) {
                            val parentComment = adapter.items[parentIndex]

                            // A. 更新回复总数
                            parentComment.replyCount = (parentComment.replyCount ?: 0) + 1

                            // B. 将新评论存入 replyList
                            if (parentComment.replyList == null) {
                                parentComment.replyList = ArrayList()
                            }
                            parentComment.replyList!!.add(0, newComment)

                            // C. 如果未展开，同步更新 insertShowList
                            if (!parentComment.isExpand) {
                                if (parentComment.insertShowList == null) {
                                    parentComment.insertShowList = ArrayList()
                                }
                                parentComment.insertShowList!!.add(0, newComment)
                            }

                            adapter.notifyItemChanged(parentIndex)
                            binding.recyclerView.scrollToPosition(parentIndex)
                        }
                    }

                    // 同步更新 TrendManager 中的评论统计
                    val items = MomentTrendManager.getInstance(isSinglePage).getItems()
                    val moment = items.find { it.mid == momentId }
                    if (moment != null) {
                        // Raises the count on the shared MomentTrendManager item, not on a copy
                        // local to this panel.
                        moment.statistics?.commentCount = (moment.statistics?.commentCount ?: 0L) + 1L
                        viewModel.removeItemsById(momentId)
                    }

                    updateEmptyState()
                } else {
                    Logger2.error("FragmentCommentPanel", "sendComment error: ${resp.msg}")
                    handleResponse(resp)
                }

                // Runs after both success and failure, so the input is cleared either way.
                resetInputState()
            }
        }
    }
}

class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Uses the activity's store, so fragments share one ViewModel; requireActivity throws if the
     * fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

class ViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

class CreationExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val fragment: Fragment
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    /**
     * Falls back to the activity's default extras when no producer is given.
     */
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras = 
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}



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
        // The trimmed length is checked, so surrounding spaces don't count; 300 characters shows
        // "-44".
        if (len > 256) {
            view.visibility = View.VISIBLE
            view.text = "${256 - len}"
        } else {
            view.visibility = View.GONE
        }
    }
}

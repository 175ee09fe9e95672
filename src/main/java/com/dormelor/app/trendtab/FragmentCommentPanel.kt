package com.dormelor.app.trendtab

import com.dormelor.app.data.model.Empty
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.TypesMomentComment
import com.dormelor.app.data.model.TypesMomentCommentBaseRequest
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
// Runs when the comment list is scrolled.
suspend fun scrollLoad(panel: FragmentCommentPanel) {
    panel.fetchCommentSuspend()
}

suspend fun FragmentCommentPanel.CustomAdapter.clickLike(comment: TypesMomentComment, panel: FragmentCommentPanel, adapter: FragmentCommentPanel.CustomAdapter) {
    val request = TypesMomentCommentBaseRequest(cid = comment.cid)
    
    if (comment.isLike != true) {
        val resp = safeApiCall {
            ApiClient.service.momentCommentLike(request)
        }
        
        if (ResponseUtils.isOk(resp)) {
            comment.isLike = true
            comment.isFold = false
            comment.likeCount = (comment.likeCount ?: 0) + 1
        } else {
            Logger2.error("FragmentCommentPanel", "onClickLike error: ${resp.msg}")
            panel.handleResponse(resp as Resp<Any>)
        }
    } else {
        val resp = safeApiCall {
            ApiClient.service.momentCommentUnLike(request)
        }
        
        if (ResponseUtils.isOk(resp)) {
            comment.isLike = false
            comment.likeCount = (comment.likeCount ?: 0) - 1
            // Clamps at 0, so an unlike on a missing or zero count never goes negative.
            if ((comment.likeCount ?: 0) <= 0) {
                comment.likeCount = 0
            }
        } else {
            Logger2.error("FragmentCommentPanel", "onClickLike error: ${resp.msg}")
            panel.handleResponse(resp as Resp<Any>)
        }
    }
    
    // Finds the row again by cid, because the list may have changed while the request was
    // suspended.
    val index = adapter.getItems().indexOfFirst { it.cid == comment.cid }
    if (index >= 0) {
        adapter.notifyItemChanged(index)
    }
}

suspend fun FragmentCommentPanel.deleteComment(cid: Int): Resp<Empty> {
    return safeApiCall {
        ApiClient.service.momentCommentDelete(TypesMomentCommentBaseRequest(cid = cid))
    }
}

suspend fun FragmentCommentPanel.CustomAdapter.expandReply(comment: TypesMomentComment, force: Boolean, cid: Int, panel: FragmentCommentPanel, adapter: FragmentCommentPanel.CustomAdapter) {

    // Replies already present and nothing pending to insert: only expand, unless forced
    var skipFetch = comment.insertShowList.isNullOrEmpty() &&
    !comment.replyList.isNullOrEmpty() && !force
    
    // Pending inserted replies are discarded on every expand, fetched or not.
    comment.insertShowList = null
    
    if (!skipFetch) {
        // Guards against a second request for the same comment while one is still suspended;
        // returning here also leaves isExpand unchanged.
        if (comment.replyIsLoading) {
            Logger2.info("FragmentCommentPanel", "onClickExpandReplay cid $cid replay is loading")
            return
        }
        comment.replyIsLoading = true
        val cursor = comment.replyCursor
        
        Logger2.info("FragmentCommentPanel", "onClickExpandReplay 请求回复 cid $cid, mid: ${panel.momentId}, cursor: $cursor")
        
        val resp = safeApiCall {
            // Requests the next page of 10 replies, starting at the cursor stored by the previous
            // page.
            ApiClient.service.momentCommentReply(10, cursor, panel.momentId, cid)
        }
        
        if (ResponseUtils.isSuccess(resp)) {
            val response = ResponseUtils.requireData(resp)
            val replyList = comment.replyList ?: ArrayList()
            
            response.comments?.let { comments ->
                if (comments.isNotEmpty()) {
                    // Only append replies that are not in the list yet
                    val filteredComments = ArrayList<TypesMomentComment>()
                    // Drops any reply whose cid is already in the list, so overlapping pages never
                    // add duplicates. This compares every pair, so the cost grows with both list
                    // sizes.
                    for (c in comments) {
                        var found = false
                        for (inner in replyList) {
                            if (inner.cid == c.cid) {
                                found = true
                                break
                            }
                        }
                        if (!found) {
                            filteredComments.add(c)
                        }
                    }
                    replyList.addAll(filteredComments)
                }
            }
            
            // Written back because the list may have been created just above when the comment had
            // none.
            comment.replyList = replyList
            comment.replyCursor = response.cursor
        } else {
            Logger2.error("FragmentCommentPanel", "onClickExpandReplay error: ${resp.msg}")
            panel.handleResponse(resp as Resp<Any>)
        }
        
        // Cleared after both success and failure, so a failed request can be retried.
        comment.replyIsLoading = false
    }
    
    comment.isExpand = true
    
    val index = adapter.getItems().indexOfFirst { it.cid == comment.cid }
    if (index >= 0) {
        adapter.notifyItemChanged(index)
    }
}

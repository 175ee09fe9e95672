/*
 * Coroutine body that likes or unlikes the current moment depending on the flag, then mirrors a
 * successful answer locally by adjusting the item's like count and like flag, refreshing views and
 * publishing the new state to likeState. A failed response goes to handleFailure, and local state
 * is left untouched.
 */
package com.dormelor.app.trendtab

import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.CoroutineScope
import app.common.safeApiCall

class LikeToggleCoroutine(private val like: Boolean, private val content: FragmentTrendContent) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (like) {
            val response = safeApiCall(LikeMomentCall(content))
            if (ResponseUtils.isSuccess(response)) {
                // Only count the like when the moment was explicitly marked as not liked
                val isNotLiked = content.currentItem?.status?.isLike == false
                if (isNotLiked) {
                    val likeCount = content.currentItem?.statistics?.likeCount
                    // A null count is treated as 0, so the first like yields 1.
                    content.currentItem?.statistics?.likeCount =
                        (likeCount ?: 0L) + 1L
                    content.refreshStatistics()
                }
                // This runs even when the count was not bumped, that is when isLike was already
                // true or null.
                content.updateItemView()
                content.currentItem?.status?.isLike = true
                content.likeState.value = true
            } else {
                content.handleFailure(response)
            }
        } else {
            val response = safeApiCall(UnlikeMomentCall(content))
            if (ResponseUtils.isSuccess(response)) {
                val likeCount = content.currentItem?.statistics?.likeCount ?: 0L
                var j = likeCount - 1
                // Clamp at zero so an unlike on a count of 0 or a missing count stays 0 instead of
                // becoming -1.
                if (j < 0) j = 0
                content.currentItem?.statistics?.likeCount = j
                content.currentItem?.status?.isLike = false
                content.updateItemView()
                content.likeState.value = false
            } else {
                content.handleFailure(response)
            }
        }
    }
}

/*
 * Wraps a chosen feed item with optional flags, a feed type and a cover bitmap, which default to
 * false, 0 and null.
 */
package app.main.viewmodel

import android.graphics.Bitmap
import com.dormelor.app.data.model.FeedItem

data class SelectedFeedRequest(val feedItem: FeedItem, val formPreview: Boolean = false, val feedType: Int = 0, val cover: Bitmap? = null, val isCompletedFeed: Boolean = false)

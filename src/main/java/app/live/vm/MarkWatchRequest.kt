/*
 * Records a room in watch history by sending its room id.
 */
package app.live.vm

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.HistoryReq

internal suspend fun markWatchRequest(feedItem: FeedItem) = ApiClient.service.historyWrite(HistoryReq(feedItem.roomId))

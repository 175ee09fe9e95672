/*
 * Holds, as LiveData, the feed item selected in a live room and that room's status. The status can
 * be set directly, or built from a feed item by keeping its status and clearing paused and mute.
 */
package app.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LiveRoomStatus

class LiveRoomViewModel : ViewModel() {
    private var selectedFeedItemState = MutableLiveData<FeedItem>()
    val selectedFeedItem: LiveData<FeedItem>
        get() = selectedFeedItemState

    private val roomStatusState = MutableLiveData<LiveRoomStatus>()
    /**
     * distinctUntilChanged stops observers from being notified again when a status equal to the
     * last one is set.
     */
    val roomStatus: LiveData<LiveRoomStatus> = roomStatusState.distinctUntilChanged()

    fun setRoomStatus(roomStatus: LiveRoomStatus) {
        roomStatusState.value = roomStatus
    }

    /**
     * The feed data supplies only the status. `paused` and `mute` are always reset to false.
     */
    fun setRoomStatusFromFeed(room: FeedItem) {
        roomStatusState.value = LiveRoomStatus(
            status = room.status,
            paused = false,
            mute = false
        )
    }

    fun setSelectedFeedItem(feedItem: FeedItem) {
        selectedFeedItemState.value = feedItem
    }

}

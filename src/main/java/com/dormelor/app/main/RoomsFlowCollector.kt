/*
 * Applies each red-packet rooms response to the feed. The room set is handed to the fragment
 * first. Then every feed entry is compared against it, and only entries whose flag changed are
 * refreshed. Top entries hold a list of rooms and are refreshed item by item through their
 * on-screen holder; room entries are refreshed through the adapter.
 */
package com.dormelor.app.main

import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.RedPacketRoomsRespData
import kotlinx.coroutines.flow.FlowCollector

class RoomsFlowCollector(
    private val fragment: ForYouFeedListFragment
) : FlowCollector<Resp<RedPacketRoomsRespData>?> {
    override suspend fun emit(value: Resp<RedPacketRoomsRespData>?) {
        handleRooms(value)
    }

    private suspend fun handleRooms(resp: Resp<RedPacketRoomsRespData>?) {
        // A null response, missing data or a missing exist list is ignored entirely, and the
        // current flags stay as they are.
        val rooms = resp?.data?.exist
        if (rooms != null) {
            fragment.applyRedPacketRooms(rooms)
            // applyRedPacketRooms has already run, so the rooms are stored even when the feed is
            // not ready to be updated.
            if (!fragment.isContentReady()) return
            fragment.feedAdapter.getItems().withIndex().forEach { entry ->
                val index = entry.component1()
                val item = entry.component2()
                when (item.type) {
                    ForYouFeedListFragment.EntryType.TOP -> {
                        // Collects the indices of top items whose flag flipped, so only those
                        // cells are rebound rather than the whole top section.
                        val toRefresh = ArrayList<Int>()
                        var hadChange = false
                        val topItems = item.topItems
                        topItems?.forEachIndexed { i, topRoom ->
                            val roomItem = topRoom.room
                            if (roomItem != null) {
                                val applied = fragment.isRedPacketRoom(roomItem.roomId)
                                if (applied != roomItem._redPacket) {
                                    roomItem._redPacket = applied
                                    toRefresh.add(i)
                                    hadChange = true
                                }
                            }
                        }
                        // If the top entry is off screen there is no holder, so the flags change
                        // in the data but no item is refreshed now.
                        if (hadChange) {
                            val viewHolder =
                                fragment.feedBinding.recyclerView.findViewHolderForAdapterPosition(
                                    index
                                ) as? ForYouFeedListFragment.CustomAdapter.TopViewHolder
                            val topHolder = viewHolder
                            toRefresh.forEach { i -> topHolder?.refreshItem(i) }
                        }
                    }

                    ForYouFeedListFragment.EntryType.ROOM -> {
                        val roomId = item.room?.room?.roomId.orEmpty()
                        val applied = fragment.isRedPacketRoom(roomId)
                        // updateItem runs for this index only when the flag differs from the
                        // looked-up value, which avoids rebinding unchanged rows.
                        if (item.room?.room?._redPacket != applied) {
                            item.room?.room?._redPacket = applied
                            fragment.feedAdapter.updateItem(index)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

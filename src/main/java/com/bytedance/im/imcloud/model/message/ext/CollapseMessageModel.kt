/*
 * Holds an optional list of index ranges whose messages are hidden as collapsed. It filters
 * message lists against these ranges and converts them into IndexSkipRange request objects, so a
 * request can name the same indexes. The ranges are set from outside and stored without change.
 */
package com.bytedance.im.imcloud.model.message.ext

import com.bytedance.im.imcloud.model.Message
import com.bytedance.im.imcloud.model.Range
import com.bytedance.im.imcloud.proto.IndexSkipRange

class CollapseMessageModel {
    private var skipRangeList: List<Range>? = null
    //过滤掉需要折叠的消息
    fun filter(messages: List<Message>): List<Message> {
        // A null or empty range list returns the input list itself, not a copy.
        if (skipRangeList.isNullOrEmpty()) {
            return messages
        }
        val filterMsgList = ArrayList<Message>()
        for (message in messages) {
            val index = message.index
            var collapse = false
            // A message is dropped when any range contains its index.
            for (range in skipRangeList!!) {
                if (range.contains(index)) {
                    collapse = true
                }
            }
            if (!collapse) {
                filterMsgList.add(message)
            }
        }
        return filterMsgList
    }

    fun getSkipRangeList(): List<Range>? = skipRangeList

    fun getSkipRangeListRequest(): List<IndexSkipRange>? {
        return skipRangeList?.map { IndexSkipRange(it.start, it.end) }
    }

    fun setSkipRangeList(rangeList: List<Range>?) {
        skipRangeList = rangeList
    }
}

/*
 * Keeps a local, index-sorted list of messages for one previewed conversation and keeps it current
 * through polling and pushed notifications. loadMsg fetches a page, merges it into mMsgList, sets
 * maxIndex to the highest loaded index and gives the caller a MessagePageData. After any init
 * method, queryRunnable on the main-thread handler calls loadNewer and reposts itself until
 * onDestroy removes it. onReceiveMsg appends a pushed message directly only when it follows
 * maxIndex. notifyConversationWhenActive reaches the manager that addObserver put in a shared
 * per-conversation map, and observers get new pages, updates and load errors.
 */
package com.bytedance.im.imcloud.preview

import android.os.Handler
import android.os.Looper

import com.bytedance.im.imcloud.client.callback.IRequestListener
import com.bytedance.im.imcloud.internal.link.handler.GetMessageByIdHandler
import com.bytedance.im.imcloud.internal.link.handler.IMHandlerCenter
import com.bytedance.im.imcloud.internal.link.handler.message.BatchGetMessageByIdHandler
import com.bytedance.im.imcloud.internal.utils.ConvertUtils
import com.bytedance.im.imcloud.internal.utils.IMLog
import com.bytedance.im.imcloud.internal.utils.MessageSortedList
import com.bytedance.im.imcloud.internal.utils.MessageUtils
import com.bytedance.im.imcloud.model.Conversation
import com.bytedance.im.imcloud.model.IMError
import com.bytedance.im.imcloud.model.Message
import com.bytedance.im.imcloud.model.MessagePageData
import com.bytedance.im.imcloud.model.Range
import com.bytedance.im.imcloud.model.message.ext.CollapseMessageModel
import com.bytedance.im.imcloud.proto.ConversationType
import com.bytedance.im.imcloud.proto.GetConversationInfoV2RequestBody
import com.bytedance.im.imcloud.proto.IMCMD
import com.bytedance.im.imcloud.proto.IndexSkipRange
import com.bytedance.im.imcloud.proto.MessageBody
import com.bytedance.im.imcloud.proto.MessageDirection
import com.bytedance.im.imcloud.proto.NewMessageNotify
import com.bytedance.im.imcloud.proto.PreviewerMessagesInConversationResponseBody

import java.util.concurrent.ConcurrentHashMap

class ConvPreviewManager(conId: String, conShortId: Long, conType: Int, inboxType: Int) {
    /**
     * A plain ArrayList that every notify method iterates; removeObserver clears this manager's
     * map entry once it is empty.
     */
    var observes: ArrayList<IPreviewMsgObserver> = ArrayList()

    /**
     * message list.
     */
    private val mMsgList = MessageSortedList()

    var handler: Handler = Handler(Looper.getMainLooper())

    private val collapseMessageModel = CollapseMessageModel()

    /**
     * Each run loads newer messages and then schedules itself again after MSG_QUERY_INTERVAL, so
     * polling goes on until onDestroy removes the callback.
     */
    val queryRunnable = Runnable {
        loadNewer()
        startPoll()
    }

    companion object {
        /**
         * Shared by all instances: maps a conversation id to the manager that last registered an
         * observer for it.
         */
        private val needNotifyCidSet: ConcurrentHashMap<String, ConvPreviewManager> = ConcurrentHashMap()

        init {
            // Runs once, when the companion is first initialized; it maps NEW_PREVIEW_MSG_NOTIFY
            // to NewPreviewMsgNotifyHandler and returns null for every other command.
            IMHandlerCenter.addFitHandlerIntercept { imcmd, _ ->
                if (imcmd == IMCMD.NEW_PREVIEW_MSG_NOTIFY) {
                    NewPreviewMsgNotifyHandler
                } else {
                    null
                }
            }
        }

        fun getConversionInfo(conId: Long, listener: IRequestListener<Conversation>) {
            // Uses the short id both as the id string and as the short id, with type GROUP_CHAT;
            // an empty result list becomes a failure with "conversion is null".
            LoadPreviewConversationHandlerHandler(object :
                IRequestListener<List<Conversation>> {
                override fun onSuccess(result: List<Conversation>) {
                    if (result.isNotEmpty()) {
                        listener.onSuccess(result[0])
                    } else {
                        listener.onFailure(
                            IMError.newBuilder().statusMsg("conversion is null").build()
                        )
                    }
                }

                override fun onFailure(e: IMError?) {
                    listener.onFailure(e)
                }
            }
            ).loadCon(conId.toString(), conId, ConversationType.GROUP_CHAT.value)
        }

        fun getConversionInfo(conShortIds: List<Long>, listener: IRequestListener<List<Conversation>>) {
            // Builds one request body per short id, each a GROUP_CHAT whose id string is the
            // number itself.
            val list = conShortIds.map { GetConversationInfoV2RequestBody.Builder().conversation_short_id(it).conversation_type(ConversationType.GROUP_CHAT.value).conversation_id(it.toString()).build() }
            LoadPreviewConversationHandlerHandler(listener).loadCon(list)
        }

        @JvmStatic
        fun notifyConversationWhenActive(cid: String, msg: MessageBody) {
            // Returns silently when no manager is registered for cid.
            val manager = needNotifyCidSet[cid] ?: return
            //当前conversation是活跃状态，则提前通知Manager更新会话
            val ext = msg.ext
            // Prefers the numeric ext value, e.g. "123" gives 123; an absent or non-numeric value
            // falls back to server_message_id, which must not be null or !! throws.
            val serverMsgId = ext?.get("s:server_message_id")?.toLongOrNull()
            var msgId = 0L
            if (serverMsgId != null){
                msgId = serverMsgId
            }else{
                msgId = msg.server_message_id!!
            }
            manager.onUpdateMessage(msgId, ext)
        }
    }

    val conId: String
    val conShortId: Long
    val conType: Int
    val inboxType: Int
    /**
     * Set to true once a NEWER load returns has_more == false; until then onReceiveMsg drops
     * pushes.
     */
    private var isUpToNewest = false

    var isLoading = false
    var pageLimit = 50
    /**
     * Highest index held after loadMsg; it anchors loadNewer and the continuity check in
     * onReceiveMsg.
     */
    var maxIndex: Long = 0

    init {
        this.conId = conId
        this.conShortId = conShortId
        this.conType = conType
        this.inboxType = inboxType
        NewPreviewMsgNotifyHandler.addManager(this)
    }

    private fun convert(list: List<MessageBody>?): List<Message> {
        val messageList = mutableListOf<Message>()
        // A null list gives an empty result; bodies rejected by MessageUtils.isMsgEnable are
        // skipped, and the client id from ext is passed when present, else null.
        list?.forEach {
            if (!MessageUtils.isMsgEnable(it)) {
                return@forEach
            }
            val tempClientMsgId = it.ext?.takeIf { map ->
                map.containsKey("s:client_message_id")
            }?.run {
                get("s:client_message_id")
            }
            val message = ConvertUtils.convert(tempClientMsgId, null, it, false, true)
            messageList.add(message)
        }
        return messageList
    }

    private fun startPoll() {
        handler.postDelayed(queryRunnable, MSG_QUERY_INTERVAL)
    }

    fun addObserver(observer: IPreviewMsgObserver) {
        observes.add(observer)
        // Replaces any other manager already mapped to the same conId.
        needNotifyCidSet[conId] = this
    }

    val messageListSync: List<Message>
        get() = mMsgList.toMutableList()

    val messageListSyncWithFilter: List<Message>
        get() {
            val tempList = mMsgList.toMutableList()
            // Filters a copy with the ranges set through updateSkipRangeList.
            return collapseMessageModel.filter(tempList)
        }

    fun initMsg(listener: IRequestListener<MessagePageData>) {
        loadMsg(MessageDirection.FROM_LATEST, 0, pageLimit, listener)
        startPoll()
    }

    fun initMsgByMsgId(msgId: Long, listener: IRequestListener<MessagePageData>) {
        GetMessageByIdHandler(object : IRequestListener<Message> {
            override fun onSuccess(result: Message?) {
                IMLog.i("initMsgByMsgId onSuccess $result")
                // A successful lookup that yields null calls neither the listener nor startPoll.
                result?.let {
                    loadMsg(MessageDirection.NEWER, result.index, pageLimit, listener)
                    startPoll()
                }
            }

            override fun onFailure(e: IMError?) {
                IMLog.i("initMsgByMsgId onFailure")
                listener.onFailure(e)
            }

        }
        ).doRequest(msgId, conId, conShortId, conType, inboxType)
    }

    fun initMsgByMsgIndex(msgIndex: Long, listener: IRequestListener<MessagePageData>) {
        loadMsg(MessageDirection.NEWER, msgIndex, pageLimit, listener)
        startPoll()
    }

    fun loadMsg(
        direction: MessageDirection,
        anchor_index: Long,
        limit: Int,
        listener: IRequestListener<MessagePageData>,
        skipRangeList: List<IndexSkipRange>? = null
    ) {
        // Fails at once with code -1 and sends no request.
        if (isLoading) {
            listener.onFailure(IMError.newBuilder().code(-1).statusMsg("is loading now").build())
            return
        }
        LoadPreviewHandler(object :
            IRequestListener<PreviewerMessagesInConversationResponseBody> {
            override fun onSuccess(responseBody: PreviewerMessagesInConversationResponseBody) {
                val msg = responseBody.messages
                val newList = convert(msg)
                val effectiveList = newList ?: emptyList()
                // NEWER goes through appendList and OLDER through addList; any other direction,
                // such as FROM_LATEST, clears the list first.
                when (direction) {
                    MessageDirection.NEWER -> {
                        mMsgList.appendList(effectiveList)
                    }
                    MessageDirection.OLDER -> {
                        mMsgList.addList(effectiveList)
                    }
                    else -> {
                        mMsgList.clear()
                        mMsgList.addList(effectiveList)
                    }
                }
                if (mMsgList.size > 1) {
                    // Descending order makes first() the highest index: indexes 5, 9, 7 become 9,
                    // 7, 5 and maxIndex becomes 9.
                    mMsgList.sortByDescending { msg -> msg.index }
                }
                if (mMsgList.isNotEmpty()) {
                    maxIndex = mMsgList.first().index
                }
                val anchorIndex = anchor_index
                // The page holds only this response's messages, not the merged list; its third
                // value is the page's lowest index, or -1 when the page is empty.
                val msgData = MessagePageData(
                    effectiveList, anchorIndex,
                    effectiveList.minByOrNull { it.index }?.index ?: -1,
                    conShortId, conShortId.toString() + ""
                )
                msgData.hasMore = responseBody.has_more ?: false
                IMLog.i("ConvPreviewManager loadMsg responseBody.has_more ${responseBody.has_more},dirt ${direction}")
                // Only a NEWER load can set isUpToNewest, so after initMsg (FROM_LATEST) pushes
                // stay ignored until a poll reaches the end.
                if (direction.value == MessageDirection.NEWER.value) {
                    if (responseBody.has_more == false) {
                        isUpToNewest = true
                    }
                }
                listener.onSuccess(msgData)
            }

            override fun onFailure(error: IMError) {
                // The caller is told first, then every observer through onLoadMsgError.
                listener.onFailure(error)
                onLoadMsgError(error)
            }
        }).loadMsg(conId, conShortId, conType, direction, anchor_index, limit, 0, skipRangeList)
    }

    fun loadNewer() {
        val size = maxIndex
        loadMsg(MessageDirection.NEWER, size, pageLimit, object : IRequestListener<MessagePageData> {
            override fun onSuccess(result: MessagePageData) {
                val list = result.messageList
                // An empty page ends the chain; hasMore starts the next page at once, without
                // waiting for the poll interval.
                if (list.isNotEmpty()) {
                    onNewMsg(result)
                    if (result.hasMore) {
                        loadNewer()
                    }
                }
            }

            override fun onFailure(e: IMError?) {

            }
        })
    }

    fun loadOldMsg(msg: Message, listener: IRequestListener<MessagePageData>) {
        loadMsg(
            MessageDirection.OLDER,
            msg.index,
            pageLimit,
            listener,
            collapseMessageModel.getSkipRangeListRequest()
        )
    }

    fun onDestroy() {
        handler.removeCallbacks(queryRunnable)
        NewPreviewMsgNotifyHandler.removeManager(this)
        // The two-argument remove deletes the entry only if it still maps to this manager.
        needNotifyCidSet.remove(conId, this)
    }

    fun onLoadMsgError(error: IMError) {
        for (observe in observes) {
            observe.onLoadMsgError(error)
        }
    }

    fun onNewMsg(pageData: MessagePageData) {
        for (observe in observes) {
            observe.onNewMsg(pageData)
        }
    }

    fun onReceiveMsg(msgBody: NewMessageNotify) {
        if (!isUpToNewest) {
            IMLog.e("onReceiveMsg no isUpToNewest")
            return
        }
        val previousIndex = msgBody.previous_msg_index_in_conv
        val maxIndex = maxIndex
        //全连续时候能更新到最新消息
        if (previousIndex != null && previousIndex == maxIndex) {
            IMLog.e("onReceiveMsg not continue  = ${msgBody.previous_msg_index_in_conv}")
            val list = convert(listOf(msgBody.message))
            mMsgList.addList(list)
            // Takes maxIndex from the last element after addList, with no re-sort here.
            this.maxIndex = mMsgList.last().index
            val msgList = convert(listOf(msgBody.message))
            onNewMsg(
                MessagePageData(
                    msgList, this.maxIndex,
                    msgBody.message.index_in_conversation!!, conShortId, conId
                )
            )
        } else {
            IMLog.e("onReceiveMsg not continue = ${msgBody.previous_msg_index_in_conv} maxIndex =${this.maxIndex}")
            // Closes the gap by loading newer messages from maxIndex; success goes to observers,
            // and failure only reaches them through loadMsg's onLoadMsgError.
            loadMsg(MessageDirection.NEWER, this.maxIndex, pageLimit, object : IRequestListener<
                    MessagePageData> {
                override fun onSuccess(result: MessagePageData) {
                    onNewMsg(result)
                }

                override fun onFailure(e: IMError?) {

                }
            })
        }
    }

    fun onUpdateMessage(msgId: Long, map: Map<String, String>?) {
        var message: Message? = null
        // A linear search; observers are notified even when no message matches, with a null
        // message and a null ext.
        for (msg in mMsgList) {
            if (msg?.msgId == msgId) {
                message = msg
                break
            }
        }
        for (observe in observes) {
            observe.onUpdateMessage(message, message?.ext, map)
        }
    }

    fun removeObserver(observer: IPreviewMsgObserver) {
        observes.remove(observer)
        // The map entry goes only when the last observer leaves, and only if it still maps to this
        // manager.
        if (observes.isEmpty()) {
            needNotifyCidSet.remove(conId, this)
        }
    }

    fun requestMsgList(msgIdList: List<Long>, listener: IRequestListener<List<Message>>) {
        BatchGetMessageByIdHandler(listener, false).doRequest(msgIdList, conId, conShortId, conType, inboxType)
    }

    fun updateSkipRangeList(rangeList: List<Range>?) {
        // Later calls to messageListSyncWithFilter and loadOldMsg use these ranges.
        collapseMessageModel.setSkipRangeList(rangeList)
    }
}

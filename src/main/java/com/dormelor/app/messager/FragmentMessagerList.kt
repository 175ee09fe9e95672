/*
 * Shows the IM conversation list, with an optional interactive-notification row on top. A full
 * load fetches the first conversation page and the interactive data at the same time, then
 * rebuilds the adapter. Further pages are appended as the user scrolls near the end. The IM login
 * status from ImManager drives the screen: the trying, failed and logout states clear the rows and
 * show a loading or error view, and success starts a load. A conversation listener applies pushed
 * changes, new conversations and deletions to the adapter, and peer user info is fetched in
 * batches and kept in an LRU cache.
 */
package com.dormelor.app.messager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.LruCache
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.core.api.interfaces.BIMConversationListListener
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.ImUserInfo
import com.dormelor.app.data.model.InteractiveLatestNotifyData
import com.dormelor.app.messager.vm.MessagerViewModel
import app.common.Logger2
import app.common.safeApiCall
import app.binding.FragmentMessagerListBinding
import app.emoji.EmojiManager
import app.im2.ImManager
import com.dormelor.app.data.api.ApiClient
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import app.res.DrawableIds
import app.res.StringIds
import app.notify.hideEmptyState
import app.notify.showEmptyState
import app.notify.showErrorState
import app.messager.utils.ConversationHelper

class FragmentMessagerList : BindingFragment<FragmentMessagerListBinding>() {

    companion object {
        /**
         * The flag is stored in the arguments Bundle, so it survives when the system recreates the
         * fragment.
         */
        fun newInstance(enableInteractive: Boolean): FragmentMessagerList {
            val fragment = FragmentMessagerList()
            fragment.arguments = Bundle().apply {
                putBoolean("enableInteractive", enableInteractive)
            }

            return fragment
        }
    }

    /**
     * Read once, on first access; missing arguments or a missing key both give false.
     */
    private val interactiveEnabled: Boolean by lazy {
        arguments?.getBoolean("enableInteractive") ?: false
    }

    internal val adapter = ConversationAdapter(this)
    /**
     * loading guards the full reload and loadingMore guards paging; hasMore false stops page
     * requests until resetPaging sets it true again.
     */
    private var loading = false
    private var loadingMore = false
    private var hasMore = true
    /**
     * Also used as a threshold: a page shorter than 20 ends paging, and scroll paging starts only
     * once the adapter holds at least 20 rows.
     */
    private val pageSize = 20
    /**
     * Cursor returned by the last successful page; 0 is used for the first page.
     */
    private var nextCursor: Long = 0L

    private val conversationViewModel: MessagerViewModel by viewModels()

    /**
     * Each pushed conversation is wrapped in a new Item without user info; the read and
     * unread-count callbacks do nothing.
     */
    private val listener = object : BIMConversationListListener {
        override fun onConversationRead(conversationId: String, readTime: Long) {
        }

        override fun onConversationChanged(list: MutableList<BIMConversation>) {
            // 会话信息变化时的回调
            list.size
            list.forEach { conversation ->
                adapter.updateConversation(Item(data = conversation))
            }
        }

        override fun onNewConversation(list: MutableList<BIMConversation>) {
            // 新会话创建时的回调
            Objects.toString(list)
            list.forEach { conversation ->
                adapter.insertSorted(Item(data = conversation))
            }
        }

        override fun onConversationDelete(list: MutableList<BIMConversation>) {
            // 会话删除时的回调
            Objects.toString(list)
            list.forEach { conversation ->
                adapter.removeConversation(Item(data = conversation))
            }
        }

        override fun onTotalUnreadMessageCountChanged(count: Int) {
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachParent: Boolean): FragmentMessagerListBinding {
        return FragmentMessagerListBinding.inflate(inflater, container, attachParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 优化 RecyclerView
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling up never triggers paging.
                if (dy < 0) return
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = lm.childCount
                val totalItemCount = lm.itemCount
                val firstVisibleItem = lm.findFirstVisibleItemPosition()

                // Example: 20 rows, 8 visible, first visible at 7 gives 8 + 7 + 5 = 20 >= 20, so
                // the next page is requested while about five rows remain below; firstVisibleItem
                // is -1 when nothing is laid out.
                if (!loadingMore && hasMore &&
                    (visibleItemCount + firstVisibleItem + 5) >= totalItemCount && firstVisibleItem >= 0 &&
                    totalItemCount >= pageSize) {
                    loadMore()
                }
            }
        })

        ImManager.client.addConversationListener(listener)
        // Because it is tied to the view lifecycle, status updates stop once the view is
        // destroyed, and an already set status is delivered when observation starts.
        ImManager.statusLive.observe(viewLifecycleOwner, ::onImStatusChanged)
    }

    /**
     * Only the paging fields are reset; loading is untouched, so a full load in progress keeps its
     * guard.
     */
    private fun resetPaging() {
        nextCursor = 0L
        hasMore = true
        loadingMore = false
    }

    private fun onImStatusChanged(status: ImManager.Status) {
        Logger2.info("FragmentMessagerList", "onImStatusChanged: $status")
        when (status) {
            ImManager.Status.LOGIN_TRYING -> {
                resetState()
                showLoadingState()
            }
            ImManager.Status.LOGIN_FAILED -> {
                resetState()
                showLoginFailedState()
            }
            ImManager.Status.LOGOUT -> {
                resetState()
                showLogoutState()
            }
            // The list loads only while the fragment is resumed, after 1000 ms; otherwise onResume
            // loads later. showContent runs at once, before any data arrives.
            ImManager.Status.LOGIN_SUCCESS -> {
                if (isResumed)
                    load(1000)

                showContent()
            }
        }
    }

    /**
     * Returns without work if the view is gone, a load is running or the client is not logged in.
     * The two fetches run concurrently, and both are awaited before the adapter is rebuilt.
     */
    internal fun load(delay: Long = 0L) {
        if (!isAdded || !hasBinding) return

        viewLifecycleScope.launch {
            if (loading) {
                return@launch
            }
            if (ImManager.statusLive.value != ImManager.Status.LOGIN_SUCCESS) {
                return@launch
            }

            // Set only after both checks pass, so an early return cannot leave it stuck true.
            loading = true

            // Starting again from cursor 0 drops any position that earlier loadMore calls reached.
            resetPaging()

            try {
                // 并发拉取会话与互动数据
                if (delay > 0) {
                    delay(delay)
                }

                val convTask = async { requestConversationList(nextCursor, pageSize) }
                val interactiveTask = async { loadInteractive() }
                val result = convTask.await()
                val interactiveData = interactiveTask.await()

                if (result != null) {
                    nextCursor = result.nextCursor
                    // A first page of 20 sets hasMore true; a page of 12 sets it false. A null
                    // result leaves the cursor at 0 and hasMore true.
                    hasMore = result.conversationList.size >= pageSize
                }

                // Also called with a null result, which ends in the empty view.
                processInteractiveResult(result, interactiveData)
            } catch (e: Exception) {
                Logger2.error("FragmentMessagerList", "load error: $e")
            } finally {
                // Cleared in finally, so a failed load does not block later ones.
                loading = false
            }
        }
    }

    internal fun loadMore() {
        if (!isAdded || !hasBinding) return
        if (loadingMore || !hasMore) return
        if (ImManager.statusLive.value != ImManager.Status.LOGIN_SUCCESS) return

        // Set before launching, so scroll callbacks that arrive before the coroutine runs are
        // rejected.
        loadingMore = true

        viewLifecycleScope.launch {
            try {
                val result = requestConversationList(nextCursor, pageSize)
                // A failure or a null list ends paging until a full reload resets hasMore.
                if (result == null) {
                    hasMore = false
                } else {
                    // Never null here, because requestConversationList resumes with null whenever
                    // the list is null.
                    val list = result.conversationList!!

                    if (list.isNotEmpty()) {
                        nextCursor = result.nextCursor
                        hasMore = list.size >= pageSize

                        coroutineScope {
                            // Rows without member data are dropped. For example, 20 fetched with 3
                            // lacking members appends 17 rows and still sets hasMore true.
                            adapter.insertItems(list.filter { hasConversationMembers(it) }.map { Item(data = it) })
                        }
                    } else {
                        hasMore = false
                    }
                }
            } catch (e: Exception) {
                Logger2.error("FragmentMessagerList", "loadMore error: $e")
                // Any exception stops paging until the next reset.
                hasMore = false
            } finally {
                loadingMore = false
            }
        }
    }

    /**
     * Turns the callback API into a suspend call. A failure and a result with a null list both
     * come back as null, so callers check a single case.
     */
    private suspend fun requestConversationList(cursor: Long, count: Int): BIMConversationListResult? {
        return suspendCoroutine { cont ->
            ImManager.client.removeConversationListener(listener)
            ImManager.client.addConversationListener(listener)
            ImManager.client.getConversationList(cursor, count, object : BIMResultCallback<BIMConversationListResult>() {
                override fun onSuccess(result: BIMConversationListResult) {
                    val list = result.conversationList
                    if (list != null) {
                        cont.resume(result)
                    } else {
                        cont.resume(null)
                    }
                }

                override fun onFailed(code: BIMErrorCode?) {
                    cont.resume(null)
                }
            })
        }
    }

    /**
     * The adapter is cleared first. A null or empty result therefore leaves no rows and shows the
     * empty view, even if interactive data arrived. Otherwise the interactive row, if any, comes
     * first, followed by the conversations that have members.
     */
    private suspend fun processInteractiveResult(
        result: BIMConversationListResult?,
        interactiveData: InteractiveLatestNotifyData?
    ) {
        coroutineScope {
            adapter.clearItems()
            if (result != null && result.conversationList?.isNotEmpty() == true) {
                val convList = result.conversationList
                    .filter { hasConversationMembers(it) }

                val items = mutableListOf<Item>()
                interactiveData?.let {
                    items.add(
                        Item(
                            interactiveData = interactiveData
                        ))
                }

                adapter.setItems(items + convList.map { Item(data = it) })

                // 为前 N 个会话批量获取 IM 用户信息
                val preloadCount = minOf(convList.size, 5)
                if (preloadCount > 0) {
                    // Picked from adapter.items by type, so the interactive row is skipped and the
                    // rows filled are the same objects the adapter holds.
                    val firstItems = adapter.items.filter {
                        it.itemType == Item.TYPE_CONVERSATION && it.data != null
                    }.take(preloadCount)
                    if (firstItems.isNotEmpty()) {
                        val filled = fillImUserInfo(firstItems)
                        // fillImUserInfo returns the list it was given, with info set in place
                        // where a peer matched; rows without a match are still passed on.
                        filled.forEach { adapter.updateConversation(it) }
                    }
                }

                showContent()
            } else {
                showEmptyState()
            }
        }
    }

    /**
     * Either member list being present counts, even if it is empty; a null core conversation gives
     * false.
     */
    internal fun hasConversationMembers(conversation: BIMConversation): Boolean {
        val coreConversation = conversation.conversation
        val members = coreConversation?.memberIds
        val singleMembers = coreConversation?.singleChatMembers
        return members != null || singleMembers != null
    }

    internal fun showContent() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.hideEmptyState()
        binding.ivLoading.visibility = View.GONE
    }

    /**
     * In the failed or logout state the profile is fetched and its numId is passed to
     * ImManager.refresh; a null profile changes nothing. In any other state a full reload runs,
     * and it returns early unless the client is logged in.
     */
    internal fun onClickRetry() {
        viewLifecycleScope.launch {
            when (ImManager.statusLive.value) {
                ImManager.Status.LOGIN_FAILED, ImManager.Status.LOGOUT -> {
                    val profileManager = ProfileManager.requireInstance()
                    val profile = profileManager.fetchProfile(requireContext())

                    profile?.let {
                        ImManager.refresh(it.numId)
                    }
                }

                else -> {
                    resetPaging()
                    this@FragmentMessagerList.load()
                }
            }
        }
    }

    /**
     * Rows and paging are cleared together, so the next load starts from an empty list at cursor
     * 0.
     */
    private fun resetState() {
        adapter.clearItems()
        resetPaging()
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.ivLoading.visibility = View.GONE

        val message = getString(StringIds.empty_conversation_list)
        binding.emptyView.showEmptyState(message)
    }

    private fun showLoadingState() {
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.hideEmptyState()
        binding.ivLoading.visibility = View.VISIBLE
        binding.ivLoading.load(DrawableIds.loading)
    }

    /**
     * Login failure and logout show the same error view, and its retry goes to onClickRetry.
     */
    private fun showLoginFailedState() {
        binding.recyclerView.visibility = View.GONE
        binding.ivLoading.visibility = View.GONE

        binding.emptyView.showErrorState(
            listener = {
                onClickRetry()
            }
        )
    }

    private fun showLogoutState() {
        binding.recyclerView.visibility = View.GONE
        binding.ivLoading.visibility = View.GONE

        binding.emptyView.showErrorState(
            listener = {
                onClickRetry()
            }
        )
    }

    /**
     * Sends the peer ids of every row in one request, skipping rows without data. Each returned
     * user is matched to the first row with that peer id and also cached by numId, so
     * getImUserInfo can answer from memory. On a failed response the items come back unchanged.
     */
    internal suspend fun fillImUserInfo(items: List<Item>): List<Item> {
        val resp = safeApiCall { ApiClient.service.getBatchImInfoByNumId(items.mapNotNull { it.data?.let(ConversationHelper::getPeerUid) }) }

        if (resp.isSuccess()) {
            val result = resp.data()

            result.list.forEach { u ->
                val item = items.find {
                    val conversation = it.data
                    conversation != null && ConversationHelper.getPeerUid(conversation) == u.userWithNickname.numId
                }

                if (item != null) {
                    item.info = u
                    userInfoCache.put(u.userWithNickname.numId, u)
                }
            }
        }

        return items
    }

    /**
     * Keeps up to 100 users and evicts the least recently used beyond that. It is initialised when
     * the fragment is constructed, like the other properties.
     */
    private val userInfoCache = LruCache<Long, ImUserInfo>(100)

    /**
     * Checks the cache first, then makes a single-user request. Only successful responses are
     * cached, so a failure returns null and is retried on the next call.
     */
    internal suspend fun getImUserInfo(userId: Long): ImUserInfo? {
        // 先检查本地缓存
        userInfoCache.get(userId)?.let { return it }

        val resp = safeApiCall { ApiClient.service.getImInfoByNumId(userId.toString()) }
        if (resp.isSuccess()) {
            val info = resp.data()
            // 缓存结果
            userInfoCache.put(userId, info)
            return info
        }
        return null
    }

    // 获取互动相关的数据
    private suspend fun loadInteractive(): InteractiveLatestNotifyData? {
        // Returns null both when the flag is off, without making a request, and on a failed
        // response; load then treats both cases alike and adds no interactive row.
        if (!interactiveEnabled) {
            return null
        }

        // 获取互动信息
        val resp = safeApiCall { ApiClient.service.getInteractiveView() }
        if (resp.isSuccess()) {
            return resp.data()
        }

        return null
    }

    /**
     * Every resume triggers a full reload, which returns early unless the client is logged in.
     */
    override fun onResume() {
        super.onResume()

        context?.let { EmojiManager.prefetchImages(it) }

        load()
    }

    /**
     * Once the listener is removed, pushed events no longer reach the adapter while no view
     * exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 移除会话监听
        ImManager.client.removeConversationListener(listener)
    }

    /**
     * A row is a conversation when data is set, otherwise interactive when interactiveData is set;
     * with neither, reading itemType throws. info is mutable and filled in after the row is
     * created. As a data class, equality compares all three fields, including info.
     */
    internal data class Item(
        val data: BIMConversation? = null,
        var info: ImUserInfo? = null,
        val interactiveData: InteractiveLatestNotifyData? = null
    ) {
        val itemType: Int
            get() {
                return when {
                    data != null -> TYPE_CONVERSATION
                    interactiveData != null -> TYPE_INTERACTIVE
                    else -> throw IllegalArgumentException("unknown item type")
                }
            }

        companion object {
            val TYPE_CONVERSATION = 0
            val TYPE_INTERACTIVE = 1
        }
    }
}

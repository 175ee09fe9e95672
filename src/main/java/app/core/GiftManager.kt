/*
 * Keeps a process-wide gift catalogue fetched from the API, saves it as JSON in preferences, and
 * indexes it by id for lookups. getGiftList refreshes currentList and the id map and writes the
 * cache, while loadCache restores both from that cache. getRoomGiftList builds roomGiftList by
 * resolving a room's page and gift-id lists against the global catalogue. The page lookups read
 * only that room list, so they return null until a room list has been built; ids missing from the
 * map resolve to UNKNOWN_GIFT.
 */
package app.core

import android.content.Context
import com.dormelor.app.data.api.ApiClient
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.GiftList
import com.dormelor.app.data.model.GiftPage
import com.dormelor.app.data.model.GiftPageIds
import com.dormelor.app.data.model.SendGiftNotify
import com.squareup.moshi.adapter

object GiftManager {

    var currentList: GiftList? = null
    var roomGiftList: GiftList? = null
    /**
     * Rebuilt from currentList's pages whenever currentList is replaced; if two pages hold the
     * same id, associateBy keeps the last one.
     */
    private var giftsById: Map<Int, Gift> = emptyMap()
    private var loading = false

    // 缓存数据
    // ---------------------------------------------------------
    @OptIn(ExperimentalStdlibApi::class)
    private fun saveCache(context: Context, data: GiftList) =
        context.contextPrefs.set(PrefKey.giftListKey, ClientHolder.getMoshi().adapter<GiftList>().toJson(data))

    /**
     * A missing key or JSON that fails to parse leaves currentList and the id map as they were;
     * parse errors are logged, not thrown.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun loadCache(context: Context) {
        val json: String? = context.contextPrefs.get(PrefKey.giftListKey, null)
        val data = json?.let {
            try {
                ClientHolder.getMoshi().adapter<GiftList?>().fromJson(it)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
                null
            }
        }
        if (data != null) {
            currentList = data
            giftsById = currentList?.pages?.flatMap { it.gifts }?.associateBy { it.id } ?: emptyMap()
        }
    }

    fun getCurrentPages(): List<GiftPage>? = roomGiftList?.pages

    // 获取礼物数据和房间数据
    // ---------------------------------------------------------
    suspend fun getGiftList(context: Context): GiftList? {
        // While a fetch is running, a second caller gets the current list, which may be stale or
        // null, instead of starting another request.
        if (loading) return currentList
        return try {
            loading = true
            val result = safeApiCall { ApiClient.service.giftList() }
            // On an API error it returns null and keeps the previous list, map and cache.
            if (result.isError()) {
                null
            } else {
                result.data().also {
                    saveCache(context, it)
                    currentList = it
                    giftsById = it.pages.flatMap { p -> p.gifts }.associateBy { g -> g.id }
                }
            }
        } finally {
            // Runs even when the call throws or the coroutine is cancelled, so the guard can't
            // stay stuck on true.
            loading = false
        }
    }

    suspend fun getRoomGiftList(context: Context, roomId: String): GiftList? {
        // Uses the in-memory catalogue if present, otherwise fetches it; if neither yields one, no
        // room request is made.
        val global = currentList
            ?: getGiftList(context)
            ?: return null

        val result = safeApiCall { ApiClient.service.roomGiftList(roomId) }
        if (result.isError()) return null
        val roomList = result.data()

        // Room pages whose pageId is absent from the global catalogue are dropped; the rest keep
        // the room response's order.
        val pagesList = roomList.pages
            .mapNotNull { item -> global.resolvePage(item) }
        val list = GiftList(
            pages = pagesList,
        )
        roomGiftList = list
        return list
    }

    /**
     * Keeps the global page's other fields and swaps in the room's gifts in the room's order; e.g.
     * room page 3 with ids [5, 99], where 99 is unknown, gives [gift 5, UNKNOWN_GIFT], and a null
     * id list gives an empty page.
     */
    private fun GiftList.resolvePage(item: GiftPageIds): GiftPage? {
        val page = pages.find { it.pageId == item.pageId } ?: return null

        val gifts = item.gifts
            ?.map {it.getGiftOrUnknown()}
            ?: emptyList()

        return page.copy(gifts = gifts)
    }

    // 默认房间礼物
    fun getGiftsOfPage(pageId: Int): List<Gift>? {
        return getCurrentPages()?.find { it.pageId == pageId }?.gifts
    }

    fun getFirstGiftOfPage(pageId: Int): Gift? {
        return getGiftsOfPage(pageId)?.firstOrNull()
    }

    // 查找礼物缓存
    // ---------------------------------------------------------
    val UNKNOWN_GIFT = Gift(
        id = 0,
        effectId = 0,
        name = "Unknown",
        imageUrl = "",
        describe = "",
        diamond = 1,
        labelUrl = "",
        isCombo = true,
        isQuickSend = false,
        fansclubLevel = 0,
        forFansclub = false,
        honorLevel = 0
    )

    /**
     * Returns null for an unknown id, unlike getGiftOrUnknown.
     */
    fun getGift(id: Int): Gift? = giftsById[id]

    fun Int.getGiftOrUnknown(): Gift {
        return giftsById[this] ?: UNKNOWN_GIFT
    }

    /**
     * Prefers the gift object carried in the notification and only falls back to an id lookup when
     * it is null.
     */
    fun resolveGift(notify: SendGiftNotify): Gift {
        return notify.gift ?: notify.giftId.getGiftOrUnknown()
    }
}

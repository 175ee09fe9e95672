/*
 * Keeps an in-memory map from user id to observable follow state and hands every caller the
 * LiveData stored for a user. fetch reconciles the map with the server's full follow list, and
 * loadFollowCache and saveFollowCache move entries to and from a set of JSON strings in the app
 * prefs. follow and unfollow change local state only after a successful response. The map is a
 * plain mutable map and the LiveData values are assigned directly, which MutableLiveData allows
 * only on the main thread, so these methods need to be called there.
 */
package com.dormelor.app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.UserFollowReq
import com.dormelor.app.data.model.UserFollowReq2
import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.data.model.dataSuccessOrNull
import com.dormelor.app.data.model.isSuccess

object UsersManager {

    /**
     * Per-user follow state; it is both the LiveData value and the element of the prefs cache,
     * where each entry is stored as one JSON string.
     */
    @JsonClass(generateAdapter = true)
    data class FollowInfo(
        val userId: String,
        val followed: Boolean,
        val remark: String? = null,
    ) {
        fun toJson(): String {
            return ClientHolder.getMoshi().adapter<FollowInfo>().toJson(this)
        }

        companion object {
            // 解析失败时返回 null
            fun fromJson(str: String): FollowInfo? {
                // Any exception from the adapter is logged and turned into null, so one bad string
                // does not abort the caller.
                return try {
                    ClientHolder.getMoshi().adapter<FollowInfo>().fromJson(str)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            }
        }
    }

    /**
     * Only clearCache empties this map, so a LiveData obtained earlier keeps receiving updates
     * until the map is cleared or loadFollowCache replaces the entry.
     */
    private val followMap = mutableMapOf<String, MutableLiveData<FollowInfo>>()

    // 清除缓存
    fun clearCache() {
        followMap.clear()
        val cp = AppApplication.requireInstance().contextPrefs
        cp.set(PrefKey.usersFollowKey, null)
    }

    // 拉取数据
    suspend fun fetch() {
        val resp = safeApiCall { ApiClient.service.followListAll() }
        if (resp.isSuccess()) {
            // The map is updated only on success, so a failed call keeps the old entries. Existing
            // LiveData objects are kept, so holders of earlier ones keep seeing updates.
            val list = resp.dataSuccessOrNull()?.list.orEmpty()
            val ids = list.map { it.userId }.toSet()
            // Example: the map holds A and B as followed and the server returns only B, so A
            // becomes followed=false and keeps its remark. Entries already unfollowed are left
            // untouched.
            for ((id, liveData) in followMap) {
                if (id !in ids) liveData.value?.takeIf { it.followed }?.let { liveData.value = it.copy(followed = false) }
            }
            for (item in list) {
                val id = item.userId
                val info = FollowInfo(
                    userId = item.userId,
                    followed = true,
                    remark = item.remark
                )
                val liveData = followMap[id]
                // Data-class equality means observers are notified only when followed or remark
                // actually changed.
                if (liveData == null) followMap[id] = MutableLiveData(info) else if (liveData.value != info) liveData.value = info
            }
        }
    }

    // 关注用户
    suspend fun follow(userId: String, remark: String? = null): Resp<*> {
        return followOrUnfollow(userId, true, remark)
    }

    // 获取用户liveData
    fun getFollowLiveData(user: User): LiveData<FollowInfo> {
        // An unknown user starts as not followed, and the entry is kept so that later fetch or
        // follow results reach this same LiveData.
        return followMap.getOrPut(user.userId) {
            val followInfo = FollowInfo(
                userId = user.userId,
                followed = false
            )
            MutableLiveData(followInfo)
        }
    }

    // 判断用户是否已关注
    fun isFollowed(userId: String): Boolean {
        // Unknown users report false without creating an entry.
        return followMap[userId]?.value?.followed ?: false
    }

    // 判断是否为当前用户
    fun isCurrentUser(userId: String): Boolean {
        return userId == ProfileManager.requireInstance().getUserId()
    }

    // 加载本地缓存
    fun loadFollowCache() {
        val cp = AppApplication.requireInstance().contextPrefs
        val cacheSet = cp.get(PrefKey.usersFollowKey, null)
        // Strings that fail to parse are skipped. A cached entry replaces any LiveData already in
        // the map for that id, so observers of the old object no longer get updates.
        cacheSet?.forEach { json ->
            val info = FollowInfo.fromJson(json)
            if (info != null) {
                followMap[info.userId] = MutableLiveData(info)
            }
        }
    }

    // 保存关注缓存
    fun saveFollowCache() {
        // Entries without a value are dropped, and unfollowed users are saved too, with
        // followed=false.
        val cacheSet = followMap.values
            .mapNotNull { it.value }
            .map { it.toJson() }
            .toSet()
        val cp = AppApplication.requireInstance().contextPrefs
        cp.set(PrefKey.usersFollowKey, cacheSet)
    }

    // 更新关注状态
    fun updateFollowState(userId: String, followed: Boolean) {
        // A missing entry is created already holding the requested state, so the check below
        // returns at once for it.
        val liveData = followMap.getOrPut(userId) {
            MutableLiveData(FollowInfo(userId, followed))
        }
        val currentInfo = liveData.value
        if (currentInfo?.followed == followed) return
        liveData.value = liveData.value?.copy(followed = followed)
    }

    // 取消关注
    suspend fun unfollow(userId: String, remark: String? = null): Resp<*> {
        return followOrUnfollow(userId, false, remark)
    }

    // 关注或取消关注
    suspend fun followOrUnfollow(userId: String, isFollow: Boolean, remark: String? = null): Resp<*> {
        val resp = safeApiCall {
            // Unfollow sends the plain request. Follow first asks AuthRepository for a UserFollow
            // token and sends it as yidunToken. In both cases remark is sent in the roomId field.
            if (!isFollow) {
                ApiClient.service.userUnFollow(UserFollowReq(userId = userId, roomId = remark))
            } else {
                val service = ApiClient.service
                val data = AuthRepository
                    .request(ApiRequestType.UserFollow)
                    .data
                service.userFollow(
                    UserFollowReq2(
                        userId = userId,
                        roomId = remark,
                        yidunToken = data
                    )
                )
            }
        }
        // A failed call leaves local state as it was, so observers keep showing the previous
        // value.
        if (resp.isSuccess()) {
            updateFollowState(userId, isFollow)
        }
        return resp
    }
}

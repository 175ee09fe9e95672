/*
 * Keeps a paged moment feed list in memory and drives publishing a new moment, from the media
 * upload to the publish request. Paging uses totalCount as the cursor passed to momentFeed:
 * initMomentTrendData resets it and replaces items, while fetchMomentTrendData appends the next
 * page; the loading flag turns a call made during another load into an empty result. publishTrend
 * adds a PublishingData entry to the LiveData, uploadMedias pushes progress into that entry
 * through updateUploadProgress, and fetchPublish sets the final state through replacePublishing.
 * Follow changes are written both onto the feed items and into a uid cache.
 */
package com.dormelor.app.core

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.MomentMomentCharacter
import com.dormelor.app.data.model.MomentMomentPicture
import com.dormelor.app.data.model.MomentMomentVideo
import com.dormelor.app.data.model.MomentPublishReq
import com.dormelor.app.data.model.PublishingData
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import app.common.Logger2
import app.common.OssUploader
import app.common.getVideoThumbnail
import app.common.safeApiCall
import app.common.toPngBytes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.core.OssManager
import app.res.StringIds
import app.trend.UploadObjectData
import com.dormelor.app.data.model.PublishState
import com.dormelor.app.data.model.ResponseUtils

class MomentTrendManager {

    companion object {
        /**
         * Shared instance used by getOrCreateInstance and by acquire(false); clearInstance does
         * not touch it.
         */
        private var instance: MomentTrendManager? = null
        /**
         * Instance stored by createWithList or restore; getFallbackOrNew reads it but never stores
         * into it.
         */
        private var fallbackInstance: MomentTrendManager? = null

        /**
         * 提供单例实例的方法。
         * @return MomentTrendManager 的单例实例。
         */
        fun getOrCreateInstance(): MomentTrendManager {
            // Created lazily on the first call and reused after that.
            return instance ?: MomentTrendManager().also { instance = it }
        }

        /**
         * Picks the fallback-or-new manager when useFallback is true, otherwise the shared
         * singleton.
         */
        fun acquire(useFallback: Boolean): MomentTrendManager {
            return if (useFallback) {
                getFallbackOrNew()
            } else {
                getOrCreateInstance()
            }
        }

        /**
         * 清空备用实例。
         */
        fun clearInstance() {
            fallbackInstance = null
        }

        /**
         * With no fallback stored, each call returns a different new manager.
         */
        fun getFallbackOrNew(): MomentTrendManager {
            return fallbackInstance ?: MomentTrendManager()
        }

        /**
         * The given list becomes the manager's items as-is rather than a copy, and the new manager
         * replaces any stored fallback.
         */
        fun createWithList(trendList: MutableList<TypesMomentFeedItem>): MomentTrendManager {
            return MomentTrendManager().also {
                it.items = trendList
                fallbackInstance = it
            }
        }

        fun restore(ins: MomentTrendManager) {
            fallbackInstance = ins
        }
    }

    /**
     * Set for the length of one feed request, so a second fetch or init during that time returns
     * an empty list at once.
     */
    var loading: Boolean = false
        private set
    private val pageSize: Int = 10
    /**
     * Paging cursor sent as the second momentFeed argument; it is overwritten by the response
     * cursor, or by 0 when the response has none.
     */
    private var totalCount = 0
    /**
     * Counter behind assignLocalId; it only grows, so local ids are 1, 2, 3 and so on within one
     * manager.
     */
    private var lastLocalId = 0L
    var items: MutableList<TypesMomentFeedItem> = mutableListOf()
        private set
    /**
     * Follow states by uid, recorded by setFollowState and cleared when initMomentTrendData loads
     * a non-empty first page.
     */
    private val followStates = mutableMapOf<String, Boolean>()
    /**
     * Backing list for publish entries; it is set through value, so writes must happen on the main
     * thread.
     */
    private val publishingData = MutableLiveData<List<PublishingData>>()
    val publishingLiveData: LiveData<List<PublishingData>> = publishingData

    /**
     * Appends the next page to items and returns the whole list, not just the new page; on failure
     * it only logs and returns items unchanged.
     */
    suspend fun fetchMomentTrendData(): MutableList<TypesMomentFeedItem> {
        if (loading) return emptyList<TypesMomentFeedItem>().toMutableList()
        loading = true
        val response = safeApiCall {
            ApiClient.service.momentFeed(pageSize, totalCount)
        }
        if (ResponseUtils.isSuccess(response)) {
            val momentTrendData = ResponseUtils.data(response)
            // The next call pages from this cursor; a null cursor starts again at 0.
            totalCount = momentTrendData.cursor ?: 0
            if (!momentTrendData.list.isNullOrEmpty()) {
                items.addAll(momentTrendData.list)
            }
        } else {
            Logger2.error("MomentTrendManager", "fetchMomentTrendData error: ${response.msg}")
        }
        loading = false
        return items
    }

    /**
     * Reloads from the first page by resetting the cursor before the request.
     */
    suspend fun initMomentTrendData(): MutableList<TypesMomentFeedItem> {
        if (loading) return emptyList<TypesMomentFeedItem>().toMutableList()
        loading = true
        totalCount = 0
        val response = safeApiCall {
            ApiClient.service.momentFeed(pageSize, totalCount)
        }
        if (ResponseUtils.isSuccess(response)) {
            val momentTrendData = ResponseUtils.data(response)
            totalCount = momentTrendData.cursor ?: 0
            if (!momentTrendData.list.isNullOrEmpty()) {
                // Only a non-empty first page replaces items and clears the follow cache; an empty
                // page keeps the old list and the old cache.
                items = momentTrendData.list.toMutableList()
                followStates.clear()
            }
        } else {
            Logger2.error("MomentTrendManager", "initMomentTrendData error: ${response.msg}")
        }
        loading = false
        return items
    }

    /**
     * Updates every feed item by this author and stores the state, so getFollowState can report it
     * for authors whose items are not loaded.
     */
    fun setFollowState(uid: String, isFollowed: Boolean) {
        items.forEach { item ->
            if (item.author?.userId == uid) {
                item.followed = isFollowed
            }
        }
        followStates[uid] = isFollowed
    }

    /**
     * Swaps the entry with the same id and republishes the list; if the list has not been set yet,
     * an empty list is posted.
     */
    fun replacePublishing(newItem: PublishingData) {
        val currentList = publishingLiveData.value
        val updateList = currentList?.map { if (it.id == newItem.id) newItem else it }
        postPublishing(updateList ?: emptyList())
    }

    /**
     * Progress is the sum of uploaded bytes over the total, capped at 100, e.g. 300 of 1200 bytes
     * gives 25.0.
     */
    fun updateUploadProgress(id: String, totalBytes: Long, uploadedBytes: MutableMap<String, Long>) {
        // 计算上传进度
        val progress = minOf(100.0f, (uploadedBytes.values.sum().toFloat() * 100 / totalBytes))
        // 更新进度条
        MainScope().launch {
            // Runs on the main scope, so the entry is looked up and changed where LiveData can be
            // written.
            val item = publishingLiveData.value?.find { it.id == id }
            item?.progress = progress
            // The entry was changed in place, so the same list is set again to notify observers.
            publishingData.value = publishingData.value
        }
    }

    /**
     * The first value says whether the uid has a cached state and the second value is that state,
     * e.g. an unknown uid gives (false, false).
     */
    fun getFollowState(uid: String): Pair<Boolean, Boolean> {
        return if (followStates.containsKey(uid)) {
            Pair(true, followStates[uid] ?: false)
        } else {
            Pair(false, false)
        }
    }

    /**
     * Inserts into the live items list; index must be within 0..items.size.
     */
    fun insertItem(data: TypesMomentFeedItem, index: Int): MutableList<TypesMomentFeedItem> {
        items.add(index, data)
        return items
    }

    /**
     * Removes every item with this mid, not only the first match.
     */
    fun removeItemsById(deletedMid: Int): MutableList<TypesMomentFeedItem> {
        items.removeAll { it.mid == deletedMid }
        return items
    }

    /**
     * Leaves an existing localId unchanged, so calling this twice on one item uses only one id.
     */
    fun assignLocalId(data: TypesMomentFeedItem) {
        if (data.localId == null) {
            lastLocalId += 1
            data.localId = lastLocalId
        }
    }

    /**
     * Replaces only the first item with this mid; if none matches, items is returned unchanged.
     */
    fun replaceItemById(deletedMid: Int, data: TypesMomentFeedItem): MutableList<TypesMomentFeedItem> {
        val idx = items.indexOfFirst { it.mid == deletedMid }
        if (idx != -1) {
            items[idx] = data
        }
        return items
    }

    fun findItemById(mid: Int): TypesMomentFeedItem? {
        return items.find { it.mid == mid }
    }

    /**
     * Sets value directly, so callers must be on the main thread, as publishTrend is.
     */
    fun postPublishing(list: List<PublishingData>) {
        publishingData.value = list
    }

    /**
     * Returns whether the upload worked, together with the upload entries; the publish request
     * reads object keys from these entries.
     */
    private suspend fun uploadMedias(id: String, mediaList: List<MediaItemData>): Pair<Boolean, List<UploadObjectData>> {
        val iData : MutableList<UploadObjectData> = mutableListOf()
        // 1. 获取 STS Token
        val stsToken = OssManager.getSTSToken("moment") ?: return Pair(false, iData)
        // 2. 组装文件
        mediaList.forEach { mItem ->
            // 视频额外上传封面图
            if (mItem.mediaType == 3) {
                // A video (mediaType 3) gets a PNG cover entry added just before its own entry,
                // built from a thumbnail taken from its uri.
                val appContext = AppApplication.requireInstance()
                val thumbnail = getVideoThumbnail(appContext, mItem.uriPath, true)
                if (thumbnail != null) {
                    val thumBytes = toPngBytes(thumbnail, true)
                    val thumSrcFileName = mItem.path.substringAfterLast("/")
                    val thumbFileName = OssManager.generateFileName(thumSrcFileName, "_cover", ".png")
                    val thumbObjectKey = OssManager.buildFullPath(stsToken, thumbFileName)
                    iData.add(UploadObjectData(fileName = thumbFileName, objectKey = thumbObjectKey, content = thumBytes, size = thumBytes.size.toLong()))
                }
            }
            val srcFileName = mItem.path.substringAfterLast("/")
            val newFileName = OssManager.generateFileName(srcFileName, null, null)
            val objectKey = OssManager.buildFullPath(stsToken, newFileName)
            // Media entries keep the uri string in contentType and have no content, whereas cover
            // entries keep bytes in content; publishTrend relies on this split to tell the cover
            // from the video.
            iData.add(UploadObjectData(fileName = newFileName, objectKey = objectKey, contentType = mItem.uriPath, size = mItem.size))
        }
        val totalBytes = iData.sumOf { it.size }
        // One counter per file name, starting at 0; the progress callback overwrites it with the
        // current byte count.
        val uploadedBytes = iData.map { it.fileName to 0L }.toMap().toMutableMap()
        // 3. 开始上传多个文件
        var uploadStatus = false
        for(item in iData) {
            (when {
                // A uri entry is streamed from the uri and a byte entry is sent from memory; an
                // entry with neither is skipped without failing.
                item.contentType != null -> OssUploader.createUriRequest(stsToken, item.objectKey, Uri.parse(item.contentType))
                item.content != null -> OssUploader.createByteArrayRequest(stsToken, item.objectKey, item.content)
                else -> null
            })?.let {
                try {
                    val result = OssUploader.upload(
                        it,
                        onProgress = { cur, _ ->
                            // 更新单个文件的上传进度
                            uploadedBytes[item.fileName] = cur
                            // 更新总进度条
                            updateUploadProgress(id, totalBytes, uploadedBytes)
                        }
                    )
                    Logger2.info("MomentTrendManager", "uploadFile code: ${result.statusCode}, success: ${result.isSuccessful}, fileName: ${item.fileName}, objectKey: ${item.objectKey}")
                    // On success the file's counter is set to its full size, so the total reaches
                    // 100 even if the last callback reported fewer bytes.
                    if (result.isSuccessful) {
                        uploadedBytes[item.fileName] = item.size
                        updateUploadProgress(id, totalBytes, uploadedBytes)
                        uploadStatus = true
                    } else {
                        // The first failed file stops the loop, so later files are never uploaded.
                        return Pair(false, iData)
                    }
                } catch (e: Exception) {
                    Logger2.error("MomentTrendManager", "uploadFile error: ", e)
                    return Pair(false, iData)
                }
            }
        }
        // True if at least one file was uploaded and none failed.
        return Pair(uploadStatus, iData)
    }

    /**
     * Expects reqData to be set already, as publishTrend does just before calling this.
     */
    private suspend fun fetchPublish(publishingData: PublishingData) {
        Logger2.info("MomentTrendManager", "fetchPublish publishingData: $publishingData")
        val response = safeApiCall {
            ApiClient.service.momentPublish(publishingData.reqData!!)
        }
        if (ResponseUtils.isSuccess(response)) {
            val res = ResponseUtils.data(response)
            Logger2.info("MomentTrendManager", "momentPublish success: $res")
            Toast.makeText(AppApplication.requireInstance(), AppApplication.requireInstance().resources.getString(
                StringIds.trend_publish_success_msg), Toast.LENGTH_SHORT).show()
            // Stores the server response on the entry, and replacePublishing below then pushes the
            // entry's new state to observers.
            publishingData.resData = res
            publishingData.state = PublishState.PUBLISH_SUCCESS
        } else {
            Logger2.error("MomentTrendManager", "momentPublish error: ${response.msg}")
            Toast.makeText(AppApplication.requireInstance(), AppApplication.requireInstance().resources.getString(
                StringIds.trend_publish_error_msg), Toast.LENGTH_SHORT).show()
            publishingData.state = PublishState.PUBLISH_FAILED
        }
        replacePublishing(publishingData)
    }

    /**
     * Starts a publish on the main scope and returns at once; progress and the result reach
     * callers only through publishingLiveData.
     */
    fun publishTrend(mediaItem: List<MediaItemData>?,content: String, location: String) {
        MainScope().launch {
            // The time in milliseconds becomes the entry id, which the upload and publish steps
            // use to find this entry again.
            val id = System.currentTimeMillis().toString()
            val initialData = PublishingData(
                id = id,
                progress = 0f,
                mediaList = mediaItem,
                title = content,
                desc = location,
                state = PublishState.IDLE
            )
            val currentList = publishingLiveData.value
            // Adds a new entry to the list instead of changing the current list.
            val updatedList = currentList?.plus(initialData) ?: mutableListOf(initialData)
            postPublishing(updatedList)
            // Type 1 is kept when there is no media; media changes it to 2 for pictures or 3 when
            // any item is a video.
            var momentType = 1
            var uploadRes: Pair<Boolean, List<UploadObjectData>>? = null
            // 上传图片/视频
            if (!mediaItem.isNullOrEmpty()) {
                val uResult = uploadMedias(id, mediaItem)
                uploadRes = uResult
                if (!uResult.first) {
                    Logger2.error("MomentTrendManager", "文件上传失败")
                    Toast.makeText(AppApplication.requireInstance(), AppApplication.requireInstance().resources.getString(
                        StringIds.trend_publish_error_msg), Toast.LENGTH_SHORT).show()
                    // 更新列表
                    initialData.state = PublishState.PUBLISH_FAILED
                    replacePublishing(initialData)
                    // A failed upload ends the publish here, so no publish request is sent.
                    return@launch
                }
                Logger2.info("MomentTrendManager", "文件上传结束, ${uResult.first}")
                // 含视频则为视频动态，否则为图片动态
                momentType = if (mediaItem.indexOfFirst { it.mediaType == 3 } != -1) 3 else 2
            }
            // 提交Feed流
            val req = when (momentType) {
                // Sends every uploaded object key as a picture.
                2 -> MomentPublishReq(momentType = momentType, title = content, desc = location, pictureInfo = MomentMomentPicture(uploadRes?.second?.map { it.objectKey } ?: emptyList()))
                // The cover is the first entry with bytes and the video is the first entry with a
                // uri; the duration comes from the first media item, in milliseconds divided down
                // to whole seconds, e.g. 15500 gives 15.
                3 -> MomentPublishReq(
                    momentType = momentType,
                    title = content,
                    desc = location,
                    videoInfo = MomentMomentVideo(
                        cover = uploadRes?.second?.find { it.content != null }?.objectKey,
                        duration = (mediaItem!![0].duration / 1000).toInt(),
                        videoUrl = uploadRes?.second?.find { it.contentType != null }?.objectKey
                    )
                )
                else -> MomentPublishReq(momentType = momentType, title = content, desc = location, characterInfo = MomentMomentCharacter(location))
            }
            initialData.reqData = req
            // Sends the publish request and sets the entry to success or failure.
            fetchPublish(initialData)
        }
    }
}

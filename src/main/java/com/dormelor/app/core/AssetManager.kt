/*
 * Keeps an in-memory catalog of effect, bubble skin, badge, avatar and audio-link assets, restored
 * from a JSON snapshot in preferences and then refreshed from the asset-resources API, and
 * downloads effect files into filesDir/assets. init must run first because it sets assetDir, which
 * every local path, cleanup and download is built from. Per-URL download progress lives in
 * stateCache, and getState, isCached and isDownloadingAsset read it, falling back to whether
 * "<md5>.<ext>" exists on disk. Files are written under a ".temp" name and renamed once finished,
 * and leftover temp files are deleted at the next init.
 */
package com.dormelor.app.core

import android.content.Context
import com.dormelor.app.data.model.AudioLinkAssets
import com.dormelor.app.data.model.AvatarAsset
import com.dormelor.app.data.model.BadgeAsset
import com.dormelor.app.data.model.BubbleSkin
import com.dormelor.app.data.model.EffectAsset
import com.dormelor.app.data.model.EffectData
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger
import app.common.loadDrawable
import app.common.safeApiCall
import app.core.BinaryFileDownloader
import com.dormelor.app.data.api.ApiClient
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AssetManager {
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Keyed by asset URL and written from the IO dispatcher inside download while other threads
     * read it; entries are lost on restart, so callers fall back to checking the file.
     */
    private val stateCache = ConcurrentHashMap<String, DownloadState>()

    /** 资源下载目录 */
    private var assetDir: String = ""

    /** 动画特效 */
    var effects = listOf<EffectAsset>()
        private set

    /** 气泡皮肤 */
    private var bubbleSkins = mapOf<Int, BubbleSkin>()

    /** 徽章 */
    private var badges = mapOf<Int, BadgeAsset>()

    /** 头像装饰 */
    private var avatars = mapOf<Int, AvatarAsset>()

    /** 音频链接资源 */
    private var audioLinkAssets: AudioLinkAssets? = null

    /**
     * True only while downloadIfNeeded is running its download loop.
     */
    private var isDownloading: Boolean = false

    /**
     * 初始化资源
     */
    suspend fun init(context: Context) {
        // 恢复本地数据
        val localData = restoreData(context)
        // The restored snapshot makes lookups work before the network call; a missing or
        // unreadable snapshot gives empty collections, and audioLinkAssets stays null until a
        // fetch succeeds.
        effects = localData?.effectAssets.orEmpty()
        // associateBy keeps the last item when two share an id.
        bubbleSkins = localData?.bubbleSkins?.associateBy { it.id }.orEmpty()
        badges = localData?.badges?.associateBy { it.id }.orEmpty()
        avatars = localData?.avatars?.associateBy { it.id }.orEmpty()

        // 检查资源存储目录
        assetDir = "${context.filesDir.absolutePath}/assets"
        File(assetDir).let {
            if (!it.exists()) {
                it.mkdir()
            }
        }

        // 清除不完整下载的残包
        withContext(Dispatchers.IO) {
            // A .temp file is a download that never reached its rename, so it is removed.
            cleanTemp()
        }

        // 获取最新信息
        val resp = safeApiCall { ApiClient.service.assetResources() }
        // On a failed fetch the restored snapshot stays in use and no downloads start.
        if (!ResponseUtils.isSuccess(resp)) return
        val data = ResponseUtils.data(resp)
        Logger.info("AssetManager", "init: ${data.effectAssets}")

        // 保存数据
        saveData(context, data)

        // 更新静态数据
        effects = data.effectAssets.orEmpty()
        bubbleSkins = data.bubbleSkins.orEmpty().associateBy { it.id }
        badges = data.badges.orEmpty().associateBy { it.id }
        avatars = data.avatars.orEmpty().associateBy { it.id }
        audioLinkAssets = data.link

        // 预缓存
        CoroutineScope(Dispatchers.Default).launch {
            preload(bubbleSkins.values.map { it.url })
            preload(avatars.values.map { it.url })
            preload(badges.values.map { it.url })
            audioLinkAssets?.emojis?.let {
                preload(it.map { it.animImage })
            }
        }

        // 下载优先的资源
        downloadIfNeeded(effects)
    }

    /**
     * The file check covers assets downloaded by an earlier process, whose stateCache entries are
     * gone.
     */
    fun EffectAsset.isCached(): Boolean {
        return stateCache[url] is DownloadState.Success ||
                File(getLocalPath()).exists()
    }

    fun EffectAsset.isDownloadingAsset(): Boolean {
        return stateCache[url] is DownloadState.Downloading
    }

    fun EffectAsset.hasUrlAndMd5(): Boolean {
        return url.isNotEmpty() && md5.isNotEmpty()
    }

    fun getAudioLinks(): AudioLinkAssets? {
        return audioLinkAssets
    }

    private suspend fun preload(urls: Collection<String>) {
        // Without an application instance nothing is preloaded.
        val context = AppApplication.requireInstance() ?: return
        urls.forEach {
            loadDrawable(context, it)
        }
    }

    /**
     * Repeats init's fetch, save and update without preloading or downloading; returns true only
     * when the catalogs were replaced, and any exception yields false.
     */
    private suspend fun reinit(): Boolean {
        val context = AppApplication.requireInstance() ?: return false
        try {
            val resp = safeApiCall { ApiClient.service.assetResources() }
            if (ResponseUtils.isSuccess(resp)) {
                val data = ResponseUtils.data(resp)
                Logger.info("AssetManager", "init: ${data.effectAssets}")

                // 保存数据
                saveData(context, data)

                // 更新静态数据
                effects = data.effectAssets.orEmpty()
                bubbleSkins = data.bubbleSkins.orEmpty().associateBy { it.id }
                badges = data.badges.orEmpty().associateBy { it.id }
                avatars = data.avatars.orEmpty().associateBy { it.id }
                audioLinkAssets = data.link
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }


    /**
     * Returns null for a missing or empty preference; the inner catch logs parse errors and
     * returns null, the outer one catches anything else.
     */
    fun restoreData(context: Context): EffectData? {
        val json = context.contextPrefs.get(PrefKey.assetEffectsDataKey, null)
            .takeIf { !it.isNullOrEmpty() } ?: return null
        return try {
            try {
                ClientHolder.getMoshi().adapter<EffectData?>().fromJson(json)
            } catch (e: Exception) {
                Logger.error("JSON", "fromJson Error", e)
                null
            }
        } catch (e: Exception) {
            Logger.warn("AssetManager", "restoreData: $e")
            null
        }
    }

    /**
     * Overwrites the stored snapshot that restoreData reads at the next init.
     */
    fun saveData(context: Context, data: EffectData) {
        context.contextPrefs
            .set(PrefKey.assetEffectsDataKey, ClientHolder.getMoshi().adapter<EffectData>().toJson(data))
    }

    fun EffectAsset.getLocalFile(): File? {
        return if (isCached()) {
            File(getLocalPath())
        } else null
    }

    /**
     * For url "a/b/fire.webp" and md5 "abc" this gives "<assetDir>/abc.webp"; a last segment with
     * no dot, such as "a/b/fire", is used whole, giving "abc.fire".
     */
    private fun EffectAsset.getLocalPath(): String {
        val ext = url.substringAfterLast("/").substringAfterLast(".")
        return "$assetDir/$md5.$ext"
    }

    fun EffectAsset.getState(): DownloadState {
        // A cached entry wins over the file check, so a Failure entry is reported even if an older
        // copy of the file exists.
        return stateCache[url] ?: if (File(getLocalPath()).exists()) {
            DownloadState.Success
        } else DownloadState.Idle
    }


    private fun cleanTemp() {
        val dir = File(assetDir)
        if (dir.exists()) {
            dir.listFiles()?.forEach {
                if (it.name.endsWith(".temp")) {
                    Logger.info("AssetManager", "cleanTemp: ${it.name}")
                    it.delete()
                }
            }
        }
    }

    /**
     * Deletes every entry in the asset directory and forgets all download states; does nothing if
     * the directory is missing.
     */
    fun clearAll() {
        val dir = File(assetDir)
        if (dir.exists()) {
            stateCache.clear()
            dir.listFiles()?.forEach { it.delete() }
        }
    }


    private suspend fun download(url: String, md5: String, background: Boolean = false) {
        if (url.isEmpty() || md5.isEmpty()) {
            Logger.warn("AssetManager", "download: url or md5 is empty")
            return
        }
        // 已经在下载
        if (stateCache[url] is DownloadState.Downloading) {
            return
        }

        // Set before switching to IO, so callers checking isDownloadingAsset see the download at
        // once.
        stateCache[url] = DownloadState.Downloading(0.0f)

        // 下载为本地文件
        withContext(Dispatchers.IO) {
            var downloadFile: File? = null
            var response: Response? = null

            try {
                Logger.info("AssetManager", "download: $url, $md5")

                // 发起下载
                val call = httpClient.newCall(Request.Builder().url(url).build())
                val resp = call.execute().also { response = it }

                // A non-2xx response or a missing body is recorded as Failure carrying the HTTP
                // code.
                if (!resp.isSuccessful || resp.body == null) {
                    val msg = "download->response NOT successful: ${resp.code}"
                    Logger.warn("AssetManager", msg)
                    stateCache[url] = DownloadState.Failure(msg)
                    return@withContext
                }

                val body = resp.body!!
                val size = body.contentLength()
                val stream = body.byteStream()
                val ext = url.substringAfterLast("/").substringAfterLast(".")
                // The temp name never matches getLocalPath, so a partly written file is not
                // reported as cached.
                downloadFile = File(assetDir, "$md5.$ext.temp")
                val downloader = BinaryFileDownloader(stream, downloadFile, md5, size)
                    .setBackground(background)

                // Each progress value from the downloader replaces the Downloading entry for this
                // URL.
                downloader.run {
                    stateCache[url] = DownloadState.Downloading(it)
                }

                // After the rename the file matches getLocalPath, so isCached stays true after a
                // restart.
                downloadFile.renameTo(File(assetDir, "$md5.$ext"))

                // 全部完成
                stateCache[url] = DownloadState.Success

            } catch (e: Exception) {
                // Removes the partial temp file so a retry starts clean.
                if (downloadFile?.exists() == true) {
                    downloadFile.delete()
                }
                Logger.warn("AssetManager", "Exception url=${url}: $e")
                stateCache[url] = DownloadState.Failure(e.message)
            } finally {
                // Closes the response on every path, including the early return above.
                response?.close()
            }
        }
    }

    /**
     * Returns at once; the download runs in a coroutine launched on MainScope, and download moves
     * the file work to IO itself.
     */
    fun downloadAsap(e: EffectAsset) {
        // 已缓存或正在下载则跳过
        if (e.isCached()) return
        if (e.isDownloadingAsset()) return
        if (e.hasUrlAndMd5()) {
            Logger.info("AssetManager", "downloadAsap: start download")
            MainScope().launch {
                download(e.url, e.md5, true)
            }
            return
        }

        // 缺少下载信息时重新获取
        MainScope().launch {
            if (reinit()) {
                // 重试只下载一次
                findEffect(e.id)?.also {
                    if (!it.hasUrlAndMd5()) return@also
                    if (it.isCached()) return@also
                    if (it.isDownloadingAsset()) return@also
                    download(it.url, it.md5, true)
                }
            }
        }
    }

    /**
     * Downloads run one after another, because download suspends until its file is finished or has
     * failed.
     */
    private suspend fun downloadIfNeeded(assets: List<EffectAsset>) {
        isDownloading = true
        try {
            // 要求下载的资源
            assets.filter {
                // 优先级>0, 则需要下载
                it.priority > 0 && !it.isCached()
            }.sortedBy { it.priority }
                // 按优先级从高到低
                .asReversed()
                .forEach {
                    download(it.url, it.md5)
                }
            Logger.info("AssetManager", "downloadIfNeeded: done")
        } catch (e: Exception) {
            Logger.warn("AssetManager", "downloadIfNeeded error:", e)
        }
        isDownloading = false
    }


    fun findEffect(id: Int): EffectAsset? {
        // Id 0 gives null; any other id missing from effects gets a placeholder with empty
        // strings, which fails hasUrlAndMd5 and so is never downloaded.
        if (id == 0) return null
        return effects.find { it.id == id } ?: EffectAsset(
            id, "", "", "",
            "", Int.MAX_VALUE
        )
    }

    /**
     * A null id or an unknown id both give null.
     */
    fun getAvatar(id: Int?): AvatarAsset? {
        return id?.let { avatars[id] }
    }

    fun getBadge(id: Int?): BadgeAsset? {
        return id?.let { badges[id] }
    }

    fun getBubbleSkin(id: Int?): BubbleSkin? {
        return id?.let { bubbleSkins[id] }
    }


    /**
     * Idle means no entry and no file, Downloading carries the latest progress value, and Failure
     * carries the HTTP code message or the exception message.
     */
    sealed class DownloadState {
        data object Idle : DownloadState()
        data class Downloading(val progress: Float) : DownloadState()
        data object Success : DownloadState()
        data class Failure(val error: String?) : DownloadState()
    }
}

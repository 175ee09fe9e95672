/*
 * Plays gift effects one at a time on either an SVGA view or a video animation view, fed by a
 * queue that is tied to the lifecycle. Callers push items through enqueueEffect, which drops
 * recently seen dedup keys. A coroutine started by startReceiving takes items in order and
 * suspends in playEffect until the matching player reports completion or failure. The consumer is
 * created on create and again on resume, and the channel is cancelled on pause and destroy, so
 * items waiting at a pause are discarded. currentItem and blockedTags are shared by the playing
 * coroutine and updateTags, which can stop the effect on screen.
 */
package app.gift

import android.view.View
import androidx.collection.LruCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.Logger2
import com.dormelor.app.core.AssetManager
import com.dormelor.app.data.model.EffectAsset
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType

class AnimationViewsController(
    val svgaView: SVGAImageView,
    val vapView: AnimView
) : DefaultLifecycleObserver {

    // Simple LRU cache for deduplication
    private val dedupCache = LruCache<String, Boolean>(10)

    data class AnimationItem(
        val effect: EffectAsset,
        val tag: String,
    )

    /**
     * Checked when an item is about to play, not when it is queued, so items already waiting are
     * also skipped after updateTags.
     */
    private val blockedTags = mutableListOf<String>()
    /**
     * Null until onCreate, and while it is null enqueueEffect drops every request.
     */
    private var pendingChannel: Channel<AnimationItem>? = null
    /**
     * Non-null only while playEffect is inside a player call, which lets updateTags find the item
     * on screen.
     */
    private var currentItem: AnimationItem? = null
    /**
     * Created on the first SVGA playback and initialised with the view's context before it
     * decodes.
     */
    private val svgaParser by lazy {
        SVGAParser.shareParser().apply {
            init(svgaView.context)
        }
    }

    private fun startReceiving(owner: LifecycleOwner) {
        // Cancelling the old channel makes its pending receive throw CancellationException, which
        // ends the previous loop and discards its buffered items, so at most one loop consumes at
        // a time.
        pendingChannel?.cancel()
        val channel = Channel<AnimationItem>(Channel.BUFFERED).also { pendingChannel = it }
        owner.lifecycleScope.launch {
            while (true) {
                // Get the next effect to play from the channel.
                val item = channel.receive()
                // Suspends until the current animation ends, so effects never overlap.
                playEffect(item)

                // Short gap between consecutive effects.
                delay(100)
            }
        }
    }

    /**
     * Queues an animation to be played. Deduplicates requests based on the `dedupKey`.
     * If an animation with the same `dedupKey` was recently queued, this request is ignored.
     *
     * @param effect The EffectAsset to play.
     * @param dedupKey A unique key to prevent playing the same effect multiple times in a short period.
     *                 If null or blank, no deduplication is performed.
     */
    fun enqueueEffect(effect: EffectAsset, dedupKey: String?, tag: String) {
        // Before onCreate nothing is queued; the result of trySend is not checked, so when the
        // buffered channel is full or cancelled the item is simply not queued.
        val channel = pendingChannel ?: return
        // If deduplication is requested (dedupKey is not blank):
        // add it to the cache and attempt to send.
        if (!dedupKey.isNullOrBlank()) {
            // If the key exists in the cache, it's a duplicate request, so we ignore it.
            if (dedupCache.get(dedupKey) != null) return
            // If the key does not exist, add it to the cache.
            dedupCache.put(dedupKey, true)
        }

        // Send the new item to the channel.
        channel.trySend(AnimationItem(effect, tag))
    }

    private suspend fun playEffect(item: AnimationItem) {
        // 被屏蔽的 tag 不播放
        if (item.tag in blockedTags) return

        val effect = item.effect

        // An uncached effect starts a download and goes back to the end of the queue with a null
        // dedup key, so the dedup cache cannot drop it. It is checked again when it reaches the
        // front, after any items queued in the meantime.
        if (!with(AssetManager) { effect.isCached() }) {
            AssetManager.downloadAsap(effect)
            // 放回去队列里
            enqueueEffect(effect, null, item.tag)
            return
        }

        val file = with(AssetManager) { effect.getLocalFile() }
        // A cached effect without a local file is logged and skipped, not retried.
        if (file == null) {
            Logger2.wtf(TAG, "playEffect: file is null, effect: $effect")
            return
        }

        try {
            // Set just before playback and cleared in finally, even if the coroutine is cancelled,
            // so it does not stay set after playback ends.
            currentItem = item

            // Only "mp4" and "svga" are played; any other format matches no branch and the item
            // ends at once.
            when (effect.format) {
                "mp4" -> playMp4(effect, file)
                "svga" -> playSvga(effect, file)
            }
        } finally {
            currentItem = null
        }
    }

    private suspend fun playMp4(effect: EffectAsset, file: File) =
        suspendCoroutine<Unit> { continuation ->
            var resumed = false

            // The resumed flag makes the continuation resume only once, because both completion
            // and failure may be reported and a second resume would throw; this listener replaces
            // any earlier one.
            vapView.setAnimListener(object : IAnimListener {
                override fun onVideoComplete() {
                    if (!resumed) {
                        resumed = true
                        continuation.resume(Unit)
                    }
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}

                override fun onVideoStart() {}

                override fun onVideoDestroy() {}

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    if (!resumed) {
                        Logger2.warn(
                            TAG,
                            "playMp4 onFailed: $errorType, $errorMsg, effect: $effect"
                        )
                        resumed = true
                        continuation.resume(Unit)
                    }
                }
            })

            // Called after the listener is set, so this file's completion or failure reaches this
            // continuation.
            vapView.startPlay(file)
        }

    /**
     * Suspends from the start of decoding until the animation finishes one pass or decoding fails;
     * whichever parse callback runs closes the stream.
     */
    private suspend fun playSvga(effect: EffectAsset, file: File) =
        suspendCoroutine<Unit> { continuation ->
            var resumed = false
            val stream = file.inputStream()
            svgaView.callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {}

                override fun onPause() {}

                override fun onRepeat() {}

                override fun onFinished() {
                    // Clears the frame before resuming so the last frame does not stay on screen.
                    svgaView.setVideoItem(null)
                    if (!resumed) {
                        resumed = true
                        continuation.resume(Unit)
                    }
                }
            }
            // effect.md5 is passed as the parser's cache key.
            svgaParser.decodeFromInputStream(stream, effect.md5, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    stream.close()
                    Logger2.warn(TAG, "playSVGA decodeFromInputStream onError: effect: $effect")
                    if (!resumed) {
                        resumed = true
                        continuation.resume(Unit)
                    }
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    stream.close()
                    // Playback starts only after decoding succeeds; its end is reported through
                    // onFinished above.
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                }
            })
        }

    /**
     * 更新屏蔽播放的 tags，正在播放的动画被屏蔽时停止播放
     */
    fun updateTags(tags: List<String>) {
        // Replaces the whole set instead of adding to it.
        blockedTags.clear()
        blockedTags.addAll(tags)

        // 检查正在播放的动画 tag 是否被屏蔽
        val currentItem = this.currentItem ?: return

        // Example: with tags ["a"], an item tagged "a" that is playing is stopped here, and a
        // queued "a" item is skipped later in playEffect.
        if (currentItem.tag in blockedTags) {
            stopCurrent(currentItem)
        }
    }

    /**
     * Chooses the player by the item's format, the same dispatch that playEffect uses.
     */
    private fun stopCurrent(item: AnimationItem) {
        val effect = item.effect
        when (effect.format) {
            "mp4" -> vapView.stopPlay()
            "svga" -> svgaView.stopAnimation()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        vapView.setScaleType(ScaleType.CENTER_CROP)
        // One loop per effect, so onFinished fires after a single pass and ends the suspended
        // playSvga.
        svgaView.loops = 1

        startReceiving(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Replaces the consumer from onCreate or an earlier resume with a fresh channel, because
        // onPause cancelled the previous one.
        startReceiving(owner)

        // The video view is shown 200 ms after resume; onPause hides it again.
        vapView.postDelayed({
            vapView.visibility = View.VISIBLE
        }, 200)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // pendingChannel stays non-null but cancelled, so until the next resume enqueueEffect
        // sends to a closed channel and its items are not queued.
        pendingChannel?.cancel()

        svgaView.stopAnimation()
        // Clears the SVGA frame so nothing stale shows after resume.
        svgaView.setVideoItem(null)
        vapView.stopPlay()

        vapView.visibility = View.INVISIBLE
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        pendingChannel?.cancel()

        // Drops the listener so the view no longer holds a suspended continuation.
        vapView.setAnimListener(null)
    }

    private companion object {
        /**
         * Log tag used by the warnings above.
         */
        const val TAG = "AnimationViewsController"
    }
}

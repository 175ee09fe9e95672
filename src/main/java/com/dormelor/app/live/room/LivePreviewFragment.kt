/*
 * Shows a blurred cover preview for a live room chosen relative to the room published by the
 * activity-scoped view model. Each new room emission starts a coroutine that asks this fragment's
 * feed source for the item at its offset, or falls back to the first cached item. That item
 * becomes currentItem, its blurred cover is queued, and extended room data is then fetched and
 * stored back in the feed source. currentItem is the shared state that lets late image callbacks
 * and late refreshes be dropped once a different room has taken its place.
 */
package com.dormelor.app.live.room

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.dormelor.app.data.api.ApiClient
import app.binding.FragmentLiveNextBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.feed.FeedRegistry
import app.feed.FeedSource
import app.live.vm.LiveCommonViewModel
import app.res.Drawables
import blur.BlurTransformation
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.FeedItem
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.dormelor.app.data.model.ResponseUtils
import com.squareup.moshi.adapter
import coil.size.Scale
import coil.target.Target

/**
 * 直播间预览页面
 */
class LivePreviewFragment : BindingFragment<FragmentLiveNextBinding>() {

    /**
     * 当前展示的item
     */
    var currentItem: FeedItem? = null

    /**
     * Read lazily through requireArguments, so the fragment should be built with create; the key
     * spelling must match what create writes, or getInt returns 0.
     */
    private val offset: Int by lazy {
        requireArguments().getInt("offest")
    }
    private val feedType: Int by lazy {
        requireArguments().getInt("feedType")
    }
    private val viewModel by activityViewModels<LiveCommonViewModel>()

    /**
     * Resolved once from feedType, so every lookup, cache read and addItem in this fragment goes
     * to the same source.
     */
    private val repository: FeedSource by lazy {
        FeedRegistry.managerFor(feedType)
    }
    private val placeholder: Drawable? by lazy {
        ResourcesCompat.getDrawable(resources, Drawables.live_cover_placeholder, null)
    }

    companion object Factory {
        fun create(offest: Int, feedType: Int): LivePreviewFragment {
            return LivePreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("offest", offest)
                    putInt("feedType", feedType)
                }
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLiveNextBinding =
        FragmentLiveNextBinding.inflate(layoutInflater, parent, attachToParent)

    private fun showItem(item: FeedItem) {
        val appContext = binding.cover.context
        val imageLoader = Coil.imageLoader(appContext)

        // Memory caching starts disabled and is switched on inside apply only when offset is above
        // 0; for example, offset 1 caches the blurred cover, while offset 0 decodes it again each
        // time.
        val request = ImageRequest.Builder(appContext)
            .data(item.cover)
            .transformations(BlurTransformation(appContext))
            .memoryCachePolicy(CachePolicy.DISABLED)
            .apply {
                placeholder(placeholder)
                if (offset > 0) {
                    memoryCachePolicy(CachePolicy.ENABLED)
                }
            }
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    // Checked here and again inside post, because the room can change between the
                    // callback and the posted run on the view's queue.
                    if (currentItem?.roomId != item.roomId) return  // 已经不是当前Item了
                    val imageView = binding.cover
                    imageView.post {
                        if (currentItem?.roomId != item.roomId) return@post  // 已经不是当前Item了
                        imageView.setImageDrawable(result)
                    }
                }

                override fun onError(error: Drawable?) {
                    if (currentItem?.roomId != item.roomId) return  // 已经不是当前Item了
                    val imageView = binding.cover
                    imageView.post {
                        if (currentItem?.roomId != item.roomId) return@post  // 已经不是当前Item了
                        imageView.setImageDrawable(error)
                    }
                }
            })
            .scale(Scale.FIT)
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Returns the same instance whether or not the call succeeds; on success that instance is
     * mutated with the extended data and handed back to the repository.
     */
    private suspend fun refresh(item: FeedItem): FeedItem {
        val resp = safeApiCall { ApiClient.service.liveRoomMeExtended(item.roomId) }
        if (ResponseUtils.isSuccess(resp)) {
            val me = ResponseUtils.data(resp).me
            item.applyExtended(me)
            repository.addItem(item)
        }
        return item
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The origin item arrives as JSON in the host activity's intent; a parse failure is logged
        // and treated as no origin.
        val originJson = activity?.intent?.getStringExtra("origin")
        val originItem = originJson?.let {
            try {
                val codec = ClientHolder.getMoshi().adapter<FeedItem>(typeOf<FeedItem>())
                codec.fromJson(it)
            } catch (e: Exception) {
                Logger2.e("JSON", "fromJson Error", e)
                null
            }
        }
        // Holds zero or one room id, and is passed to getOffsetItem together with the offset.
        val roomIds = listOfNotNull(originItem).map { it.roomId }
        viewModel.room.observe(viewLifecycleOwner) { item ->
            viewLifecycleScope.launch {
                val seed = repository.getOffsetItem(item!!, offset, roomIds)
                    ?: repository.getCachedItems().firstOrNull()    // 没有最新的，用旧的
                // Clearing currentItem when nothing is found makes pending cover callbacks from
                // earlier items discard their results.
                if (null == seed) {
                    currentItem = null
                    return@launch
                }
                // The cover callback only applies while currentItem matches this room, so it is
                // set before the request is queued.
                currentItem = seed
                showItem(seed)
                val loaded = refresh(seed)
                // A refresh can finish after a newer room emission has already replaced
                // currentItem, so the loaded item is only stored when its room still matches.
                if (currentItem?.roomId == seed.roomId) currentItem = loaded
            }
        }
    }

}

/*
 * Previews one picked media item, either an image in a zoomable photo view or a local video with
 * playback controls. The choice comes from the mediaType argument that newInstance stores in the
 * fragment's arguments. onViewCreated sets up whichever view fits, and the lifecycle callbacks
 * then drive the video. onResume starts playback, onPause pauses it, and the play button overlay
 * appears whenever playback is stopped. Images with a thumbnail load in two stages: the thumbnail
 * first, then the full image over it, and the full image alone if the thumbnail fails.
 */
package com.dormelor.app.trendtab

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import coil.request.CachePolicy
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import app.binding.PublishTrendPreviewMediaBinding
import com.dormelor.app.base.BindingFragment
import app.common.Logger2
import image.PhotoViewTarget
import app.res.Drawables

class FragmentPublishTrendPreviewMedia : BindingFragment<PublishTrendPreviewMediaBinding>() {

    // 1 shows an image, 3 plays a video
    private val mediaType by lazy { arguments?.getInt("mediaType") ?: -1 }
    /**
     * A missing argument gives an empty path, so building the fragment without newInstance leaves
     * nothing to load. With mediaType also missing it becomes -1 and falls to the unsupported
     * branch.
     */
    private val mediaUriPath by lazy { arguments?.getString("mediaUriPath") ?: "" }
    /**
     * Stays null when no thumbnail was passed, and null is what picks the single-request image
     * path below.
     */
    private val thumbMediaUriPath by lazy { arguments?.getString("thumbMediaUriPath") }

    companion object {
        /**
         * Storing the values in the arguments Bundle lets Android restore them when it recreates
         * the fragment. The lazy fields above read them back on first use.
         */
        fun newInstance(
            mediaType: Int,
            mediaUriPath: String,
            thumbMediaUriPath: String?
        ): FragmentPublishTrendPreviewMedia =
            FragmentPublishTrendPreviewMedia().apply {
                arguments = Bundle().apply {
                    putInt("mediaType", mediaType)
                    putString("mediaUriPath", mediaUriPath)
                    putString("thumbMediaUriPath", thumbMediaUriPath)
                }
            }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PublishTrendPreviewMediaBinding = PublishTrendPreviewMediaBinding.inflate(inflater, parent, attachToParent)

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    fun setPlayButtonVisible(visible: Boolean) {
        if (visible) binding.playButtonFrame.visibility = View.VISIBLE else binding.playButtonFrame.visibility = View.GONE
    }

    /**
     * Does nothing for images, so onResume and the play button click can call it for any
     * mediaType.
     */
    fun playVideo() {
        if (mediaType == 3) {
            binding.videoView.start()
            setPlayButtonVisible(false)
        }
    }

    fun pauseVideo() {
        if (mediaType == 3) {
            binding.videoView.pause()
            setPlayButtonVisible(true)
        }
    }

    /**
     * Pausing here and restarting in onResume means the video stops whenever the fragment leaves
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        pauseVideo()
    }

    /**
     * onResume runs after onViewCreated, so the video path is already set when start is called. A
     * video therefore begins playing as soon as the preview is shown.
     */
    override fun onResume() {
        super.onResume()
        playVideo()
    }

    @SuppressLint("LongLogTag")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.info("FragmentPublishTrendPreviewMedia", "mediaType: $mediaType, mediaUriPath: $mediaUriPath, thumbMediaUriPath: $thumbMediaUriPath")
        if (mediaType == 1) {
            binding.photoView.visibility = View.VISIBLE
            binding.videoContainer.visibility = View.GONE
            // No thumbnail: the full image loads straight into the photo view, and its memory
            // cache entry is keyed by the media path.
            if (thumbMediaUriPath == null) {
                val photoView = binding.photoView
                val imageLoader = Coil.imageLoader(photoView.context)
                val builder = ImageRequest.Builder(photoView.context).data(mediaUriPath).target(photoView)
                builder.memoryCacheKey(mediaUriPath)
                imageLoader.enqueue(builder.build())
            } else {
                val viewBinding = binding
                val context = viewBinding.photoView.context
                // The request is only built when the view has a context; otherwise nothing loads.
                if (context != null) {
                    val imageLoader = Coil.imageLoader(context)
                    val cp = CachePolicy.ENABLED
                    // The thumbnail skips the memory cache but can use the disk and network
                    // caches, with both keys set to the thumbnail path.
                    val request = ImageRequest.Builder(context)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .diskCachePolicy(cp)
                        .networkCachePolicy(cp)
                        .memoryCacheKey(thumbMediaUriPath)
                        .diskCacheKey(thumbMediaUriPath)
                        .data(thumbMediaUriPath)
                        .target(object : Target {
                            // Shows the thumbnail, then loads the full image over it
                            override fun onSuccess(drawable: Drawable) {
                                // The thumbnail shows first, so the view has content while the
                                // full image, which has every cache enabled, loads and replaces it
                                // through PhotoViewTarget.
                                viewBinding.photoView.setImageDrawable(drawable)
                                val photoView = viewBinding.photoView
                                val fullRequest = ImageRequest.Builder(photoView.context)
                                    .memoryCachePolicy(cp)
                                    .diskCachePolicy(cp)
                                    .networkCachePolicy(cp)
                                    .memoryCacheKey(mediaUriPath)
                                    .diskCacheKey(mediaUriPath)
                                    .data(mediaUriPath)
                                    .target(PhotoViewTarget(photoView, photoView))
                                    .build()
                                Coil.imageLoader(photoView.context).enqueue(fullRequest)
                            }

                            override fun onStart(drawable: Drawable?) {
                            }

                            // If the thumbnail fails, the full image is still requested directly,
                            // with an error drawable in case that also fails.
                            override fun onError(drawable: Drawable?) {
                                val photoView = viewBinding.photoView
                                val fullLoader = Coil.imageLoader(photoView.context)
                                val builder = ImageRequest.Builder(photoView.context).data(mediaUriPath).target(photoView)
                                builder.error(Drawables.ic_message_error)
                                fullLoader.enqueue(builder.build())
                            }
                        })
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        } else if (mediaType == 3) {
            // MediaController gives VideoView its standard playback controls. setVideoPath only
            // prepares the video; playback starts in playVideo.
            val mediaController = MediaController(requireContext())
            binding.videoView.setMediaController(mediaController)
            binding.videoView.setVideoPath(mediaUriPath)
            // Showing the play button again at the end lets the user replay with a tap.
            binding.videoView.setOnCompletionListener {
                setPlayButtonVisible(true)
            }
            // Returning true marks the error as handled, so VideoView skips its default error
            // handling and does not call the completion listener.
            binding.videoView.setOnErrorListener { _, what, extra ->
                Logger2.info("FragmentPublishTrendPreviewMedia", "videoTypeContentContainerVideo onErrorListener, what: $what, extra: $extra")
                setPlayButtonVisible(true)
                true
            }
            binding.photoView.visibility = View.GONE
            binding.videoContainer.visibility = View.VISIBLE
        } else {
            // Unsupported types leave both views in their layout-default visibility.
            Logger2.error("FragmentPublishTrendPreviewMedia", "mediaType not support: $mediaType")
        }
        // Bound for every media type, but a click only plays when mediaType is 3.
        bindPlayButton()
    }

    @SuppressLint("LongLogTag")
    private fun bindPlayButton() {
        binding.playButtonFrame.setOnClickListener {
            Logger2.info("FragmentPublishTrendPreviewMedia", "btnVideoPlay click")
            playVideo()
        }
    }
}

/*
 * Shows one album's media as a four-column grid, filtered by the media type this fragment was
 * created with, and rebuilds the grid whenever the activity-shared view model reports a new
 * selected album. Each cell loads a thumbnail, shows a video's duration, shows its place in the
 * selection and covers itself with an overlay when the current selection makes it unavailable.
 * Tapping a cell's select button adds it to or removes it from the shared selected list, under
 * rules on type, count, size and duration. Tapping the rest of the cell asks the view model to
 * open the preview page. View tags hold each row's current item and its selection observer, so
 * late results and old observers are dropped when a row is rebound.
 */
package com.dormelor.app.trendtab

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.Target
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.trendtab.viewmodel.AlbumCategoryData
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.dormelor.app.trendtab.viewmodel.PreviewMediaPageData
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatClock
import app.common.getVideoThumbnail
import app.binding.AlbumMediaItemBinding
import app.binding.FragmentAlbumMediaListBinding
import kotlinx.coroutines.launch
import app.res.Drawables
import app.res.StringIds
import app.trend.PublishTrendActivityViewModel

class FragmentAlbumMediaList : BindingFragment<FragmentAlbumMediaListBinding>() {
    /**
     * Scoped to the activity, so fragments built with other media types read and change the same
     * selected album and selected list.
     */
    private val viewModel: PublishTrendActivityViewModel by activityViewModels()
    /**
     * Read lazily on first use in onViewCreated, after newInstance has set the arguments; a
     * fragment created without them gets -1.
     */
    private val mediaType by lazy { readMediaType() }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attached: Boolean) =
        FragmentAlbumMediaListBinding.inflate(inflater, parent, attached)

    /**
     * Sets the empty hint before observing the album, because each album change switches between
     * the grid and that hint.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // empty hint by media type
            when (mediaType) {
                MEDIA_TYPE_VIDEO -> {
                    emptyText.text = resources.getString(StringIds.media_list_video_empty)
                }

                MEDIA_TYPE_IMAGE -> {
                    emptyText.text = resources.getString(StringIds.media_list_pic_empty)
                }

                else -> {
                    // Hard-coded text for any other media type, including -1 when no argument was
                    // set.
                    emptyText.text = "No media found"
                }
            }
        }

        // observe select album changes
        observeAlbumCategory()
    }

    private fun observeAlbumCategory() {
        // Bound to the view's lifecycle, so a recreated view registers a fresh observer and the
        // old one stops with its view.
        viewModel.selectedAlbum.observe(viewLifecycleOwner) { album ->
            showMediaList(album = album)
        }
    }

    private fun readMediaType(): Int {
        return arguments?.getInt(ARG_MEDIA_TYPE) ?: -1
    }

    /**
     * Builds a new layout manager and adapter on every album change instead of updating the old
     * list; a null or empty result hides the grid and shows the hint.
     */
    private fun showMediaList(album: AlbumCategoryData) {
        // filter album media items
        val albumMediaItems =
            viewModel.filterMediaItems(album.bucketId, mediaType)

        if (!albumMediaItems.isNullOrEmpty()) {
            binding.recyclerView.layoutManager =
                GridLayoutManager(binding.recyclerView.context, 4)
            binding.recyclerView.adapter =
                CustomAdapter(albumMediaItems.toMutableList())
            with(binding) {
                recyclerView.isVisible = true
                emptyText.isVisible = false
            }
        } else {
            with(binding) {
                recyclerView.isVisible = false
                emptyText.isVisible = true
            }
        }
    }

    /**
     * Inner so that bindItem can reach the fragment's view model, resources and view lifecycle.
     */
    inner class CustomAdapter(dataSet: MutableList<MediaItemData>) :
        DiffRecyclerViewAdapter<MediaItemData, AlbumMediaItemBinding>(dataSet) {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attached: Boolean
        ) =
            AlbumMediaItemBinding.inflate(inflater, parent, attached)

        /**
         * Runs each time a row is shown or rebound: it sets the thumbnail, the duration badge, the
         * overlay, both click handlers and a per-row selection observer, and checks that the row
         * still shows this item before applying any late work.
         */
        override fun bindItem(
            binding: AlbumMediaItemBinding,
            item: MediaItemData,
            itemPosition: Int
        ) {
            // The row's current item, so a thumbnail that loads late is dropped once the row shows
            // another item.
            binding.imagePic.tag = item
            // load preview image
            if (item.mediaType == MEDIA_TYPE_IMAGE) {
                // On Android 10 and later the content resolver builds a 200 by 200 thumbnail
                // synchronously while binding; any failure falls back to loading the full uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val previewBitmap =
                            requireContext().contentResolver.loadThumbnail(
                                Uri.parse(item.uriPath),
                                Size(200, 200),
                                null
                            )
                        binding.imagePic.load(previewBitmap)
                    } catch (e: Exception) {
                        Logger2.error(TAG, "loadThumbnail error: $e")

                        // 降级加载原图
                        try {
                            binding.imagePic.load(item.uriPath)
                        } catch (e: Exception) {
                            Logger2.error(TAG, "load error: $e")
                        }
                    }
                } else {
                    // Below Android 10 a stored thumbPath is preferred; without one the full image
                    // at uriPath is loaded.
                    if (item.thumbPath == null) {
                        // 降级加载原图
                        try {
                            binding.imagePic.load(item.uriPath)
                        } catch (e: Exception) {
                            Logger2.error(TAG, "load error: $e")
                        }

                    } else {
                        try {
                            val context = binding.imagePic.context
                            if (context != null) {
                                // The request's target acts only in onStart, and only while the
                                // adapter still holds this item at the bound position; it then
                                // shows the placeholder and loads uriPath into the view, and
                                // success and error are left unhandled.
                                context.imageLoader.enqueue(
                                    ImageRequest.Builder(context)
                                        .data(item.thumbPath)
                                        .target(object : Target {
                                            override fun onStart(placeholder: Drawable?) {
                                                // 确保ViewHolder没被复用
                                                if (getItem(itemPosition) == item) {
                                                    binding.imagePic.setImageDrawable(placeholder)
                                                    binding.imagePic.load(item.uriPath);
                                                }
                                            }

                                            override fun onError(error: Drawable?) {

                                            }

                                            override fun onSuccess(result: Drawable) {

                                            }
                                        })
                                        .build()
                                )
                            }
                        } catch (e: Exception) {
                            Logger2.error(TAG, "load error: $e")
                        }
                    }
                }

                // Images always hide the duration badge, so a row reused from a video loses it.
                with(binding) {
                    durationText.isVisible = false
                }
            } else if (item.mediaType == MEDIA_TYPE_VIDEO && item.uriPath != null) {
                // 加载视频缩略图
                viewLifecycleScope.launch {
                    try {
                        val previewBitmap =
                            getVideoThumbnail(requireContext(), item.uriPath)
                        previewBitmap?.let {
                            if (binding.imagePic.tag == item) binding.imagePic.load(it)
                        }
                    } catch (e: Exception) {
                        Logger2.error(TAG, "getVideoThumbnail error: $e")
                    }
                }

                with(binding) {
                    durationText.text = formatClock(item.duration)
                    durationText.isVisible = true
                }
            }

            // update disabled overlay
            updateDisabledOverlay(item, binding)

            // set listener
            binding.btnSelect.setOnClickListener { v ->
                Logger2.info(TAG, "btnSelect click position: $itemPosition, data: $item")
                // Videos are checked before the toggle: a side of 50 or less, or a duration above
                // 300,000 (which the tip shows as 5 minutes), shows a tip and leaves the selection
                // unchanged.
                if (item.mediaType == MEDIA_TYPE_VIDEO) {
                    if (item.width <= 50 || item.height <= 50) {
                        // 需要反馈给UI提示
                        val toastInfo =
                            resources.getString(StringIds.media_not_support_resolution_tips)
                        showToast(toastInfo)
                        return@setOnClickListener
                    }
                    if (item.duration > 5 * 60 * 1000) {
                        val toastInfo =
                            resources.getString(StringIds.media_max_duration_tips)
                                .replace("{durationMinutes}", "5")
                        // Toast 提示；
                        showToast(toastInfo)
                        return@setOnClickListener
                    }
                }

                // toggle selection
                val selectedMediaItems = viewModel.selectedMediaItems.value
                if (!selectedMediaItems.isNullOrEmpty()) {
                    val current =
                        selectedMediaItems.indexOfFirst { it.id == item.id }
                    // Matching is by id, so tapping a selected row removes it whatever else is
                    // selected.
                    if (current != -1) {
                        viewModel.removeMediaItem(item.id)
                    } else {
                        // 已有数据，判断选中项目类型，限定单次选中的item类型
                        val removeIndex = selectedMediaItems.indexOfFirst {
                            it.mediaType != item.mediaType
                        }
                        // Example: two images are selected and a third image is tapped; no
                        // selected item differs in type, it is not a video, and 2 is below 20, so
                        // it is added. Tapping a video instead finds a differing item at index 0
                        // and shows the type tip.
                        if (removeIndex == -1) {
                            // At most one video can be selected; a second one shows the count tip.
                            if (item.mediaType == MEDIA_TYPE_VIDEO) {
                                if (selectedMediaItems.filter { it.mediaType == MEDIA_TYPE_VIDEO }
                                        .isNotEmpty()) {
                                    // 数量提示
                                    val toastInfo =
                                        resources.getString(StringIds.media_max_select_video_tips)
                                    showToast(toastInfo)
                                    return@setOnClickListener
                                }
                            }

                            // Up to 20 items fit; the tap that would add a 21st shows the limit
                            // tip with 20 filled in.
                            if (selectedMediaItems.size < 20) {
                                viewModel.addMediaItem(item)
                            } else {
                                // 数量提示
                                val toastInfo =
                                    resources.getString(StringIds.media_max_select_tips)
                                        .replace("{maxCnt}", "20")
                                // Toast 提示；
                                showToast(toastInfo)
                            }
                        } else {
                            val toastInfo =
                                resources.getString(StringIds.media_select_type_tips)

                            showToast(toastInfo)
                        }
                    }
                } else {
                    // With a missing or empty list nothing limits the item, including the size and
                    // duration checks already passed for videos.
                    viewModel.addMediaItem(item)
                }
            }

            // Tapping the cell body opens the preview and never changes the selection.
            binding.root.setOnClickListener { v ->
                Logger2.info(TAG, "root click position: $itemPosition, data: $item")

                // check is support type
                val selectedMediaItems = viewModel.selectedMediaItems.value
                if (!selectedMediaItems.isNullOrEmpty()) {
                    // Unlike the select button, this looks for a selected item of the same type;
                    // finding none means the selection holds only the other type, so the preview
                    // is refused.
                    val removeIndex = selectedMediaItems.indexOfFirst {
                        it.mediaType == item.mediaType
                    }
                    if (removeIndex == -1) {
                        val toastInfo =
                            resources.getString(StringIds.media_select_type_tips)

                        showToast(toastInfo)
                        return@setOnClickListener
                    }
                }

                // 选中当前选择的同类型媒体，开启预览页
                val selectedAlbum = viewModel.selectedAlbum.value
                // The preview gets the tapped position, the fragment's media type and the current
                // album's bucket id, with the first argument left null.
                val previewPageData =
                    PreviewMediaPageData(
                        null,
                        itemPosition,
                        mediaType,
                        selectedAlbum?.bucketId
                    )
                // Publishes the preview request, then asks for the preview select panel to be
                // shown, both through the shared view model.
                viewModel.setPreviewPage(previewPageData)

                viewModel.previewSelectPanelVisibleChange(true)
            }

            // observe selected medias. The holder's observer of the item it showed before is
            // removed first, so a rebound view keeps one observer, of the item it now shows.
            @Suppress("UNCHECKED_CAST")
            (binding.root.tag as? Observer<MutableList<MediaItemData>>)?.let {
                // Without this removal, every rebind would add an observer tied to the view
                // lifecycle, and old ones would keep repainting this row for items it no longer
                // shows.
                viewModel.selectedMediaItems.removeObserver(it)
            }
            // Runs at once with the current list if it has a value and again on every change; the
            // item at index 0 shows badge "1", so the badge gives selection order.
            val selectedObserver = Observer<MutableList<MediaItemData>> { selectedMedia ->
                val specifyPosition =
                    selectedMedia?.indexOfFirst { it.id == item.id } ?: -1
                if (specifyPosition != -1) {
                    binding.numText.text = (specifyPosition + 1).toString()
                    binding.numText.isVisible = true
                    binding.selectRound.setImageResource(Drawables.album_select_active)
                } else {
                    binding.selectRound.setImageResource(Drawables.album_select_default)
                    binding.numText.isVisible = false
                }
                // The overlay is recomputed on each change, since selecting the first video or
                // reaching 20 items disables other rows.
                updateDisabledOverlay(item, binding)
            }
            binding.root.tag = selectedObserver
            viewModel.selectedMediaItems.observe(viewLifecycleOwner, selectedObserver)
        }

        /**
         * Decides whether a row is covered from the current selection; the first rule that matches
         * wins, in the order written.
         */
        fun updateDisabledOverlay(item: MediaItemData, binding: AlbumMediaItemBinding) {
            val selectedMediaItems = viewModel.selectedMediaItems.value ?: mutableListOf()
            // Uses list contains, that is equals of MediaItemData, while the toggle matches by id.
            val isSelected = selectedMediaItems.contains(item)

            // Selected items are never covered, so they stay available for deselection.
            val isDisabled = if (isSelected) {
                false
            } else if (item.mediaType == MEDIA_TYPE_VIDEO && item.duration > 5 * 60 * 1000) {
                // 超时视频视为不可用；
                true
            } else if (selectedMediaItems.size >= 20) {
                true
            } else if (selectedMediaItems.isNotEmpty()) {
                // Example: with one image selected, another image stays uncovered while any video
                // is covered; once a video is selected, every unselected row is covered.
                val allSelectedVideo =
                    selectedMediaItems.filter { it.mediaType == MEDIA_TYPE_VIDEO }
                if (allSelectedVideo.isNotEmpty()) {
                    // 已有选中视频，其他项目视为不可用；
                    true
                } else {
                    item.mediaType == MEDIA_TYPE_VIDEO
                }
            } else {
                false
            }

            // selectBlock's visibility follows isDisabled directly, so a row that becomes
            // available again hides it.
            binding.selectBlock.isVisible = isDisabled
        }
    }

    companion object {
        private const val TAG = "FragmentAlbumMediaList"
        private const val ARG_MEDIA_TYPE = "mediaType"
        /**
         * The codes compared with item.mediaType and passed to filterMediaItems; other values get
         * the generic empty text.
         */
        private const val MEDIA_TYPE_IMAGE = 1
        private const val MEDIA_TYPE_VIDEO = 3

        /**
         * The media type reaches readMediaType only through these arguments, which the framework
         * restores when it recreates the fragment.
         */
        fun newInstance(mediaType: Int): FragmentAlbumMediaList {
            Logger2.info(TAG, "newInstance mediaType: $mediaType")
            val args = Bundle()
            args.putInt(ARG_MEDIA_TYPE, mediaType)

            val fragment = FragmentAlbumMediaList()
            fragment.arguments = args
            return fragment
        }
    }
}

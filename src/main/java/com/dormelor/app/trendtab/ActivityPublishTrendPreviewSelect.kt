/*
 * Shows media items in a swipeable full-screen pager, lets the user choose up to 20 of them, and
 * returns the chosen ids to the caller. Items arrive as JSON strings in the intent or, when none
 * are passed, come from a MediaStore query. The view model holds two lists: by how the code uses
 * them, selectedMediaListLive is the list of pages and mediaListLive is the chosen set. A change
 * to the chosen set recomputes a media-type mode that may refilter the pages, and a change to the
 * pages repositions the pager on the preview item. Callers start it through Launcher.launch, and
 * it ends through finishSelection.
 */
package com.dormelor.app.trendtab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import app.binding.TrendPublishPreviewBinding
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.squareup.moshi.adapter
import app.common.ClientHolder
import app.common.Logger2
import app.common.setLightStatusBars
import kotlinx.coroutines.launch
import media.DataSourceMode
import app.res.Drawables
import app.res.StringIds
import app.trend.PublishTrendPreviewViewModel
import kotlin.reflect.typeOf

class ActivityPublishTrendPreviewSelect :
    BindingActivity<TrendPublishPreviewBinding>() {
    /**
     * Full list of candidates, either decoded from the intent or loaded from MediaStore.
     * refreshDataSource filters it to fill the pager list, so it must be set before the first
     * refreshDataSource call in onCreate.
     */
    var mediaItems: List<MediaItemData> = mutableListOf()

    private val viewModel: PublishTrendPreviewViewModel by viewModels()

    /**
     * Type mode last applied to the pager list. It is null until the first refreshDataSource, so
     * that first call always pushes a list.
     */
    private var dataSourceMode: DataSourceMode? = null

    /**
     * Lazy, so the adapter is built only when onCreate assigns it to the pager.
     */
    private val adapter by lazy { createPagerAdapter() }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        TrendPublishPreviewBinding.inflate(layoutInflater)

    @SuppressLint("LongLogTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)
        Logger2.info("ActivityPublishTrendPreviewSelect", "ActivityPublishTrendPreviewSelect onCreate")
        // A mediaType or bucketId of -1 turns off that filter in loadLocalMedia, and a missing
        // defaultShowIndex starts at the first item.
        val defaultShowIndex = intent.getIntExtra("defaultShowIndex", 0)
        val mediaType = intent.getIntExtra("mediaType", -1)
        val bucketId = intent.getLongExtra("bucketId", -1L)
        // Each entry is one MediaItemData encoded as JSON by Launcher.launch. A failed parse is
        // logged and gives null, and the !! then throws, so every entry must parse. When the extra
        // is absent, mediaList stays null.
        var mediaList: List<MediaItemData>? = intent.getStringArrayListExtra("mediaList")?.map {
            val item: MediaItemData? =
                try {
                    ClientHolder.getMoshi().adapter<MediaItemData>(typeOf<MediaItemData>()).fromJson(it)
                } catch (e: Exception) {
                    Logger2.errorWithCause("JSON", "fromJson Error", e)
                    null
                }
            item!!
        }
        // Ids the caller had already chosen. A missing extra gives an empty chosen set.
        val selectedMediaIdList = intent.getStringArrayListExtra("selectedMediaIdList")?.toMutableList() ?: mutableListOf()
        Logger2.info("ActivityPublishTrendPreviewSelect",
            "ActivityPublishTrendPreviewSelect 入参 defaultShowIndex: $defaultShowIndex, " +
                    "mediaType: $mediaType, bucketId: $bucketId, selectedMediaIdList: $selectedMediaIdList, mediaListSize: ${mediaList?.size}")
        // With no list passed in, candidates come from a MediaStore query filtered by mediaType
        // and bucketId.
        mediaList = mediaList ?: loadLocalMedia(this, mediaType, bucketId)
        Logger2.info("ActivityPublishTrendPreviewSelect", "mediaList: ${mediaList.size}")
        mediaItems = mediaList.toMutableList()
        // defaultShowIndex indexes the full candidate list, so it must lie within mediaItems or
        // this throws.
        val mediaData = mediaItems[defaultShowIndex]
        // Resolves each chosen id to its item, keeping the ids' order. first throws when an id has
        // no match, so every chosen id must be present in mediaItems.
        val selectMediaItemDataList = selectedMediaIdList.map { mediaId -> mediaItems.first { item -> item.id == mediaId } }
        binding.viewPager.adapter = adapter
        // Runs before the chosen set is handed to the view model, so it picks its mode from
        // whatever the view model holds now. The mediaListLive observer added in listenEvent runs
        // it again with the chosen items.
        refreshDataSource()
        viewModel.setMediaList(selectMediaItemDataList)
        viewModel.setPreviewItem(mediaData)
        // LiveData observers registered here receive the latest values once the activity starts,
        // so the lists set above also reach onMediaListChanged and onSelectedChanged.
        listenEvent()
    }

    /**
     * Reads every row of the external Files table, newest-modified first, and keeps images and
     * videos with a non-zero size. The filters are applied only after the whole table is read. For
     * example, mediaType = MEDIA_TYPE_VIDEO with bucketId = -1 returns every video from every
     * album.
     */
    @SuppressLint("LongLogTag")
    fun loadLocalMedia(
        context: Context,
        mediaType: Int,
        bucketId: Long,
    ): List<MediaItemData> {
        val projection =
            arrayOf(
                MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
            )
        // The Files table mixes images, videos and other files in one query, which is why
        // MEDIA_TYPE is checked for each row.
        val mediaUri = MediaStore.Files.getContentUri("external")
        // A null cursor leaves the result empty.
        val cursor =
            context.contentResolver.query(
                mediaUri,
                projection,
                null,
                null,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
            )
        val mediaList = mutableListOf<MediaItemData>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // An exception in a row, such as a missing column, is logged, and only that row is
                // dropped.
                try {
                    val dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val dataType = cursor.getInt(dataColumnIndex)
                    if (dataType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ||
                        dataType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    ) {
                        val albumIdColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                        val albumId = cursor.getLong(albumIdColumnIndex)
                        val albumNameColumnIndex =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                        val albumName = cursor.getString(albumNameColumnIndex)
                        val idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val id = cursor.getString(idColumnIndex)
                        val uriPathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val uriPath = cursor.getString(uriPathColumnIndex)
                        val sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                        val size = cursor.getLong(sizeColumnIndex)
                        val durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
                        val duration = cursor.getLong(durationColumnIndex)
                        val widthColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)
                        val width = cursor.getLong(widthColumnIndex)
                        val heightColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)
                        val height = cursor.getLong(heightColumnIndex)
                        // Zero-size rows are skipped. continue moves on to the next cursor row.
                        if (size == 0L) continue
                        // The content URI is the Files URI with the row's _ID appended, while path
                        // keeps the raw DATA column.
                        val contentUri = Uri.withAppendedPath(mediaUri, id)
                        val mediaData = MediaItemData(
                            bucketId = albumId,
                            bucketDisplayName = albumName,
                            id = id,
                            path = uriPath,
                            size = size,
                            duration = duration,
                            uriPath = contentUri.toString(),
                            mediaType = dataType,
                            width = width,
                            height = height,
                        )
                        mediaList.add(mediaData)
                    }
                } catch (e: Exception) {
                    Logger2.error("ActivityPublishTrendPreviewSelect", "readAlbumMedia error: ${e.message}")
                }
            }
            cursor.close()
        }
        // A value of -1 disables the corresponding filter
        return if (bucketId == -1L) {
            if (mediaType == -1) {
                mediaList
            } else {
                mediaList.filter { media -> media.mediaType == mediaType }
            }
        } else {
            if (mediaType == -1) {
                mediaList.filter { media -> media.bucketId == bucketId }
            } else {
                mediaList.filter { media -> media.mediaType == mediaType && media.bucketId == bucketId }
            }
        }
    }

    /**
     * Wires system back, both buttons, pager swipes, both LiveData observers and two flows.
     * onCreate calls it once, after the adapter is attached and the initial lists are set.
     */
    @SuppressLint("LongLogTag")
    private fun listenEvent() {
        // System back is routed to the back button's click. Back therefore finishes like the
        // button does, with RESULT_OK and the current chosen ids.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.btnBack.callOnClick()
                }
            },
        )
        binding.btnBack.setOnClickListener(this::onCancelClicked)
        binding.btnSelect.setOnClickListener(this::onNextClicked)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swiping makes the page's item the preview item and refreshes the indicator. The
            // number is the item's 1-based place in the chosen list, so the second chosen item
            // shows 2. For an unchosen item, indexOf gives -1, but the number is hidden then.
            override fun onPageSelected(position: Int) {
                val selectListData = viewModel.selectedMediaListLive.value
                val allListData = viewModel.mediaListLive.value!!
                // position indexes the pager list, not the chosen set.
                val item: MediaItemData = selectListData?.get(position)!!
                viewModel.setPreviewItem(item)
                updateCheckIndicator(item, allListData.contains(item), allListData.indexOf(item) + 1)
            }
        })
        // Changes to the pager list rebind the pages. Changes to the chosen set may switch the
        // type mode and refresh the indicator.
        viewModel.selectedMediaListLive.observe(this) { selectedMedialList -> onMediaListChanged(selectedMedialList) }
        viewModel.mediaListLive.observe(this) { selectedMedialList -> onSelectedChanged(selectedMedialList) }
        // repeatOnLifecycle collects only while the activity is at least STARTED, and it restarts
        // collection each time the activity returns there.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted Boolean is passed as isSmooth.
                viewModel.curMediaShowState.collect { state -> scrollToCurrent(state) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actionState.collect { action -> handleAction(action) }
            }
        }
    }

    /**
     * Finds the preview item's position in the pager list, matching by id. If the item is absent
     * or either value is null, the pager stays where it is.
     */
    private fun scrollToCurrent(isSmooth: Boolean) {
        val curItemId = viewModel.previewItemLive.value?.id
        val selectList = viewModel.selectedMediaListLive.value
        val idx = selectList?.indexOfFirst { it.id == curItemId } ?: -1
        if (idx > -1) {
            binding.viewPager.setCurrentItem(idx, isSmooth)
        }
    }

    /**
     * "CONTINUE" finishes without the isNext flag and "NEXT" finishes with it. Any other string is
     * ignored.
     */
    private fun handleAction(action: String) {
        when (action) {
            "CONTINUE" -> finishSelection()
            "NEXT" -> finishSelection(true)
        }
    }

    /**
     * Rebuilds the pages and then re-points the pager at the preview item without animation,
     * because filtering can shift positions. For example, when choosing an image narrows the pages
     * to images, an item at position 5 among all media may move to position 2.
     */
    private fun onMediaListChanged(list: List<MediaItemData>) {
        adapter.notifyDataSetChanged()
        val curItem = viewModel.previewItemLive.value
        if (curItem != null) {
            val index = list.indexOfFirst { it.id == curItem.id }
            if (index > -1) {
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Runs on every change to the chosen set. The type mode may change and replace the pager list,
     * and then the indicator is brought in line with the preview item.
     */
    private fun onSelectedChanged(list: List<MediaItemData>) {
        refreshDataSource()
        syncCurrentIndex()
    }

    /**
     * Removes the preview item if it is already chosen. Otherwise it adds the item only after a
     * chain of checks, and each failing check shows a toast and returns. The order is: a video's
     * size and length, then any mix of types, then a second video, then the cap of 20.
     */
    @SuppressLint("LongLogTag")
    private fun toggleCurrentSelection() {
        val curItem = viewModel.previewItemLive.value
        val allList = viewModel.mediaListLive.value!!
        // Membership is tested by id.
        val selectedIndex = allList.indexOfFirst { it.id == curItem?.id }
        if (curItem != null) {
            if (selectedIndex > -1) {
                viewModel.removeMediaItem(curItem.id)
                updateCheckIndicator(curItem, false, allList.size)
            } else {
                if (curItem.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    // Videos whose width or height is 50 or less are refused.
                    if (curItem.width <= 50L || curItem.height <= 50L) {
                        this.showToast(resources.getString(StringIds.media_not_support_resolution_tips))
                        return
                    }
                    // 300000 ms is five minutes, which matches the "5" put into the tip text.
                    if (curItem.duration > 300000L) {
                        this.showToast(resources.getString(StringIds.media_max_duration_tips).replace("{durationMinutes}", "5"))
                        return
                    }
                }
                // All chosen items must share one media type. With one image chosen, a video is
                // refused here.
                if (allList.any { it.mediaType != curItem.mediaType }) {
                    this.showToast(resources.getString(StringIds.media_select_type_tips))
                    return
                }
                if (curItem.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    // Only one video may be chosen. This check is reached only when every chosen
                    // item is already a video, so any existing chosen item blocks the new one.
                    if (allList.any { it.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO }) {
                        this.showToast(resources.getString(StringIds.media_max_select_video_tips))
                        return
                    }
                }
                // The count is taken before adding, so with 20 already chosen a 21st is refused.
                if (allList.size >= 20) {
                    this.showToast(resources.getString(StringIds.media_max_select_tips).replace("{maxCnt}", "20"))
                    return
                }
                viewModel.addMediaItem(curItem)
                updateCheckIndicator(curItem, true, allList.size)
            }
        }
    }

    /**
     * Cancel also returns RESULT_OK with the current chosen ids.
     */
    private fun onCancelClicked(view: View) {
        finishSelection()
    }

    private fun onNextClicked(view: View) {
        toggleCurrentSelection()
    }

    /**
     * Derives a type mode from the chosen items. None chosen or a mix gives ALL_MEDIA, only images
     * gives ONLY_PICTURE, and only videos gives ONLY_VIDEO. The pager list is replaced only when
     * the mode changes, so choosing a first image moves ALL_MEDIA to ONLY_PICTURE and hides every
     * video. Removing the last chosen item restores the full mediaItems list.
     */
    @SuppressLint("LongLogTag")
    private fun refreshDataSource() {
        val oldDataSourceMode = dataSourceMode
        val mediaList = viewModel.mediaListLive.value

        val newDataSourceMode =
            when {
                // The empty case is tested first, because all on an empty list is true and would
                // otherwise pick ONLY_PICTURE.
                mediaList.isNullOrEmpty() -> DataSourceMode.ALL_MEDIA
                mediaList.all { it.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE } -> DataSourceMode.ONLY_PICTURE
                mediaList.all { it.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO } -> DataSourceMode.ONLY_VIDEO
                else -> {
                    DataSourceMode.ALL_MEDIA
                }
            }
        Logger2.info(
            "ActivityPublishTrendPreviewSelect",
            "checkIsChangeDataSource oldDataSourceMode: $oldDataSourceMode, newDataSourceMode: $newDataSourceMode",
        )
        if (newDataSourceMode != oldDataSourceMode) {
            dataSourceMode = newDataSourceMode
            if (dataSourceMode == DataSourceMode.ONLY_PICTURE) {
                viewModel.setSelectedMediaList(
                    mediaItems.filter { media ->
                        media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    },
                )
            } else if (dataSourceMode == DataSourceMode.ONLY_VIDEO) {
                viewModel.setSelectedMediaList(
                    mediaItems.filter { media ->
                        media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    },
                )
            } else {
                viewModel.setSelectedMediaList(mediaItems)
            }
        }
    }

    @SuppressLint("LongLogTag")
    private fun syncCurrentIndex() {
        val newItem = viewModel.previewItemLive.value
        val newList = viewModel.mediaListLive.value!!
        val index = newList.indexOfFirst { it.id == newItem?.id }
        if (newItem != null) {
            if (index > -1) {
                updateCheckIndicator(newItem, true, index + 1)
            } else {
                updateCheckIndicator(newItem, false, 0)
            }
        }
    }

    /**
     * Always returns RESULT_OK with the chosen ids in their chosen order, and a null chosen list
     * sends an empty list. isNext is put only when true, so otherwise the caller finds no such
     * extra.
     */
    private fun finishSelection(isNext: Boolean? = false) {
        val intent = Intent()
        intent.putStringArrayListExtra(
            "selectedMediaIdList",
            ArrayList((viewModel.mediaListLive.value?.map { m -> m.id } ?: emptyList())),
        )
        if (isNext == true) {
            intent.putExtra("isNext", true)
        }
        setResult(
            RESULT_OK,
            intent,
        )
        finish()
    }

    fun createPagerAdapter(): MediaPagerAdapter {
        return MediaPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * A chosen video shows a checked radio with no number, since only one video can be chosen. A
     * chosen image shows mediaIdx, and an unchosen item shows the default icon with the number
     * hidden.
     */
    private fun updateCheckIndicator(
        mediaData: MediaItemData,
        isContainsInSelected: Boolean,
        mediaIdx: Int,
    ) {
        if (isContainsInSelected) {
            if (mediaData.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                binding.btnSelectNum.visibility = View.GONE
                binding.btnSelectRound.setImageResource(Drawables.icon_radio_checked)
            } else {
                binding.btnSelectNum.text = mediaIdx.toString()
                binding.btnSelectNum.visibility = View.VISIBLE
                binding.btnSelectRound.setImageResource(Drawables.album_preview_select_active)
            }
        } else {
            binding.btnSelectNum.visibility = View.GONE
            binding.btnSelectRound.setImageResource(Drawables.album_select_default)
        }
    }

    /**
     * Pages follow the pager list. getItemId returns the media id, and containsItem checks those
     * same ids. FragmentStateAdapter needs the two to agree when getItemId is overridden, so that
     * after notifyDataSetChanged fragments stay with their items and pages that left the list are
     * dropped.
     */
    inner class MediaPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            // A null pager list shows no pages.
            return viewModel.selectedMediaListLive.value?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            val mediaList = viewModel.selectedMediaListLive.value!!
            return FragmentPublishTrendPreviewMedia.newInstance(
                mediaList[position].mediaType,
                mediaList[position].uriPath,
                mediaList[position].thumbPath,
            )
        }

        override fun getItemId(position: Int): Long {
            val mediaList = viewModel.selectedMediaListLive.value!!
            // toLong throws unless the id string is numeric, as the MediaStore _ID values read by
            // loadLocalMedia are.
            return mediaList[position].id.toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            val mediaList = viewModel.selectedMediaListLive.value!!
            return mediaList.any { it.id.toLong() == itemId }
        }
    }

    /**
     * The result arrives with request code 1003. When mediaType or bucketId is null, that extra is
     * omitted and onCreate falls back to -1, which disables that filter.
     */
    companion object Launcher {
        /**
         * Sends each item as its own JSON string. A null or empty list sends nothing, so the
         * activity loads media from MediaStore instead. showMediaIdx indexes whichever full list
         * ends up in use, and selectedMediaIdList must hold only ids present in that list.
         */
        fun launch(
            activity: Activity,
            mediaList: List<MediaItemData>?,
            mediaType: Int?,
            bucketId: Long?,
            showMediaIdx: Int,
            selectedMediaIdList: List<String>,
        ) {
            val intent = Intent(activity, ActivityPublishTrendPreviewSelect::class.java)
            if (!mediaList.isNullOrEmpty()) {
                intent.putStringArrayListExtra(
                    "mediaList",
                    ArrayList(mediaList.map { ClientHolder.getMoshi().adapter<MediaItemData>(typeOf<MediaItemData>()).toJson(it) }),
                )
            }
            if (mediaType != null) {
                intent.putExtra("mediaType", mediaType)
            }
            if (bucketId != null) {
                intent.putExtra("bucketId", bucketId)
            }
            intent.putExtra("defaultShowIndex", showMediaIdx)
            intent.putStringArrayListExtra("selectedMediaIdList", ArrayList(selectedMediaIdList))
            activity.startActivityForResult(intent, 1003)
        }
    }
}

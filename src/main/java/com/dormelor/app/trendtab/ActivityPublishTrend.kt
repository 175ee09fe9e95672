/*
 * Lets the user grant media access, browse device images and videos grouped into albums, pick
 * items, and continue to preview or edit screens. onCreate registers the permission launcher,
 * wires observers and clicks, requests permissions for the running API level, then builds the
 * media-type pager. Once any access is granted, reloadMedia queries MediaStore synchronously and
 * pushes items, albums and the "all" album into the ViewModel. The activity reacts to the
 * ViewModel's album, selection, preview and next-step signals by sliding panels or launching other
 * screens. Results from those screens return through onActivityResult, keyed by request code.
 */
package com.dormelor.app.trendtab

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BindingActivity
import app.binding.ActivityTrendPublishBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.trendtab.viewmodel.AlbumCategoryData
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import app.common.Logger2
import app.common.setLightStatusBars
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.StringIds
import app.trend.PublishTrendActivityViewModel

class ActivityPublishTrend : BindingActivity<ActivityTrendPublishBinding>() {

    companion object {
        fun start(activity: Activity) {
            // The caller receives this activity's result under request code 1100. RESULT_OK is
            // only set when the 1004 result comes back OK.
            activity.startActivityForResult(Intent(activity, ActivityPublishTrend::class.java), 1100)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityTrendPublishBinding {
        return ActivityTrendPublishBinding.inflate(layoutInflater)
    }

    private val tag = "ActivityPublishTrend"
    private val viewModel: PublishTrendActivityViewModel by viewModels()

    /**
     * 分类面板是否显示
     */
    private var categoryPanelShown = false

    /**
     * 已选列表面板是否显示
     */
    private var bottomPanelShown = false

    /**
     * 媒体类型 tab：(名称, mediaType)
     */
    private val categoryTabs: List<Pair<String, Int>> by lazy { createCategoryList() }

    /**
     * 用户已关闭访问设置提示
     */
    private var tipDismissed = false

    /**
     * registerForActivityResult must run before the activity reaches STARTED. Because the property
     * is lazy, something must read it during onCreate for registration to happen in time.
     */
    private val permissionLauncher by lazy {
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResults ->
            Logger2.info(tag, "requestPermissionLauncher grantResults: $grantResults")
            // Access counts as granted when at least one entry in the result map is true. For
            // example, on Android 14 granting only READ_MEDIA_VISUAL_USER_SELECTED still reloads
            // media. An empty map leaves the flag false and shows the settings dialog.
            var isHasGranted = false
            grantResults.values.forEach {
                isHasGranted = isHasGranted || it
            }
            if (isHasGranted) {
                reloadMedia()
            } else {
                showPermissionDialog()
            }
            // Both banners are refreshed after every permission result, whether or not access was
            // granted.
            updateSelectedMediaVisibility()
            updateTipVisibility()
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        // Request code 1002 makes onActivityResult reload media whatever the result code, because
        // permissions may have changed in settings.
        startActivityForResult(intent, 1002)
    }

    private fun setupPager() {
        // The pager has one page per categoryTabs entry, and each tab title comes from the pair's
        // first value.
        val adapter = PublishTrendPagerAdapter(supportFragmentManager, lifecycle)
        binding.tabViewpager.adapter = adapter
        TabLayoutMediator(binding.tabLayout,
            binding.tabViewpager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = categoryTabs[position].first
            }).attach()
    }

    private fun listenEvents() {
        binding.btnSelectCategory.setOnClickListener { setCategoryPanelVisible(!categoryPanelShown) }
        binding.btnClose.setOnClickListener { finish() }
        binding.btnSkip.setOnClickListener { openEditTrend() }
        // Passes true so the request requires every permission, not just one. With only partial
        // access, the system prompt or dialog appears again.
        binding.btnAccessManage.setOnClickListener {
            requestMediaPermissions(true)
        }
        binding.btnSetAccess.setOnClickListener {
            openAppSettings()
        }
        binding.btnSetAccessClose.setOnClickListener {
            // tipDismissed is held only in this instance. updateTipVisibility keeps the banner
            // hidden until the activity is recreated.
            tipDismissed = true
            binding.lySetAccess.isVisible = false
        }
        // Choosing an album shows its name as the title and closes the album panel.
        viewModel.selectedAlbum.observe(this) { category ->
            binding.textTitle.text = category.bucketDisplayName
            setCategoryPanelVisible(false)
        }

        // A non-empty selection swaps the skip button for the bottom selected-items panel. An
        // empty selection swaps them back.
        viewModel.selectedMediaItems.observe(this) {
            if (it.size > 0) {
                binding.btnSkip.isVisible = false
                setBottomPanelVisible(true)
            } else {
                binding.btnSkip.isVisible = true
                setBottomPanelVisible(false)
            }
        }

        // Collection pauses when the activity drops below STARTED and resumes on restart. The
        // emitted value is ignored, because openPreview reads previewPage itself.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.previewPanelVisibleState.collect {
                    openPreview()
                }
            }
        }

        // Each emission opens the edit screen with the current selection.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nextStepState.collect {
                    openEditTrend()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1002 -> reloadMedia()
            1003 -> {
                if (resultCode == RESULT_OK) {
                    // A missing extra yields an empty list, which clears the selection if media is
                    // loaded.
                    val selectedIds = data?.getStringArrayListExtra("selectedMediaIdList") ?: arrayListOf()
                    val isNext = data?.getBooleanExtra("isNext", false) ?: false
                    val mediaItems = viewModel.mediaItems.value
                    if (mediaItems != null) {
                        val selectedItems = ArrayList<MediaItemData>()
                        // Returned ids are mapped back to loaded items in the order they were
                        // returned, and unknown ids are dropped. Example: ids ["12","7","99"] with
                        // items 7 and 12 loaded gives the selection [12, 7].
                        for (id in selectedIds) {
                            // This is a linear scan per id, so the cost grows with ids times
                            // loaded items.
                            val item = mediaItems.firstOrNull { it.id == id }
                            if (item != null) {
                                selectedItems.add(item)
                            }
                        }
                        viewModel.replaceSelectedMediaItems(selectedItems)
                    }
                    // isNext is honoured even when no media is loaded and the selection was not
                    // replaced.
                    if (isNext) {
                        openEditTrend()
                    }
                }
            }
            1004 -> {
                if (resultCode == RESULT_OK) {
                    // Passes success back to this activity's own caller and closes the picker.
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge-to-edge from the first frame.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val window: Window? = this.window
        window?.let {
            it.setLightStatusBars(false)
        }

        permissionLauncher // 需要先在 onCreate 中初始化

        Logger2.info(tag, "$tag onCreate")
        // Observers are attached before the permission check, which may load media synchronously
        // and update the ViewModel.
        listenEvents()
        requestMediaPermissions(false)

        setupPager()


    }

    /**
     * Permission state can change while the activity is in the background, for example in system
     * settings, so both banners are re-evaluated on every resume.
     */
    override fun onResume() {
        super.onResume()
        updateSelectedMediaVisibility()
        updateTipVisibility()
    }

    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(StringIds.trend_request_permission_msg))
            .setPositiveButton(getString(StringIds.trend_request_permission_btn_ok)) { _, _ ->
                openAppSettings()
            }
            .setNegativeButton(getString(StringIds.trend_request_permission_btn_cancel), null)
            .show()
    }

    /**
     * 箭头旋转动画
     */
    private fun animateCategoryArrow(isExpanded: Boolean) {
        // Collapsed is 0° and expanded is 180°. Expanding turns the arrow 0→180 and collapsing
        // turns it 180→0.
        val from = if (isExpanded) 0f else 180f
        val to = if (isExpanded) 180f else 0f
        ObjectAnimator.ofFloat(binding.iconArrow, "rotation", from, to
        ).setDuration(200)
            .start()
    }

    /**
     * 更新访问设置提示布局的显示
     */
    private fun updateTipVisibility() {
        if (tipDismissed) {
            binding.lySetAccess.isVisible = false
            return
        }
        // Below API 34 this method never changes the banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val requestPermissions = arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            val isAllGranted = requestPermissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
            // The banner stays visible unless both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are
            // granted.
            if (isAllGranted) {
                binding.lySetAccess.isVisible = false
            } else {
                binding.lySetAccess.isVisible = true
            }
        }
    }

    /**
     * 仅授予部分访问（用户选择）时显示对应提示
     */
    private fun updateSelectedMediaVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val requestPermissions = arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            val selectedMediaGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED
            val isAllGranted = if (requestPermissions.isEmpty())true else requestPermissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
            // Shown only for partial access. Example: the user picked "selected photos" on Android
            // 14, so USER_SELECTED is granted but READ_MEDIA_IMAGES is not, which makes the
            // all-three check false and the layout visible.
            if (selectedMediaGranted && !isAllGranted) {
                binding.lyVisualSelect.isVisible = true
            } else {
                binding.lyVisualSelect.isVisible = false
            }
        }
    }

    /**
     * 请求权限
     * @param isForceRequestPermission 是否权限 被拒后，强制请求权限
     */
    private fun requestMediaPermissions(isForceRequestPermission: Boolean) {
        // The permission set depends on API level. API 34+ adds the user-selected permission, API
        // 33 uses image and video permissions, and older versions use READ_EXTERNAL_STORAGE. Index
        // 0 is the permission checked for rationale.
        val requestPermissions = ArrayList<String>()
        when{
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {//  android 14用户选择照片
                requestPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            else -> {// android12以下使用全部照片
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        var isHasGranted = false
        // The forced path requires every permission. The normal path accepts any single granted
        // permission, so partial Android 14 access still loads media.
        if (isForceRequestPermission) {
            isHasGranted = requestPermissions.all {
                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            requestPermissions.forEach {
                val hasGranted = ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                if (hasGranted) {
                    Logger2.info(tag, "$it checkSelfPermission isHasGranted")
                    isHasGranted = true
                }
            }
        }

        if (isHasGranted) {
            Logger2.info(tag, "checkSelfPermission isGranted")
            // 已经有权限了进行 读取
            reloadMedia()
        } else {
            // Only the first permission in the list is checked for rationale. When it applies, the
            // settings dialog is shown instead of the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, requestPermissions[0])) {
                Logger2.info(tag, "shouldShowRequestPermissionRationale")
                showPermissionDialog()
            } else {
                Logger2.info(tag, "requestPermissionLauncher")
                permissionLauncher.launch(requestPermissions.toTypedArray())
            }
        }
        // Banners update right away from the current state. The launcher callback updates them
        // again once the user answers.
        updateSelectedMediaVisibility()
        updateTipVisibility()
    }

    /**
     * 以已选媒体打开编辑页
     */
    private fun openEditTrend() {
        // A null selection opens the edit screen with an empty list.
        val mediaItems = viewModel.selectedMediaItems.value ?: arrayListOf()
        ActivityEditTrend.start(this, mediaItems)
    }


    private fun openPreview() {
        // Does nothing if no preview page has been set.
        val menuData = viewModel.previewPage.value ?: return
        val selectMediaIds = viewModel.selectedMediaItems.value?.map { it.id } ?: arrayListOf()
        val bucketId = menuData.bucketId
        val mediaType = menuData.mediaType
        val mediaList = menuData.mediaList
        // Two modes are used. With both bucketId and mediaType set, the preview is given an album
        // and type and passed no list. Otherwise it is given the explicit mediaList. Both modes
        // pass the start index and the current selected ids.
        if (bucketId != null && mediaType != null) {
            ActivityPublishTrendPreviewSelect.launch(this,
                null,
                mediaType,
                bucketId,
                menuData.showIndex,
                ArrayList(selectMediaIds))
        } else {
            ActivityPublishTrendPreviewSelect.launch(this,
                mediaList,
                null,
                null,
                menuData.showIndex,
                ArrayList(selectMediaIds))
        }
    }

    // ---------------- 数据加载 ----------------
    private fun loadMediaFromStore(context: Context): List<MediaItemData> {
        // This runs on the caller's thread and, as called from reloadMedia, blocks the UI while
        // the cursor is read. It also replaces the ViewModel's items, albums and selected album,
        // so each call resets the album to "all".
        val projection = arrayOf(
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
        )

        // Rows are sorted newest-modified first. That order sets each album's cover and the album
        // order below.
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        val queryUri = MediaStore.Files.getContentUri("external")

        //查询
        val cursor: Cursor? = try {
            context.contentResolver.query(
                queryUri,
                projection,
                null,
                null,
                sortOrder
            )
        } catch (e: Exception) {
            null
        }

        val bucketCountMap = mutableMapOf<Long, Int>()
        val bucketIds = mutableListOf<Long>()
        val allItems = mutableListOf<MediaItemData>()

        cursor?.let {
            while (it.moveToNext()) {
                try {
                    val mediaType =
                        it.getInt(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
                    // Rows that are neither images nor videos are skipped.
                    if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        continue
                    }
                    val bucketId =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID))
                    val bucketDisplayName =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME))

                    val idInt =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    val path =
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    val size =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    val duration =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION))
                    val wight =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH))
                    val height =
                        it.getLong(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT))
                    // Zero-byte entries are skipped.
                    if (size == 0L) {
                        continue
                    }
                    // The content URI is the external files URI with the row id appended.
                    val uri = Uri.withAppendedPath(queryUri, idInt)

                    val item = MediaItemData(
                        bucketId = bucketId,
                        bucketDisplayName = bucketDisplayName!!,
                        id = idInt!!,
                        path = path!!,
                        size = size,
                        duration = duration,
                        uriPath = uri.toString(),
                        mediaType = mediaType,
                        width = wight,
                        height = height
                    )
                    allItems.add(item)
                    bucketCountMap[bucketId] = (bucketCountMap[bucketId] ?: 0) + 1
                    // Albums are recorded in first-seen order, which is the order of their newest
                    // item. The contains check on a list costs time proportional to the album
                    // count per row.
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds += bucketId
                    }
                } catch (e: Exception) {
                }
            }
            it.close()
        }

        // 分类数据
        val dirAlbums = bucketIds.map { bucketId ->
            val count = bucketCountMap[bucketId] ?: 0
            // The first matching item is the album's newest, and it supplies the name and cover.
            // Example: if bucket A holds items modified at t=9 and t=3, A's cover is the t=9 item.
            var name: String? = null
            var uriPath: String? = null
            var mediaType: Int? = null
            for (item in allItems) {
                if (item.bucketId == bucketId) {
                    name = item.bucketDisplayName
                    uriPath = item.uriPath
                    mediaType = item.mediaType
                    break
                }
            }
            AlbumCategoryData(
                bucketId = bucketId,
                bucketDisplayName = name,
                count = count,// 总量
                firstMediaUriPath = uriPath,
                firstMediaType = mediaType,
            )
        }
        // Example: albums counting 5 and 2 give an "all" entry with count 7 and bucketId -1.
        val totalCount = dirAlbums.sumOf { it.count }
        val allCategory = AlbumCategoryData(
            bucketId = -1L,
            bucketDisplayName = getString(StringIds.trend_all_category_name),
            count = totalCount,
            firstMediaUriPath = null,
            firstMediaType = null
        )
        if (dirAlbums.isNotEmpty()) {
            // The first album's cover is the newest kept item overall, so "all" uses it as its
            // cover.
            allCategory.firstMediaUriPath = dirAlbums[0].firstMediaUriPath
            allCategory.firstMediaType = dirAlbums[0].firstMediaType
        }
        // "All" is always first, followed by the albums in newest-first order.
        val allCategoryData = listOf(allCategory) + dirAlbums

        viewModel.setMediaItems(allItems)
        viewModel.setAlbumCategories(allCategoryData)
        viewModel.setSelectedAlbum(allCategory)
        return allItems
    }

    private fun reloadMedia() {
        // The returned list is discarded. The ViewModel updates made inside loadMediaFromStore are
        // what matter.
        loadMediaFromStore(this)
    }


    /**
     * 显示选择列表
     * @param show true 显示  ，false 不显示
     */
    private fun setBottomPanelVisible(show: Boolean) {
        if (show) {
            binding.bottomSelectedMediaContainerFragment.isVisible = true
            // The panel slides up only when it was hidden before. If it is already shown, it snaps
            // to 0 without animating.
            if (show != bottomPanelShown) {
                ObjectAnimator.ofFloat(
                    binding.bottomSelectedMediaContainerFragment,
                    "translationY",
                    binding.bottomSelectedMediaContainerFragment.height.toFloat(),
                    0f).setDuration(200).start()
            } else {
                binding.bottomSelectedMediaContainerFragment.translationY = 0f
            }
            val height = binding.bottomSelectedMediaContainerFragment.height
            val layoutParams = binding.tabViewpager.layoutParams as ViewGroup.MarginLayoutParams
            // The pager's bottom margin is set to the panel's current height so the panel does not
            // cover the last rows.
            layoutParams.bottomMargin = height
        } else {
            lifecycleScope.launch {
                ObjectAnimator.ofFloat(
                    binding.bottomSelectedMediaContainerFragment,
                    "translationY",
                    0f,
                    binding.bottomSelectedMediaContainerFragment.height.toFloat()
                ).setDuration(200).start()

                val layoutParams = binding.tabViewpager.layoutParams as ViewGroup.MarginLayoutParams
                // The margin shrinks to 0 over the same 200 ms as the slide-out, requesting layout
                // on each frame.
                ValueAnimator.ofInt(layoutParams.bottomMargin, 0).setDuration(200).apply {
                    addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        layoutParams.bottomMargin = value
                        binding.tabViewpager.requestLayout()
                    }
                    start()
                }
                delay(200)
                // The panel is hidden only if it was not shown again during the 200 ms delay.
                // bottomPanelShown has already been updated at the end of this method by then.
                if (!bottomPanelShown) binding.bottomSelectedMediaContainerFragment.isVisible = false
            }
        }
        // Updated after the branches, so the check at the start of the show branch compares
        // against the previous state.
        bottomPanelShown = show
    }

    /**
     * 设置分类面板是否显示
     */
    private fun setCategoryPanelVisible(show: Boolean) {
        // The flag is set first so the delayed hide check and the arrow both use the new state.
        // Rapid toggling cannot hide a panel that was just reopened.
        categoryPanelShown = show
        if (show) {
            binding.categoryContainer.isVisible = true
            // The panel slides down from one full height above its resting position.
            ObjectAnimator.ofFloat(binding.categoryFragmentContainer,
                "translationY",
                -binding.categoryFragmentContainer.height.toFloat(),
                0f).setDuration(200).start()
        } else {
            lifecycleScope.launch {
                ObjectAnimator.ofFloat(binding.categoryFragmentContainer,
                    "translationY",
                    0f,
                    -binding.categoryFragmentContainer.height.toFloat()).setDuration(200).start()
                delay(200)
                if (!categoryPanelShown) binding.categoryContainer.isVisible = false
            }
        }
        animateCategoryArrow(categoryPanelShown)
    }

    /**
     * The second value is the media type passed to each page. -1 stands for the "all" tab, next to
     * MediaStore's video and image constants.
     */
    private fun createCategoryList() = listOf(
        Pair(getString(StringIds.media_type_all),-1),
        Pair(getString(StringIds.media_type_video),MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
        Pair(getString(StringIds.media_type_pic),MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
    )

    inner class PublishTrendPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount() = categoryTabs.size

        // Each page gets a new fragment built from its tab's media type only.
        override fun createFragment(position: Int): Fragment = FragmentAlbumMediaList.newInstance(
            categoryTabs[position].second,
        )

    }
}

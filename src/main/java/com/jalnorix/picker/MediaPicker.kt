/*
 * Shows a grid of the device's images and/or videos read from MediaStore and hands the tapped item
 * back to its caller as a fragment result, after checking or requesting the read permissions that
 * fit the running SDK. Builder packs the title, request key, query-type bit flags and multiple
 * flag into arguments, which the fragment reads lazily. onViewCreated sets the title and grid,
 * then initContent either loads media at once, cancels when a rationale would be shown, or
 * launches a permission request whose callback loads or cancels. Loading queries images and videos
 * on the IO dispatcher, merges them newest first and hands them to the adapter, which adds a
 * full-width manage row when only user-selected access is granted. Thumbnails load in
 * view-lifecycle coroutines behind a one-permit semaphore, with the ImageView tag guarding
 * recycled rows. Selecting an item or cancelling posts a Bundle under the request key and
 * dismisses the parent dialog fragment when there is one.
 */
package com.jalnorix.picker

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import app.media.MediaItem2
import app.res.ViewIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class MediaPicker : Fragment() {

    /**
     * Argument reads are lazy because arguments are only reachable once the fragment exists;
     * requireArguments throws if the fragment was created without a Bundle. A null title makes
     * onViewCreated fall back to a string chosen by query type.
     */
    private val titleLazy = lazy {
        requireArguments().getString(ARG_TITLE)
    }

    private val requestKeyLazy = lazy {
        // The !! makes a missing key fail on first access; Builder.build always stores one.
        requireArguments().getString(ARG_REQUEST_KEY)!!
    }

    private val queryTypeLazy = lazy {
        // getInt yields 0 when the key is absent; 0 has neither query bit set, so getMedia would
        // return an empty list.
        requireArguments().getInt(ARG_QUERY_TYPE)
    }

    private val queryMultipleLazy = lazy {
        requireArguments().getBoolean(ARG_QUERY_MULTIPLE)
    }

    /**
     * Needs an attached context, so first access must come after the fragment is attached.
     */
    private val resolverLazy = lazy {
        requireContext().contentResolver
    }

    private val adapterLazy             = lazy { PickerAdapter() }

    private val title: String? get()    = titleLazy.value
    /**
     * Public so a caller can register a fragment result listener for the same key that
     * deliverResult posts to.
     */
    val requestKey: String get()        = requestKeyLazy.value
    private val multiple: Boolean get() = queryMultipleLazy.value
    private val queryType: Int get()    = queryTypeLazy.value
    private val resolver: ContentResolver get() = resolverLazy.value

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. The callback ignores the per-permission map and re-checks
     * with hasMediaPermission, so on SDK 34+ a user-selected-only grant also counts as success.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (hasMediaPermission()) {
                onPermissionGrantedAndLoadMedia()
            } else {
                deliverCancel()
            }
        }

    private val adapter: PickerAdapter get() = adapterLazy.value

    /**
     * Holds the media list plus an optional manage row at position 0; in manage mode every media
     * position is shifted by one.
     */
    inner class PickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * 0 equals the value the base getItemViewType returns, so outside manage mode every row is
         * treated as a media row.
         */
        private val mediaViewType = 0
        private val manageViewType = 1

        /**
         * Exposed so the span lookup in onViewCreated can make the manage row span all three
         * columns.
         */
        fun getManageViewType(): Int {
            return manageViewType
        }

        inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class ManageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        private val items = mutableListOf<MediaItem2>()

        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(newItems: List<MediaItem2>) {
            /**
             * The list is cleared and refilled rather than replaced, so later changes to the
             * caller's list do not reach the adapter.
             */
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        private var manageMode = false

        @SuppressLint("NotifyDataSetChanged")
        fun setManageMode(value: Boolean) {
            manageMode = value
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Example: 10 items in manage mode give 11 rows, where positions 1 to 10 map to items
            // 0 to 9.
            return items.size + (if (manageMode) 1 else 0)
        }

        override fun getItemViewType(position: Int): Int {
            if (!manageMode) {
                return super.getItemViewType(position)
            }

            if (position == 0) {
                return manageViewType
            }
            return mediaViewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == manageViewType) {
                return ManageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.dormelor.app.R.layout.meid_picker_item_partial_management, parent, false)
                )
            }

            return MediaViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.dormelor.app.R.layout.meid_picker_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == manageViewType) {
                // The manage row's button asks for permissions again, letting the user change
                // which media the app may see.
                val button = ViewCompat.requireViewById<Button>(holder.itemView, com.dormelor.app.R.id.btnManage)
                button.setOnClickListener {
                    requestMediaPermissions()
                }
                return
            }

            // Undoes the one-row shift of manage mode; position 1 reads items[0].
            val item = if (manageMode) {
                items[position - 1]
            } else {
                items[position]
            }

            holder.itemView.also { view ->
                val vImageView = ViewCompat.requireViewById<ImageView>(view, ViewIds.imageView)
                // Starts an asynchronous load; the image stays empty until the thumbnail arrives.
                bindThumbnail(vImageView, item.uri)

                val vTextView = ViewCompat.requireViewById<TextView>(view, ViewIds.textView)
                // Only video MIME types show a label; getDuration runs a content query on each
                // bind of a video row.
                if (item.mimeType.startsWith("video")) {
                    val duration = getDuration(item.uri)
                    vTextView.text = formatDuration(duration)
                    vTextView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the cell layout the same for images and
                    // videos.
                    vTextView.visibility = View.INVISIBLE
                }

                view.setOnClickListener {
                    if (multiple) {
                        Toast.makeText(view.context, "TODO: select multiple", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    // In single-selection mode a tap posts the item and dismisses the sheet.
                    deliverResult(item)
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        val minutes = totalSeconds / 60
        val hours = minutes / 60

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes % 60, totalSeconds % 60)
        } else {
            String.format("%02d:%02d", minutes, totalSeconds % 60)
        }
    }

    /**
     * The first measured cell size, reused for every later thumbnail request.
     */
    private var cachedSize: Size? = null

    /**
     * 得到 View 的实际大小
     */
    private suspend fun getSize(view: ImageView): Size {
        // After one successful measurement, no call waits for a frame again.
        cachedSize?.run {
            return this
        }

        // 等待下一帧，让 View 完成布局
        awaitFrame()

        // A zero dimension means the view is still not laid out after the frame. The fixed
        // fallback is not cached, so a later call can still measure.
        if (view.width != 0 && view.height != 0) {
            val size = Size(view.width, view.height)
            cachedSize = size
            return size
        }
        return Size(168, 168)
    }

    /**
     * Runs on the IO dispatcher and lists the image collection newest-added first. A null cursor
     * gives an empty list, and a missing column throws from getColumnIndexOrThrow outside the
     * per-row try, failing the whole call.
     */
    private suspend fun queryImages(resolver: ContentResolver): List<MediaItem2> = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val list = ArrayList<MediaItem2>()

        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val colId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val colName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val colSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val colMime = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            val colDate = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

            while (cursor.moveToNext()) {
                try {
                    val id = cursor.getLong(colId)
                    // Builds a content URI inside the image collection from the row id, which
                    // loadThumbnail and getDuration later query.
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    list.add(
                        MediaItem2(
                            uri = uri,
                            name = cursor.getString(colName),
                            size = cursor.getLong(colSize),
                            mimeType = cursor.getString(colMime),
                            date = cursor.getLong(colDate)
                        )
                    )
                } catch (_: Exception) {

                }
            }
        }
        return@withContext list
    }

    /**
     * Mirrors queryImages against the video collection. The Images.Media column constants used
     * here resolve to the shared MediaColumns names, so the video cursor contains them.
     */
    private suspend fun queryVideos(resolver: ContentResolver): List<MediaItem2> = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_MODIFIED
        )

        val list = ArrayList<MediaItem2>()

        resolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Video.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val colId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val colName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val colSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
            val colMime = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            val colDate = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

            while (cursor.moveToNext()) {
                try {
                    val id = cursor.getLong(colId)
                    // The URI is built under the video collection, so before SDK 29 loadThumbnail
                    // can recognise it as a video by its prefix.
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                    list.add(
                        MediaItem2(
                            uri = uri,
                            name = cursor.getString(colName),
                            size = cursor.getLong(colSize),
                            mimeType = cursor.getString(colMime),
                            date = cursor.getLong(colDate)
                        )
                    )
                } catch (_: Exception) {

                }
            }
        }
        return@withContext list
    }

    /**
     * 按查询类型的位标志读取图片和视频，按日期倒序排列
     */
    private suspend fun getMedia(resolver: ContentResolver, type: Int): List<MediaItem2> = withContext(Dispatchers.IO) {
        // Bit test on the query type: 3 sets both bits and runs both queries, 1 only images, 2
        // only videos, and 0 returns an empty list.
        val images = if ((type and QUERY_TYPE_IMAGE) == 0) {
            emptyList<MediaItem2>()
        } else {
            queryImages(resolver)
        }

        val videos = if ((type and QUERY_TYPE_VIDEO) == 0) {
            emptyList<MediaItem2>()
        } else {
            queryVideos(resolver)
        }

        // Each query sorts by DATE_ADDED, but the merged list is re-sorted by the date field
        // filled from DATE_MODIFIED, so the final order is newest modified first.
        return@withContext (images + videos).sortedByDescending { it.date }
    }

    /**
     * Blocking; callers run it on the IO dispatcher.
     */
    private fun loadThumbnail(uri: Uri, size: Size): Bitmap? {
        val sdk = Build.VERSION.SDK_INT

        // From SDK 29 the resolver scales to the requested size and throws on failure;
        // bindThumbnail catches that and yields null.
        if (sdk >= Build.VERSION_CODES.Q) {
            return resolver.loadThumbnail(uri, size, null)
        }

        // Before SDK 29 the legacy API ignores size and returns a MINI_KIND thumbnail; the video
        // or image variant is chosen by URI prefix.
        if (uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
            return MediaStore.Video.Thumbnails.getThumbnail(
                resolver,
                ContentUris.parseId(uri),
                MediaStore.Video.Thumbnails.MINI_KIND,
                null
            )
        }

        return MediaStore.Images.Thumbnails.getThumbnail(
            resolver,
            ContentUris.parseId(uri),
            MediaStore.Images.Thumbnails.MINI_KIND,
            null
        )
    }

    /**
     * One permit, so at most one thumbnail load runs at a time across all rows; further loads
     * suspend until it is released.
     */
    private val reloadFlow = Semaphore(1)

    private fun bindThumbnail(vView: ImageView, uri: Uri) {
        // The tag records which URI the view should show. Recycled views are rebound before older
        // loads finish, so the result is applied only while the tag still matches. Clearing the
        // drawable hides the previous row's image in the meantime.
        vView.tag = uri
        vView.setImageDrawable(null)
        // Uses the view lifecycle scope, so pending loads are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val size = getSize(vView)
            val bitmap = withContext(Dispatchers.IO) {
                reloadFlow.acquire()
                try {
                    loadThumbnail(uri, size)
                } catch (e: Exception) {
                    null
                } finally {
                    // Releasing in finally keeps the permit from being lost when a load throws or
                    // the coroutine is cancelled.
                    reloadFlow.release()
                }
            }
            val thumbnail = if (bitmap != null && vView.tag == uri) {
                bitmap
            } else {
                null
            }
            // Only a view still tagged with this URI is updated; a failed load sets null and
            // leaves the image empty.
            if (vView.tag == uri) {
                vView.setImageBitmap(thumbnail)
            }
        }
    }

    /**
     * Reads the DURATION column of the item's own row. A null cursor, an empty cursor or an
     * exception all yield 0, which formatDuration shows as "00:00".
     */
    private fun getDuration(uri: Uri): Long {
        try {
            return resolver.query(
                uri,
                arrayOf(MediaStore.Video.Media.DURATION),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getLong(0)
                } else {
                    0L
                }
            } ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    @SuppressLint("InlinedApi")
    private fun hasMediaPermission(): Boolean {
        val context = requireContext()
        val sdk = Build.VERSION.SDK_INT

        // On SDK 34+ access counts either as full image and video read or as the user-selected
        // partial grant.
        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val hasFull = context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                    PackageManager.PERMISSION_GRANTED

            val hasPartial = context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED

            return hasFull || hasPartial
        }

        // On SDK 33 both media permissions are required, whatever the query type.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                    PackageManager.PERMISSION_GRANTED
        }

        // Below SDK 33 only the storage read permission is checked.
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("InlinedApi")
    fun hasVisualSelection(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val hasReadImages = requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED &&
                    requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) ==
                    PackageManager.PERMISSION_GRANTED
            if (hasReadImages) {
                return false
            }

            return requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED
        }

        return false
    }

    @SuppressLint("InlinedApi")
    private fun requestMediaPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            val permissions = when (queryType) {
                QUERY_TYPE_IMAGE -> {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                }

                QUERY_TYPE_VIDEO -> {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                }

                else -> {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                }
            }

            permissionLauncher.launch(permissions)
        }
    }

    /**
     * Manage mode is set before loading, so the header row appears right away. Because
     * viewLifecycleOwner is required, this is valid only while the fragment's view exists.
     */
    fun onPermissionGrantedAndLoadMedia() {
        adapter.setManageMode(hasVisualSelection())
        viewLifecycleOwner.lifecycleScope.launch {
            val items = getMedia(resolver, queryType)
            adapter.submitItems(items)
        }
    }

    @SuppressLint("InlinedApi")
    fun requestPermissionsForSdk() {
        val sdk = Build.VERSION.SDK_INT

        if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            )
            return
        }

        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            )
            return
        }

        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    private fun deliverResult(item: MediaItem2?) {
        // A null item yields the cancel code with no data; an item yields the OK code and the item
        // as a Parcelable under RESULT_DATA.
        val result = Bundle().apply {
            putInt(RESULT_CODE, if (item != null) {
                RESULT_CODE_OK
            } else {
                RESULT_CODE_CANCEL
            })

            item?.also {
                putParcelable(RESULT_DATA, it)
            }
        }
        // Posted to the parent fragment manager, so the listener must be registered there under
        // the same request key.
        parentFragmentManager.setFragmentResult(requestKey, result)
        dismiss()
    }

    fun shouldShowRationale(): Boolean {
        return shouldShowPermissionRationale(this)
    }

    fun deliverCancel() {
        deliverResult(null)
    }

    private fun dismiss() {
        // Only a DialogFragment parent is dismissed; with any other parent the picker stays on
        // screen after delivering.
        val sheet = parentFragment as? DialogFragment
        sheet?.dismiss()
    }

    fun initContent() {
        // Order matters: an existing grant loads at once, a pending rationale cancels without
        // asking, and only otherwise is the system request launched.
        if (hasMediaPermission()) {
            onPermissionGrantedAndLoadMedia()
            return
        }

        if (shouldShowRationale()) {
            deliverCancel()
            return
        }

        requestPermissionsForSdk()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.dormelor.app.R.layout.meida_picker_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, ViewIds.tvTitle).also {
            val titleArgument = title
            if (titleArgument != null) {
                it.text = titleArgument
                return@also
            }

            val text = when (queryType) {
                QUERY_TYPE_IMAGE -> getString(com.dormelor.app.R.string.media_picker_select_image)
                QUERY_TYPE_VIDEO -> getString(com.dormelor.app.R.string.media_picker_select_video)
                else -> getString(com.dormelor.app.R.string.media_picker_select_media)
            }
            it.text = text
        }

        // Three columns; the span lookup gives the manage row all three, and each media cell gets
        // one.
        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (adapter.getItemViewType(position) == adapter.getManageViewType()) {
                        return 3
                    }
                    return 1
                }
            }
        }

        ViewCompat.requireViewById<RecyclerView>(view, ViewIds.recyclerView).also { recyclerView ->
            recyclerView.layoutManager = layoutManager
            // The adapter is attached before initContent, so items loaded at once reach a visible
            // list.
            recyclerView.adapter = adapter
        }

        initContent()
    }

    /**
     * Collects options and turns them into the argument Bundle that the fragment reads lazily.
     */
    class Builder {
        private var title: String? = null
        private var requestKey: String? = null
        /**
         * Fixed on first read: an explicit key is used if set by then, otherwise a key made from
         * the current time in milliseconds. A setRequestKey call after getRequestKeyValue or build
         * no longer changes it.
         */
        private val requestKeyLazy = lazy { getExplicitRequestKey() ?: "media_picker_request_key${System.currentTimeMillis()}" }
        private var queryType = QUERY_TYPE_ALL
        private var queryMultiple: Boolean = false

        fun getExplicitRequestKey(): String? = requestKey
        fun getRequestKeyValue(): String = requestKeyLazy.value

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setQueryType(queryType: Int) = apply {
            this.queryType = queryType
        }

        fun setQueryMultiple(queryMultiple: Boolean) = apply {
            this.queryMultiple = queryMultiple
        }

        fun setRequestKey(requestKey: String) = apply {
            this.requestKey = requestKey
        }

        fun build(): MediaPicker {
            val bundle = Bundle()
            title?.also {
                bundle.putString(ARG_TITLE, it)
            }
            // A caller can read getRequestKeyValue before or after build and get the same key to
            // listen on.
            bundle.putString(ARG_REQUEST_KEY, getRequestKeyValue())
            bundle.putInt(ARG_QUERY_TYPE, queryType)
            bundle.putBoolean(ARG_QUERY_MULTIPLE, queryMultiple)

            // Each build makes a new fragment, but fragments built from one Builder share one
            // request key.
            return MediaPicker().apply {
                arguments = bundle
            }
        }
    }

    companion object {
        /**
         * 常量
         */
        private const val RESULT_DATA       = "media_picker_result"
        /**
         * Key of the int result code in the result Bundle.
         */
        private const val RESULT_CODE       = "media_picker_result_code"

        /**
         * 结果代码：成功
         */
        const val RESULT_CODE_OK            = 0

        /**
         * 结果代码：取消
         */
        const val RESULT_CODE_CANCEL        = 2

        /**
         * 查询类型（位标志）
         */
        const val QUERY_TYPE_IMAGE          = 1
        /**
         * Query types are bit flags and combine with "or"; QUERY_TYPE_ALL is 1 or 2, which is 3.
         */
        const val QUERY_TYPE_VIDEO          = 2
        const val QUERY_TYPE_ALL            = 3

        /**
         * 参数常量
         */
        private const val ARG_TITLE         = "title"
        /**
         * The argument keys tie the Builder's writes to the fragment's lazy reads.
         */
        private const val ARG_REQUEST_KEY   = "requestKey"
        private const val ARG_QUERY_MULTIPLE= "queryMultiple"
        private const val ARG_QUERY_TYPE    = "queryType"

        @SuppressLint("InlinedApi")
        fun shouldShowPermissionRationale(host: AppCompatActivity): Boolean {
            val sdk = Build.VERSION.SDK_INT

            if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return (host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) &&
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            }

            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                return host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
            }

            return host.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        @SuppressLint("InlinedApi")
        fun shouldShowPermissionRationale(host: Fragment): Boolean {
            val sdk = Build.VERSION.SDK_INT

            if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return (host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) &&
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            }

            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                return host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                        host.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
            }

            return host.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}

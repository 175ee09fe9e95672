/*
 * Composes a new moment or edits an existing one, depending on whether an item to edit arrives
 * with the launch intent. `start` encodes each media item and the optional feed item as Moshi JSON
 * strings in intent extras, and `onCreate` decodes them back. With an edit item, the media list is
 * rebuilt from the item's video or pictures and the text fields are prefilled. Only the edit
 * button is shown, and it sends a modify request. Without one, the passed media are used and
 * publishing is handed to `MomentTrendManager`. `imageMode` chooses between the picture layout and
 * the video layout, and it also decides which text fields the publish paths read.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.dormelor.app.trendtab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BindingActivity
import app.binding.EditTrendPicItemBinding
import app.binding.TrendEditActivityBinding
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatClock
import app.common.getVideoThumbnail
import app.common.safeApiCall
import app.common.setLightStatusBars
import com.dormelor.app.data.api.ApiClient
import app.preview.PreviewImageItem
import app.res.DimenIds
import app.res.StringIds
import com.dormelor.app.data.model.ResponseUtils
import coil.load
import coil.transform.RoundedCornersTransformation
import com.dormelor.app.core.MomentTrendManager
import com.dormelor.app.data.model.MomentModifyReq
import com.dormelor.app.data.model.MomentMomentCharacter
import com.dormelor.app.data.model.TypesMomentFeedItem
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.squareup.moshi.adapter
import kotlinx.coroutines.launch

class ActivityEditTrend: BindingActivity<TrendEditActivityBinding>() {

    companion object {

        /**
         * Intent extras cannot carry these objects directly, so each media item becomes its own
         * JSON string in a string list. The activity is started for result with request code 1004,
         * so the caller receives `finishWithResult`'s intent in `onActivityResult`.
         */
        fun start(activity: Activity, mediaList: List<MediaItemData>, item: TypesMomentFeedItem? = null) {
            val intent = Intent(activity, ActivityEditTrend::class.java)
            val mediaList2 = ArrayList<String>()
            mediaList.forEach {
                val x = ClientHolder.getMoshi().adapter<MediaItemData>().toJson(it)
                mediaList2.add(x)
            }
            intent.putStringArrayListExtra("mediaList", mediaList2)
            // 传入动态数据
            val x = ClientHolder.getMoshi().adapter<TypesMomentFeedItem?>().toJson(item)
            intent.putExtra("editMomentData", x)
            activity.startActivityForResult(intent, 1004)
        }

    }

    /**
     * Blocks a second publish or modify while one is under way. Only a failed modify resets it;
     * the other paths finish the activity.
     */
    private var publishing = false
    /**
     * Non-null means edit mode. It decides which buttons are visible, where the media and text
     * come from, and whether a `mid` is returned.
     */
    private var editItem:TypesMomentFeedItem? = null
    /**
     * Shared by the preview adapter's click handler, the publish paths and the button-enable
     * check.
     */
    private var mediaList = ArrayList<MediaItemData>()
    /**
     * True for picture posts. False when any passed media item has `mediaType` 3, or when the
     * edited item's `momentType` is 3.
     */
    private var imageMode = true
    /**
     * Limits enforced on the description fields by `limitInput`. The line limit counts displayed
     * lines, including wrapped ones.
     */
    private val maxLines = 15
    private val maxLength = 180

    override fun inflateBinding(layoutInflater: LayoutInflater): TrendEditActivityBinding {
        return TrendEditActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        window?.setLightStatusBars(false)

        // A decoding failure is logged and treated like a missing extra, so the screen falls back
        // to new-post mode.
        val editMomentData = intent.getStringExtra("editMomentData")
        editItem = if (editMomentData != null) {
            try {
                ClientHolder.getMoshi().adapter<TypesMomentFeedItem>().fromJson(editMomentData)
            } catch (error: Exception) {
                Logger2.error("JSON", "fromJson Error", error)
                null
            }
        }else{
            null
        }

        val itemList = editItem
        if(itemList == null) {
            // Each string is decoded back into a `MediaItemData`. A missing extra gives an empty
            // list.
            val mediaList = intent.getStringArrayListExtra("mediaList")
            this.mediaList = mediaList?.map {
                (try {
                    ClientHolder.getMoshi().adapter<MediaItemData>().fromJson(it)
                } catch (error: Exception) {
                    Logger2.error("JSON", "fromJson Error", error)
                    null
                })!!
            }?.toCollection(ArrayList()) ?: ArrayList()

            // A single video makes the whole post a video post. For example, media types [1, 1, 3]
            // give `imageMode` false.
            imageMode = true
            this.mediaList.forEach {
                if(it.mediaType == 3) {
                    imageMode = false
                }
            }
        }else{
            // Edit mode builds preview entries from the server data. Only `uriPath` and
            // `mediaType` matter here, so the other fields are left as zero or empty. Type 3 gives
            // one video entry and type 2 gives one entry per picture URL. Other types, such as 1,
            // leave `mediaList` empty.
            when(editItem?.momentType) {
                3 -> {
                    val videoUrl = editItem?.videoInfo?.videoUrl.orEmpty()
                    val data = MediaItemData(
                        bucketId = 0,
                        bucketDisplayName = "",
                        id = "1",
                        path = "",
                        size = 0,
                        duration = 0,
                        uriPath = videoUrl,
                        mediaType = 3
                    )
                    this.mediaList.add(data)
                }

                2 -> {
                    editItem?.pictureInfo?.pictures?.forEach { pictureUrl ->
                        val data = MediaItemData(
                            bucketId = 0,
                            bucketDisplayName = "",
                            id = "1",
                            path = "",
                            size = 0,
                            duration = 0,
                            uriPath = pictureUrl,
                            mediaType = 1
                        )
                        this.mediaList.add(data)

                    }
                }
            }

            imageMode = editItem?.momentType != 3

            // This runs before `bindListeners`, so the prefilled text does not pass through the
            // watchers and is never cut or toasted on open.
            bindTextFields()
        }

        if (imageMode) {
            showImageMode()
        } else {
            showVideoMode()
        }

        // Both calls depend on `mediaList` and the prefilled text being set by this point.
        updateVisibility()

        updatePublishButtons()

        bindListeners()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Closes without `setResult`, so the caller sees a cancelled result.
        binding.btnAdd.setOnClickListener {
            finish()
        }

        binding.btnPublish.setOnClickListener {
            publish()
        }

        binding.btnPublishEdit.setOnClickListener {
            modify()
        }

        binding.editTextTitle.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // The title has no length or line limit; it only affects whether the buttons are
            // enabled.
            override fun afterTextChanged(s: android.text.Editable?) {
                updatePublishButtons()
            }
        })

        binding.editTextDesc.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ){

            }

            override fun afterTextChanged(s: android.text.Editable) {
                // `limitInput` may call `setText`, which fires this watcher again. On that second
                // pass nothing changes, so the recursion stops.
                limitInput(binding.editTextDesc)
                updatePublishButtons()
            }
        })

        binding.videoModeEditTextDesc.addTextChangedListener(object :
            android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: android.text.Editable) {
                limitInput(binding.videoModeEditTextDesc)
            }
        })
    }

    /**
     * The result carries `mid` only for edits, so the caller can tell which moment changed.
     */
    private fun finishWithResult() {
        val dataIntent = Intent()
        if (editItem != null) {
            dataIntent.putExtra("mid", editItem?.mid)
        }
        setResult(Activity.RESULT_OK, dataIntent)
        finish()
    }

    private fun limitInput(editText: AppCompatEditText) {
        val oldText = editText.text?.toString().orEmpty()
        val layout = editText.layout
        val lineCount = editText.getLineCount()

        if (lineCount > maxLines && layout != null) {
            val endIndex = layout.getLineEnd((maxLines - 1).coerceAtLeast(0))
            var limited = oldText.substring(0, endIndex.coerceIn(0, oldText.length))

            // 合并多个换行为一个
            limited = limited.replace(Regex("\n{2,}"), "\n")

            if (oldText != limited) {
                showToast(resources.getString(StringIds.input_limit_lines_tips))
                editText.setText(limited)
                editText.setSelection(editText.text?.length ?: 0)
            }
            return
        }

        // 超过最大字符数
        if (oldText.length > maxLength) {
            val limited = oldText.substring(0, maxLength)
            if (oldText != limited) {
                showToast(resources.getString(StringIds.input_limit_max_lenngth_tips))
                editText.setText(limited)
                editText.setSelection(limited.length)
            }
            return
        }

        // 合并多个换行为一个
        val newText = oldText.replace(Regex("\n{2,}"), "\n")

        if (oldText != newText) {
            editText.setText(newText)
            editText.setSelection(editText.text?.length ?: 0)
        }
    }

    /**
     * Runs of three or more newlines become one blank line, then outer whitespace is trimmed. For
     * example, "  a\n\n\n\nb \n" becomes "a\n\nb".
     */
    private fun normalizeText(text: String): String {
        return text.replace(Regex("\n{3,}"), "\n\n").trim()
    }

    /**
     * Uses the same emptiness check as `publish`. The server request runs in `lifecycleScope`. On
     * success the returned item replaces the old one in `MomentTrendManager` under the same `mid`,
     * and the activity finishes with a result. On failure a toast is shown and `publishing` is
     * reset, so the user can try again.
     */
    private fun modify() {
        if (publishing) {
            Logger2.info("ActivityEditTrend", "onClickModify 发布中")
            return
        }

        val title: String?
        val desc: String
        if (imageMode) {
            title = normalizeText(binding.editTextTitle.text.toString())
            desc = normalizeText(binding.editTextDesc.text.toString())
        } else {
            title = null
            desc = normalizeText(binding.videoModeEditTextDesc.text.toString())
        }

        // Any media makes content non-empty even when all text is blank. In video mode the title
        // is null and is ignored.
        if (
            (imageMode && (!title.isNullOrEmpty() || desc.isNotEmpty() || mediaList.isNotEmpty())) ||
            (!imageMode && (desc.isNotEmpty() || mediaList.isNotEmpty()))
        ) {
            val params = MomentModifyReq(
                mid = editItem?.mid ?: 0,
                momentType = editItem?.momentType,
                title = title,
                desc = desc
            )

            // Type 1 moments keep their text in `characterInfo`, which matches where
            // `bindTextFields` reads it from.
            if (editItem?.momentType == 1) {
                params.characterInfo = MomentMomentCharacter(desc)
            }

            lifecycleScope.launch {
                // The flag is set inside the coroutine, just before the suspending call.
                publishing = true
                val resp = safeApiCall {
                    ApiClient.service.momentModify(params)
                }
                if (ResponseUtils.isSuccess(resp)) {
                    val item = ResponseUtils.data(resp)
                    MomentTrendManager.getOrCreateInstance().replaceItemById(editItem?.mid ?: 0, item)
                    showToast(resources.getString(StringIds.trend_modify_success_msg))
                    finishWithResult()
                }else{
                    showToast(resources.getString(StringIds.trend_modify_error_msg))
                    publishing = false
                }
            }
        } else {
            showToast(resources.getString(StringIds.trend_publish_empty_content_tips))
        }
    }

    /**
     * The upload is not awaited here. `MomentTrendManager` takes the media and text, and the
     * activity finishes at once, so `publishing` never needs resetting.
     */
    private fun publish() {
        if (publishing) {
            Logger2.info("ActivityEditTrend", "onClickPublish 发布中")
            return
        }

        val title: String?
        val desc: String
        if (imageMode) {
            title = normalizeText(binding.editTextTitle.text.toString())
            desc = normalizeText(binding.editTextDesc.text.toString())
        } else {
            title = null
            desc = normalizeText(binding.videoModeEditTextDesc.text.toString())
        }

        if (
            (imageMode && (!title.isNullOrEmpty() || desc.isNotEmpty() || mediaList.isNotEmpty())) ||
            (!imageMode && (desc.isNotEmpty() || mediaList.isNotEmpty()))
        ) {
            publishing = true
            MomentTrendManager.getOrCreateInstance().publishTrend(mediaList, title.orEmpty(), desc)
            finishWithResult()
        } else {
            showToast(resources.getString(StringIds.trend_publish_empty_content_tips))
        }
    }

    /**
     * In edit mode the picture strip is hidden when there is no media, as for `momentType` 1. In
     * new mode the strip's visibility is left as the layout sets it.
     */
    private fun updateVisibility() {
        if(editItem != null) {
            binding.btnAdd.visibility = View.GONE
            binding.btnPublish.visibility = View.GONE

            binding.btnPublishEdit.visibility = View.VISIBLE

            if (mediaList.size == 0) {
                binding.picModeRecyclerViewContainer.visibility = View.GONE
            } else {
                binding.picModeRecyclerViewContainer.visibility = View.VISIBLE
            }
        }else{
            binding.btnAdd.visibility = View.VISIBLE
            binding.btnPublish.visibility = View.VISIBLE

            binding.btnPublishEdit.visibility = View.GONE
        }
    }

    /**
     * Prefills from the edited item: type 1 reads its description from `characterInfo.data`, type
     * 2 from `desc`, and any other type fills the video description field.
     */
    private fun bindTextFields() {
        editItem?.let {
            if(it.momentType == 1) {
                binding.editTextTitle.setText(if(it.title != null) it.title else "")
                binding.editTextDesc.setText(if(it.characterInfo?.data != null) it.characterInfo?.data else "")
            }else if(it.momentType == 2) {
                binding.editTextTitle.setText(if(it.title != null) it.title else "")
                binding.editTextDesc.setText(if(it.desc != null) it.desc else "")
            }else{
                binding.videoModeEditTextDesc.setText(if(it.desc != null) it.desc else "")
            }
        }
    }

    /**
     * This checks the raw text, not the normalized text. Whitespace-only input therefore enables
     * the buttons, but the publish paths trim it and show the empty-content toast unless there is
     * media.
     */
    private fun updatePublishButtons() {
        val isEnabled =
            if (imageMode) {
                binding.editTextTitle.text.toString().isNotEmpty() ||
                        binding.editTextDesc.text.toString().isNotEmpty() ||
                        mediaList.isNotEmpty()
            } else {
                binding.videoModeEditTextDesc.text.toString().isNotEmpty() ||
                        mediaList.isNotEmpty()
            }

        if (isEnabled) {
            // 可点击：正常状态
            binding.btnPublish.alpha = 1.0f
            binding.btnPublishEdit.alpha = 1.0f
        } else {
            // 不可点击：置灰状态
            binding.btnPublish.alpha = 0.34f
            binding.btnPublishEdit.alpha = 0.34f
        }

        binding.btnPublish.isEnabled = isEnabled
        binding.btnPublishEdit.isEnabled = isEnabled
    }

    /**
     * The strip scrolls horizontally. The cast assumes the strip's parent is a `LinearLayout`.
     */
    private fun showImageMode() {
        binding.picModeContainer.visibility = View.VISIBLE
        binding.videoModeContainer.visibility = View.GONE

        val adapter = MediaPreviewAdapter()
        binding.picModeRecyclerView.layoutManager = LinearLayoutManager(
            binding.picModeRecyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.picModeRecyclerView.adapter = adapter

        adapter.replaceItemsWithDiff(mediaList)

        // With 3 or more items the strip gets weight 1, so it takes the row's remaining width and
        // scrolls. Shorter lists keep their layout size.
        if (mediaList.size >= 3) {
            val picModeRecyclerViewLP = binding.picModeRecyclerView.layoutParams as LinearLayout.LayoutParams
            picModeRecyclerViewLP.weight = 1f
            binding.picModeRecyclerView.layoutParams = picModeRecyclerViewLP
        }
    }


    /**
     * In edit mode the server cover and duration are used and the method returns early. The server
     * duration is in seconds and is converted to milliseconds for `formatClock`, so 75 becomes
     * 75000. In new mode, video mode is only chosen when some item has type 3, so `mediaList[0]`
     * exists. The cover and duration load only if that first item is a video with a URI.
     */
    private fun showVideoMode() {
        binding.picModeContainer.visibility = View.GONE
        binding.videoModeContainer.visibility = View.VISIBLE

        editItem?.let {
            val videoDuration = (it.videoInfo?.duration ?: 0) * 1000L
            binding.videoModeTextDuration.setText(formatClock(videoDuration))

            binding.videoModeImagePic.load(it.videoInfo?.cover) {
                transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp6).toFloat()))
            }

            return
        }

        val item = mediaList[0]
        val uri = item.uriPath

        // 加载视频封面
        if (item.mediaType == 3 && uri != null) {
            // The thumbnail is extracted in a coroutine tied to this activity, and the image is
            // set only if extraction returns a bitmap.
            lifecycleScope.launch {
                val bitmap = getVideoThumbnail(this@ActivityEditTrend, uri)
                if (bitmap != null) {
                    binding.videoModeImagePic.load(bitmap) {
                        transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp6).toFloat()))
                    }
                }
            }

            binding.videoModeTextDuration.setText(formatClock(item.duration))
        }
    }

    /**
     * An inner class, so that a click can reach the activity's `mediaList`. Each row loads its
     * `uriPath` with rounded corners.
     */
    inner class MediaPreviewAdapter(dataSet: MutableList<MediaItemData> = mutableListOf()):
        DiffRecyclerViewAdapter<MediaItemData, EditTrendPicItemBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): EditTrendPicItemBinding
        = EditTrendPicItemBinding.inflate(layoutInflater, parent, attachToParent)

        override fun bindItem(
            binding: EditTrendPicItemBinding,
            data: MediaItemData,
            position: Int
        ) {
            val trendEditActivity = this@ActivityEditTrend

            binding.imagePic.load(data.uriPath) {
                transformations(RoundedCornersTransformation(resources.getDimensionPixelSize(DimenIds.dp6).toFloat()))
            }

            // The preview receives every item of the activity's list and opens at the tapped
            // position, not only at the tapped item.
            binding.root.setOnClickListener {
                val previewData = ArrayList(trendEditActivity.mediaList.map { item -> PreviewImageItem(
                    item.uriPath) })
                ActivityPreviewImage.start(
                    trendEditActivity,
                    previewData,
                    position
                )
            }
        }
    }
}

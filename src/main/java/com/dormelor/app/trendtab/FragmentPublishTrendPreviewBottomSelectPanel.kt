/*
 * Shows the selected media as a horizontal thumbnail strip, with continue and next buttons, in a
 * panel driven by the activity-scoped PublishTrendPreviewViewModel. Each new mediaListLive value
 * goes through updateList into the diffing adapter, which also refreshes the count on the next
 * button, hides the strip when empty and may scroll to the end. A change to previewItemLive
 * rebinds every row so the selection border follows the previewed item. Row taps and delete taps
 * go back to the view model, and the resulting list arrives through the same observer. The adapter
 * must be created before the observers are registered.
 */
package com.dormelor.app.trendtab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PublishTrendPreviewBottomBinding
import app.binding.PublishTrendSelectedMediaBinding
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import app.common.DiffRecyclerViewAdapter
import app.common.dpToPx
import app.common.getVideoThumbnail
import kotlinx.coroutines.launch
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.res.StringIds
import trend.ActionType
import app.trend.PublishTrendPreviewViewModel
import java.util.ArrayList
import app.notify.dpToPx

class FragmentPublishTrendPreviewBottomSelectPanel : BindingFragment<PublishTrendPreviewBottomBinding>() {
    private val tag = "FragmentPublishTrendPreviewBottomSelectPanel"
    /**
     * Scoped to the activity, so other screens of the same activity see the same media list and
     * preview item.
     */
    private val viewModel: PublishTrendPreviewViewModel by activityViewModels()
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean
    ): PublishTrendPreviewBottomBinding {
        return PublishTrendPreviewBottomBinding.inflate(layoutInflater, group, attachToRoot);
    }

    private fun bindListeners() {
        binding.btnContinue.setOnClickListener {
            viewModel.emitAction(ActionType.CONTINUE);
        };
        binding.btnNext.setOnClickListener {
            viewModel.emitAction(ActionType.NEXT);
        };
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed; they touch
        // adapter, which onViewCreated assigns first.
        viewModel.mediaListLive.observe(viewLifecycleOwner) { mediaItems ->
            updateList(mediaItems)
        };
        viewModel.previewItemLive.observe(viewLifecycleOwner) {
            // Rebinding every row makes bindItem re-read previewItemLive and move the border; the
            // payload only tags the change.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "preview")
        };
    }

    /**
     * selTail must be computed before replaceItemsWithDiff, because afterwards both sizes match;
     * e.g. 2 shown and 3 incoming gives true and scrolls to index 2, while 3 shown and 2 incoming
     * does not scroll.
     */
    private fun updateList(mediaItems: List<MediaItemData>) {
        // scroll to the end when items were added or the list was empty
        val selTail = adapter.items.size < mediaItems.size
                || adapter.items.isEmpty()
        adapter.replaceItemsWithDiff(mediaItems)
        // updateNextButton reads mediaListLive.value, not mediaItems; from the observer these are
        // the same list.
        updateNextButton()
        if (mediaItems.size > 0) {
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
        }
        if (selTail) {
            binding.recyclerView.scrollToPosition(mediaItems.size - 1)
        }
    }

    fun updateNextButton() {
        val items = viewModel.mediaListLive.value
        // A null list counts as 0; with 3 items the label becomes the next-step text followed by
        // "(3)".
        val count: Int = items?.size ?: 0;
        if (count > 0) {
            binding.btnNext.text = "${resources.getString(StringIds.next_step)}($count)";
        } else {
            binding.btnNext.text = resources.getString(StringIds.next_step);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before bindListeners, since the observers may call updateList at once and it
        // reads adapter.
        adapter = MediaAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.HORIZONTAL, false
        );
        binding.recyclerView.adapter = adapter

        bindListeners()
    }

    /**
     * Inner so rows can reach viewModel, requireContext and lifecycleScope of the fragment.
     */
    inner class MediaAdapter(dataSet: MutableList<MediaItemData> = ArrayList()) :
        DiffRecyclerViewAdapter<MediaItemData, PublishTrendSelectedMediaBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            group: ViewGroup,
            attachToRoot: Boolean
        ): PublishTrendSelectedMediaBinding {
            return PublishTrendSelectedMediaBinding.inflate(layoutInflater, group, attachToRoot)
        }

        @SuppressLint("LongLogTag")
        override fun bindItem(
            binding: PublishTrendSelectedMediaBinding,
            data: MediaItemData,
            position: Int
        ) {
            // 加载本地图片
            val ctx = requireContext()
            val radius =
                ctx.dpToPx(6)
            binding.let {
                // The tag records which item this recycled view shows; the async video branch
                // checks it so a late thumbnail is not drawn over another item.
                it.imgPic.tag = data.id
                // Type 1 loads from uriPath directly, type 3 with a path goes through
                // getVideoThumbnail, and any other type leaves the image unchanged.
                if (data.mediaType == 1) {
                    Coil.imageLoader(it.imgPic.context).enqueue(
                        ImageRequest.Builder(it.imgPic.context)
                            .data(data.uriPath)
                            .target(it.imgPic)
                            .apply { transformations(RoundedCornersTransformation(radius.toFloat())) }
                            .build()
                    )
                } else if (data.mediaType == 3 && data.uriPath != null) {
                    // Runs in the fragment's lifecycleScope, so the thumbnail work ends when the
                    // fragment is destroyed.
                    lifecycleScope.launch {
                        getVideoThumbnail(requireContext(), data.uriPath).let { bitmap ->
                            if (bitmap != null && it.imgPic.tag == data.id) {
                                Coil.imageLoader(it.imgPic.context).enqueue(
                                    ImageRequest.Builder(it.imgPic.context)
                                        .data(bitmap)
                                        .target(it.imgPic)
                                        .apply { transformations(RoundedCornersTransformation(radius.toFloat())) }
                                        .build()
                                )
                            }
                        }
                    }
                }
            }
            // 删除按钮
            binding.imgDelete.setOnClickListener {
                // The strip is not edited here; the removal returns through the mediaListLive
                // observer.
                viewModel.removeMediaItem(data.id);
            }
            // 选中
            binding.root.setOnClickListener {
                // The preview item is set first, then sendCurMediaShow(false) runs in a coroutine.
                viewModel.setPreviewItem(data);
                lifecycleScope.launch {
                    viewModel.sendCurMediaShow(false)
                }
            }
            // 观察预览item
            viewModel.previewItemLive.value.let { item ->
                if (item?.id == data.id) {
                    binding.imgSelectedBorder.visibility = View.VISIBLE
                } else {
                    binding.imgSelectedBorder.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: MediaAdapter
}

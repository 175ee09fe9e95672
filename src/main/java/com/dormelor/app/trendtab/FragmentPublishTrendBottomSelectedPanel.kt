/*
 * Shows the media the user has picked as a horizontal strip and keeps it in step with the view
 * model shared with the activity. The fragment observes the selected list and diffs each new list
 * into the inner adapter. It then refreshes the next button's count and scrolls to the end when
 * the list grew. Each row loads a rounded thumbnail, removes its item by id on delete, and on tap
 * asks the view model to open a preview at that item. All changes go through the view model, so
 * this fragment only reacts to its list.
 */
package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.dormelor.app.trendtab.viewmodel.PreviewMediaPageData
import app.common.DiffRecyclerViewAdapter
import app.common.dpToPx
import app.common.getVideoThumbnail
import app.binding.PublishTrendPanelBinding
import app.binding.PublishTrendSelectedMediaBinding
import kotlinx.coroutines.launch
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import app.res.StringIds
import app.trend.PublishTrendActivityViewModel

/**
 * 资源选中区域
 */
class FragmentPublishTrendBottomSelectedPanel :
    BindingFragment<PublishTrendPanelBinding>() {

    /**
     * Scoped to the hosting activity, so this panel and any other fragment of that activity that
     * asks the same way get one instance.
     */
    private val viewModel: PublishTrendActivityViewModel by activityViewModels()

    inner class SelectedMediaAdapter(
        dataSet: MutableList<MediaItemData> = mutableListOf()
    ) : DiffRecyclerViewAdapter<MediaItemData, PublishTrendSelectedMediaBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): PublishTrendSelectedMediaBinding {
            return PublishTrendSelectedMediaBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(
            binding: PublishTrendSelectedMediaBinding,
            data: MediaItemData,
            position: Int
        ) {
            // Corner radius of 6 dp, converted to pixels on each bind and reused by both the image
            // and the video branch.
            val radius = dpToPx(requireContext(), 6)
            // Records which item this recycled view shows now, so the video branch below can tell
            // whether its late result still belongs here.
            binding.imgPic.tag = data
            when {
                // 1: image, 3: video
                data.mediaType == 1 -> {
                    Coil.imageLoader(binding.imgPic.context).enqueue(
                        ImageRequest.Builder(binding.imgPic.context)
                            .data(data.uriPath)
                            .target(binding.imgPic)
                            .also {
                                it.transformations(RoundedCornersTransformation(radius.toFloat()))
                            }
                            .build()
                    )
                }

                // Video rows need a non-null path; any other type, or a video without a path,
                // falls to the empty branch and leaves the view's current image as it is.
                data.mediaType == 3 && data.uriPath != null -> {
                    // The thumbnail is fetched in a coroutine on the fragment's lifecycleScope, so
                    // binding does not wait for it.
                    lifecycleScope.launch {
                        val bitmap = getVideoThumbnail(
                            requireContext(),
                            data.uriPath
                        )
                        // Identity check: if the view was rebound to another item while the
                        // thumbnail loaded, the tag no longer matches and the stale bitmap is
                        // dropped; a null bitmap is also skipped.
                        if (bitmap != null && binding.imgPic.tag === data) {
                            Coil.imageLoader(binding.imgPic.context).enqueue(
                                ImageRequest.Builder(binding.imgPic.context)
                                    .data(bitmap)
                                    .target(binding.imgPic)
                                    .also {
                                        it.transformations(RoundedCornersTransformation(radius.toFloat()))
                                    }
                                    .build()
                            )
                        }
                    }
                }

                else -> {}
            }

            binding.imgDelete.setOnClickListener {
                // Only the view model's list changes here; the strip updates when the observer
                // receives the new list.
                viewModel.removeMediaItem(data.id)
            }

            binding.root.setOnClickListener {
                // The preview gets the adapter's current items and the tapped item's position by
                // id, or -1 if no item has that id.
                viewModel.setPreviewPage(PreviewMediaPageData(
                    mediaList = this.items,
                    showIndex = this.items.indexOfFirst { it.id == data.id },
                    mediaType = null,
                    bucketId = null
                ))

                viewModel.previewSelectPanelVisibleChange(true)
            }
        }
    }


    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PublishTrendPanelBinding {
        return PublishTrendPanelBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectedMediaAdapter = SelectedMediaAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = selectedMediaAdapter

        // 观察选中列表变化
        viewModel.selectedMediaItems.observe(viewLifecycleOwner) { list ->
            val isNewItemAdded = selectedMediaAdapter.items.size < list.size
            // The growth check above reads the adapter's size before this call replaces its items.
            selectedMediaAdapter.replaceItemsWithDiff(list)
            // Reads the count from the view model's current value, using 0 when that value is
            // null.
            updateNextButtonText()
            // 新增时滚动到最后一个位置
            if (isNewItemAdded) {
                // Only growth scrolls: going from 2 items to 3 scrolls to position 2, the last
                // one, while removals keep the position.
                binding.recyclerView.scrollToPosition(list.size - 1)
            }
        }

        // 初始化下一步按钮
        bindNextButton()
    }

    private fun bindNextButton() {
        binding.btnNext.setOnClickListener {
            viewModel.nextStep()
        }
    }

    /**
     * 更新下一步按钮文字
     */
    fun updateNextButtonText() {
        val count = viewModel.selectedMediaItems.value?.size ?: 0
        // Shows the localized label followed by the count in parentheses, so 3 selected items give
        // the label with "(3)".
        binding.btnNext.text = "${resources.getString(StringIds.next_step)}($count)"
    }

    private val logTag = "BottomSelectedPanel"
}

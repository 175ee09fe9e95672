package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AlbumCategoryBinding
import app.binding.PublishTrendAlbumCategoryListBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.getVideoThumbnail
import app.trend.PublishTrendActivityViewModel
import coil.dispose
import coil.load
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.trendtab.viewmodel.AlbumCategoryData
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Lists album categories from the shared view model; tapping one sets it as the selected album.
 */
class FragmentPublishTrendAlbumCategoryList : BindingFragment<PublishTrendAlbumCategoryListBinding>() {
    private val logTag: String = "pubTrendCateList"

    /** [PublishTrendActivityViewModel] shared through the host activity */
    private val viewModel: PublishTrendActivityViewModel by activityViewModels()


    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PublishTrendAlbumCategoryListBinding {
        return PublishTrendAlbumCategoryListBinding.inflate(inflater, parent, attachToParent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called here because binding exists only once the view is created.
        observeAlbumCategories()
    }

    // region Observe Data -----------------------------------------------------------------------------------------------

    /**
     * Observe [AlbumCategoryData] List
     * The function in observe block will be called after the observed liveData's value changed.
     *
     * Whenever this observe{} is executed, the code will be run immediately (once)
     * by the liveData's current value, and if there are NEW value comes,
     * the function will be called again.
     *
     * Each time a new adapter is created with the list and set on the recycler view.
     */
    private fun observeAlbumCategories() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched without a view.
        viewModel.albumCategories.observe(viewLifecycleOwner) { albumCategories ->
            val adapter = CustomAdapter().apply {
                // Each emission builds a fresh adapter whose list starts empty, so the diff
                // inserts every category rather than comparing with the previous list.
                replaceItemsWithDiff(albumCategories)
            }
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.adapter = adapter
            }
        }
    }
    // endregion Observe Data ..................................................................................


    // region Setup List -----------------------------------------------------------------------------------------------
    inner class CustomAdapter(dataSet: MutableList<AlbumCategoryData> = mutableListOf()) :
        DiffRecyclerViewAdapter<AlbumCategoryData, AlbumCategoryBinding>(dataSet) {

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): AlbumCategoryBinding {
            return AlbumCategoryBinding.inflate(inflater, parent, attachToParent)
        }

        override fun bindItem(binding: AlbumCategoryBinding, item: AlbumCategoryData, position: Int) {
            binding.apply {
                // A recycled row drops its previous cover and any pending thumbnail load.
                (coverImage.tag as? Job)?.cancel()
                coverImage.tag = null
                coverImage.dispose()
                coverImage.setImageDrawable(null)
                // 1: photo, loaded directly; 3: video, a thumbnail is loaded first
                when (item.firstMediaType) {
                    // Media types other than 1 and 3 load no cover.
                    1 ->
                        coverImage.load(item.firstMediaUriPath)
                    3 -> {
                        // A null path skips the thumbnail load.
                        if (item.firstMediaUriPath != null) {
                            // The inner adapter uses the fragment's lifecycleScope, so the
                            // thumbnail decode outlives this bind call but not the fragment.
                            coverImage.tag = lifecycleScope.launch {
                                val thumbnail = getVideoThumbnail(
                                    requireContext(),
                                    item.firstMediaUriPath.toString()
                                )
                                // A failed thumbnail leaves the cover as it was.
                                thumbnail?.let {
                                    if (isActive) coverImage.load(it)
                                }
                            }
                        }
                    }
                }
                nameText.text = item.bucketDisplayName
                countText.text = item.count.toString()
                // position is captured at bind time and used only for logging; the selection uses
                // item.
                root.setOnClickListener {
                    Logger2.info(
                        logTag, "onBindViewHolder position: $position, data: $item"
                    )
                    viewModel.setSelectedAlbum(item)
                }
            }
        }

    }
    // endregion Setup List ..................................................................................
}

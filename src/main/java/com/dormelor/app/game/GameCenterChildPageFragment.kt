/*
 * Shows the games of one catalog as a two-column grid or a single-column list, taken from results
 * that the hosting activity's view model publishes. newInstance stores the catalog position and a
 * layout mode in the arguments, and lazy properties read them back once the fragment exists. The
 * mode picks both the row layout of the adapter and the layout manager. onViewCreated then
 * observes the shared results, turns the catalog's game ids into game items, and hands them to the
 * adapter. Tapping a row passes that item back to the view model's open.
 */
package com.dormelor.app.game

import coil.request.ImageRequest
import coil.Coil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dormelor.app.base.BindingFragment
import app.binding.GameCenterHotBinding
import app.binding.MiniGameItemBinding
import app.binding.MiniGameListBigBinding
import app.binding.MiniGameListWideBinding
import app.common.DiffRecyclerViewAdapter
import com.dormelor.app.data.model.GameInfoItem
import app.gamecenter.GameCenterActivityViewModel
import app.res.DrawableIds
import com.dormelor.app.data.model.ResponseUtils

class GameCenterChildPageFragment :
    BindingFragment<GameCenterHotBinding>() {

    companion object {
        /**
         * Values go into the arguments Bundle so they come back when the system recreates the
         * fragment; a uiMode with no matching case throws IllegalArgumentException once the view
         * is created.
         */
        fun newInstance(
            catalogIndex: Int,
            @IntRange(from = 1, to = 3) uiMode: Int
        ): GameCenterChildPageFragment {
            return GameCenterChildPageFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putInt("catalogIndex", catalogIndex)
                    bundle.putInt("uiMode", uiMode)
                }
            }
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): GameCenterHotBinding {
        return GameCenterHotBinding.inflate(layoutInflater, container, attachToParent)
    }

    /**
     * Lazy so the arguments are read only after the fragment is attached; requireArguments throws
     * if no arguments were set, and a Bundle without this key yields 0, which falls to the
     * throwing else branches.
     */
    private val uiMode: Int by lazy {
        requireArguments().getInt("uiMode")
    }

    /**
     * Used as a direct position into data.catalogs, so a value outside that list throws
     * IndexOutOfBoundsException inside the observer.
     */
    private val catalogIndex: Int by lazy {
        requireArguments().getInt("catalogIndex")
    }

    /**
     * Scoped to the activity, so every page fragment of the activity shares one results stream and
     * one open handler.
     */
    private val viewModel: GameCenterActivityViewModel by activityViewModels()

    /**
     * Built on first access, which is the adapter assignment in onViewCreated, after uiMode can be
     * read; modes 2 and 4 inflate the same row binding and bind it the same way.
     */
    private val adapter: DiffRecyclerViewAdapter<GameInfoItem<*, *>, out ViewBinding> by lazy {
        when (uiMode) {
            1 -> object : DiffRecyclerViewAdapter<GameInfoItem<*, *>, MiniGameListBigBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    container: ViewGroup,
                    attachToParent: Boolean
                ): MiniGameListBigBinding = MiniGameListBigBinding.inflate(
                    layoutInflater, container, attachToParent
                )

                override fun bindItem(
                    viewBinding: MiniGameListBigBinding,
                    data: GameInfoItem<*, *>,
                    position: Int
                ) {
                    viewBinding.title.text = data.name
                    viewBinding.text.text = data.desc
                    // Load the icon with crossfade and a placeholder
                    val imageLoader = Coil.imageLoader(viewBinding.image.context)
                    val request = ImageRequest.Builder(viewBinding.image.context).data(data.icon).target(viewBinding.image)
                    request.crossfade(true)
                    request.error(DrawableIds.feed_cover_placeholder)
                    // The request is enqueued rather than executed, so the image arrives
                    // asynchronously into this view, and the error drawable is shown if loading
                    // fails.
                    imageLoader.enqueue(request.build())
                    // Only the first tag is shown; the GONE branch matters because rows are
                    // recycled and would otherwise keep a tag from an earlier item.
                    if (data.tags.isNotEmpty()) {
                        viewBinding.msg1.visibility = View.VISIBLE
                        viewBinding.msg1.text = data.tags[0]
                    } else {
                        viewBinding.msg1.visibility = View.GONE
                    }
                    // Set again on every bind so a recycled row opens the item it now shows, not
                    // the one it was first bound to.
                    viewBinding.root.setOnClickListener { viewModel.open(data) }
                }
            }

            2 -> object : DiffRecyclerViewAdapter<GameInfoItem<*, *>, MiniGameItemBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    container: ViewGroup,
                    attachToParent: Boolean
                ): MiniGameItemBinding = MiniGameItemBinding.inflate(
                    layoutInflater, container, attachToParent
                )

                override fun bindItem(
                    viewBinding: MiniGameItemBinding,
                    data: GameInfoItem<*, *>,
                    position: Int
                ) {
                    // Same binding steps as mode 1, on the MiniGameItemBinding row layout.
                    viewBinding.title.text = data.name
                    viewBinding.text.text = data.desc
                    // Load the icon with crossfade and a placeholder
                    val imageLoader = Coil.imageLoader(viewBinding.image.context)
                    val request = ImageRequest.Builder(viewBinding.image.context).data(data.icon).target(viewBinding.image)
                    request.crossfade(true)
                    request.error(DrawableIds.feed_cover_placeholder)
                    imageLoader.enqueue(request.build())
                    if (data.tags.isNotEmpty()) {
                        viewBinding.msg1.visibility = View.VISIBLE
                        viewBinding.msg1.text = data.tags[0]
                    } else {
                        viewBinding.msg1.visibility = View.GONE
                    }
                    viewBinding.root.setOnClickListener { viewModel.open(data) }
                }
            }

            3 -> object : DiffRecyclerViewAdapter<GameInfoItem<*, *>, MiniGameListWideBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    container: ViewGroup,
                    attachToParent: Boolean
                ): MiniGameListWideBinding = MiniGameListWideBinding.inflate(
                    layoutInflater, container, attachToParent
                )

                override fun bindItem(
                    viewBinding: MiniGameListWideBinding,
                    data: GameInfoItem<*, *>,
                    position: Int
                ) {
                    // The wide row layout names its tag view msgText1 instead of msg1; otherwise
                    // binding matches the other modes.
                    viewBinding.title.text = data.name
                    viewBinding.text.text = data.desc
                    // Load the icon with crossfade and a placeholder
                    val imageLoader = Coil.imageLoader(viewBinding.image.context)
                    val request = ImageRequest.Builder(viewBinding.image.context).data(data.icon).target(viewBinding.image)
                    request.crossfade(true)
                    request.error(DrawableIds.feed_cover_placeholder)
                    imageLoader.enqueue(request.build())
                    if (data.tags.isNotEmpty()) {
                        viewBinding.msgText1.visibility = View.VISIBLE
                        viewBinding.msgText1.text = data.tags[0]
                    } else {
                        viewBinding.msgText1.visibility = View.GONE
                    }
                    viewBinding.root.setOnClickListener { viewModel.open(data) }
                }
            }

            4 -> object : DiffRecyclerViewAdapter<GameInfoItem<*, *>, MiniGameItemBinding>() {
                override fun createBinding(
                    layoutInflater: LayoutInflater,
                    container: ViewGroup,
                    attachToParent: Boolean
                ): MiniGameItemBinding = MiniGameItemBinding.inflate(
                    layoutInflater, container, attachToParent
                )

                override fun bindItem(
                    viewBinding: MiniGameItemBinding,
                    data: GameInfoItem<*, *>,
                    position: Int
                ) {
                    // Mode 4 binds exactly like mode 2.
                    viewBinding.title.text = data.name
                    viewBinding.text.text = data.desc
                    // Load the icon with crossfade and a placeholder
                    val imageLoader = Coil.imageLoader(viewBinding.image.context)
                    val request = ImageRequest.Builder(viewBinding.image.context).data(data.icon).target(viewBinding.image)
                    request.crossfade(true)
                    request.error(DrawableIds.feed_cover_placeholder)
                    imageLoader.enqueue(request.build())
                    if (data.tags.isNotEmpty()) {
                        viewBinding.msg1.visibility = View.VISIBLE
                        viewBinding.msg1.text = data.tags[0]
                    } else {
                        viewBinding.msg1.visibility = View.GONE
                    }
                    viewBinding.root.setOnClickListener { viewModel.open(data) }
                }
            }

            else -> throw IllegalArgumentException("uiMode illegal")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = when (uiMode) {
            // Modes 1, 2 and 4 lay rows out in two columns; mode 3 uses a single vertical column,
            // as LinearLayoutManager defaults to vertical.
            1, 2, 4 -> GridLayoutManager(requireContext(), 2)
            3 -> LinearLayoutManager(requireContext())
            else -> throw IllegalArgumentException("uiMode illegal")
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner ties the observer to the view, so it is dropped when
        // the view is destroyed and registered again with the next view.
        viewModel.results.observe(viewLifecycleOwner) { resp ->
            if (ResponseUtils.isError(resp)) {
                // Error responses are ignored, so whatever list the adapter already holds stays on
                // screen.
                return@observe
            }
            val data = ResponseUtils.data(resp)
            // Ids absent from data.games are dropped and the catalog's order is kept: gameIds [5,
            // 9, 12] with no game 9 gives the items for 5 and 12, in that order, to
            // replaceItemsWithDiff.
            data.catalogs[catalogIndex].gameIds
                .mapNotNull { data.games.findItemById(it) }
                .also { adapter.replaceItemsWithDiff(it) }
        }
    }
}

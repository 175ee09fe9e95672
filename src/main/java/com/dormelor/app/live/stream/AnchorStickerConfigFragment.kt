/*
 * Shows a bottom sheet where the anchor picks a sticker from a list fetched through ApiClient.
 * Once the fetch succeeds, the list fills a two-page ViewPager, one page for text stickers and one
 * for image stickers, and each page is a three-column grid. Each grid cell loads its image with
 * Coil and, when the sticker carries nine-patch data, wraps the image as a stretchable background.
 * Tapping a cell passes that sticker to the activity-scoped AnchorStickerConfigViewModel. The
 * sheet closes itself on a fetch error or when the room status flags from LiveCommonViewModel
 * match the checks in onViewCreated.
 */
package com.dormelor.app.live.stream

import coil.target.Target
import coil.request.ImageRequest
import coil.Coil
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.AnchorSticker
import com.dormelor.app.data.model.AnchorStickerList
import app.common.NinePatchFactory
import app.common.safeApiCall
import app.common.withDensity
import app.core.PermissionFlags
import app.binding.AnchorStickerConfigBinding
import app.binding.AnchorStickerConfigBinding2
import app.binding.EmptyRecyclerBinding
import kotlinx.coroutines.launch
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.api.ApiClient
import app.res.StringIds
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import app.live.pkmatch.AnchorStickerConfigViewModel
import app.common.dpToPx

class AnchorStickerConfigFragment : BindingBottomSheetFragment2<AnchorStickerConfigBinding>() {

    private val liveViewModel: LiveCommonViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the sticker chosen here reaches any other screen of that activity
     * that reads this view model.
     */
    val stickerViewModel: AnchorStickerConfigViewModel by activityViewModels()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = AnchorStickerConfigBinding.inflate(inflater, container, attachToParent)

    /**
     * An extension on AnchorStickerList so the adapter can read text and img directly; it runs
     * only after a successful fetch, when binding already exists.
     */
    fun AnchorStickerList.setupPager() {
        // With only two pages, any limit of 1 or more keeps both grids alive, so switching tabs
        // does not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : RecyclerView.Adapter<PageHolder>() {
            override fun getItemCount(): Int {
                return 2
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): PageHolder {
                return PageHolder(
                    EmptyRecyclerBinding.inflate(layoutInflater, parent, false)
                )
            }

            override fun onBindViewHolder(holder: PageHolder, position: Int) {
                // Page 0 shows the text list and every other position shows the image list,
                // matching the tab titles set below.
                holder.bind(if (position == 0) text else img)
            }

        }

        // The else branch can only throw if getItemCount above grows past 2 without a matching
        // title here.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(StringIds.live_anchor_sticker_tab_sticker_text)
                1 -> getString(StringIds.live_anchor_sticker_tab_sticker_image)
                else -> throw IllegalArgumentException("Invalid position: $position")
            }
        }.attach()
    }

    fun changeSticker(d: AnchorSticker) {
        stickerViewModel.changeAnchorSticker(d)
    }

    /**
     * Declared inner so its cells can reach changeSticker on the fragment.
     */
    inner class PageHolder(val binding: EmptyRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: List<AnchorSticker>) {
            // Each bind sets a fresh layout manager and adapter, so a rebound page always shows
            // the list it was last given.
            binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            binding.recyclerView.adapter = object : RecyclerView.Adapter<StickerHolder>() {
                override fun getItemCount(): Int {
                    return data.size
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): StickerHolder {
                    return StickerHolder(
                        AnchorStickerConfigBinding2.inflate(
                            LayoutInflater.from(
                                binding.root.context
                            ),
                            parent,
                            false
                        )
                    )
                }

                override fun onBindViewHolder(holder: StickerHolder, position: Int) {
                    holder.bind(data[position])
                }
            }
        }

        /**
         * Inner to PageHolder, and through it to the fragment, so a tap can call changeSticker.
         */
        inner class StickerHolder(val binding: AnchorStickerConfigBinding2) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(data: AnchorSticker) {
                val context = binding.textView.context
                // The tag records which sticker this view shows so the async image callback can
                // tell if the view was recycled meanwhile. Clearing the background stops a
                // recycled cell from showing the previous sticker's image until the new one loads.
                binding.textView.tag = data
                binding.textView.background = null
                // Only nine-patch stickers get the tap-to-edit label; all others show no text.
                if (data.hasNinePatch()) {
                    binding.textView.setText(StringIds.item_anchor_sticker_config_tap_to_edit)
                } else {
                    binding.textView.text = null
                }

                // A custom Target is used because the image becomes the TextView's background, not
                // an ImageView source.
                val request = ImageRequest.Builder(context)
                    .data(data.url)
                    .target(object : Target {
                        override fun onSuccess(drawable: Drawable) {
                            val d = drawable.withDensity(resources)
                            // Skip if the view was rebound to another sticker while loading
                            if (binding.textView.tag == data) {
                                binding.textView.background =
                                    data.ninePatch?.let {
                                        NinePatchFactory.createNinePatchAtPixels(
                                            context.resources,
                                            d.toBitmap(),
                                            intArrayOf(
                                                dpToPx(
                                                    context,
                                                    it.xDiv[0] / 3
                                                ),
                                                dpToPx(
                                                    context,
                                                    it.xDiv[1] / 3
                                                )
                                            ), intArrayOf(
                                                dpToPx(context, it.yDiv[0] / 3),
                                                dpToPx(context, it.yDiv[1] / 3)
                                            ),
                                            Rect(
                                                dpToPx(context, it.padding[0] / 3),
                                                dpToPx(context, it.padding[1] / 3),
                                                dpToPx(context, it.padding[2] / 3),
                                                dpToPx(context, it.padding[3] / 3),
                                            )
                                        )
                                    } ?: d
                            }
                        }

                        // The load start and load errors are ignored, so a failed load leaves the
                        // cell with no background.
                        override fun onStart(drawable: Drawable?) {

                        }

                        override fun onError(drawable: Drawable?) {

                        }

                    })
                    .build()
                // enqueue returns at once, and the result arrives later through the Target above.
                Coil.imageLoader(binding.textView.context).enqueue(request)

                binding.root.setOnClickListener {
                    changeSticker(data)
                }
            }

        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A null room status skips both checks. A status with bit1 or bit4 set shows the same
        // toast and dismisses the sheet.
        if (liveViewModel.roomStatus.value?.let { PermissionFlags.hasBit1(it.status) } == true) {
            toastStringRes(StringIds.live_anchor_sticker_config_fragment_pk_linked_close)
            dismiss()
        } else if (liveViewModel.roomStatus.value?.let { PermissionFlags.hasBit4(it.status) } == true) {
            toastStringRes(StringIds.live_anchor_sticker_config_fragment_pk_linked_close)
            dismiss()
        }
        // The list fetch runs in the view's lifecycle scope. On error, the response's message is
        // toasted and the sheet dismissed, and return@launch stops before any pager setup.
        viewLifecycleScope.launch {
            safeApiCall {
                ApiClient.service.anchorStickerList()
            }.also {
                if (it.isError()) {
                    it.handleResponse { message ->
                        toastText(message)
                    }
                    dismiss()
                    return@launch
                } else {
                    it.data().setupPager()
                }
            }
        }
        // LiveData also delivers the current value once the owner is active. The sheet closes
        // whenever bit1 or bit4 is set or bit0 is clear.
        liveViewModel.roomStatus.observe(this@AnchorStickerConfigFragment) {
            if (PermissionFlags.hasBit1(it.status) || PermissionFlags.hasBit4(it.status) || !PermissionFlags.hasBit0(it.status)) {
                dismiss()
            }
        }

    }
}

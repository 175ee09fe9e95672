/*
 * Binds banner items into a diffing list adapter. Each bind loads the item's image with Coil into
 * the root view's background and sets a click that opens the item's link through SchemeProxy.
 * Image results arrive through a custom Target that checks the view's tag first. Clicks on items
 * with an empty link are ignored, and opening the link runs inside runSafely.
 */
package com.dormelor.app.main

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.BannerItem
import android.graphics.drawable.Drawable
import app.common.DiffRecyclerViewAdapter
import app.common.runSafely
import app.binding.BannerBinding
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.target.Target
import app.res.DrawableIds

class BannerAdapter(
    private val fragment: ForYouFeedListFragment
) : DiffRecyclerViewAdapter<BannerItem, BannerBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attach2Root: Boolean
    ): BannerBinding = BannerBinding.inflate(layoutInflater, parent, attach2Root)

    override fun bindItem(binding: BannerBinding, item: BannerItem, position: Int) {
        val root = binding.root
        val url = item.imageUrl
        val loader = root.context.imageLoader
        // The view is tagged with its url so a late result for a recycled view is dropped.
        root.tag = url
        // Size.ORIGINAL loads the image at full resolution, and the same placeholder drawable is
        // shown both while loading and on error.
        val request = ImageRequest.Builder(root.context).data(url).target(object : Target {
            override fun onStart(placeholder: Drawable?) { if (root.tag == url) root.background = placeholder }
            override fun onError(error: Drawable?) { if (root.tag == url) root.background = error }
            override fun onSuccess(result: Drawable) { if (root.tag == url) root.background = result }
        }).size(Size.ORIGINAL).placeholder(DrawableIds.banner_placeholder).error(
            DrawableIds.banner_placeholder
        ).crossfade(true).build()
        loader.enqueue(request)
        binding.root.setOnClickListener { v -> onBannerClick(item, v) }
    }

    private fun onBannerClick(item: BannerItem, view: View) {
        // A banner with no link does nothing on click, so no Uri is parsed or opened.
        if (item.linkUrl.isEmpty()) return
        runSafely { openBannerLink(item) }
    }

    /**
     * Uses the fragment's context, so this needs the fragment to be attached; requireContext
     * throws otherwise.
     */
    private fun openBannerLink(item: BannerItem) {
        val context = fragment.requireContext()
        val uri = Uri.parse(item.linkUrl)
        SchemeProxy.openUri(context, uri)
    }
}

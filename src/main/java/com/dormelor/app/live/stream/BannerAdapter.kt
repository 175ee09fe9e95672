/*
 * Binds each banner item to a row: its image URL is loaded asynchronously by Coil into the row's
 * root view, and a tap parses its link URL and hands it to SchemeProxy inside the host fragment's
 * uiScope.
 */
package com.dormelor.app.live.stream

import coil.request.ImageRequest
import coil.Coil
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.dormelor.app.core.SchemeProxy
import com.dormelor.app.data.model.BannerItem
import app.common.DiffRecyclerViewAdapter
import app.binding.BannerBinding
import kotlinx.coroutines.launch
import app.res.DrawableIds

class BannerAdapter(private val fragment: LiveStreamStartFragment) :
    DiffRecyclerViewAdapter<BannerItem, BannerBinding>() {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): BannerBinding = BannerBinding.inflate(layoutInflater, parent, attachToParent)

    override fun bindItem(binding: BannerBinding, data: BannerItem, position: Int) {
        val root = binding.root
        val imageUrl = data.imageUrl
        // Load the banner image into the view, using the banner placeholder drawable
        val imageLoader = Coil.imageLoader(root.context)
        val requestBuilder = ImageRequest.Builder(root.context).data(imageUrl).target(root)
        requestBuilder.placeholder(DrawableIds.banner_placeholder)
        // Failed loads fall back to the same placeholder, so a broken URL looks like a banner that
        // is still loading.
        requestBuilder.error(DrawableIds.banner_placeholder)
        requestBuilder.crossfade(true)
        imageLoader.enqueue(requestBuilder.build())
        // The listener is set again on each bind, so a recycled row always opens the item it
        // currently shows.
        binding.root.setOnClickListener {
            val activity = fragment.requireActivity()
            // Taps do nothing when the host activity is not an AppCompatActivity.
            if (activity is AppCompatActivity) {
                fragment.uiScope.launch {
                    SchemeProxy.handleScheme(activity, Uri.parse(data.linkUrl))
                }
            }
        }
    }
}

/*
 * Shows one image popup card inside a parent dialog's pager. create writes the item as JSON into
 * the fragment arguments, and parseItem reads it back the first time popupItem is used.
 * onViewCreated loads the content image into the binding's image view with Coil, showing the same
 * placeholder while loading and on failure. Tapping the background dismisses the parent dialog
 * fragment. Tapping the image opens the content link with an ACTION_VIEW intent.
 */
package com.dormelor.app.main

import coil.request.ImageRequest
import coil.Coil
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.squareup.moshi.adapter
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.PopupContentImage
import com.dormelor.app.data.model.PopupItemInternal
import app.common.ClientHolder
import app.common.Logger2
import app.common.runSafely
import app.binding.PopCardImageBinding
import kotlin.reflect.typeOf
import app.res.DrawableIds

class HomePopCardImageFragment : BindingFragment<PopCardImageBinding>() {

    /**
     * Parsed on first use, which is in onViewCreated, so missing or unparsable arguments throw
     * IllegalStateException there and not when the fragment is constructed.
     */
    val popupItem: PopupItemInternal<PopupContentImage> by lazy { parseItem() }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): PopCardImageBinding {
        return PopCardImageBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageLoader = Coil.imageLoader(binding.image.context)
        val request = ImageRequest.Builder(binding.image.context)
            .data(popupItem.content.imageUrl)
            .target(binding.image)
        request.placeholder(DrawableIds.feed_cover_placeholder)
        request.error(DrawableIds.feed_cover_placeholder)
        imageLoader.enqueue(request.build())

        binding.root.setOnClickListener(::onCloseClick)
        binding.image.setOnClickListener(::onImageClick)
    }

    private fun parseItem(): PopupItemInternal<PopupContentImage> {
        // The key "data" must match the one written by create.
        val data = arguments?.getString("data")
            ?: throw IllegalStateException("No data found")
        // A parse exception is logged and turned into null, so malformed JSON and a JSON null both
        // end in the same IllegalStateException below.
        val item = try {
            ClientHolder.getMoshi().adapter<PopupItemInternal<PopupContentImage>>(typeOf<PopupItemInternal<PopupContentImage>>()).fromJson(data)
        } catch (e: Exception) {
            Logger2.e("JSON", "fromJson Error", e)
            null
        }
        return item ?: throw IllegalStateException("JSON.fromJson Error")
    }

    /**
     * Only has an effect when this card is a child of a DialogFragment; otherwise the safe cast
     * yields null and the click does nothing.
     */
    private fun onCloseClick(view: View) {
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun onImageClick(view: View) {
        // startActivity throws ActivityNotFoundException when no activity handles the URI, and
        // openUrl is called here through runSafely.
        runSafely {
            openUrl()
        }
    }

    private fun openUrl() {
        Intent(Intent.ACTION_VIEW, Uri.parse(popupItem.content.linkUrl)).let {
            startActivity(it)
        }
    }

    companion object {
        fun create(data: PopupItemInternal<PopupContentImage>): HomePopCardImageFragment
        {
            // The item travels as a JSON string in the arguments Bundle, so a fragment the
            // framework re-creates from its arguments can rebuild popupItem the same way.
            return HomePopCardImageFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "data",
                        ClientHolder.getMoshi().adapter<PopupItemInternal<PopupContentImage>>(typeOf<PopupItemInternal<PopupContentImage>>()).toJson(data)
                    )
                }
            }
        }
    }
}

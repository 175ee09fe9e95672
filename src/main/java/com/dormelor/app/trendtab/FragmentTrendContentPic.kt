/*
 * Shows one picture from a URL with a loading animation in front of it while Coil fetches it. The
 * animation is loaded into its own image view first, and a listener on the picture request hides
 * it on success. newInstance passes the URL through the fragment arguments.
 */
package com.dormelor.app.trendtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TrendContentPicBinding
import com.dormelor.app.base.BindingFragment
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.res.DrawableIds

class FragmentTrendContentPic : BindingFragment<TrendContentPicBinding>() {

    /**
     * Falls back to an empty URL when the argument is missing.
     */
    private val picUrl by lazy { arguments?.getString("picUrl") ?: "" }

    companion object {
        fun newInstance(picUrl: String): FragmentTrendContentPic =
            FragmentTrendContentPic().apply {
                arguments = Bundle().apply {
                    putString("picUrl", picUrl)
                }
            }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): TrendContentPicBinding = TrendContentPicBinding.inflate(inflater, parent, attachToParent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivLoading = binding.loadingIcon
        // The loading indicator is itself loaded through Coil from a drawable resource.
        Coil.imageLoader(ivLoading.context).enqueue(
            ImageRequest.Builder(ivLoading.context)
                .data(DrawableIds.moment_loading)
                .target(ivLoading)
                .build()
        )
        binding.loadingIcon.setVisibility(View.VISIBLE)
        val pic = binding.picture
        val imageLoader = Coil.imageLoader(pic.context)
        val builder = ImageRequest.Builder(pic.context).data(picUrl).target(pic)
        // Only onSuccess acts. The other callbacks are empty, so cancel and error leave the
        // loading icon visible.
        builder.listener(object : ImageRequest.Listener {
            override fun onError(request: ImageRequest, result: ErrorResult) {}

            // Hides the loading animation once the picture is loaded
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                binding.loadingIcon.setVisibility(View.GONE)
            }

            override fun onCancel(request: ImageRequest) {}

            override fun onStart(request: ImageRequest) {}
        })
        // Fades the picture in rather than swapping it abruptly when it arrives.
        builder.crossfade(true)
        // On failure the picture view gets the same loading drawable, so a failed load still looks
        // like it is loading.
        builder.error(DrawableIds.moment_loading)
        imageLoader.enqueue(builder.build())
        binding.root.setOnClickListener {
            picUrl
        }
    }
}

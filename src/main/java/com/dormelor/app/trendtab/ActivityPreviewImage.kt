/*
 * Shows a list of images in a full-screen swipeable pager. `start` packs the parcelable list and a
 * start index into the Intent, with an optional shared-element transition from a source view;
 * `onCreate` reads them back, hands the list to a ViewPager2 adapter that loads each image with
 * Coil, and jumps to the start index. A "n/total" counter appears only when there is more than one
 * image. Each page's root reports an alpha, which fades the backdrop, and a dismiss, which closes
 * the screen, as does tapping the image.
 */
package com.dormelor.app.trendtab

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingActivity
import app.binding.ActivityPreviewMediaBinding
import app.binding.ItemPreviewMediaBinding
import app.common.DiffRecyclerViewAdapter
import app.common.scaleTouchSlop
import app.common.setLightStatusBars
import app.preview.PreviewImageItem
import coil.Coil
import coil.request.ImageRequest

class ActivityPreviewImage : BindingActivity<ActivityPreviewMediaBinding>() {
    private var mediaList = ArrayList<PreviewImageItem>()
    /**
     * Read lazily from the Intent on first use, falling back to 0 when the extra is absent; both
     * `onCreate` and the close handler depend on it.
     */
    val defaultIndex: Int by lazy(::readDefaultShowIndex)
    private fun readDefaultShowIndex(): Int {
        return intent.getIntExtra("defaultShowIndex", 0)
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(ignore: View) {
        // Only the originally opened page matches the shared element, so only it animates back
        if (binding.viewPager.currentItem == defaultIndex) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater
    ): ActivityPreviewMediaBinding {
        return ActivityPreviewMediaBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window?.setLightStatusBars(false)
        // The safe call skips this when no shared-element transition is set, as when `start` got
        // no source view.
        window.sharedElementEnterTransition?.duration = 140L
        @Suppress("DEPRECATION")
        mediaList = intent.getParcelableArrayListExtra("mediaList")!!
        binding.viewPager.adapter = PreviewPagerAdapter(mediaList)
        // Passing false jumps straight to the start page without scrolling through the pages
        // before it.
        binding.viewPager.setCurrentItem(defaultIndex, false)
        binding.viewPager.scaleTouchSlop()
        // Must equal the name passed to `makeSceneTransitionAnimation` in `start`, or the shared
        // element has nothing to map onto.
        binding.viewPager.transitionName = "transitionName"
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (mediaList.size > 1) {
                    binding.progressText.text = "${position + 1}/${mediaList.size}"
                }
            }
        })
        // Set directly because the page callback is registered only after the jump; for example,
        // index 2 of 5 items shows "3/5".
        if (mediaList.size > 1) {
            binding.progressText.text = "${defaultIndex + 1}/${mediaList.size}"
        }
        bindListeners()
    }

    /**
     * Inner so that its callbacks can reach the activity's layout and call `finish`.
     */
    inner class PreviewPagerAdapter(
        mediaList: ArrayList<PreviewImageItem>
    ) : DiffRecyclerViewAdapter<PreviewImageItem, ItemPreviewMediaBinding>(
        mediaList
    ) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): ItemPreviewMediaBinding {
            return ItemPreviewMediaBinding.inflate(layoutInflater, parent, attachToParent)
        }

        override fun bindItem(binding: ItemPreviewMediaBinding, data: PreviewImageItem, position: Int) {
            val photoView = binding.photoView
            val url = data.url
            Coil.imageLoader(photoView.context).enqueue(
                ImageRequest.Builder(photoView.context).data(url).target(photoView).build()
            )
            // The callbacks are reassigned on every bind, so a recycled page view always closes
            // this activity.
            binding.root.onDismiss = { finishActivity() }
            binding.photoView.setOnClickListener { finishOnImageClick() }
            binding.root.onAlpha = { setBackgroundAlpha(it) }
        }

        private fun setBackgroundAlpha(alpha: Float) {
            // The qualified reference targets the activity's layout, where the shared backdrop
            // view lives.
            this@ActivityPreviewImage.binding.backgroundView.alpha = alpha
        }

        private fun finishOnImageClick() {
            finish()
        }

        private fun finishActivity() {
            finish()
        }
    }

    companion object Launcher {
        fun start(
            activity: Activity,
            mediaList: ArrayList<PreviewImageItem>,
            defaultShowIndex: Int = 0,
            sharedElementView: View? = null
        ) {
            // When `sharedElementView` is null, the options bundle is null and the activity starts
            // without a transition.
            activity.startActivity(
                Intent(
                    activity,
                    ActivityPreviewImage::class.java
                ).apply {
                    putParcelableArrayListExtra("mediaList", mediaList)
                    putExtra("defaultShowIndex", defaultShowIndex)
                },
                sharedElementView?.let {
                    ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        it,
                        "transitionName"
                    )
                }?.toBundle()
            )
        }
    }
}

/*
 * Shows a looping list of banner images in a RecyclerView and advances it on a timer. The init
 * block starts a coroutine that, while the owner is resumed, moves one position forward every 8
 * seconds. setData fetches the banners for a room, and showBanners installs the layout manager,
 * snap helper and adapter the first time a result arrives. Taps on a banner go to the listener
 * given to setClickListener.
 */
package app.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.binding.BannerItemBinding
import app.common.DiffRecyclerViewAdapter
import app.common.positiveModulo
import app.common.safeApiCall
import com.dormelor.app.data.model.isSuccess
import app.widget.CenterSnapHelper
import coil.load
import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.widget.loopPager.LoopingPagerLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerViewController(
    private val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner
) {

    private var clickListener: ((data: BannerItem) -> Unit)? = null
    private val layoutManager by lazy {
        LoopingPagerLayoutManager()
    }

    private val adapter by lazy {
        BannerAdapter()
    }

    init {
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop when the owner leaves RESUMED and restarts it on
            // resume, so the 8-second wait starts over after each resume.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // advance to the next banner every 8 seconds while the page is idle
                while (true) {
                    delay(8000)
                    // A tick is skipped while a drag or fling is in progress, so that motion is
                    // not interrupted.
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) continue
                    val curPosition = layoutManager.findCurrentPosition()
                    if (curPosition != RecyclerView.NO_POSITION) {
                        if (adapter.itemCount > 0) {
                            // The target wraps past the end: with 3 items and current position 2
                            // the target is position 0.
                            recyclerView.smoothScrollToPosition(
                                positiveModulo(curPosition + 1, adapter.itemCount)
                            )
                        }
                    }
                }
            }
        }
    }

    fun setData(roomId: String) {
        lifecycleOwner.lifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.entranceBanner(roomId)
            }
            // A failed call leaves the current banners in place; a success with a null list clears
            // them in showBanners.
            if (result.isSuccess()) {
                showBanners(result.data?.list)
            }
        }
    }

    private fun showBanners(data: List<BannerItem>?) {
        // A null layoutManager marks the first call, so the snap helper is attached and the
        // adapter set only once.
        if (recyclerView.layoutManager == null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(1)
            recyclerView.layoutManager = layoutManager
            CenterSnapHelper(recyclerView.resources.displayMetrics.density, 500)
                .attachToRecyclerView(recyclerView)
            recyclerView.adapter = adapter
        }
        if (data == null) {
            adapter.clearItems()
            return
        }
        // [X] becomes [X, X], giving the looping layout two items to move between.
        if (data.size == 1) {
            // handle looping
            adapter.replaceItemsWithDiff(data + data)
        } else {
            adapter.replaceItemsWithDiff(data)
        }
    }

    fun setClickListener(listener: ((data: BannerItem) -> Unit)) {
        clickListener = listener
    }

    inner class BannerAdapter : DiffRecyclerViewAdapter<BannerItem, BannerItemBinding>() {

        /**
         * The listener reads clickListener at click time, so a listener set after binding still
         * applies.
         */
        override fun bindItem(binding: BannerItemBinding, data: BannerItem, position: Int) {
            binding.root.load(data.imageUrl)
            binding.root.setOnClickListener {
                clickListener?.invoke(data)
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): BannerItemBinding {
            return BannerItemBinding.inflate(layoutInflater, parent, attachToParent)
        }
    }

}

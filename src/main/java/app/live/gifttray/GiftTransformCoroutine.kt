/*
 * After a delay, this switches a tray slot from the gift icon into its transform step, and it
 * loads gift icons through Coil. The coroutine waits, transitions the image view to the loaded
 * icon, and then transitions the view switcher into runTransform. Once both are requested, it
 * clears the slot's pending job.
 */
package app.live.gifttray

import coil.request.ImageRequest
import coil.Coil
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatImageView
import app.binding.LiveGiftBinding
import app.common.TaggedImageTarget
import app.res.Drawables
import app.res.ViewIds
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.SendGiftNotify
import kotlinx.coroutines.delay

internal suspend fun giftTransformCoroutine(
    tray: GiftTraySlot,
    binding: LiveGiftBinding,
    notify: SendGiftNotify,
    gift: Gift,
    isInitial: Boolean,
) {
    // If the coroutine is cancelled during this wait, neither transition runs and setPending(null)
    // is never reached.
    delay(notify.transformedDurationOrDefault)
    tray.transitionTo(binding.imageGift) { loadGiftIcon(gift, it) }
    val switcher: ViewSwitcher = binding.viewSwitcher
    tray.transitionTo(switcher) { _ ->
        startTransform(tray, binding, gift, notify, isInitial)
    }
    tray.setPending(null)
}

internal fun loadGiftIcon(gift: Gift, view: AppCompatImageView) {
    val imageUrl = gift.imageUrl
    val loader = Coil.imageLoader(view.context)
    // Skip the request when the view already shows this image
    if (view.getTag(ViewIds.tag_ImageView_image) != imageUrl) {
        loader.enqueue(
            ImageRequest.Builder(view.context).data(imageUrl).target(view).apply {
                placeholder(Drawables.icon_gift_placeholer)
                // This second target call replaces the plain view target set earlier in the chain,
                // so the tagged target receives the result.
                target(TaggedImageTarget(view, imageUrl))
            }.build()
        )
    }
}

internal fun startTransform(
    tray: GiftTraySlot,
    binding: LiveGiftBinding,
    gift: Gift,
    notify: SendGiftNotify,
    isInitial: Boolean,
) {
    tray.runTransform(binding, gift, notify, false, isInitial)
}

/*
 * Sets a message view's background to a bubble skin. The skin id is stored as a view tag first.
 * Every later step that sets the background checks the tag still matches, so a view that has since
 * been given another skin keeps the newer one. A null id or unknown asset falls back to the
 * default background. Otherwise a cached nine-patch is used, or the image is loaded with Coil,
 * turned into a nine-patch from the asset's dividers and padding, cached and applied.
 */
package app.ui.bubble

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.LruCache
import androidx.core.graphics.drawable.toBitmap
import app.common.Logger
import app.common.NinePatchFactory
import app.common.duplicate
import app.common.withDensity
import app.notify.dpToPx
import app.res.Drawables
import app.res.ViewIds
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.dormelor.app.core.AssetManager

object BubbleSkinApplier {

    /**
     * Holds up to 30 drawables keyed by asset id, not skin id, so skins sharing an asset share an
     * entry.
     */
    private val cache: LruCache<Int, Drawable> = LruCache(30)

    fun View.applySkin(skinId: Int?) {
        val view = this
        // Written before any early return, so loads still running for an older skin see the
        // mismatch and leave the view alone.
        view.setTag(ViewIds.message_item_skin_id, skinId)

        if (skinId == null) {
            view.setBackgroundResource(Drawables.message_item_bg_0)
            return
        }

        val asset = AssetManager.getBubbleSkin(skinId)
        if (asset == null) {
            view.setBackgroundResource(Drawables.message_item_bg_0)
            return
        }

        val context = view.context

        // A cache hit is applied at once, without a load.
        cache[asset.id]?.let { cached ->
            var drawable = cached
            // Views receive duplicate() results rather than the cached instance itself.
            drawable = drawable.duplicate()
            if (view.getTag(ViewIds.message_item_skin_id) != skinId) return
            view.setBackground(drawable)
            return
        }

        Logger.d("download ninePath svg: $asset")
        val resources = context.resources

        val request = ImageRequest.Builder(context)
            .data(asset.url)
            .placeholder(Drawables.message_item_bg_0)
            .target(object : Target {
                // Coil passes the configured default-bubble placeholder here when the load starts.
                override fun onStart(placeholder: Drawable?) {
                    if (view.getTag(ViewIds.message_item_skin_id) != skinId) return
                    view.setBackground(placeholder)
                }
                // Sets whatever error drawable Coil passes, which may be null.
                override fun onError(error: Drawable?) {
                    if (view.getTag(ViewIds.message_item_skin_id) != skinId) return
                    view.setBackground(error)
                }
                override fun onSuccess(result: Drawable) {
                    // Build a nine-patch from the downloaded image and cache it
                    val scaled = result.withDensity(resources)
                    // Asset nine-patch values are divided by 3, then converted from dp; e.g. 60
                    // becomes dpToPx(20). xDiv and yDiv need two entries each, padding
                    // four (left, top, right, bottom).
                    val ninePatch = NinePatchFactory.createNinePatchAtPixels(
                        resources,
                        scaled.toBitmap(),
                        intArrayOf(
                            context.dpToPx(asset.ninePatch.xDiv[0] / 3),
                            context.dpToPx(asset.ninePatch.xDiv[1] / 3)
                        ),
                        intArrayOf(
                            context.dpToPx(asset.ninePatch.yDiv[0] / 3),
                            context.dpToPx(asset.ninePatch.yDiv[1] / 3)
                        ),
                        Rect(
                            context.dpToPx(asset.ninePatch.padding[0] / 3),
                            context.dpToPx(asset.ninePatch.padding[1] / 3),
                            context.dpToPx(asset.ninePatch.padding[2] / 3),
                            context.dpToPx(asset.ninePatch.padding[3] / 3)
                        )
                    )
                    // Cached before the tag check, so the nine-patch is kept even if this view has
                    // moved on to another skin.
                    cache.put(asset.id, ninePatch)
                    val drawable = ninePatch.duplicate()
                    if (view.getTag(ViewIds.message_item_skin_id) != skinId) return
                    view.setBackground(drawable)
                }
            })
            .build()
        // The load is asynchronous; the callbacks above run later, which is why each one checks
        // the tag again.
        Coil.imageLoader(context).enqueue(request)
    }
}

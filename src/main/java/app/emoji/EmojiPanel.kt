/*
 * A FrameLayout that shows the emojis of EmojiManager.primarySet in a seven-column RecyclerView
 * grid, with each cell loading its image through Coil. Tapping a cell first calls
 * onEmojiClickListener and then records the emoji with EmojiManager.addRecent. When bottomSpacing
 * is nonzero, an item decoration adds that much padding under every cell of the last row. The
 * listener field is read at click time, so it can be set or replaced after the panel is built.
 */
package app.emoji

import coil.request.ImageRequest
import coil.ImageLoader
import coil.Coil
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notify.dpToPx
import app.res.Drawables
import com.dormelor.app.widget.emoji.Emoji

/**
 * A panel that displays a grid of emojis.
 */
class EmojiPanel(
    context: Context,
    attrs: AttributeSet?,
    bottomSpacing: Int
) : FrameLayout(context, attrs) {


    private val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // The span count of 7 is repeated in BottomSpacingDecoration, so both must change together
        // or the padding lands on the wrong row.
        layoutManager = GridLayoutManager(context, 7)
        adapter = EmojiAdapter(EmojiManager.primarySet)
        // With zero spacing no decoration is attached, so no offsets are computed at all.
        if (bottomSpacing != 0) addItemDecoration(BottomSpacingDecoration(bottomSpacing))
    }

    private class BottomSpacingDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            val spanCount = 7
            val remainder = count % spanCount
            // The last row holds the remainder, or a full row when the count divides evenly
            val lastRowStart = count - if (remainder == 0) spanCount else remainder
            // Example: 23 items give remainder 2 and lastRowStart 21, so positions 21 and 22 get
            // padding. 21 items give lastRowStart 14, so the whole final row of seven gets it.
            val isLastRow = pos >= lastRowStart
            if (isLastRow) {
                outRect.bottom = bottomSpacing
            }
        }
    }

    var onEmojiClickListener: ((Emoji) -> Unit)? = null



    init {
        addView(recyclerView)
    }



    /**
     * Adapter for the emoji grid.
     */
    inner class EmojiAdapter(private val emojiSet: EmojiSet) :
        RecyclerView.Adapter<EmojiViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val imageView = ImageView(context).apply {
                // The 25dp image is centered in a 52dp-high cell, and the grid sets the cell's
                // width from the column width.
                val size = context.dpToPx(25)
                val params = LayoutParams(size, size)
                params.gravity = android.view.Gravity.CENTER
                layoutParams = params
            }
            
            val container = FrameLayout(context).apply {
                val height = context.dpToPx(52)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                background = AppCompatResources.getDrawable(context, Drawables.ripple_rmax)
                addView(imageView)
            }
            
            return EmojiViewHolder(container, imageView)
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val emoji = emojiSet.emojis[position]
            holder.bind(emoji)
        }

        override fun getItemCount(): Int = emojiSet.emojis.size
    }

    /**
     * ViewHolder for emoji items.
     */
    inner class EmojiViewHolder(
        private val view: FrameLayout,
        private val imageView: ImageView
    ) : RecyclerView.ViewHolder(view) {

        fun bind(emoji: Emoji) {
            val assetUrl = emoji.assetUrl
            val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(assetUrl)
                .target(imageView)
                .apply {
                    // The placeholder shows until the image at assetUrl has loaded.
                    placeholder(Drawables.icon_gift_placeholer)
                }
                .build()
            imageLoader.enqueue(request)

            // The click listener is set again on every bind, so a recycled cell reports the emoji
            // it currently shows and not the one it showed before.
            view.setOnClickListener {
                onEmojiClickListener?.invoke(emoji)
                // Add to recent list
                EmojiManager.addRecent(emoji)
            }
        }
    }
}

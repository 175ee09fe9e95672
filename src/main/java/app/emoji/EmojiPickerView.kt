/*
 * Shows one emoji set as a scrollable four-column grid and reports taps through
 * onEmojiClickListener. In init the view builds its RecyclerView, gives it an adapter over
 * EmojiCatalog.kakocatSet, and, when asked, adds a decoration that pads the last row. Each cell is
 * a fixed-height container with a centred image that Coil loads. The listener is read at tap time,
 * so it can be assigned after construction.
 */
package app.emoji

import coil.request.ImageRequest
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
 * Simple emoji picker component with 4-column grid layout
 */
class EmojiPickerView constructor(
    context: Context,
    attrs: AttributeSet?,
    bottomOffset: Int
) : FrameLayout(context, attrs) {
    
    private val recyclerView: RecyclerView = RecyclerView(context)
    
    /**
     * Read when a cell is tapped, not when it is bound; while it is null, taps do nothing.
     */
    var onEmojiClickListener: ((Emoji) -> Unit)? = null

    init {
        // Set up RecyclerView
        recyclerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The set is fixed at construction, and the adapter has no way to swap it later.
        recyclerView.adapter = EmojiAdapter(EmojiCatalog.kakocatSet)
        
        // Add bottom spacing to last row
        if (bottomOffset != 0) {
            // bottomOffset goes straight into outRect as pixels, with no dp conversion here; zero
            // skips the decoration entirely.
            recyclerView.addItemDecoration(LastRowSpacingDecoration(bottomOffset))
        }
        
        addView(recyclerView)
    }
    
    /**
     * Adapter for emoji grid
     */
    private inner class EmojiAdapter(private val emojiSet: EmojiSet) : 
        RecyclerView.Adapter<EmojiViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            // Create emoji cell
            val emojiView = ImageView(this@EmojiPickerView.context).apply {
                // The 56dp image is centred in an 80dp-tall cell whose width fills one grid
                // column, so the margin around it is still part of the tappable cell.
                layoutParams = FrameLayout.LayoutParams(
                    context.dpToPx(56),
                    context.dpToPx(56)
                ).apply {
                    gravity = android.view.Gravity.CENTER
                }
            }

            // Create container
            val container = FrameLayout(this@EmojiPickerView.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dpToPx(80)
                )
                // The ripple sits on the container, not the image, so the whole cell gives tap
                // feedback.
                background = AppCompatResources.getDrawable(context, Drawables.ripple_rmax)
            }

            container.addView(emojiView)

            return EmojiViewHolder(container, emojiView)
        }
        
        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val emoji = emojiSet.emojis[position]
            holder.bind(emoji)
        }
        
        override fun getItemCount(): Int = emojiSet.emojis.size
    }
    
    /**
     * ViewHolder for emoji items
     */
    private inner class EmojiViewHolder(
        private val container: FrameLayout,
        private val imageView: ImageView
    ) : RecyclerView.ViewHolder(container) {
        
        /**
         * Runs on every bind, including for recycled holders, so both the image request and the
         * click listener are replaced to point at the current emoji.
         */
        fun bind(emoji: Emoji) {
            val imageUrl = emoji.assetUrl
            
            // Load image
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
            
            // Set placeholder
            request.placeholder(Drawables.icon_gift_placeholer)
            
            imageLoader.enqueue(request.build())
            
            // Set click listener on container
            container.setOnClickListener {
                onEmojiClickListener?.invoke(emoji)
            }
        }
    }
    
    /**
     * ItemDecoration to add bottom spacing to last row
     */
    private class LastRowSpacingDecoration(private val bottomSpacing: Int) : 
        RecyclerView.ItemDecoration() {
        
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view being removed can report NO_POSITION (-1), which stays below the start index
            // whenever the adapter has at least one full row.
            val itemPosition = parent.getChildAdapterPosition(view)
            val totalItemCount = parent.adapter?.itemCount ?: 0
            
            // Calculate if this is in the last row
            val columnsPerRow = 4
            // With 10 items, 10 % 4 = 2, so the last row starts at 8 and positions 8 and 9 get the
            // spacing. With 12 items the remainder is 0, so the start falls back to 12 - 4 = 8 and
            // positions 8 to 11 get it.
            val lastRowStartIndex = totalItemCount - (totalItemCount % columnsPerRow)
            val actualLastRowStartIndex = if (totalItemCount % columnsPerRow == 0) {
                totalItemCount - columnsPerRow  // If total is divisible by columns, last row is full
            } else {
                lastRowStartIndex  // Otherwise, use the calculated start index
            }
            
            if (itemPosition >= actualLastRowStartIndex) {
                // This is in the last row, add bottom margin
                outRect.bottom = bottomSpacing
            }
        }
    }
}

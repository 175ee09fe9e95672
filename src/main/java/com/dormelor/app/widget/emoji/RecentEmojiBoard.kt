/*
 * Shows a horizontal strip of recently used emojis and reports taps on them. The adapter starts
 * with the list from EmojiManager.loadRecentEmojis(). While the view is attached to a window, each
 * list pushed by EmojiManager is diffed against the current one, and the strip scrolls back to its
 * start. Each cell loads its image with Coil from the emoji's asset URL and forwards taps to
 * onEmojiClickListener.
 */
package com.dormelor.app.widget.emoji

import coil.request.ImageRequest
import coil.Coil
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiManager
import app.notify.dpToPx

class RecentEmojiBoard(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    private val recyclerView = RecyclerView(context)
    /**
     * Created on the first read of adapter, which happens in the init block below.
     */
    private val adapterLazy = lazy { createAdapter() }
    /**
     * Kept in one field so removeListener gets the same function instance that addListener
     * registered.
     */
    private val recentListener: (List<Emoji>) -> Unit = { emojis -> updateEmojis(emojis) }
    private val adapter by adapterLazy

    /**
     * Read at tap time, so a listener set after cells are bound still gets clicks; while it is
     * null, taps do nothing.
     */
    var onEmojiClickListener: ((Emoji) -> Unit)? = null

    init {
        recyclerView.layoutParams = LayoutParams(-1, -1)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    private fun createAdapter() = EmojiAdapter(EmojiManager.loadRecentEmojis().toMutableList())

    private fun updateEmojis(emojis: List<Emoji>) {
        adapter.submitEmojis(emojis)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Updates are received only while attached, and onDetachedFromWindow unregisters this same
        // listener.
        EmojiManager.addListener(recentListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EmojiManager.removeListener(recentListener)
    }

    inner class EmojiAdapter(val emojis: MutableList<Emoji>): RecyclerView.Adapter<EmojiViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EmojiViewHolder {
            val emojiImage = ImageView(context).also {
                val size = it.context.dpToPx(25)
                it.layoutParams = LayoutParams(size, size).apply {
                    gravity = Gravity.CENTER
                }
            }
            val itemContainer = FrameLayout(context).also {
                // Each cell is 46dp wide and as tall as the strip, with the 25dp image centered
                // inside it.
                it.layoutParams = ViewGroup.LayoutParams(it.context.dpToPx(46), -1)
                it.addView(emojiImage)
            }
            return EmojiViewHolder(itemContainer, emojiImage)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitEmojis(newEmojis: List<Emoji>) {
            // Must run before the clear: the callback holds this same list object as its old list,
            // so clearing first would diff against an empty list.
            val result = DiffUtil.calculateDiff(EmojiDiffCallback(emojis, newEmojis))
            emojis.clear()
            emojis.addAll(newEmojis)
            // Dispatched only after the new items are in place, so rebinds triggered by the
            // notifications read the new data.
            result.dispatchUpdatesTo(this)
            recyclerView.scrollToPosition(0)
        }

        override fun getItemCount(): Int {
            return emojis.size
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(emojis[position])
        }
    }

    class EmojiDiffCallback(private val oldList: List<Emoji>,
                            private val newList: List<Emoji>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items match by key, so an emoji that changes position is reported as a move. Any
            // other difference between items with the same key is caught by the equals check below
            // as a content change.
            return oldList[oldItemPosition].key == newList[newItemPosition].key
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

    inner class EmojiViewHolder(private val itemContainer: FrameLayout,private val emojiImage: ImageView): RecyclerView.ViewHolder(itemContainer) {
        fun bind(emoji: Emoji) {
            val url = emoji.assetUrl
            Coil.imageLoader(emojiImage.context).enqueue(ImageRequest.Builder(emojiImage.context).data(url).target(emojiImage).build())
            // Replaced on every bind so that a recycled cell reports the emoji it shows now.
            itemContainer.setOnClickListener { view -> onEmojiClicked(emoji, view) }
        }

        private fun onEmojiClicked(emoji: Emoji, view: View) = onEmojiClickListener?.invoke(emoji)
    }
}

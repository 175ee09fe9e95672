/*
 * Hosts a two-page horizontal ViewPager2 with a tab strip, showing an EmojiPanel on page 0 and an
 * EmojiPickerView on page 1. The private PageAdapter builds each page once for its view type. It
 * forwards clicks from page 0 to the board's onEmojiClicked and clicks from page 1 to
 * onStickerClicked. TabLayoutMediator keeps the tabs and pager in sync and labels the tabs from
 * string resources. setCurrentPage jumps to a page without animation.
 */
package com.dormelor.app.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.EmojiStickerTabBinding
import app.emoji.EmojiPanel
import app.emoji.EmojiPickerView
import app.res.StringIds
import app.common.dpToPx

class EmojiAndStickerBoard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Read at click time, so a listener set after the pages are built still receives their clicks;
     * while null, clicks are dropped.
     */
    var onClickListener: OnItemClickListener? = null
    private val pager = ViewPager2(context, null)

    interface OnItemClickListener {
        fun onStickerClicked(emoji: Emoji)
        fun onEmojiClicked(emoji: Emoji)
    }

    init {
        // 72 dp converted to pixels and passed to both pages as their size argument.
        val padPx = dpToPx(context, 72)

        val pageParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        pager.layoutParams = pageParams

        // With only two pages, this keeps both alive so switching tabs does not rebuild them.
        pager.offscreenPageLimit = 2
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val adapter = PageAdapter(context, padPx, this)
        pager.adapter = adapter

        addView(pager)

        // Attached after the pager, so the FrameLayout draws the tab strip on top of the pages.
        val strip = EmojiStickerTabBinding.inflate(LayoutInflater.from(context), this, true)

        // Positions 0 and 1 match the adapter's page order; any other position would get a
        // placeholder string.
        val mediator = TabLayoutMediator(strip.tabLayout, pager) { tab, position ->
            tab.text = when (position) {
                0 -> context.getString(StringIds.emoji_emoji)
                1 -> context.getString(StringIds.emoji_kako_cat)
                else -> context.getString(StringIds.no_text_string)
            }
        }
        mediator.attach()
    }

    fun setCurrentPage(page: Int) {
        pager.setCurrentItem(page, false)
    }

    private class PageAdapter(
        private val context: Context,
        private val sizePx: Int,
        private val board: EmojiAndStickerBoard
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Using the position as the view type gives each page its own holder type, so
         * onCreateViewHolder can pick the page kind from viewType alone.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun getItemCount(): Int = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: PageViewHolder
            if (viewType == 0) {
                val panel = EmojiPanel(context, null, sizePx)
                panel.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                panel.onEmojiClickListener = { emoji -> onEmojiPageClick(emoji) }
                holder = PageViewHolder(panel)
            } else {
                val picker = EmojiPickerView(context, null, sizePx)
                picker.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                picker.onEmojiClickListener = { emoji -> onStickerPageClick(emoji) }
                holder = PageViewHolder(picker)
            }
            return holder
        }

        private fun onEmojiPageClick(emoji: Emoji) {
            board.onClickListener?.onEmojiClicked(emoji)
        }

        private fun onStickerPageClick(emoji: Emoji) {
            board.onClickListener?.onStickerClicked(emoji)
        }

        /**
         * Empty because the pages hold no per-position data; all wiring happens when the pages are
         * created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        private class PageViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView)
    }
}

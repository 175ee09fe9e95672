/*
 * Shows chat messages as bullet comments that scroll from right to left across a FrameLayout.
 * Messages enter a bounded channel through addMessage. A coroutine started on attach, or by reset,
 * takes them one at a time and waits until a row is free at the right edge. It then places a
 * pooled view there according to the message level. Each placed view is bound, added, animated
 * leftwards once it has been laid out, and then returned to its type's pool and removed.
 */
package com.dormelor.app.widget.danmuku

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.util.Pools
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.RoomChatNotify
import com.dormelor.app.widget.emoji.EmojiTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.Drawables
import app.res.LayoutIds
import app.res.ViewIds
import app.notify.pxToDp
import app.notify.dpToPx

class DanmukuViewGroup(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    /**
     * Row spacing: rows are 32 dp apart, converted to pixels once on first use.
     */
    private val stepLazy = lazy {
        context.dpToPx(32)
    }

    private val stepValue by stepLazy

    /**
     * Milliseconds per dp of travel; placeComponent multiplies the travel distance by this to get
     * the animation duration.
     */
    private val speedFactor = 15L

    /**
     * Each of the three message types has its own pool that keeps up to 10 idle views, keyed by
     * the same number that recyclable stores in the view's tag.
     */
    private fun createViewPoolMap(): Map<Int, ViewPool<View>> {
        return mapOf(
            1 to ViewPool(10) { createType1View() },
            2 to ViewPool(10) { createType2View() },
            3 to ViewPool(10) { createType3View() },
        )
    }

    private val viewPools = lazy {
        createViewPoolMap()
    }

    // 复用池
    class ViewPool<T : Any>(maxPoolSize: Int, private val factory: () -> T) : Pools.SimplePool<T>(maxPoolSize) {
        /**
         * Because the factory fills in when the pool is empty, acquire never returns null;
         * maxPoolSize only caps how many released views are kept.
         */
        override fun acquire(): T {
            return super.acquire() ?: factory() // 池空时新建
        }
    }

    /**
     * Holds up to 100 pending messages. reset replaces it with a fresh, empty channel.
     */
    private var messageQueue = Channel<RoomChatNotify>(100)

    private val textColor = Color.parseColor("#FFED48")
    private var currentJob: Job? = null

    // 用来在 view 的 tag 上记录类型的 key
    companion object {
        private val tagKey = ViewIds.tag_id
    }

    /**
     * The new coroutine first waits 400 ms, then cancels the previous job and waits for it to end,
     * so the old loop has finished before the children are cleared. After another 100 ms it
     * restores the alpha that reset set to 0. If no lifecycle owner is found, nothing is launched
     * and currentJob becomes null.
     */
    private fun startJob() {
        val job = currentJob
        currentJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(400)
            job?.cancelAndJoin()
            delay(100)
            this@DanmukuViewGroup.removeAllViews()
            this@DanmukuViewGroup.alpha = 1f
            // The channel is captured here, so a later reset that swaps messageQueue does not
            // change what this loop reads.
            val channel = messageQueue
            while (true) {
                val message = channel.receive()
                // Retries the same message every 150 ms until it is placed or dropped.
                while (true) {
                    val rows = findFreeRows()
                    if (rows.isNotEmpty()) {

                        val level = message.level
                        // A null, zero or negative level counts as level 1; for example, level -2
                        // becomes 1 and level 3 stays 3.
                        val actualLevel = when (level != null && level > 0) {
                            true -> level
                            else -> 1
                        }

                        // Levels above 3 leave the inner loop without placing anything, so those
                        // messages are discarded and the next one is received at once.
                        when (actualLevel) {
                            1 -> placeComponent(1, rows.first().toFloat()) { type, view ->
                                bindMessageView(view, type, message)
                            }

                            2 -> {
                                placeComponent(2, rows.first().toFloat()) { type, view ->
                                    bindMessageView(view, type, message)
                                }
                            }

                            3 -> {
                                // Level 3 needs the first three free rows to be adjacent. With 96
                                // px steps, free rows [96, 192, 288] qualify but [0, 192, 288] do
                                // not, so the message waits and retries.
                                val consecutiveRows = findConsecutiveRows(rows, 3, stepValue)
                                val first = consecutiveRows?.firstOrNull()
                                if (first == null) {
                                    delay(150)
                                    continue
                                } else {
                                    placeComponent(3, first.toFloat()) { type, view ->
                                        bindMessageView(view, type, message)
                                    }
                                }
                            }

                            else -> break
                        }
                        // Placements are therefore at least 150 ms apart.
                        delay(150)
                        break
                    } else {
                        delay(150)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startJob()
    }

    /**
     * Detaching cancels the loop, but the queued messages stay in the channel and are read again
     * after the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentJob?.cancel()
        currentJob = null
    }

    fun PointF.contains(rect: RectF): Boolean {
        // Inclusive on all four edges, so a point exactly on a child's bottom edge counts as
        // inside.
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
    }

    fun RectF.isXInRange(x: Float): Boolean {
        return x >= left && x <= right
    }

    fun View.Bounds(): RectF {
        return RectF(this.x, this.y, this.x + this.width, this.y + this.height)
    }

    fun View.checkType(): Int {
        // Reads the type set by recyclable; a view without that tag makes the cast fail.
        return getTag(tagKey) as Int
    }

    private fun View.recyclable(type: Int) {
        setTag(tagKey, type)
    }

    // 释放到对应池
    private fun releaseView(view: View) {
        // A type with no pool has nowhere to go, so such a view is not kept.
        viewPools.value[view.checkType()]?.release(view)
    }

    /**
     * Types 1 and 2 inflate the same layout and differ only in their tag. bindMessageView casts
     * that view directly to EmojiTextView, so the layout's root must be one.
     */
    private fun createType1View(): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.danmuku_message, this@DanmukuViewGroup, false).apply {
                recyclable(1)
            }
    }

    private fun createType2View(): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.danmuku_message, this@DanmukuViewGroup, false).apply {
                recyclable(2)
            }
    }

    private fun createType3View(): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.danmuku_message_3, this@DanmukuViewGroup, false).apply {
                recyclable(3)
            }
    }

    // 从池中获取
    private fun acquireView(type: Int): View? {
        // Returns null only for a type with no pool; for types 1 to 3 it always yields a view.
        return viewPools.value[type]?.acquire()
    }

    /**
     * Checks only the leading count entries, not any later run. With step 32 and count 3, [32, 64,
     * 96, 200] gives [32, 64, 96], while [0, 64, 96, 128] gives null even though 64, 96 and 128
     * are adjacent.
     */
    private fun findConsecutiveRows(list: List<Int>, count: Int, step: Int): List<Int>? {
        if (list.size < count) return null
        val lastStart = list.size - count
        if (lastStart < 0) return null
        for (i in 0 until count - 1) {
            val current = list[i]
            val next = list[i + 1]
            if (next - current != step) return null
        }
        return list.subList(0, count)
    }

    /**
     * Hides the group immediately and drops all queued messages by swapping in a new channel. The
     * new job clears the old children and makes the group visible again about 500 ms later.
     */
    fun reset() {
        alpha = 0f
        currentJob?.cancel()
        messageQueue = Channel(100)
        startJob()
    }

    fun addMessage(item: RoomChatNotify) {
        // trySend never suspends; it fails without notice when 100 messages are already waiting.
        messageQueue.trySend(item)
    }

    private fun findFreeRows(): List<Int> {
        val childList = children.toList()
        // Returning no rows makes the caller wait 150 ms and ask again.
        childList.forEach {
            if (it.measuredHeight <= 0) { // 说明view还未完成测量
                return emptyList()
            }
        }
        val childBounds = childList.map { it.Bounds() }
        val pointF = PointF(width.toFloat(), height.toFloat())
        // Only children that still cover the right edge block a row; once a view has moved fully
        // left of x = width, its row is free even though the view is still visible.
        val bounds = childBounds.filter { it.isXInRange(pointF.x) }

        // 生成所有可能的行
        val rows = (0..height).step(stepValue)
        // 筛选出未被占用的行
        return rows.filter { row ->
            val point = PointF(pointF.x, row.toFloat())
            // Example with 96 px steps and height 300: the candidate rows are 0, 96, 192 and 288.
            // A child at y = 0 with height 96 blocks both 0 and 96, because its bottom edge is
            // included.
            bounds.none { point.contains(it) }
        }.toMutableList()
    }

    private fun bindMessageView(view: View, type: Int, message: RoomChatNotify) {
        when (type) {
            1 -> (view as EmojiTextView).run {
                text = SpanBuilderFactory.createUserMessageSpanBuilder(context.resources)
                    .appendUserMessage(
                        message.user,
                        message.roomUser
                    )
                    .appendText(message.text).getText()
                setBackgroundResource(Drawables.message_background_1)
            }

            2 -> (view as EmojiTextView).run {
                // Type 2 picks the text colour and the background from the sender's isFemale flag.
                val isFemale = message.user.isFemale
                text = SpanBuilderFactory.createUserMessageSpanBuilder(context.resources)
                    .appendUserMessage(
                        message.user,
                        message.roomUser
                    ).appendColored(
                        message.text,
                        if (isFemale) SpanBuilderFactory.SpanBuilder.PINK else SpanBuilderFactory.SpanBuilder.CYAN
                    )
                    .getText()
                if (isFemale) {
                    setBackgroundResource(Drawables.message_background_2_f)
                } else {
                    setBackgroundResource(Drawables.message_background_2_m)
                }
            }

            3 -> view.run {
                val textView = findViewById<EmojiTextView>(ViewIds.textView)!!
                val contentText = findViewById<EmojiTextView>(ViewIds.textView_2)!!
                val contentText2 = findViewById<EmojiTextView>(ViewIds.textView_3)!!
                val contentText3 = findViewById<EmojiTextView>(ViewIds.textView_4)!!

                // The type 3 header uses the gradient name style only when vipLevel is at least 5,
                // with a null level counting as 0.
                textView.text = SpanBuilderFactory.createUserSpanBuilder(context.resources).appendUserName(
                    message.user,
                    message.roomUser,
                    ": ",
                    textColor,
                    if ((message.user.vipLevel ?: 0) >= 5) {
                        SpanBuilderFactory.SpanBuilder.GRADIENT_WARM
                    } else {
                        null
                    }
                ).appendColored(message.text, textColor).getText()

                contentText.text = message.text + "        " + message.text
                contentText2.text = message.text + "        " + message.text
                contentText3.text = message.text
            }

            else -> return
        }
    }

    /**
     * Starts the view just beyond the right edge at row y, binds it and adds it. The animation
     * waits for the first layout, because only then is the view's real width known.
     */
    private fun placeComponent(
        type: Int,
        y: Float,
        bind: (type: Int, view: View) -> Unit,
    ): View {
        val width = this@DanmukuViewGroup.width
        return acquireView(type)!!.apply {
            x = width.toFloat()      // 重置位置
            this.y = y
            bind(type, this)

            this@DanmukuViewGroup.addView(this)
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // The listener removes itself on its first call, so a pooled view that is
                    // reused later does not stack listeners and restart its animation on every
                    // layout.
                    v.removeOnLayoutChangeListener(this)
                    // This measuredWidth is the placed view's, while width is the group width
                    // captured above.
                    val measuredWidth = measuredWidth

                    // 设置动画
                    val animate = animate()
                        .x(-measuredWidth.toFloat())
                        .setDuration(
                            this@DanmukuViewGroup.context.pxToDp(measuredWidth + width)
                                .times(speedFactor)
                        )
                        .setInterpolator(LinearInterpolator())
                        .withEndAction {
                            // When the animation ends, the view goes back to its type's pool and
                            // leaves the group, ready for the next acquire.
                            releaseView(this@apply)
                            this@DanmukuViewGroup.removeView(this@apply)
                        }
                    animate.start()
                }

            })
        }
    }
}

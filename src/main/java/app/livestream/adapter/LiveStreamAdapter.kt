package app.livestream.adapter

import android.view.View
import androidx.collection.MutableIntObjectMap
import androidx.collection.mutableIntObjectMapOf
import com.dormelor.app.widget.liveStream.LiveStreamLayout

/**
 * LiveStreamAdapter — adapter that manages holders for a LiveStreamLayout.
 *
 * Holders are kept per position; each holder's view is added to the layout.
 * Subclasses provide itemCount, getHolderType, createHolder and bindHolder.
 */
abstract class LiveStreamAdapter {

    // holders: position (int) → holder
    private val holders: MutableIntObjectMap<LiveStreamHolder> = mutableIntObjectMapOf()
    /**
     * Non-null from attach or migrateFrom until detach; getOrCreateHolder throws while it is null.
     */
    var attachedLayout: com.dormelor.app.widget.liveStream.LiveStreamLayout? = null
        private set

    /**
     * Total number of items (holder slots)
     * */
    abstract val itemCount: Int

    /**
     * Returns the type of holder expected at [position].
     */
    abstract fun getHolderType(position: Int): Int

    /**
     * Creates a new holder for [position].
     */
    protected abstract fun createHolder(parent: View, position: Int): LiveStreamHolder

    /**
     * Binds data to the holder. [rebind] is true when an existing holder is bound again.
     */
    protected abstract fun bindHolder(holder: LiveStreamHolder, position: Int, rebind: Boolean)

    /**
     * Called when a holder is attached to the layout at [position].
     */
    protected open fun attachHolder(holder: LiveStreamHolder, position: Int) {
        holder.onAttach()
        bindHolder(holder, position, rebind = false)
    }

    /**
     * Called when a holder is detached from the layout at [position].
     */
    protected open fun detachHolder(holder: LiveStreamHolder, position: Int) {
        holder.onDetach()
    }

    /**
     * Rebinds an existing holder (e.g. after a swap).
     * Default implementation calls onRebind() + bindHolder(rebind=true).
     */
    protected open fun rebindHolder(holder: LiveStreamHolder, position: Int) {
        holder.onRebind()
        bindHolder(holder, position, rebind = true)
    }

    // ================================================================================================
    // Public API
    // ================================================================================================

    /**
     * Attach this adapter to a layout.
     * Creates holders for all active slots and adds their views.
     */
    fun attach(layout: com.dormelor.app.widget.liveStream.LiveStreamLayout) {
        // Cannot attach while already attached to a layout
        check(attachedLayout == null) { "Adapter is already attached to a layout" }

        // Set before the loop because getOrCreateHolder throws without an attached layout.
        attachedLayout = layout
        val count = itemCount
        for (i in 0 until count) {
            val holder = getOrCreateHolder(i)
            // Views are added in position order, so child index matches position after attach.
            layout.addView(holder.view)
            attachHolder(holder, i)
        }
    }

    /** Detach this adapter from the layout. Calls detachHolder for all holders. */
    fun detach() {
        // Each holder gets detachHolder before its view leaves the layout; afterwards attach may
        // be called again.
        holders.forEach { position, holder ->
            detachHolder(holder, position)
            // Remove view from layout
            attachedLayout?.removeView(holder.view)
        }
        holders.clear()
        attachedLayout = null
    }

    /**
     * Get or create a holder for [position]. Caches the holder after creation.
     */
    fun getOrCreateHolder(position: Int): LiveStreamHolder {
        if (position < 0 || position >= itemCount) {
            throw IndexOutOfBoundsException("Invalid position: $position")
        }
        // The attached layout becomes the parent passed to createHolder; the view is not added
        // here, callers add it.
        val holder = attachedLayout ?: throw IllegalStateException("Adapter not attached to a layout")
        return holders[position] ?: createHolder(holder, position).also {
            holders[position] = it
        }
    }

    /** Get the holder at [position] without creating it. Returns null if not yet created. */
    fun peekHolder(position: Int): LiveStreamHolder? = holders[position]

    /** Refresh all holders — rebind items, add missing, dispose extra. */
    fun refresh() {
        val layout = attachedLayout ?: return
        val count = itemCount

        // Remove extra holders (position >= count)
        val maxIndex = holders.size
        if (maxIndex > count) {
            for (i in count until maxIndex) {
                val holder = peekHolder(i) ?: continue
                detachHolder(holder, i)
                layout.removeView(holder.view)
                removeHolder(i)
            }
        }

        // Remove holders that changed type
        for (i in 0 until count) {
            val holder = peekHolder(i) ?: continue
            // holder.position holds the holder's type, so this compares types, not positions.
            if (holder.position != getHolderType(i)) {
                detachHolder(holder, i)
                layout.removeView(holder.view)
                removeHolder(i)
            }
        }

        // Rebind or create all holders
        for (i in 0 until count) {
            val holder = peekHolder(i)
            if (holder != null && holder.position == getHolderType(i)) {
                // Same type — rebind
                rebindHolder(holder, i)
            } else {
                // New or changed type — create fresh
                val newHolder = getOrCreateHolder(i)
                holders[i] = newHolder
                // Inserted at index i so the new view takes the slot of its position in z-order.
                layout.addView(newHolder.view, i)
                attachHolder(newHolder, i)
            }
        }
    }

    /** Notify that item at [position] changed — rebind. */
    fun notifyItemChanged(position: Int) {
        if (position < 0 || position >= itemCount) return
        attachedLayout ?: return
        // Only rebinds an existing holder; it never creates one. Out-of-range or detached calls
        // are ignored.
        peekHolder(position)?.let { rebindHolder(it, position) }
    }

    /**
     * Swap two items, then rebind both.
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        if (fromPosition < 0 || fromPosition >= itemCount) return
        if (toPosition < 0 || toPosition >= itemCount) return
        val layout = attachedLayout ?: return

        val holderFrom = peekHolder(fromPosition)
        val holderTo = peekHolder(toPosition)

        // Nothing is swapped unless both holders already exist.
        if (holderFrom == null || holderTo == null) {
            return
        }

        // Swap in holders map
        holders[fromPosition] = holderTo
        holders[toPosition] = holderFrom

        // Swap in layout z-order
        val fromIndexInLayout = layout.indexOfChild(holderFrom.view)
        val toIndexInLayout = layout.indexOfChild(holderTo.view)
        if (fromIndexInLayout == -1 || toIndexInLayout == -1) return

        // Remove both views
        layout.removeView(holderFrom.view)
        layout.removeView(holderTo.view)

        // Re-add at swapped positions
        if (fromIndexInLayout < toIndexInLayout) {
            layout.addView(holderTo.view, fromIndexInLayout)
            layout.addView(holderFrom.view, toIndexInLayout)
        } else {
            layout.addView(holderFrom.view, toIndexInLayout)
            layout.addView(holderTo.view, fromIndexInLayout)
        }

        // Rebind both
        rebindHolder(holderFrom, toPosition)
        rebindHolder(holderTo, fromPosition)
    }

    /** Take over the holders of [oldAdapter] and attach to [newLayout]. */
    fun migrateFrom(newLayout: com.dormelor.app.widget.liveStream.LiveStreamLayout, oldAdapter: LiveStreamAdapter) {
        // Transfer holders whose type matches at the same position
        attachedLayout = newLayout
        // Uses this adapter's itemCount; old holders at higher positions are cleaned up by
        // oldAdapter.detach().
        val count = itemCount

        for (i in 0 until count) {
            val oldHolder = oldAdapter.peekHolder(i) ?: continue
            val matchingType = getHolderType(i)

            // Matching holders leave the old map so oldAdapter.detach() neither detaches them a
            // second time nor removes their views.
            if (oldHolder.position == matchingType) {
                // Detach from old adapter
                oldAdapter.detachHolder(oldHolder, i)
                // Remove from old adapter's holders map
                oldAdapter.removeHolder(i)

                // Add to new holders map
                holders[i] = oldHolder
            } else {
                // Different type — clean up old holder
                oldAdapter.detachHolder(oldHolder, i)
                newLayout.removeView(oldHolder.view)
                oldAdapter.removeHolder(i)
            }
        }

        // Detach old adapter — removes remaining views, clears holders
        oldAdapter.detach()

        // Rebind/create new holders in new layout
        for (i in 0 until count) {
            val existingHolder = holders[i]
            if (existingHolder != null) {
                // Transferred holders get rebindHolder, not attachHolder, after the old adapter
                // already called onDetach on them.
                rebindHolder(existingHolder, i)
            } else {
                // Positions with no transferred holder get a fresh holder inserted at index i.
                val holder = createHolder(newLayout, i)
                holders[i] = holder
                newLayout.addView(holder.view, i)
                attachHolder(holder, i)
            }
        }
    }

    // ================================================================================================
    // Internal helpers
    // ================================================================================================

    private fun removeHolder(position: Int) {
        // Only drops the cache entry; callers detach the holder and remove its view themselves.
        holders.remove(position)
    }
}

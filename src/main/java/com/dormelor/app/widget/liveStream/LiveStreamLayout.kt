/*
 * Holds a LiveStreamAdapter and hands the layout over when it changes. A swap between two adapters
 * goes through migrateFrom. Setting or clearing an adapter detaches the old one, attaches the new
 * one and posts a layout request.
 */
package com.dormelor.app.widget.liveStream

import android.content.Context
import android.util.AttributeSet
import app.livestream.adapter.LiveStreamAdapter

class LiveStreamLayout(context: Context, attrs: AttributeSet?) : BaseLiveStreamLayout(context, attrs) {

    var adapter: LiveStreamAdapter? = null
        set(value) {
            // Assigning an equal adapter is ignored, so onAdapterChanged runs only on a real
            // change.
            if (field != value) {
                val old = field
                field = value
                onAdapterChanged(old, value)
            }
        }

    fun onAdapterChanged(oldAdapter: LiveStreamAdapter?, newAdapter: LiveStreamAdapter?) {
        when {
            oldAdapter != null && newAdapter != null -> newAdapter.migrateFrom(this, oldAdapter)

            else -> {
                val countBefore = childCount
                val attached = isAttachedToWindow
                oldAdapter?.detach()
                newAdapter?.attach(this)
                val countAfter = childCount
                post { requestLayout() }
            }
        }
    }

    companion object
}

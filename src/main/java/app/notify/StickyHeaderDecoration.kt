/*
 * Draws a section header pinned over the top of a RecyclerView after the items are drawn. On each
 * onDrawOver it asks the callback for the header of the first visible child, measures it and lays
 * it out at the origin. It then checks the child under the header's bottom edge: if that child is
 * a header, the pinned one is drawn pushed up against it, otherwise at the top. The callback
 * supplies both the header views and which positions are headers.
 */
package app.notify

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration(private val sectionCallback: SectionCallback) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isHeaderPosition(position: Int): Boolean

        fun getHeaderView(parent: RecyclerView, position: Int): View?
    }

    private fun drawHeaderAtTop(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader(parent: ViewGroup, header: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Padding is subtracted and the header's own layout params pick its size, so the header
        // must already have layout params; its height is unconstrained.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)
        header.measure(childWidthSpec, childHeightSpec)
        // Laid out at (0, 0), so header.bottom equals its measured height and serves as the
        // contact line.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    private fun findChildContaining(view: RecyclerView, y: Int): View? {
        for (childIndex in 0 until view.childCount) {
            val child = view.getChildAt(childIndex)
            // Top is inclusive and bottom exclusive, so at y = 48 the child starting at 48
            // matches, not the one ending there.
            if (child.bottom > y && child.top <= y) {
                return child
            }
        }
        return null
    }

    private fun drawPushedHeader(canvas: Canvas, header: View, nextHeader: View) {
        canvas.save()
        val pushY = nextHeader.top.toFloat()
        // Example: a header 48 tall and a next header whose top is 30 give a shift of -18, so the
        // header spans -18 to 30 and meets it.
        val topY = (pushY - header.height)
        canvas.translate(0f, topY)
        header.draw(canvas)
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        val header = sectionCallback.getHeaderView(parent, topChildPosition) ?: return
        layoutHeader(parent, header)
        val contactPoint = header.bottom
        // Nothing is drawn when no child covers the contact line, for example across a gap between
        // items.
        val childInContact = findChildContaining(parent, contactPoint) ?: return
        val nextHeaderPosition = parent.getChildAdapterPosition(childInContact)
        if (nextHeaderPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (sectionCallback.isHeaderPosition(nextHeaderPosition)) {
            drawPushedHeader(canvas, header, childInContact)
        } else {
            drawHeaderAtTop(canvas, header)
        }
    }
}

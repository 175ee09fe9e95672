/*
 * Lets a FrameLayout be dragged around inside its parent by changing translationX and
 * translationY, not its layout position. A touch first goes through onInterceptTouchEvent, which
 * records the down point and takes over the gesture once movement passes the slop. onTouchEvent
 * then turns each move into a clamped translation. Both methods share the down coordinates, the
 * finger-to-view offsets and the dragging flag, so the intercept step has to see the down first.
 * Position is reported to a listener as a fraction of the parent's free space, can be set back
 * from such fractions, and the per-edge stayWithin flags decide which edges clamp.
 */
package app.notify

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

class DraggableFrameLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance in raw screen pixels from the view's translation to the finger, so the view keeps
     * its grab point while moving; for example, a down at rawX 100 with translationX 30 gives 70.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Raw coordinates of the down event, used only to measure the slop distance.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var dragging = false
    /**
     * Set when a drag handle exists and the down fell outside it; it blocks dragging for the rest
     * of that gesture until the next down resets it.
     */
    private var downOutsideHandle = false
    /**
     * Fixed threshold in raw pixels that either axis must exceed before a move counts as a drag.
     */
    private val touchSlop = 8f

    private var draggable: Boolean = true

    var stayWithinLeft: Boolean = true
    var stayWithinRight: Boolean = true
    /**
     * Top is the only edge left unclamped by default, so the view may be dragged above the
     * parent's top.
     */
    var stayWithinTop: Boolean = false
    var stayWithinBottom: Boolean = true

    var onPositionPercentageChanged: ((xPercentage: Float, yPercentage: Float) -> Unit)? = null
    var onDragStartListener: (() -> Unit)? = null
    var onDragEndListener: (() -> Unit)? = null

    /**
     * When set, only gestures that start inside this view's on-screen bounds can drag; when null,
     * the whole layout acts as a handle.
     */
    var dragHandle: View? = null


    /**
     * Reads true only when all four edges clamp, and writing it sets all four at once.
     */
    var stayInParent: Boolean
        get() = stayWithinLeft && stayWithinRight && stayWithinTop && stayWithinBottom
        set(value) = setStayWithinParent(value)

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    fun setStayWithinParent(stayInParent: Boolean) {
        stayWithinLeft = stayInParent
        stayWithinRight = stayInParent
        stayWithinTop = stayInParent
        stayWithinBottom = stayInParent
    }

    /** Get the horizontal position as a percentage of the parent's draggable area (0.0 to 1.0) */
    val positionXPercentage: Float
        get() {
            val parentView = parent as? View ?: return 0f
            val parentWidth = parentView.width
            if (parentWidth <= width) return 0f
            // Worked example: a parent 1080 wide, a view 200 wide and translationX 440 give 440 /
            // 880 = 0.5; with no parent or no free space the result is 0.
            return translationX / (parentWidth - width).toFloat()
        }

    /** Get the vertical position as a percentage of the parent's draggable area (0.0 to 1.0) */
    val positionYPercentage: Float
        get() {
            val parentView = parent as? View ?: return 0f
            val parentHeight = parentView.height
            if (parentHeight <= height) return 0f
            // With the top edge unclamped by default, translationY can go negative, so this value
            // can fall below 0.
            return translationY / (parentHeight - height).toFloat()
        }

    /** Clamp translationX / translationY so the view stays inside the parent bounds.
     *  Call this after you modify translation or after measurement events if needed. */
    fun clampToParent() {
        // An unattached or unmeasured parent gives sizes of 0, and the pw and ph checks then skip
        // the right and bottom clamps.
        val parentView = parent as? View
        val pw = parentView?.width ?: 0
        val ph = parentView?.height ?: 0
        var tx = translationX
        var ty = translationY
        if (stayWithinLeft && tx < 0f) tx = 0f
        if (stayWithinRight && pw > 0 && tx > (pw - width).toFloat()) tx = (pw - width).toFloat()
        if (stayWithinTop && ty < 0f) ty = 0f
        if (stayWithinBottom && ph > 0 && ty > (ph - height).toFloat()) ty = (ph - height).toFloat()
        // Listeners hear about it only when a clamp actually changed the translation.
        if (tx != translationX || ty != translationY) {
            translationX = tx
            translationY = ty
            notifyPositionChanged()
        }
    }

    /** Notify listeners of position change */
    fun notifyPositionChanged() {
        onPositionPercentageChanged?.invoke(positionXPercentage, positionYPercentage)
    }

    /**
     * Set position using percentages of the parent's draggable area (0.0 to 1.0).
     */
    fun setPositionPercentage(xPercentage: Float, yPercentage: Float, animate: Boolean = false, clamp: Boolean = true) {
        val parentView = parent as? View ?: return
        val pw = parentView.width
        val ph = parentView.height
        // Flooring the free space at 1 keeps the multiplier positive when the view is as large as
        // the parent or larger; for example, parent 1080, view 200 and xPercentage 0.5 give x =
        // 440.
        val maxX = max(pw - width, 1)
        val maxY = max(ph - height, 1)
        var x = xPercentage * maxX
        var y = yPercentage * maxY
        // Unlike clampToParent, these checks don't test pw or ph, so they apply even when the
        // parent reports a size of 0.
        if (clamp) {
            if (stayWithinLeft && x < 0f) x = 0f
            if (stayWithinRight && x > (pw - width).toFloat()) x = (pw - width).toFloat()
            if (stayWithinTop && y < 0f) y = 0f
            if (stayWithinBottom && y > (ph - height).toFloat()) y = (ph - height).toFloat()
        }
        if (animate) {
            // The animation runs over 200 ms, while the notification below fires right away and so
            // reads the translation from before the animation ends.
            animate().translationX(x).translationY(y).setDuration(200).start()
        } else {
            translationX = x
            translationY = y
        }
        notifyPositionChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After we've been attached, clamp if needed (parent measurement available).
        post {
            clampToParent()
            notifyPositionChanged()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Layout changed, ensure we are still within bounds.
        post {
            clampToParent()
            notifyPositionChanged()
        }
    }

    init {
        // ensure we participate in touch
        isClickable = true
        isFocusable = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With dragging disabled, every event goes on to the children and this method never takes
        // the gesture.
        if (!draggable) return false

        return when (event.action) {
            // Returns false so children still receive the down, while the point and offset
            // recorded here are what onTouchEvent later uses.
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                offsetX = event.rawX - translationX
                offsetY = event.rawY - translationY
                dragging = false
                downOutsideHandle = false
                
                if (dragHandle != null) {
                    val location = IntArray(2)
                    dragHandle!!.getLocationOnScreen(location)
                    // Handle bounds are in screen coordinates, matching the raw event coordinates
                    // they are tested against.
                    val rect = Rect(location[0], location[1], location[0] + dragHandle!!.width, location[1] + dragHandle!!.height)
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        downOutsideHandle = true
                        return false
                    }
                }
                false
            }
            MotionEvent.ACTION_MOVE -> {
                // Returning true takes the rest of the gesture from the child, and the drag start
                // listener fires here; the same check in onTouchEvent then sees dragging already
                // set and doesn't fire it again.
                if (!downOutsideHandle && (abs(event.rawX - touchDownX) > touchSlop || abs(event.rawY - touchDownY) > touchSlop)) {
                    dragging = true
                    onDragStartListener?.invoke()
                    true
                } else dragging
            }
            // Up and cancel only clear the flag; the drag end listener fires from onTouchEvent.
            MotionEvent.ACTION_UP -> {
                dragging = false
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                false
            }
            else -> dragging
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) return super.onTouchEvent(event)

        val rawX = event.rawX
        val rawY = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reached when no child took the down; returning true keeps the following events
                // coming here, while the slop still measures from touchDownX and touchDownY
                // recorded in onInterceptTouchEvent.
                offsetX = rawX - translationX
                offsetY = rawY - translationY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && !downOutsideHandle && (abs(rawX - touchDownX) > touchSlop || abs(rawY - touchDownY) > touchSlop)) {
                    dragging = true
                    onDragStartListener?.invoke()
                }
                
                if (dragging) {
                    // Worked example: offsetX 70 and a move to rawX 120 give newX 50, which each
                    // enabled edge then clamps into 0 through pw minus width.
                    var newX = rawX - offsetX
                    var newY = rawY - offsetY
                    
                    val parentView = parent as? View
                    val pw = parentView?.width ?: 0
                    val ph = parentView?.height ?: 0

                    // Simple clamp
                    if (stayWithinLeft && newX < 0) newX = 0f
                    if (stayWithinRight && pw > 0 && newX > (pw - width).toFloat()) newX = (pw - width).toFloat()
                    if (stayWithinTop && newY < 0) newY = 0f
                    if (stayWithinBottom && ph > 0 && newY > (ph - height).toFloat()) newY = (ph - height).toFloat()

                    translationX = newX
                    translationY = newY
                    notifyPositionChanged()
                    invalidate()
                    return true
                }
                return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a real drag ends with the listener and consumes the event; a tap falls
                // through to super, which may perform a click.
                if (dragging) {
                    dragging = false
                    onDragEndListener?.invoke()
                    return true
                }
                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }
}

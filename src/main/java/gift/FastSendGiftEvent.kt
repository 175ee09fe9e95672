/*
 * Immutable value carrying a gift id, an optional drawable and x and y coordinates for a fast gift
 * send. Fields are set once in init and read through plain getters, and toString, equals and
 * hashCode all cover the same four fields, so equal events hash alike.
 */
package gift

import android.graphics.drawable.Drawable

class FastSendGiftEvent(giftId: Int, giftDrawable: Drawable?, x: Int, y: Int) {
    private val _giftId: Int
    private val x: Int
    private val y: Int
    private val giftDrawable: Drawable?

    init {
        _giftId = giftId
        this.giftDrawable = giftDrawable
        this.x = x
        this.y = y
    }

    fun getGiftId(): Int {
        return _giftId
    }

    fun getGiftDrawable(): Drawable? {
        return giftDrawable
    }

    fun getX(): Int {
        return x
    }

    fun getY(): Int {
        return y
    }

    override fun toString(): String {
        return "FastSendGiftEvent(giftId=" + this._giftId + ", giftDrawable=" + this.giftDrawable + ", x=" + this.x + ", y=" + this.y + ")"
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with a null drawable adding
        // 0; Int overflow simply wraps.
        return (((java.lang.Integer.hashCode(this._giftId) * 31 + (if (this.giftDrawable == null) 0 else this.giftDrawable.hashCode())) * 31 + java.lang.Integer.hashCode(
            this.x
        )) * 31 + java.lang.Integer.hashCode(this.y))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FastSendGiftEvent) {
            return false
        }
        if (this._giftId != other._giftId) {
            return false
        }
        // Kotlin's != is null-safe here and otherwise uses the drawable's own equals.
        if (this.giftDrawable != other.giftDrawable) {
            return false
        }
        if (this.x != other.x) {
            return false
        }
        return this.y == other.y
    }
}

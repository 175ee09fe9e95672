/*
 * Extends ui.target.ImageTarget with a getter for its current drawable.
 */
package image.transition

import android.graphics.drawable.Drawable

interface ImageTarget : ui.target.ImageTarget {

    fun getDrawable3(): Drawable?

}

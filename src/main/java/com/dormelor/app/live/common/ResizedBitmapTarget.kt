/*
 * Adapts a Coil image load into coroutine results for UserCardFragment, turning a bitmap
 * placeholder into a nine-patch drawable.
 */
package com.dormelor.app.live.common

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.toNinePatchDrawable
import coil.target.Target
import kotlin.coroutines.Continuation

/**
 * Resumes two separate continuations: onStart delivers the converted drawable to continuationB,
 * and onSuccess only signals continuationA with null.
 */
internal class ResizedBitmapTarget(
    private val continuationA: Continuation<Drawable?>,
    private val continuationB: Continuation<Drawable?>,
    private val fragment: UserCardFragment
) : Target {

    /**
     * A failed load resumes neither continuation.
     */
    override fun onError(drawable: Drawable?) {
        // no-op
    }

    override fun onStart(drawable: Drawable?) {
        // Only a BitmapDrawable placeholder can be converted; any other type, or null, resumes
        // continuationB with null.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val context = fragment.requireContext()
            continuationB.resumeWith(Result.success(bitmap.toNinePatchDrawable(context, 480)))
            // Returning here keeps continuationB from being resumed a second time, since a
            // continuation may be resumed only once.
            return
        }
        continuationB.resumeWith(Result.success(null))
    }

    override fun onSuccess(result: Drawable) {
        continuationA.resumeWith(Result.success(null))
    }
}

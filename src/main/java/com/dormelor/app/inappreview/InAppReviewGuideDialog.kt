package com.dormelor.app.inappreview

import android.app.Activity
import androidx.fragment.app.DialogFragment

/**
 * Guide that leads to Google Play's in-app review after a withdrawal. Play's review service is not
 * part of this build, so no guide is offered: create answers null and callers show nothing.
 */
class InAppReviewGuideDialog : DialogFragment() {
    companion object {
        fun create(activity: Activity): InAppReviewGuideDialog? = null
    }
}

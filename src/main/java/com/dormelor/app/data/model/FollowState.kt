/*
 * Turns a FollowState's two flags into a label from Resources, or into null when neither flag is
 * set.
 */
package com.dormelor.app.data.model

import android.content.res.Resources
import app.res.StringIds

interface FollowState {
    val isFollowing: Boolean
    val isFollower: Boolean

    object FollowLabels {
        /**
         * The case with both flags must come first, because either single-flag branch would also
         * match it.
         */
        fun buildFollowLabel(state: FollowState, resources: Resources): String? = when {
            state.isFollowing && state.isFollower -> resources.getString(StringIds.follow_followed)
            state.isFollowing -> resources.getString(StringIds.followed)
            state.isFollower -> resources.getString(StringIds.follow_follower)
            else -> null
        }
    }
}

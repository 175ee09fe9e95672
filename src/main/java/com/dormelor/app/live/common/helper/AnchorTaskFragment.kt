/*
 * Points the shared fans-club web fragment at the anchor task page for the current user, with its
 * title shown and room status not observed.
 */
package com.dormelor.app.live.common.helper

import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.WebUrls
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment

class AnchorTaskFragment : LiveRoomFansClubWebFragment() {
    override val requireHigh: Int = 594

    override val url: String
        get() = WebUrls.getAnchorTaskUrl(ProfileManager.requireInstance().getUserId())

    override val titleVisible: Boolean = true

    override fun observeRoomStatus() = false
}

package com.dormelor.app.live.common.fanclub

import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.FanClubInfo

object FanClubSheetFactory {

    fun createSheet(data: FanClubInfo): BindingBottomSheetFragment2<*> {
        // A joinTime of 0 (never joined) selects the not-joined sheet; any other value selects the joined sheet.
        return if (data.joinTime == 0L) {
            FanClubBottomSheet.newInstance(data)
        } else {
            FanClubBottomSheetJoined.create(data)
        }
    }
}

package com.dormelor.app.live.common.fanclub

import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.FanClubInfo

object FanClubSheetFactory {

    fun createSheet(data: FanClubInfo): BindingBottomSheetFragment2<*> {
        // A null joinTime selects the not-joined sheet; any value selects the joined sheet.
        return if (data.joinTime == null) {
            FanClubBottomSheet.newInstance(data)
        } else {
            FanClubBottomSheetJoined.create(data)
        }
    }
}

package com.dormelor.app.live.stream

import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import nm.e0_2

suspend fun LiveStreamStartFragment.fetchBanners(): e0_2<Resp<ListData<BannerItem>>> {
    // Requests anchor banners for the fixed placement key "live_beginning".
    return ApiClient.service.anchorBanner("live_beginning")
}

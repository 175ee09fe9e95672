/*
 * Requests the anchor banners for the "live_beginning" placement and returns the raw Retrofit
 * response, leaving status and body checks to the caller.
 */
package com.dormelor.app.live.stream

import com.dormelor.app.data.model.BannerItem
import com.dormelor.app.data.model.ListData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import retrofit2.Response

suspend fun LiveStreamStartFragment.fetchBanners(): Response<Resp<ListData<BannerItem>>> {
    return ApiClient.service.anchorBanner("live_beginning")
}

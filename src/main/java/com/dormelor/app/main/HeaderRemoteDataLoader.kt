/*
 * Fetches a page of the follow feed through safeApiCall; a null lastId cursor is sent as 0.
 */
package com.dormelor.app.main

import com.dormelor.app.data.model.CursorListData
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.Resp
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient

suspend fun headerRemoteDataLoader(lastId: Long?): Resp<CursorListData<Long, FeedItem>> =
    safeApiCall {
        ApiClient.service.feedFollowList(lastId ?: 0L)
    }

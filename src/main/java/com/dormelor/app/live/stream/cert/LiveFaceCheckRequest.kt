/*
 * Wraps the ticket in a LiveFaceCheckReq and returns the face-check endpoint's raw response.
 */
package com.dormelor.app.live.stream.cert

import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.LiveFaceCheckReq

internal suspend fun liveFaceCheckRequest(ticket: String) =
    ApiClient.service.liveFaceCheck(
        LiveFaceCheckReq(
            ticket
        )
    )

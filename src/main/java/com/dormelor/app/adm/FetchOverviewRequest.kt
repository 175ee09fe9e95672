/*
 * Suspending call that fetches the overview for a period, with an optional month.
 */
package com.dormelor.app.adm

import com.dormelor.app.data.api.ApiClient

internal suspend fun fetchOverviewRequest(period: String, month: String?) = ApiClient.service.getAdmOverview(period, month)

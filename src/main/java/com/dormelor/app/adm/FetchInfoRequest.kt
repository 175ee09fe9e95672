/*
 * Suspending call that fetches the admin-center info from the API service.
 */
package com.dormelor.app.adm

import com.dormelor.app.data.api.ApiClient

internal suspend fun fetchInfoRequest() = ApiClient.service.getAdmCenterInfo()

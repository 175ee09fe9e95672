/*
 * Suspending call that fetches the interactive view through the shared API service.
 */
package com.dormelor.app.messager

import com.dormelor.app.data.api.ApiClient

internal suspend fun FragmentMessagerList.fetchInteractive() =
    ApiClient.service.getInteractiveView()

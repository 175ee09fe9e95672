package com.dormelor.app.messager

import network.ApiClient

/**
 * Returns the API service response unchanged.
 */
internal suspend fun FragmentMessagerList.fetchInteractive() =
    ApiClient.apiService().getInteractiveView()

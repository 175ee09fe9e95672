/*
 * Suspends while the API service loads the fragment member's star host list.
 */
package com.dormelor.app.guild

import com.dormelor.app.data.api.ApiClient

suspend fun fetchStarHostList(fragment: GuildMemberStarFragment) =
    ApiClient.service.guildStarHostList(fragment.getMemberId())

/*
 * Pairs an Int numId with a userId; Moshi generates its adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuildMemberKickOutRequest(val numId: Int, val userId: String)

/*
 * Wallet balances: diamond and fruit default to 0, the other two to null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletDetail(
  val diamond: Long = 0L,
  val fruit: Long = 0L,
  val freezeFruit: Long? = null,
  val visibleFruit: Long? = null
)

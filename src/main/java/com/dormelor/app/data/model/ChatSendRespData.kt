/*
 * Moshi model whose two fields both default to null when absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSendRespData(
    val wallet: WalletInfo? = null,
    val freePayChat: FreePayChat? = null,
) {
}

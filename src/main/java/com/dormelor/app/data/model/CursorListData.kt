/*
 * Generic holder of a cursor of type K, an optional Long total and a list of T.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CursorListData<K, T>(
    val cursor: K,
    val total: Long?,
    val list: List<T>
)

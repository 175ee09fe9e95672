/*
 * Pairs a required list of T with a required Int max, with list fulfilling HasList.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListDataWithMax<T>(
    override val list: List<T>,
    val max: Int,
) : HasList<T>

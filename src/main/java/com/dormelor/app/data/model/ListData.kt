/*
 * Generic single-list page that exposes its list as the ItemsContainer items.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListData<T>(
    val list: List<T>
) : ItemsContainer<T> {
    override val items: List<T> get() = list
}

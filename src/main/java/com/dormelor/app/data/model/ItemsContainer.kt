package com.dormelor.app.data.model

/**
 * A feed page that exposes its items as one list.
 */
interface ItemsContainer<T> {
    val items: List<T>
}

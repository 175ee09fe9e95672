package com.dormelor.app.data.model

/**
 * A response page holding a list.
 */
interface HasList<T> {
    val list: List<T>
}

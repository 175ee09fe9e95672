/*
 * Holds no fields. Every Empty is equal to every other and hashes the same, and a shared INSTANCE
 * is offered.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Empty : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so a subclass instance would not count as equal.
        return Empty::class.java == other?.javaClass
    }

    override fun hashCode(): Int = Empty::class.java.hashCode()

    override fun toString(): String = "Empty"

    companion object {
        @JvmField
        val INSTANCE: Empty = Empty()

        @JvmStatic
        fun getInstance(): Empty = INSTANCE
    }
}

/*
 * Pairs a value with a mutable checked flag, both used in equality.
 */
package app.common

data class CheckableData<T>(val data: T, var checked: Boolean)

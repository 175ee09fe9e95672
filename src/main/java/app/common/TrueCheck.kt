/*
 * Returns true only for a true value; null and false give false.
 */
package app.common

fun Boolean?.isTrue(): Boolean {
    return this == true
}

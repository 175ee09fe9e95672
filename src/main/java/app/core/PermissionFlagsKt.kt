/*
 * Runs block with PermissionFlags as receiver and this Long as argument.
 */
package app.core

/**
 * Kotlin扩展函数：便捷访问权限标志位
 */
inline fun <T> Long.withFlags(block: PermissionFlags.(Long) -> T): T {
    return PermissionFlags.block(this)
}

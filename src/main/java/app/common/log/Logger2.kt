/*
 * Single sink method every logger implementation, such as FileLogWriter, provides.
 */
package app.common.log

/**
 * 轻量日志门面
 */
interface Logger2 {
    fun print(
        level: String,
        tag: String,
        msg: String,
        throwable: Throwable? = null,
    )
}

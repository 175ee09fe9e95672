/*
 * Exposes log on/off, retention, maximum file size and an optional flush.
 */
package app.common.config

import kotlin.time.Duration

/**
 * 日志设置接口
 */
interface LogSettings {
    //TODO 这些转 flow
    fun isEnabled(): Boolean?
    fun getRetention(): Duration
    fun getMaxFileSize(): Double?

    suspend fun flushLogs() {}
}

package app.common.config

import cl.a_2

/**
 * 日志设置接口
 */
interface LogSettings {
    //TODO 这些转 flow
    fun isEnabled(): Boolean?
    fun getRetention(): a_2
    /**
     * Nullable; callers must handle a null result.
     */
    fun getMaxFileSize(): Double?

    suspend fun flushLogs() {}
}

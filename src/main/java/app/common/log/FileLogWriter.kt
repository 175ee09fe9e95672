/*
 * Writes log entries to one text file per day under filesDir/log, with day boundaries taken in the
 * Asia/Shanghai zone. print only enqueues into a bounded Channel. A single coroutine on a
 * dedicated thread drains that channel, formats each entry as a tab-separated line and appends it
 * through a cached BufferedWriter held in writerRef. When currentDate no longer matches today, the
 * writer is closed and the next write opens the new date's file. Construction creates the
 * directory, deletes dated files older than seven days and starts the consumer, in that order.
 */
package app.common.log

import android.content.Context
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

/**
 * 基于 Channel 的异步文件日志写入器
 *
 * 功能：
 * - 使用 Kotlin Channel 缓冲日志
 * - 按天存储到 filesDir/log 目录
 * - 支持过期删除（7天）
 */
class
FileLogWriter(context: Context) : Logger2 {

    class LogEntry(
        private val time: Long,
        private val level: String,
        private val tag: String,
        val message: String,
        private val throwable: Throwable?,
    ) {
        /**
         * Fields are joined by tabs, and a missing throwable leaves the last field empty, so every
         * line has the same five fields before end.
         */
        fun format(end: String = "\n"): String {
            return "${timeFormat.format(time)}\t($level)\t${tag}\t${message}\t${throwable?.stackTraceToString() ?: ""}$end"
        }

        companion object {
            /**
             * In the shown code format is called only from writeEntry on the single writer thread,
             * so this shared SimpleDateFormat is not used from two threads at once.
             */
            private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.PRC).apply {
                timeZone = shanghaiTimeZone
            }
        }
    }

    // The channel holds up to 2000 entries. Because print uses trySend, entries that arrive while
    // it is full are dropped rather than blocking the caller.
    private val buffer = Channel<LogEntry>(capacity = 2000)
    private val writerRef = AtomicReference<BufferedWriter?>(null)
    private val currentDate = AtomicReference(formatToday())
    // Having one thread means writeEntry, rollover and writer reopening never overlap.
    private val dispatcher = newSingleThreadContext("app_file_log")
    private val logDir: File = getLogDir(context)

    // The property initializers above run before this block, so logDir, the channel and the
    // dispatcher already exist when it runs.
    init {
        ensureLogDir()
        deleteExpiredLogs()
        startLogging()
    }

    override fun print(level: String, tag: String, msg: String, throwable: Throwable?) {
        // 非阻塞发送
        buffer.trySend(
            LogEntry(System.currentTimeMillis(), level, tag, msg, throwable)
        )
    }

    private fun startLogging() {
        CoroutineScope(dispatcher).launch {
            try {
                buffer.consumeEach { entry ->
                    writeEntry(entry)
                }
            } catch (e: Exception) {
                // 出现异常时重新启动写入协程
                startLogging()
            }
        }
    }

    private fun writeEntry(entry: LogEntry) {
        val today = formatToday()
        // The date comes from the clock at write time, not from the entry's own time. An entry
        // queued just before midnight but written after it therefore lands in the new day's file.
        if (today != currentDate.get()) {
            closeWriter()
            currentDate.set(today)
        }

        val writer = getWriter()
        // A null writer means the file could not be opened. The entry is dropped, and the next
        // entry tries to open it again.
        if (writer != null) {
            try {
                writer.write(entry.format())
                writer.flush()
            } catch (e: IOException) {
                // Clearing writerRef makes the next entry reopen the file in append mode. The
                // entry that failed is not retried.
                closeWriter()
            }
        } else {
            // 无法获取写入器
            entry.message
        }
    }

    /**
     * 删除过期日志（7天前的日志）
     */
    fun deleteExpiredLogs() {
        try {
            // 7*24*60*60*1000 = 604,800,000 ms. A file's midnight start is compared with now minus
            // that span, so a file dated seven days ago falls before the cutoff and is deleted,
            // while today's file and the six before it are kept.
            val cutoffTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            logDir.listFiles()?.forEach { file ->
                if (!file.name.matches(Regex("\\d{4}-\\d{2}-\\d{2}\\.log"))) return@forEach

                try {
                    val fileDate = file.name.substring(0, 10) // 取文件名中的日期部分
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.PRC).apply {
                        timeZone = shanghaiTimeZone
                    }
                    val fileTime = dateFormat.parse(fileDate)?.time ?: 0L
                    if (fileTime < cutoffTime) {
                        if (!file.delete()) {
                            // 删除过期文件失败
                        } else {
                            // 删除过期日志文件成功
                        }
                    }
                } catch (e: Exception) {
                    // 解析文件失败
                }
            }
        } catch (e: Exception) {
            // 删除过期日志失败
        }
    }

    // The writer is opened lazily with FileWriter in append mode, so lines already in today's
    // file, for example from an earlier process, are kept.
    private fun getWriter(): BufferedWriter? {
        var writer = writerRef.get()
        if (writer == null) {
            val file = getTodayFile()
            if (file != null) {
                try {
                    writer = BufferedWriter(FileWriter(file, true))
                    writerRef.set(writer)
                } catch (e: IOException) {
                    file.absolutePath
                }
            }
        }
        return writer
    }

    private fun closeWriter() {
        // getAndSet(null) hands the writer to only one caller, so a writer is never closed twice.
        writerRef.getAndSet(null)?.let {
            try {
                it.close()
            } catch (e: IOException) {
                // 关闭失败时忽略
            }
        }
    }

    private fun getTodayFile(): File? {
        return try {
            // This reads currentDate rather than the clock, so the file matches the date that
            // writeEntry has just set.
            val date = currentDate.get()
            val file = logDir.resolve("$date.log")

            // 确保文件存在
            if (!file.exists()) {
                // 如果文件不存在，先创建目录
                file.parentFile?.takeIf { !it.exists() }?.mkdirs()
                // 然后创建文件
                file.createNewFile()
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    private fun ensureLogDir() {
        try {
            // A plain file sitting at the log path is removed so that the directory can be created
            // in its place.
            if (logDir.exists() && !logDir.isDirectory) {
                logDir.delete()
            }
            if (!logDir.exists() && !logDir.mkdirs()) {
                // 无法创建日志目录
                logDir.absolutePath
            }
        } catch (e: Exception) {
            // 确保日志目录异常
        }
    }

    // These helpers need no instance, which lets FileLoadUploader locate the directories and spot
    // today's file.
    companion object LogPaths {
        private val shanghaiTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

        private fun formatToday(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.PRC).apply {
                timeZone = shanghaiTimeZone
            }
            return dateFormat.format(System.currentTimeMillis())
        }

        fun getLogDir(context: Context): File {
            return context.filesDir.resolve("log")
        }

        fun getTmpDir(context: Context): File {
            return context.filesDir.resolve("log_tmp")
        }

        /**
         * 判断是否为今天的日志文件
         */
        fun isTodayLogFile(file: File): Boolean {
            // This compares against the current Shanghai date. After midnight, yesterday's file no
            // longer counts as today, even though the writer keeps it open until the next write.
            return file.name == formatToday() + ".log"
        }
    }
}

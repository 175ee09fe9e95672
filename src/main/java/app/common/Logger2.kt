/*
 * Routes log calls to a swappable sink, which by default discards everything until setSink
 * installs another one. The many short forms all narrow to info, warn, error or wtf, and each of
 * these calls sink.print with a level string such as "e" or "i". The d and debug forms log at info
 * level. wrapUncaughtHandler puts a crash record in front of an existing uncaught-exception
 * handler.
 */
package app.common

import java.lang.Thread.UncaughtExceptionHandler

object Logger2 {
    val noOpSink: app.common.log.Logger2 =
        AppLoggerInstance()

    @JvmField
    var sink: app.common.log.Logger2 = noOpSink

    fun setSink(h: app.common.log.Logger2) {
        sink = h
    }

    inline fun error(tag: String, msg: String) {
        sink.print("e", tag, msg)
    }

    inline fun info(tag: String, msg: String) {
        sink.print("i", tag, msg)
    }

    fun warn(tag: String, msg: String) {
        sink.print("w", tag, msg)
    }

    fun wtf(tag: String, msg: String) {
        sink.print("wtf", tag, msg)
    }

    private fun handleUncaught(next: UncaughtExceptionHandler?, thread: Thread, e: Throwable) {
        // The thread's name is passed as the message. The previous handler, if there is one, still
        // runs afterwards.
        sink.print("crash", "uncaughtException", thread.name, e)
        next?.uncaughtException(thread, e)
    }

    inline fun error(tag: String, message: String, throwable: Throwable?) {
        sink.print("e", tag, message, throwable)
    }

    fun warn(tag: String, msg: String, e: Throwable?) {
        sink.print("w", tag, msg, e)
    }

    inline fun info(tag: String, msg: String, e: Throwable?) {
        sink.print("i", tag, msg, e)
    }

    fun d(tag: String, message: String) = info(tag, message)

    fun i(tag: String, msg: String) = info(tag, msg)

    /** One-argument forms: the message is logged under the tag "Logger". */
    fun d(message: Any?) = info("Logger", message.toString())

    fun i(message: Any?) = info("Logger", message.toString())

    fun log(message: Any?) = i(message)

    fun l(vararg values: Any?, tag: String) = info(tag, values.joinToString(" "))

    fun type(owner: Any) = info("Logger", owner.javaClass.simpleName)

    /** No-argument forms: the calling method is logged. */
    fun i() = info("Logger", Throwable().stackTrace[1].toString())

    /**
     * Index 1 of the stack trace is the frame that called traceLog, because info is inline and
     * adds no frame of its own.
     */
    fun traceLog() = info("Logger", Throwable().stackTrace[1].toString())

    fun e(tag: String, msg: String, e: Throwable? = null) = error(tag, msg, e)

    /** Owner forms: the owner's class name is the tag, the parts joined by spaces the message. */
    fun e(owner: Any, vararg parts: String) = error(owner.javaClass.simpleName, parts.joinToString(" "))

    fun w(tag: String, msg: String, e: Throwable? = null) = warn(tag, msg, e)

    fun debug(tag: String, msg: String) = info(tag, msg)

    fun dInfo(tag: String, msg: String) = info(tag, msg)

    fun dError(tag: String, msg: String) = error(tag, msg)

    fun exception(tag: String, msg: String, e: Throwable?) = error(tag, msg, e)

    fun logException(tag: String, msg: String, e: Throwable?) = error(tag, msg, e)

    fun errorWithCause(tag: String, msg: String, e: Throwable?) = error(tag, msg, e)

    fun wrapUncaughtHandler(handler: UncaughtExceptionHandler?): UncaughtExceptionHandler {
        // The handler passed in may be null, and then crashes are only logged.
        return UncaughtExceptionHandler { thread, e -> handleUncaught(handler, thread, e) }
    }

    private class AppLoggerInstance : app.common.log.Logger2 {
        /**
         * Discards every message. noOpSink holds this implementation.
         */
        override fun print(level: String, tag: String, msg: String, throwable: Throwable?) {}
    }
}

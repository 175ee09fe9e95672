// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.utils.LogUtil (SDK log level and sink).
package com.ss.bytertc.engine.utils;

public class LogUtil {
    public enum LogLevel { LOG_LEVEL_TRACE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR }

    public interface ILoggerSink { void onLoggerMessage(LogLevel level, String msg, Throwable throwable); }

    private static volatile LogLevel level = LogLevel.LOG_LEVEL_INFO;
    private static volatile ILoggerSink sink;

    public static void setLogLevel(LogLevel l) { level = l; }
    public static void setLoggerSink(ILoggerSink s) { sink = s; }

    /** Messages of the stand-in engine go to the sink the app set, filtered by the level. */
    public static void log(LogLevel l, String msg) {
        ILoggerSink s = sink;
        if (s != null && l.ordinal() >= level.ordinal()) s.onLoggerMessage(l, msg, null);
    }
}

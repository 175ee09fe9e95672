// Stand-in for the vendor APM SDK class com.apm.insight.log.ILog (not on any registry): file logger
package com.apm.insight.log;

public interface ILog {
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
}

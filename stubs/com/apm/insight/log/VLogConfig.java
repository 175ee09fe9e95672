// Stand-in for the vendor APM SDK class com.apm.insight.log.VLogConfig (not on any registry): file logger options
package com.apm.insight.log;

import android.content.Context;

/**
 * Keeps only the log directory; the size, ratio and expiry setters discard their values.
 */
public class VLogConfig {
    final String logDirPath;

    private VLogConfig(String logDirPath) { this.logDirPath = logDirPath; }

    public static class Builder {
        private String logDirPath;
        public Builder(Context context) { logDirPath = context.getFilesDir() + "/Vlog"; }
        public Builder setLogDirPath(String path) { logDirPath = path; return this; }
        public Builder setMaxDirSize(long size) { return this; }
        public Builder setSubProcessMaxDirSizeRatio(float ratio) { return this; }
        public Builder setLogFileExpDays(int days) { return this; }
        public VLogConfig build() { return new VLogConfig(logDirPath); }
    }
}

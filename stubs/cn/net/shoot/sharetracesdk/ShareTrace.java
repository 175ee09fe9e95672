// Stand-in for the ShareTrace install-attribution SDK (vendor repository, not served): reports no install data.
package cn.net.shoot.sharetracesdk;

import android.app.Application;

public final class ShareTrace {
    private ShareTrace() {}

    public static void init(Application application) {}

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (listener != null) listener.onError(-1, "install attribution not available");
    }
}

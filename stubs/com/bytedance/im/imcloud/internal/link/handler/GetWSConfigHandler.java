// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.link.handler.GetWSConfigHandler (vendor SDK not on any registry): WS gateway config
package com.bytedance.im.imcloud.internal.link.handler;

import java.util.List;

public class GetWSConfigHandler {
    public static class WSConfig {
        private final List<String> urls;
        private final String appkey;
        private final String fpid;
        private final long serviceId;
        private final long methodId;

        public WSConfig(List<String> urls, String appkey, String fpid, long serviceId, long methodId) {
            this.urls = urls;
            this.appkey = appkey;
            this.fpid = fpid;
            this.serviceId = serviceId;
            this.methodId = methodId;
        }

        public List<String> getUrls() { return urls; }
        public String getAppkey() { return appkey; }
        public String getFpid() { return fpid; }
        public long getServiceId() { return serviceId; }
        public long getMethodId() { return methodId; }

        @Override public String toString() { return "WSConfig{urls=" + urls + "}"; }
    }
}

// Stand-in for the IM SDK class com.bytedance.im.core.defaultin.BIMDefaultDownLoadService (vendor SDK not on any registry): default download: copies from a file:// or plain path, http(s) is fetched with HttpURLConnection
package com.bytedance.im.core.defaultin;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;

public class BIMDefaultDownLoadService extends IMDownLoadService {
    @Override
    public void download(final String url, final String filePath, final IMCommonCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url.replace("file://", ""));
                     FileOutputStream out = new FileOutputStream(filePath)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    callback.onSuccess(filePath);
                } catch (Exception e) {
                    callback.onFailed(-1, String.valueOf(e));
                }
            }
        }).start();
    }
}

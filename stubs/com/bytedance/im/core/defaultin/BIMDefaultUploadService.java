// Stand-in for the IM SDK class com.bytedance.im.core.defaultin.BIMDefaultUploadService (vendor SDK not on any registry): default upload: no media server here, the local file URI stands as the remote URL
package com.bytedance.im.core.defaultin;

import android.net.Uri;
import java.io.File;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.uploader.IMUploaderService;

public class BIMDefaultUploadService extends IMUploaderService {
    @Override
    public void upload(String filePath, IMCommonCallback<String> callback) {
        if (filePath == null || !new File(filePath).exists()) {
            callback.onFailed(-1, "file not found");
        } else {
            callback.onSuccess(Uri.fromFile(new File(filePath)).toString());
        }
    }
}

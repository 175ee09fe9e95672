// Stand-in for the IM SDK class com.bytedance.im.core.defaultin.BIMDefaultUploadService (vendor SDK not on any registry): default upload: there is no media server, so the local file URI stands as the uploaded key
package com.bytedance.im.core.defaultin;

import android.app.Application;
import android.net.Uri;
import java.io.File;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadListener;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;

public class BIMDefaultUploadService implements IMUploaderService {
    private static String key(String path, Uri uri) {
        if (path != null && new File(path).exists()) return Uri.fromFile(new File(path)).toString();
        return uri == null ? null : uri.toString();
    }

    @Override public boolean cancelUpload(String uploadId) { return false; }

    @Override
    public void uploadImage(String uuid, String path, Uri uri, int imageBizType, boolean encrypt, String applogId,
                            IMUploadTokenInfo uploadToken, IMUploadListener<IMImageUploadResult> listener) {
        String key = key(path, uri);
        if (key == null) {
            listener.onFailed(-1, "file not found");
            return;
        }
        IMImageUploadResult r = new IMImageUploadResult();
        r.setOriginTosKey(key);
        listener.onProgress(100);
        listener.onSuccess(r);
    }

    @Override
    public void uploadVideo(String uuid, String filePath, Uri uri, int fileBizType, boolean needEncrypt,
                            IMUploadTokenInfo uploadToken, boolean isNeedCompress, IMUploadListener<IMVideoUploadResult> listener) {
        String key = key(filePath, uri);
        if (key == null) {
            listener.onFailed(-1, "file not found");
            return;
        }
        IMVideoUploadResult r = new IMVideoUploadResult();
        r.setUri(key);
        r.setVid(uuid);
        listener.onProgress(100);
        listener.onSuccess(r);
    }

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}

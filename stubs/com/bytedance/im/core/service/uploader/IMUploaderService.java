// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMUploaderService (vendor SDK not on any registry): media upload contract
package com.bytedance.im.core.service.uploader;

import android.net.Uri;
import com.bytedance.im.core.service.ExpandService;

public interface IMUploaderService extends ExpandService {
    boolean cancelUpload(String uploadId);

    void uploadImage(String uuid, String path, Uri uri, int imageBizType, boolean encrypt, String applogId,
                     IMUploadTokenInfo uploadToken, IMUploadListener<IMImageUploadResult> listener);

    void uploadVideo(String uuid, String filePath, Uri uri, int fileBizType, boolean needEncrypt,
                     IMUploadTokenInfo uploadToken, boolean isNeedCompress, IMUploadListener<IMVideoUploadResult> listener);
}

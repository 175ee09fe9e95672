// Stand-in for the IM SDK class com.bytedance.im.imcloud.multimedia.DownLoadManager (vendor SDK not on any registry): downloads a media message's file through the download service
package com.bytedance.im.imcloud.multimedia;

import java.util.List;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMDownloadCallback;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.imcloud.model.BIMAttachment;

public class DownLoadManager {
    private final IMDownLoadService downLoadService;

    public DownLoadManager(IMDownLoadService downLoadService) { this.downLoadService = downLoadService; }

    public void downloadFile(final BIMMessage message, String filePath, final BIMDownloadCallback callback) {
        List<BIMAttachment> list = message.getMessage().getAttachments();
        String url = list.isEmpty() ? null : list.get(0).getRemoteUrl();
        if (url == null || downLoadService == null) {
            callback.error(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        final BIMAttachment a = list.get(0);
        downLoadService.download(url, filePath, new IMCommonCallback<String>() {
            @Override
            public void onSuccess(String path) {
                a.setLocalPath(path);
                callback.success(message);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.error(message, BIMErrorCode.UNKNOWN);
            }
        });
    }
}

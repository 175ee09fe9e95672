// Stand-in for the IM SDK class com.bytedance.im.imcloud.multimedia.UploaderManager (vendor SDK not on any registry): uploads a media message's attachments through the upload service
package com.bytedance.im.imcloud.multimedia;

import android.content.Context;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMMessage;
import android.net.Uri;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadListener;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.imcloud.model.BIMAttachment;

public class UploaderManager {
    public interface UploadListener {
        void onStart(BIMMessage message, int position);
        void onSuccess(BIMMessage message, int position);
        void onFailed(BIMMessage message, int errorCode);
        void onProgress(BIMMessage message, int position, int progress);
        void onComplete(BIMMessage message, boolean isSuccess);
    }

    private static final long MAX_FILE_SIZE = 100L * 1024 * 1024;
    private final Context context;
    private final IMUploaderService uploaderService;
    private final Set<String> cancelled = new HashSet<>();

    public UploaderManager(Context context, IMUploaderService uploaderService) {
        this.context = context;
        this.uploaderService = uploaderService;
    }

    public void onLogin() { cancelled.clear(); }

    public boolean isFileSizeValid(BIMMessage message) {
        for (BIMAttachment a : message.getMessage().getAttachments()) if (a.getLength() > MAX_FILE_SIZE) return false;
        return true;
    }

    /** Uploads the attachments one after another; each gets its remote URL. */
    public void uploadMsgSerial(BIMConversation conversation, final BIMMessage message, final UploadListener listener) {
        final List<BIMAttachment> list = message.getMessage().getAttachments();
        next(message, list, 0, listener);
    }

    private void next(final BIMMessage message, final List<BIMAttachment> list, final int position, final UploadListener listener) {
        if (position >= list.size()) {
            listener.onComplete(message, true);
            return;
        }
        if (cancelled.remove(message.getUuid())) {
            listener.onFailed(message, -2);
            listener.onComplete(message, false);
            return;
        }
        final BIMAttachment a = list.get(position);
        if (a.getRemoteUrl() != null) {
            next(message, list, position + 1, listener);
            return;
        }
        listener.onStart(message, position);
        final String path = a.getLocalPath();
        final Uri uri = a.getUri() == null ? null : Uri.parse(a.getUri());
        boolean video = message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2;
        if (video) {
            uploaderService.uploadVideo(message.getUuid(), path, uri, 0, false, new IMUploadTokenInfo(), false,
                    new Listener<IMVideoUploadResult>(message, list, position, a, listener) {
                        @Override
                        String key(IMVideoUploadResult r) { return r.getUri(); }
                    });
        } else {
            uploaderService.uploadImage(message.getUuid(), path, uri, 0, false, "", new IMUploadTokenInfo(),
                    new Listener<IMImageUploadResult>(message, list, position, a, listener) {
                        @Override
                        String key(IMImageUploadResult r) { return r.getOriginTosKey(); }
                    });
        }
    }

    /** Puts the uploaded key on the attachment and goes on with the next one. */
    private abstract class Listener<T> implements IMUploadListener<T> {
        private final BIMMessage message;
        private final List<BIMAttachment> list;
        private final int position;
        private final BIMAttachment attachment;
        private final UploadListener listener;

        Listener(BIMMessage message, List<BIMAttachment> list, int position, BIMAttachment attachment, UploadListener listener) {
            this.message = message;
            this.list = list;
            this.position = position;
            this.attachment = attachment;
            this.listener = listener;
        }

        abstract String key(T result);

        @Override
        public void onSuccess(T result) {
            attachment.setRemoteUrl(key(result));
            listener.onSuccess(message, position);
            next(message, list, position + 1, listener);
        }

        @Override
        public void onFailed(int code, String msg) {
            listener.onFailed(message, code);
            listener.onComplete(message, false);
        }

        @Override
        public void onProgress(int progress) { listener.onProgress(message, position, progress); }
    }

    public void cancel(BIMMessage message, BIMSimpleCallback callback) {
        cancelled.add(message.getUuid());
        uploaderService.cancelUpload(message.getUuid());
        if (callback != null) callback.onSuccess();
    }
}

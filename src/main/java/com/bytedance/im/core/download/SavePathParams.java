/*
 * Builds local file paths for downloaded message media, and maps a message plus media type to a
 * remote URL and back. A constructor captures the message, the type and a per-user base directory.
 * Each dir or path getter first calls getInfo, which refreshes convId, msgId, key and suffix from
 * the message, so a type must be set (by the constructor or setType) before any getter runs on a
 * non-null message. The static getTargetUrl and getDownLoadType work on BIMMessage elements and
 * share no state with instances.
 */
package com.bytedance.im.core.download;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.model.inner.msg.BIMAudioElement;
import com.bytedance.im.core.model.inner.msg.BIMFileElement;
import com.bytedance.im.core.model.inner.msg.BIMImageElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElementV2;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

import java.io.File;

public class SavePathParams {
    /**
     * Stays null when the one-argument constructor is used; getInfo calls type.getKey(), so a
     * non-null message with a null type throws on the first getter.
     */
    private DownloadMediaType type = null;
    private Message message = null;
    /**
     * These default to empty strings, so with a null message the paths are built from empty
     * pieces, e.g. getSavePath returns basePath + "//_.".
     */
    private String basePath = "";
    private String suffix = "";
    private String convId = "";
    private String msgId = "";
    private String key = "";
    public SavePathParams(Message message){
        this(message,null);
    }
    public SavePathParams(Message message, DownloadMediaType type) {
        // Resolved once at construction, so the path reflects the user logged in when the instance
        // was created, not when a getter is called.
        basePath = getFilesDir();
        this.message = message;
        this.type = type;
    }
    public SavePathParams(BIMMessage message, DownloadMediaType type) {
        // A null BIMMessage becomes a null Message, which makes getInfo a no-op.
        this(message == null ? null: message.getMessage(),type);
    }

    // <external files dir>/<uid>/
    private String getFilesDir() {
        // Returns "" when there is no client or context, or when Android reports no external files
        // dir (e.g. storage unavailable); paths then start at the filesystem root.
        if (BIMClient.getInstance() != null && BIMClient.getInstance().getAppContext() != null) {
            long uid = BIMClient.getInstance().getCurrentUserID();
            File dir = BIMClient.getInstance().getAppContext().getExternalFilesDir("");
            if (null != dir) {
               // Example: uid 42 and dir "/ext/files" give "/ext/files/42/", and getSaveDir then
               // appends "/" + convId + "/".
               return dir.getAbsolutePath() + "/" + uid + "/";
            }
        }
        return "";
    }

    public String getCacheDir() {
        this.getInfo();
        // Cache files live in a "cache" subfolder of the same conversation folder that getSaveDir
        // returns.
        return basePath + "/" + convId + "/" + "cache" + "/";
    }

    public String getCachePath() {
        // Uses the same file name as getSavePath; only the directory differs. Example: basePath
        // "/ext/files/42/", convId 7, uuid "abc", suffix "png" gives
        // "/ext/files/42//7/cache/abc_<key>.png".
        return this.getCacheDir() + msgId + "_" + key + "." + suffix;
    }

    public String getSaveDir() {
        this.getInfo();
        return basePath + "/" + convId + "/";
    }

    public String getSavePath() {
        return this.getSaveDir() + msgId + "_" + key + "." + suffix;
    }

    /**
     * Recomputed on every getter call, so a setType between calls changes key and suffix for the
     * same message; with a null message the fields keep their earlier values.
     */
    private void getInfo(){
        if(message != null){
            key = type.getKey();
            msgId = message.getUuid();
            suffix = generateSuffix(message,type);
            convId =  message.getConversationShortId() + "";
        }
    }

    /**
     * Only the first attachment is considered; a message with no attachments gets an empty suffix.
     */
    private String generateSuffix(Message pMsg, DownloadMediaType pType) {
        String suffix = "";
        if (null != pMsg && pMsg.getAttachments() != null && pMsg.getAttachments().size() > 0) {
            suffix = generateExtension(pMsg.getAttachments().get(0), pType);
        }
        return suffix;
    }

    /**
     * The attachment's own type is used as the extension only for IMG_ORIGIN, VIDEO, AUDIO and
     * FILE. Other types always take the fallback, e.g. IMG_LARGE with an attachment type "png"
     * still gets "jpg".
     */
    private String generateExtension(BIMAttachment at, DownloadMediaType type) {
        String ext = "";
        if (at != null && !TextUtils.isEmpty(at.getType()) &&
                (type == DownloadMediaType.IMG_ORIGIN || type == DownloadMediaType.VIDEO || type == DownloadMediaType.AUDIO || type == DownloadMediaType.FILE )) {
            ext = ext + at.getType();
        }

        // FILE and any type not listed in the switch have no fallback, so an empty attachment type
        // leaves ext empty and the path ends in ".".
        if (TextUtils.isEmpty(ext)) {
            switch (type) {
                case IMG_ORIGIN:
                case IMG_LARGE:
                case IMG_SMALL:
                case VIDEO_COVER:
                    ext = "jpg";
                    break;
                case VIDEO:
                    ext = "mp4";
                    break;
                case AUDIO:
                    ext = "mp3";
                    break;
            }
        }
        return ext;
    }

    /**
     * Picks the URL by message type, then by media type; a pair that does not match, such as FILE
     * on an image message, returns "". A null message, a null element or sub-object, or an element
     * of another class throws inside the try, is logged, and also yields "".
     */
    public static String getTargetUrl(BIMMessage message, DownloadMediaType type) {
        try {
            if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
                BIMImageElement element = (BIMImageElement) message.getElement();
                if (type == DownloadMediaType.IMG_LARGE) {
                    return element.getLargeImg().getURL();
                } else if (type == DownloadMediaType.IMG_ORIGIN) {
                    return element.getOriginImg().getURL();
                } else if (type == DownloadMediaType.IMG_SMALL) {
                    return element.getThumbImg().getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
                BIMFileElement element = (BIMFileElement) message.getElement();
                if (type == DownloadMediaType.FILE) {
                    return element.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO) {
                BIMAudioElement element = (BIMAudioElement) message.getElement();
                if (type == DownloadMediaType.AUDIO) {
                    return element.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO) {
                BIMVideoElement element = (BIMVideoElement) message.getElement();
                if (type == DownloadMediaType.VIDEO_COVER) {
                    return element.getCoverImg().getURL();
                } else if (type == DownloadMediaType.VIDEO) {
                    return element.getURL();
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2) {
                BIMVideoElementV2 element = (BIMVideoElementV2) message.getElement();
                if (type == DownloadMediaType.VIDEO_COVER) {
                    return element.getCoverImg().getURL();
                } else if (type == DownloadMediaType.VIDEO) {
                    return element.getURL();
                }
            }
        } catch (Exception e) {
            IMLog.e("SavePathParams", "getTargetUrl failed " + Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Reverse of getTargetUrl: compares target with each URL of the element in order, so for an
     * image whose thumb and large URLs are equal the result is IMG_SMALL. Returns UNKNOWN for an
     * unsupported message type or any exception (including a null target), but null when the type
     * is supported and no URL matches; callers must handle both.
     */
    public static DownloadMediaType getDownLoadType(BIMMessage message, String target) {

        try {
            if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE) {
                BIMImageElement element = (BIMImageElement) message.getElement();
                if (target.equals(element.getThumbImg().getURL())) {
                    return DownloadMediaType.IMG_SMALL;
                } else if (target.equals(element.getLargeImg().getURL())) {
                    return DownloadMediaType.IMG_LARGE;
                } else if (target.equals(element.getOriginImg().getURL())) {
                    return DownloadMediaType.IMG_ORIGIN;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO) {
                BIMAudioElement element = (BIMAudioElement) message.getElement();
                if (target.equals(element.getURL())) {
                    return DownloadMediaType.AUDIO;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO) {
                BIMVideoElement element = (BIMVideoElement) message.getElement();
                if (target.equals(element.getURL())) {
                    return DownloadMediaType.VIDEO;
                } else if (target.equals(element.getCoverImg().getURL())) {
                    return DownloadMediaType.VIDEO_COVER;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2) {
                BIMVideoElementV2 element = (BIMVideoElementV2) message.getElement();
                if (target.equals(element.getURL())) {
                    return DownloadMediaType.VIDEO;
                } else if (target.equals(element.getCoverImg().getURL())) {
                    return DownloadMediaType.VIDEO_COVER;
                }
            } else if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE) {
                BIMFileElement element = (BIMFileElement) message.getElement();
                if (target.equals(element.getURL())) {
                    return DownloadMediaType.FILE;
                }
            } else {
                IMLog.e("unknown download type");
                return DownloadMediaType.UNKNOWN;
            }
        } catch (Exception e) {
            IMLog.e("parse error"+e.getMessage());
            return DownloadMediaType.UNKNOWN;
        }
        return null;
    }

    /**
     * Lets one instance produce paths for several media types of the same message, since getInfo
     * reads the type on each getter call.
     */
    public void setType(DownloadMediaType type){
        this.type = type;
    }
}

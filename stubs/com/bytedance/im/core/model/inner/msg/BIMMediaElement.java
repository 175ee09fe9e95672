// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMMediaElement (vendor SDK not on any registry): media body resolved from a message's attachments
package com.bytedance.im.core.model.inner.msg;

import java.util.List;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

/**
 * Reads URLs and local paths from the attachment list: find takes the first attachment of the
 * asked type, else the first one, and image turns none into a BIMImage of nulls.
 */
public class BIMMediaElement extends BIMBaseElement {
    /** One stored rendition of a media file. */
    public static class BIMImage {
        private final String url;
        private final String localPath;
        public BIMImage(String url, String localPath) { this.url = url; this.localPath = localPath; }
        public String getURL() { return url; }
        public String getLocalPath() { return localPath; }
    }

    protected final transient Message message;
    protected final transient List<BIMAttachment> attachments;

    public BIMMediaElement(Message message, List<BIMAttachment> attachments) {
        this.message = message;
        this.attachments = attachments;
    }

    protected BIMAttachment find(String type) {
        if (attachments == null) return null;
        for (BIMAttachment a : attachments) if (type == null || type.equals(a.getType())) return a;
        return attachments.isEmpty() ? null : attachments.get(0);
    }

    protected BIMImage image(String type) {
        BIMAttachment a = find(type);
        return a == null ? new BIMImage(null, null) : new BIMImage(a.getRemoteUrl(), a.getLocalPath());
    }

    public String getURL() { BIMAttachment a = find(null); return a == null ? null : a.getRemoteUrl(); }
    public String getLocalPath() { BIMAttachment a = find(null); return a == null ? null : a.getLocalPath(); }
    public BIMImage getOriginImg() { return image("origin"); }
    public BIMImage getLargeImg() { return image("large"); }
    public BIMImage getThumbImg() { return image("thumb"); }
    public BIMImage getCoverImg() { return image("cover"); }
}

/*
 * Turns a message's type code and JSON content into a typed message element, and turns elements
 * back into JSON. fromJson picks a target per type. Text, stream text, location, system and any
 * unknown type are parsed by the shared Gson. Custom types go through the message manager's
 * decoder. Image, video, audio and file elements are built from the message and its attachments,
 * and the JSON is not used. Errors are logged, not thrown, so both directions always return a
 * value.
 */
package com.bytedance.im.core.model.inner.msg.convert;

import android.util.Log;

import com.bytedance.im.core.model.inner.msg.BIMAudioElement;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.core.model.inner.msg.BIMCustomElement;
import com.bytedance.im.core.model.inner.msg.BIMFileElement;
import com.bytedance.im.core.model.inner.msg.BIMImageElement;
import com.bytedance.im.core.model.inner.msg.BIMPoiElement;
import com.bytedance.im.core.model.inner.msg.BIMSystemElement;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.bytedance.im.core.model.inner.msg.BIMTextStreamElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElement;
import com.bytedance.im.core.model.inner.msg.BIMVideoElementV2;
import com.bytedance.im.core.service.manager.BIMMessageManager;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageType;

import java.util.List;

import com.google.gson.Gson;

public class ContentGsonUtils {
    private static final String TAG = "ContentGsonUtils";
    /**
     * Public and mutable, and shared by both methods, so replacing it changes parsing and
     * serialization everywhere.
     */
    public static Gson gson = new Gson();

    /**
     * Never returns null: each branch ends in a built element, a decoded one, or an empty
     * BIMBaseElement fallback. A failed or null parse of, say, a text message gives a plain
     * BIMBaseElement, not a BIMTextElement, so callers that cast must check the type.
     */
    public static BIMBaseElement fromJson(Message message, int messageType, String json, List<BIMAttachment> attachments) {
        BIMBaseElement content = null;
        Class cls = null;
        if (messageType == MessageType.MESSAGE_TYPE_TEXT.getValue()) {
            cls = BIMTextElement.class;
        } else if (messageType == MessageType.MESSAGE_TYPE_STREAM_TEXT.getValue()) {
            cls = BIMTextStreamElement.class;
        }else if (messageType == MessageType.MESSAGE_TYPE_LOCATION.getValue()) {
            cls = BIMPoiElement.class;
        } else if (messageType == MessageType.MESSAGE_TYPE_SYSTEM.getValue()) {
            cls = BIMSystemElement.class;
        } else if (messageType == MessageType.MESSAGE_TYPE_CUSTOM.getValue()
                || messageType == MessageType.MESSAGE_TYPE_CUSTOM_P2P.getValue()) {
            // The decoder may return null; that case is logged and replaced by an empty custom
            // element.
            BIMCustomElement element = BIMMessageManager.getInstance().decode(json);
            if (element == null) {
                IMLog.i(TAG, "customElement is null! messageType: " + messageType + " json: " + json);
                return new BIMCustomElement();
            }
            // The raw JSON is stored on the decoded element so the full custom payload stays
            // available to callers.
            element.setData(json);
            return element;
        } else if (messageType == MessageType.MESSAGE_TYPE_IMAGE.getValue()) {
            return new BIMImageElement(message, attachments);
        } else if (messageType == MessageType.MESSAGE_TYPE_VIDEO.getValue()) {
            return new BIMVideoElement(message, attachments);
        } else if (messageType == MessageType.MESSAGE_TYPE_VIDEO_V2.getValue()) {
            return new BIMVideoElementV2(message, attachments);
        } else if (messageType == MessageType.MESSAGE_TYPE_AUDIO.getValue()) {
            return new BIMAudioElement(message, attachments);
        } else if (messageType == MessageType.MESSAGE_TYPE_FILE.getValue()) {
            return new BIMFileElement(message, attachments);
        } else {
            // Unknown type codes are still parsed into the base element instead of failing.
            cls = BIMBaseElement.class;
        }
        // A Gson exception, for example from malformed JSON, is caught and logged. content then
        // stays null and the fallback below applies.
        try {
            content = (BIMBaseElement) gson.fromJson(json, cls);
        } catch (Exception e) {
            IMLog.i(TAG, "fromJson() error: " + Log.getStackTraceString(e));
        }
        if (content == null) {
            return new BIMBaseElement();
        }

        return content;
    }

    /**
     * Returns an empty string, not null, when Gson throws, after logging the stack trace.
     */
    public static String toJson(BIMBaseElement element) {
        try {
            return gson.toJson(element);
        } catch (Exception e) {
            IMLog.i(TAG, "toJson() error: " + Log.getStackTraceString(e));
        }
        return "";
    }

}

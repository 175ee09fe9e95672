// Stand-in for the IM SDK class com.bytedance.im.core.service.manager.BIMMessageManager (vendor SDK not on any registry): registry of custom message element classes
package com.bytedance.im.core.service.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.Gson;
import org.json.JSONObject;
import com.bytedance.im.core.model.inner.msg.BIMCustomElement;
import com.bytedance.im.core.model.inner.msg.BaseCustomElement;

public class BIMMessageManager {
    private static final BIMMessageManager INSTANCE = new BIMMessageManager();
    private final Map<String, Class<? extends BaseCustomElement>> types = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public static BIMMessageManager getInstance() { return INSTANCE; }

    public void register(String type, Class<? extends BaseCustomElement> elementClass) { types.put(type, elementClass); }

    /** Decodes custom content by its "type" field into the registered class, else a plain custom element. */
    public BIMCustomElement decode(String json) {
        try {
            String type = new JSONObject(json).optString("type");
            Class<? extends BaseCustomElement> c = types.get(type);
            return c == null ? new BIMCustomElement(json) : gson.fromJson(json, c);
        } catch (Exception e) {
            return new BIMCustomElement(json);
        }
    }
}

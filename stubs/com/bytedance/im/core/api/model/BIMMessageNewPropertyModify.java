// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMMessageNewPropertyModify (vendor SDK not on any registry): one message property edit
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.enums.BIMMessageNewPropertyModifyType;

public class BIMMessageNewPropertyModify {
    private BIMMessageNewPropertyModifyType type;
    private String key;
    private String value;
    private String idempotentID;

    public BIMMessageNewPropertyModifyType getType() { return type; }
    public void setType(BIMMessageNewPropertyModifyType type) { this.type = type; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getIdempotentID() { return idempotentID; }
    public void setIdempotentID(String id) { this.idempotentID = id; }
}

// Stand-in for the IM SDK class com.bytedance.im.core.api.interfaces.BIMSyncServerListener (vendor SDK not on any registry): initial sync listener
package com.bytedance.im.core.api.interfaces;

public interface BIMSyncServerListener {
    default void onSyncStart() {}
    default void onSyncFinish() {}
}

/*
 * Passes an Android Context to BaseDeviceInfo and exposes the result as a DeviceInfo2.
 */
package device.info;

import android.content.Context;

import base.BaseDeviceInfo;

public class ContextDeviceInfo extends BaseDeviceInfo implements DeviceInfo2 {

    public ContextDeviceInfo(Context context) {
        super(context);
    }
}

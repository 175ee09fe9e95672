package base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts read from the platform: the serial, the Android id as the device's udid, and system properties.
 */
public abstract class BaseDeviceInfo {

    protected final Context context;

    public BaseDeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    @SuppressLint("HardwareIds")
    public String getUdid() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** Build fields by name (model, brand, ...); an unknown key gives an empty string. */
    public String getProperty(String key) {
        switch (key) {
            case "model": return Build.MODEL;
            case "brand": return Build.BRAND;
            case "manufacturer": return Build.MANUFACTURER;
            case "device": return Build.DEVICE;
            case "sdk": return String.valueOf(Build.VERSION.SDK_INT);
            case "release": return Build.VERSION.RELEASE;
            default: return "";
        }
    }

    /** android.os.SystemProperties, which the SDK hides; an empty string where it can't be read. */
    public String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}

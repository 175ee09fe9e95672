/*
 * Declares lookups for device identifiers and for named properties.
 */
package device.info;

public interface DeviceInfo2 {
    String getSerialNumber();
    String getUdid();

    String getProperty(String key);

    String getSystemProperty(String key);

}

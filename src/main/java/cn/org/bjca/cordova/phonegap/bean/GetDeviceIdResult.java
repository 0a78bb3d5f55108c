/*
 * Reply carrying the device id; it has a setter only.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of getDeviceId.
 */
public class GetDeviceIdResult {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

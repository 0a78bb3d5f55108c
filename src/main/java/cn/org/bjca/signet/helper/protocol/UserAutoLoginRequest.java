/*
 * Request body for automatic login by app id, mssp id and device info. Any field left unset is
 * left out of the JSON.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/userlogin request.
 */
public class UserAutoLoginRequest {
    private String appId;
    private String msspID;
    private String deviceInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}

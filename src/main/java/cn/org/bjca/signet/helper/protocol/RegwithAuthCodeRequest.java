/*
 * Request body for registering with an auth code: app id, code and device info. The device info
 * string can come from AndroidUtils.getDeviceInfo.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/regwithauthcode request.
 */
public class RegwithAuthCodeRequest {
    private String appId;
    private String authCode;
    private String deviceInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}

/*
 * Reply of device activation: the msspID and access token, plus the app policy as a JSON string,
 * on top of the MSSPResponseBase fields.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/activedevice response; appPolicy is a JSON string.
 */
public class ActiveDeviceResponse extends MSSPResponseBase {
    /**
     * Kept as JSON text; AppPolicy is the type that carries its mobileLiveCheck flag.
     */
    private String appPolicy;
    private String msspID;
    private String accessToken;

    public String getAppPolicy() {
        return appPolicy;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getAccessToken() {
        return accessToken;
    }
}

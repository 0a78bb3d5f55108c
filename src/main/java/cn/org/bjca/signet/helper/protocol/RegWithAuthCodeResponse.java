package cn.org.bjca.signet.helper.protocol;

/**
 * m2/regwithauthcode response.
 */
public class RegWithAuthCodeResponse extends MSSPResponseBase {
    private String appPolicy;
    private String msspID;
    private String accessToken;
    private String name;

    public String getAppPolicy() {
        return appPolicy;
    }

    public void setAppPolicy(String appPolicy) {
        this.appPolicy = appPolicy;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

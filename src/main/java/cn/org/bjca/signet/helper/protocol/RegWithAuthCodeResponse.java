/*
 * Response to registration with an auth code, carrying the app policy, the mssp id, an access
 * token and a name. Gson fills these from the reply, and any key the server omits stays null.
 */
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

    public String getMsspID() {
        return msspID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }
}

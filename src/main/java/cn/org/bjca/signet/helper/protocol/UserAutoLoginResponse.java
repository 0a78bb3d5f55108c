/*
 * Login response carrying an access token, a user name and a signature image string, on top of
 * errCode and errMsg.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/userlogin response.
 */
public class UserAutoLoginResponse extends MSSPResponseBase {
    private String accessToken;
    private String userName;
    private String signImage;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getSignImage() {
        return signImage;
    }
}

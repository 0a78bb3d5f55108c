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

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignImage() {
        return signImage;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }
}

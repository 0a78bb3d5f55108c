package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of anonymousRegister.
 */
public class AnonymousRegParams {
    private String userID;
    private String userAuthCode;
    private String userType;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public void setUserAuthCode(String userAuthCode) {
        this.userAuthCode = userAuthCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}

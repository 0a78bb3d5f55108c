/*
 * Holds the user id, auth code and user type given for anonymous registration. The fields are only
 * read, and they stay null unless filled reflectively.
 */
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

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public String getUserType() {
        return userType;
    }
}

/*
 * Reply of self-registration: the new msspID with the registered user's name, identity card number
 * and phone number. It has setters only, so the values are read back reflectively.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of selfRegisterandBackUserInfo.
 */
public class SelfRegInfoResult {
    private String msspID;
    private String userName;
    private String userIdCardNumber;
    private String userPhoneNumber;

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIdCardNumber(String userIdCardNumber) {
        this.userIdCardNumber = userIdCardNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}

/*
 * Adds name, ID card number and phone number to the shared ResultEntity fields. For request code
 * 1014, APPUtils.onSuccess fills them from the USER_NAME, ID_CARD_NUMBER and PHONE_NUMBER extras,
 * and it fills status, msg and the rest on the base class.
 */
package cn.org.bjca.signet.sdk;

/**
 * The result of a self-registration that returns the user's info.
 */
public class UserEntity extends ResultEntity {
    private String userName;
    private String userIdCardNumber;
    private String userPhoneNumber;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdCardNumber() {
        return userIdCardNumber;
    }

    public void setUserIdCardNumber(String userIdCardNumber) {
        this.userIdCardNumber = userIdCardNumber;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }
}

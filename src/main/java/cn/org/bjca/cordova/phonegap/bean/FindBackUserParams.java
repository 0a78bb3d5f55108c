/*
 * Holds a name and an identity card number, used to find a user back.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of findBackUser.
 */
public class FindBackUserParams {
    private String name;
    private String idCardNumber;

    public String getName() {
        return name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }
}

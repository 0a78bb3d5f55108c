/*
 * Holds a user's msspID and a sign job id, used by both signing and login.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of signData and login.
 */
public class ParamSignData {
    private String msspID;
    private String signJobId;

    public String getMsspID() {
        return msspID;
    }

    public String getSignJobId() {
        return signJobId;
    }
}

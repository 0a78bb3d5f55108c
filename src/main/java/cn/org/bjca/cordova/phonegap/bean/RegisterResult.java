package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of the registration and find-back actions.
 */
public class RegisterResult {
    private String msspID;

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}

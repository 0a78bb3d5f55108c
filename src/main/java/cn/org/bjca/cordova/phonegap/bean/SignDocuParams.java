/*
 * Holds a user's msspID and a document id, used by both signDocu and getDocuInfo.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of signDocu and getDocuInfo.
 */
public class SignDocuParams {
    private String msspID;
    private String docuID;

    public String getMsspID() {
        return msspID;
    }

    public String getDocuID() {
        return docuID;
    }
}

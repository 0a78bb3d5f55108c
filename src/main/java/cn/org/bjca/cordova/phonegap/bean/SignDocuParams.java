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

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getDocuID() {
        return docuID;
    }

    public void setDocuID(String docuID) {
        this.docuID = docuID;
    }
}

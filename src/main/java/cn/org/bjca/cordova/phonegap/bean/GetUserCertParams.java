package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of getUserCert.
 */
public class GetUserCertParams {
    private String certType;
    private String msspID;

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}

package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of analyzeCert: parts of the certificate's subject.
 */
public class AnalyzeCertResult {
    private String country;
    private String userName;
    private String msspID;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}

/*
 * Carries the country, user name and msspID taken from a certificate's subject. There are setters
 * but no getters, so the fields are read back only reflectively, for example by JSON
 * serialization.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of analyzeCert: parts of the certificate's subject.
 */
public class AnalyzeCertResult {
    private String country;
    private String userName;
    private String msspID;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}

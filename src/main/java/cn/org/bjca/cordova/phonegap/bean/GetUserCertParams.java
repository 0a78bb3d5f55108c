/*
 * Holds the certificate type and the msspID whose user certificate is asked for.
 */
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

    public String getMsspID() {
        return msspID;
    }
}

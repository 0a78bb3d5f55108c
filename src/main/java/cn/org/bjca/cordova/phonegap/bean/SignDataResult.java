/*
 * Reply of signing and login: the certificate, the signature data and the sign job id it belongs
 * to. It has setters only.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of the signing and login actions.
 */
public class SignDataResult {
    private String cert;
    private String signData;
    private String signJobId;

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }
}

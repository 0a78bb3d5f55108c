package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of the signing and login actions.
 */
public class SignDataResult {
    private String cert;
    private String signData;
    private String signJobId;

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }
}

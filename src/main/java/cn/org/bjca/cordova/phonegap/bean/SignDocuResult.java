package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of signDocu.
 */
public class SignDocuResult {
    private String cert;
    private String signData;
    private String docuId;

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

    public String getDocuId() {
        return docuId;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }
}

/*
 * Reply of document signing: the certificate, the signature data and the id of the signed
 * document.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of signDocu.
 */
public class SignDocuResult {
    private String cert;
    private String signData;
    private String docuId;

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setDocuId(String docuId) {
        this.docuId = docuId;
    }
}

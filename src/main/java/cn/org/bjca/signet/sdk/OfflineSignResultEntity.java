/*
 * Result of an offline signature. It does not extend ResultEntity, so it keeps its own status and
 * msg, and SignetCallBack delivers it through a method of its own. The hash, policy, signature,
 * cert and text fields have setters only, so code can read them only by reflection, as Gson does.
 */
package cn.org.bjca.signet.sdk;

/**
 * The result of an offline signature.
 */
public class OfflineSignResultEntity {
    private String hash;
    private String hashPolicy;
    private String signatrue;
    private String signCert;
    private String text;
    private String status;
    private String msg;

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHashPolicy(String hashPolicy) {
        this.hashPolicy = hashPolicy;
    }

    public void setSignatrue(String signatrue) {
        this.signatrue = signatrue;
    }

    public void setSignCert(String signCert) {
        this.signCert = signCert;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package cn.org.bjca.signet.helper.bean;

/**
 * One signature of a signing result.
 */
public class SignDataReturnInfo {
    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

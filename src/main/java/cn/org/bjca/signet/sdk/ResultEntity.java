package cn.org.bjca.signet.sdk;

import cn.org.bjca.signet.helper.bean.EnterpriseResultInfo;
import cn.org.bjca.signet.helper.bean.EnterpriseSeal;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import java.util.List;

/**
 * The result of an SDK request; status "0000" is success.
 */
public class ResultEntity {
    /**
     * APPUtils.onSuccess reads this from the "requestCode" extra and uses 1014 and 1015 to choose
     * the subclass.
     */
    private int requestCode;
    /**
     * Comes from the "resultCode" extra, which CommonSigner.msspBack fills with the screen's
     * status.
     */
    private String status;
    /**
     * After msspBack this is the screen's errMsg if it gave one, else "SUCCESS" for "0000", else
     * the status repeated.
     */
    private String msg;
    private String msspID;
    private String cert;
    /**
     * One signature from the SIGN_DATA extra. onSuccess also puts it into signDatas as a
     * one-element list.
     */
    private String signData;
    /**
     * Read from the SIGN_JOB_ID extra.
     */
    private String signId;
    private List<SignDataReturnInfo> signDatas;
    /**
     * onSuccess never sets this or the three enterprise fields below, so they stay null on results
     * rebuilt from an Intent.
     */
    private EnterpriseResultInfo enterPriseResultInfo;
    private List<EnterpriseSeal> enterpriseSeal;
    private String enterpriseName;
    private String enterpriseImage;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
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

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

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

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public List<SignDataReturnInfo> getSignDatas() {
        return signDatas;
    }

    public void setSignDatas(List<SignDataReturnInfo> signDatas) {
        this.signDatas = signDatas;
    }

    public EnterpriseResultInfo getEnterPriseResultInfo() {
        return enterPriseResultInfo;
    }

    public void setEnterPriseResultInfo(EnterpriseResultInfo enterPriseResultInfo) {
        this.enterPriseResultInfo = enterPriseResultInfo;
    }

    public List<EnterpriseSeal> getEnterpriseSeal() {
        return enterpriseSeal;
    }

    public void setEnterpriseSeal(List<EnterpriseSeal> enterpriseSeal) {
        this.enterpriseSeal = enterpriseSeal;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseImage() {
        return enterpriseImage;
    }

    public void setEnterpriseImage(String enterpriseImage) {
        this.enterpriseImage = enterpriseImage;
    }
}

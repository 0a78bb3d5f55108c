package cn.org.bjca.cordova.phonegap.bean;

import cn.org.bjca.signet.helper.bean.SignDataInfos;

/**
 * Parameters of addsigndatajob.
 */
public class AddSignDataJobParams {
    private String msspID;
    private String algoPolicy;
    private String signType;
    private String dataType;
    private String memo;
    private SignDataInfos[] signDataInfos;

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public SignDataInfos[] getSignDataInfos() {
        return signDataInfos;
    }

    public void setSignDataInfos(SignDataInfos[] signDataInfos) {
        this.signDataInfos = signDataInfos;
    }
}

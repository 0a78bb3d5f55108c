/*
 * Holds the inputs of an add-sign-data job: the user, algorithm policy, sign and data types, a
 * memo and the items to sign. There are getters but no setters or constructor, so the fields stay
 * null unless something fills them reflectively.
 */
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
    /**
     * The items of the job, one SignDataInfos each; null when the input gave none.
     */
    private SignDataInfos[] signDataInfos;

    public String getMsspID() {
        return msspID;
    }

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getSignType() {
        return signType;
    }

    public String getDataType() {
        return dataType;
    }

    public String getMemo() {
        return memo;
    }

    public SignDataInfos[] getSignDataInfos() {
        return signDataInfos;
    }
}

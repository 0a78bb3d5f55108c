/*
 * Base of the response beans shown here. It has setters so that HTTPUtils.postRequest can build a
 * failed instance, with errCode "-1" and the exception's message, when a request cannot complete.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * What every server response carries; errCode "0" is success.
 */
public class MSSPResponseBase {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

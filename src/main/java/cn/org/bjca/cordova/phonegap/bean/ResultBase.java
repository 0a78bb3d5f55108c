package cn.org.bjca.cordova.phonegap.bean;

/**
 * Error code and message every plug-in reply carries.
 */
public class ResultBase {
    private String errCode;
    private String errMsg;

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

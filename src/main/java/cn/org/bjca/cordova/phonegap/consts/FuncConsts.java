/*
 * Holds the action names, as string constants, that identify each plugin operation: registration,
 * account recovery, login, data and document signing, certificate handling, enterprise seals and
 * QR-code flows. Each value is an exact, case-sensitive string, so a caller matching actions with
 * String.equals must use it exactly as written.
 */
package cn.org.bjca.cordova.phonegap.consts;

public class FuncConsts {
    public static final String REGISTER = "userRegister";                   //原用户注册
    public static final String FINDBACK_USER = "findBackUser";              //原用户注册找回
    /**
     * The value begins "findback" in lower case, unlike FINDBACK_USER's "findBack", so the two
     * spellings are distinct strings and neither matches the other.
     */
    public static final String FINDBACKUSER_CREDENTIAL = "findbackUserWithCredential";      //动态口令找回
    public static final String FINDBACKUSER_BYSIGNET = "findbackUserBySignet";            //印章找回
    public static final String FINDBACK_ENTERPRISE = "findbackEnterprise";           //原企业注册找回
    public static final String FINDBACK_ENTERPRISE_BY_SIGNET = "findbackEnterpriseBySignet";   //原企业注册印章找回
    public static final String LOGIN = "login";
    public static final String GET_USERLIST = "getUserList";
    public static final String SIGN_DATA = "signData";
    public static final String SIGN_DOCU_INIT = "signDocuInit";
    public static final String SIGN_DOCU = "signDocu";
    public static final String SET_HAND_WRITING = "setHandWriting";
    public static final String SET_RECEIVERNAME = "setReceiverName";
    public static final String SET_APPID = "setAppId";
    public static final String PICTURE_HANDWRITING = "pictureHandWriting";
    public static final String CLEAR_CERT = "clearCert";
    public static final String GET_USER_CERT = "getUserCert";
    public static final String ENABLE_FINGER_SIGN = "enableFingerSign";
    public static final String DISABLE_FINGER_SIGN = "disableFingerSign";
    public static final String ANALYZE_CERT = "analyzeCert";
    public static final String REQ_OFFLINE_CERT = "reqOfflineCert";
    public static final String CLEAR_OFFLINE_CERT = "clearOfflineCert";
    public static final String GET_DOCU_INFO = "getDocuInfo";
    public static final String GET_DEVICEID = "getDeviceId";
    public static final String GET_ENTERPRISE_SEAL = "getEnterpriseSeal";
    public static final String ENTERPRISE_SEAL = "enterpriseSeal";
    public static final String GET_ENTERPRISE_SEAL_IMAGE = "getEnterpriseSealImage";
    public static final String OFFLINE_SIGN = "offlineSign";
    public static final String ANYSIGN = "anysign";
    public static final String ANONYMOUS_REGISTER = "anonymousRegister";
    public static final String SELF_REGISTER = "selfRegister";
    /**
     * The value contains a lower-case "and", giving "selfRegisterandBackUserInfo", so a request
     * spelled with "And" would not match.
     */
    public static final String SELF_REGISTER_BACKINFO = "selfRegisterandBackUserInfo";
    public static final String SELF_REG_GET_OCR = "selfRegGetOCR";
    /**
     * Unlike most values here, this one is entirely lower case ("addsigndatajob"), so it must be
     * matched in that form.
     */
    public static final String ADD_SIGN_DATA_JOB = "addsigndatajob";
    /**
     * The constant name reads SINGJOBID while its value is "getSignJobId"; only the value matters
     * for matching.
     */
    public static final String GET_SINGJOBID = "getSignJobId";
    public static final String GET_SIGN_IMAGE = "getSignImage";
    public static final String QR_LOGIN = "qrLogin";
    public static final String QR_REGISTER = "qrRegister";
    public static final String QR_SIGNDATA = "qrSignData";
}

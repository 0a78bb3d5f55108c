/*
 * Holds the string status codes returned to callers, a table from code to message, and lookup sets
 * of accepted values for certificate, card, data, sign type and algorithm parameters. The map and
 * sets are plain mutable statics that start empty. initErrMap fills the messages and initConstsSet
 * fills the sets, so both must run before any lookup; otherwise a message lookup yields null and
 * every membership test fails. Both methods only put or add fixed values, so running them again
 * leaves the contents as they were.
 */
package cn.org.bjca.cordova.phonegap.consts;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ErrConsts {
    /**
     * The success and generic error codes are four digits, while every specific validation failure
     * below uses an E-prefixed code from E0001 to E0027.
     */
    public static final String SUCCESS_CODE = "0000";
    public static final String ERR_CODE = "0001";
    public static final String ERR_CODE_NULL_APPID = "E0001";
    public static final String ERR_CODE_NULL_PARAM = "E0002";
    public static final String ERR_CODE_CERT_TYPE = "E0003";
    public static final String ERR_CODE_NULL_MSSPID = "E0004";
    public static final String ERR_CODE_NULL_SIGNID = "E0005";
    public static final String ERR_CODE_NULL_DOCUID = "E0006";
    public static final String ERR_CODE_NULL_AUTHCODE = "E0007";
    public static final String ERR_CODE_ANONYMOUS_USERID = "E0008";
    public static final String ERR_CODE_FINGER_UNSUPPORT = "E0009";
    public static final String ERR_CODE_NULL_NAME = "E0010";
    public static final String ERR_CODE_NULL_IDNUMBER = "E0011";
    public static final String ERR_CODE_NULL_CARDTYPE = "E0012";
    public static final String ERR_CODE_CARD_TYPE = "E0013";
    public static final String ERR_CODE_WRONG_ALGOPOLICY = "E0014";
    public static final String ERR_CODE_WRONG_HASHPOLICY = "E0015";
    public static final String ERR_CODE_WRONG_DATATYPE = "E0016";
    public static final String ERR_CODE_WRONG_SIGNTYPE = "E0017";
    public static final String ERR_CODE_NULL_SIGNDATA_INFOS = "E0018";
    public static final String ERR_CODE_NULL_IMGID = "E0019";
    public static final String ERR_CODE_NULL_OWNER_NAME = "E0020";
    public static final String ERR_CODE_NULL_OWNER_IDNUM = "E0021";
    public static final String ERR_CODE_NULL_ORG_NUMBER = "E0022";
    public static final String ERR_CODE_NULL_IMAGE_BASE64 = "E0023";
    public static final String ERR_NETWORK_UNAVALIABLE = "E0024";
    public static final String ERR_NULL_OFFLINE_CERT = "E0025";
    public static final String ERR_WRONG_PARAM_FORMAT = "E0026";
    public static final String ERR_ENTER_CANNOT_USE = "E0027";


    public static Map<String, String> errInfoMap = new HashMap<>();
    /**
     * Each set keeps exact spellings, and HashSet membership is case-sensitive, so for example
     * "sign" would not match the "SIGN" entry.
     */
    public static Set<String> certTypeSet = new HashSet<>();
    public static Set<String> dataTypeSet = new HashSet<>();
    public static Set<String> cardTypeSet = new HashSet<>();
    public static Set<String> signTypePolicySet = new HashSet<>();
    public static Set<String> fullAlgoPolicySet = new HashSet<>();

    /**
     * Maps each of the 29 code constants declared above to its Chinese message. HashMap.put
     * replaces any existing value, so a repeat call yields the same map.
     */
    public static void initErrMap() {
        errInfoMap.put(SUCCESS_CODE, "请求成功");
        errInfoMap.put(ERR_CODE, "异常  ");
        errInfoMap.put(ERR_CODE_NULL_APPID, "APPID不能为空");
        errInfoMap.put(ERR_CODE_NULL_PARAM, "参数不能为空");
        errInfoMap.put(ERR_CODE_CERT_TYPE, "证书类型参数错误");
        errInfoMap.put(ERR_CODE_NULL_MSSPID, "MsspId不能为空");
        errInfoMap.put(ERR_CODE_NULL_SIGNID, "SignJobId不能为空");
        errInfoMap.put(ERR_CODE_NULL_DOCUID, "DocuId不能为空");
        errInfoMap.put(ERR_CODE_NULL_AUTHCODE, "用户激活码不能为空");
        errInfoMap.put(ERR_CODE_ANONYMOUS_USERID, "匿名用户ID不能为空");
        errInfoMap.put(ERR_CODE_FINGER_UNSUPPORT, "系统版本不支持指纹设置");
        errInfoMap.put(ERR_CODE_NULL_NAME, "待找回用户姓名不能为空");
        errInfoMap.put(ERR_CODE_NULL_IDNUMBER, "待找回用户身份证号码不能为空");
        errInfoMap.put(ERR_CODE_NULL_CARDTYPE, "待找回用户证件类型不能为空");
        errInfoMap.put(ERR_CODE_CARD_TYPE, "证件类型参数错误");
        errInfoMap.put(ERR_CODE_WRONG_ALGOPOLICY, "签名算法参数错误，不能为空且不能超出取值范围");
        errInfoMap.put(ERR_CODE_WRONG_HASHPOLICY, "哈希算法参数错误，不能为空且不能超出取值范围");
        errInfoMap.put(ERR_CODE_WRONG_DATATYPE, "数据类型参数错误，不能为空且不能超出取值范围");
        errInfoMap.put(ERR_CODE_WRONG_SIGNTYPE, "签名类型参数错误，不能为空且不能超出取值范围");
        errInfoMap.put(ERR_CODE_NULL_SIGNDATA_INFOS, "待签信息不能为空");
        errInfoMap.put(ERR_CODE_NULL_IMGID, "企业签章图片ID不能为空");
        errInfoMap.put(ERR_CODE_NULL_OWNER_NAME, "企业法人姓名不能为空");
        errInfoMap.put(ERR_CODE_NULL_OWNER_IDNUM, "企业法人身份证号码不能为空");
        errInfoMap.put(ERR_CODE_NULL_ORG_NUMBER, "企业组织机构代码不能为空");
        errInfoMap.put(ERR_CODE_NULL_IMAGE_BASE64, "签章图片不能为空");
        errInfoMap.put(ERR_NETWORK_UNAVALIABLE, "当前网络不可用");
        errInfoMap.put(ERR_NULL_OFFLINE_CERT, "请先申请离线证书");
        errInfoMap.put(ERR_WRONG_PARAM_FORMAT, "参数格式错误");
        errInfoMap.put(ERR_ENTER_CANNOT_USE, "企业用户不可调用该接口");
    }

    /**
     * Fills the five lookup sets with their accepted values. HashSet.add ignores a value that is
     * already present, so repeated calls leave each set unchanged.
     */
    public static void initConstsSet() {

        // Nine two-letter card-type codes, stored exactly as written.
        cardTypeSet.add("HK");
        cardTypeSet.add("HZ");
        cardTypeSet.add("JG");
        cardTypeSet.add("JI");
        cardTypeSet.add("JL");
        cardTypeSet.add("SB");
        cardTypeSet.add("SF");
        cardTypeSet.add("SG");
        cardTypeSet.add("WZ");

        // These literals equal the CertTypeConsts values, so a name taken from that class is found
        // here; ALL_CERT counts as a valid choice alongside the four specific types.
        certTypeSet.add("ALL_CERT");
        certTypeSet.add("RSA_LOGIN_CERT");
        certTypeSet.add("RSA_SIGN_CERT");
        certTypeSet.add("SM2_LOGIN_CERT");
        certTypeSet.add("SM2_SIGN_CERT");

        signTypePolicySet.add("SIGN");
        signTypePolicySet.add("AUTH");

        // Full algorithm names that pair a hash with a signature scheme: three RSA variants and
        // the SM3-with-SM2 combination.
        fullAlgoPolicySet.add("SHA1WITHRSA");
        fullAlgoPolicySet.add("SHA256WITHRSA");
        fullAlgoPolicySet.add("SHA512WITHRSA");
        fullAlgoPolicySet.add("SM3WITHSM2");

        // Only these two data-type values are accepted.
        dataTypeSet.add("CLEAR_DATA");
        dataTypeSet.add("HASH_DATA");
    }
}

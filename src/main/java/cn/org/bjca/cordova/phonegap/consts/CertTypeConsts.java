/*
 * Certificate-type names as strings, one for each RSA or SM2 signing or login certificate plus
 * ALL_CERT, with each value spelled the same as its constant's name.
 */
package cn.org.bjca.cordova.phonegap.consts;

public class CertTypeConsts {
    public static final String RSA_SIGN_CERT    = "RSA_SIGN_CERT";     //RSA签名证书
    public static final String RSA_LOGIN_CERT    = "RSA_LOGIN_CERT";    //RSA登录证书
    public static final String SM2_SIGN_CERT = "SM2_SIGN_CERT";      //国密SM2签名证书
    public static final String SM2_LOGIN_CERT = "SM2_LOGIN_CERT";     //国密SM2登录证书
    public static final String ALL_CERT = "ALL_CERT";          //全部证书
}

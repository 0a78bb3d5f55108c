package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of clearOfflineCert.
 */
public class ClearCertResult extends ResultBase {
}

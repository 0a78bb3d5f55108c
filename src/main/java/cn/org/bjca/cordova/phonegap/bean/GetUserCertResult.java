package cn.org.bjca.cordova.phonegap.bean;

import java.util.Map;

/**
 * Reply of getUserCert: certificate type to base64 certificate.
 */
public class GetUserCertResult {
    private Map<String, String> userCertMap;

    public void setUserCertMap(Map<String, String> userCertMap) {
        this.userCertMap = userCertMap;
    }
}

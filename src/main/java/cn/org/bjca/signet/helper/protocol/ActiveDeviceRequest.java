/*
 * Request body for device activation: app id, device info, user type, and the person and
 * enterprise details. ActiveDeviceResponse is the matching reply.
 */
package cn.org.bjca.signet.helper.protocol;

import cn.org.bjca.signet.helper.bean.EnterpriseInfo;
import cn.org.bjca.signet.helper.bean.UserInfo;

/**
 * m2/activedevice request.
 */
public class ActiveDeviceRequest {
    private String appId;
    private String deviceInfo;
    private String userType;
    /**
     * Both getters return the held objects themselves, not copies, so a caller can fill them in
     * after setting them.
     */
    private UserInfo userInfo;
    /**
     * Null unless set; each setter replaces the held object.
     */
    private EnterpriseInfo enterpriseInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public EnterpriseInfo getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(EnterpriseInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }
}

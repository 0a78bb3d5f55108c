package cn.org.bjca.cordova.phonegap.bean;

import java.util.Map;

/**
 * Reply of getUserList: msspID to user name.
 */
public class GetUserListResultParams {
    private Map<String, String> userListMap;

    public void setUserListMap(Map<String, String> userListMap) {
        this.userListMap = userListMap;
    }
}

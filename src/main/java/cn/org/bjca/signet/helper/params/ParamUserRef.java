/*
 * One stored user: an msspID and a display name. DeviceStore parses each "&&"-separated JSON
 * object of the user list into this class and matches entries on msspID to remove a user.
 */
package cn.org.bjca.signet.helper.params;

/**
 * An entry of the stored user list.
 */
public class ParamUserRef {
    private String msspID;
    private String name;

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

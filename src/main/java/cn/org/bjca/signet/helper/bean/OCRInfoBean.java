/*
 * Holds the fields read from an identity card at self-registration: name, sex, nation, birthday,
 * address and card number. It extends ResultEntity, so the same object also carries that class's
 * result data. It has setters only.
 */
package cn.org.bjca.signet.helper.bean;

import cn.org.bjca.signet.sdk.ResultEntity;

/**
 * The identity card's fields read at self-registration.
 */
public class OCRInfoBean extends ResultEntity {
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    /**
     * Set separately from the other fields, so it can be present while they are null, or the
     * reverse.
     */
    private String idCardNumber;

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}

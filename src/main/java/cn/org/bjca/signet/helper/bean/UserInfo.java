/*
 * Holds the person sent with device activation: name, card number and type, and phone. Only the
 * name can be read back in code; the rest is set for the request.
 */
package cn.org.bjca.signet.helper.bean;

/**
 * The person that activation sends.
 */
public class UserInfo {
    private String name;
    private String idCardNumber;
    private String cardType;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

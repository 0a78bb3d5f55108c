package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of findBackUser.
 */
public class FindBackUserParams {
    private String name;
    private String idCardNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}

package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of findbackEnterprise.
 */
public class FindBackEnterpriseParams {
    private String name;
    private String idCardNumber;
    private String enterpriseorg;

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

    public String getEnterpriseorg() {
        return enterpriseorg;
    }

    public void setEnterpriseorg(String enterpriseorg) {
        this.enterpriseorg = enterpriseorg;
    }
}

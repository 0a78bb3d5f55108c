/*
 * Holds a person's name, identity card number and enterprise organisation, used to find back an
 * enterprise user.
 */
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

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getEnterpriseorg() {
        return enterpriseorg;
    }
}

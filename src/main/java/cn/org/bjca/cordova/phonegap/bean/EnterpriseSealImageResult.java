/*
 * Reply carrying one enterprise seal image plus the inherited error fields.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of getEnterpriseSealImage.
 */
public class EnterpriseSealImageResult extends ResultBase {
    private String enterpriseImage;

    public void setEnterpriseImage(String enterpriseImage) {
        this.enterpriseImage = enterpriseImage;
    }
}

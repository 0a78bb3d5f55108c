/*
 * Holds the msspID and the image id of the enterprise seal image to fetch.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of getEnterpriseSealImage.
 */
public class EnterpriseImgParams {
    private String msspID;
    private String imageID;

    public String getMsspID() {
        return msspID;
    }

    public String getImageID() {
        return imageID;
    }
}

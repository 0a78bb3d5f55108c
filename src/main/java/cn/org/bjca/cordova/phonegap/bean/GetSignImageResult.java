/*
 * Reply carrying the sign image as a string; it has a setter only.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of getSignImage.
 */
public class GetSignImageResult {
    private String signImage;

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }
}

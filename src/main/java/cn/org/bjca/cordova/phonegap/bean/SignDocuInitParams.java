/*
 * Holds the user, the document id and an image string used to initialise signing of a document.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Parameters of signDocuInit.
 */
public class SignDocuInitParams {
    private String msspID;
    private String docuID;
    private String image;

    public String getMsspID() {
        return msspID;
    }

    public String getDocuID() {
        return docuID;
    }

    public String getImage() {
        return image;
    }
}

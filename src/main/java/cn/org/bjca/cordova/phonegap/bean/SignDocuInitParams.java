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

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getDocuID() {
        return docuID;
    }

    public void setDocuID(String docuID) {
        this.docuID = docuID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

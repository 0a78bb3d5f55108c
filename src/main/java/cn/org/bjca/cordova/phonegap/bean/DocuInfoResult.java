package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of getDocuInfo.
 */
public class DocuInfoResult extends ResultBase {
    private String docuStatus;
    private String docuURL;
    private SealLocation location;
    private String persionSingImage;

    public String getDocuStatus() {
        return docuStatus;
    }

    public void setDocuStatus(String docuStatus) {
        this.docuStatus = docuStatus;
    }

    public String getDocuURL() {
        return docuURL;
    }

    public void setDocuURL(String docuURL) {
        this.docuURL = docuURL;
    }

    public SealLocation getLocation() {
        return location;
    }

    public void setLocation(SealLocation location) {
        this.location = location;
    }

    public String getPersionSingImage() {
        return persionSingImage;
    }

    public void setPersionSingImage(String persionSingImage) {
        this.persionSingImage = persionSingImage;
    }
}

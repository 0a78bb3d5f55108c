/*
 * Reply describing a document: its status, URL, signature location and signing image, plus the
 * inherited error code and message. It has setters only.
 */
package cn.org.bjca.cordova.phonegap.bean;

/**
 * Reply of getDocuInfo.
 */
public class DocuInfoResult extends ResultBase {
    private String docuStatus;
    private String docuURL;
    /**
     * Null until setLocation runs; it holds the page and x/y position.
     */
    private SealLocation location;
    private String persionSingImage;

    public void setDocuStatus(String docuStatus) {
        this.docuStatus = docuStatus;
    }

    public void setDocuURL(String docuURL) {
        this.docuURL = docuURL;
    }

    public void setLocation(SealLocation location) {
        this.location = location;
    }

    public void setPersionSingImage(String persionSingImage) {
        this.persionSingImage = persionSingImage;
    }
}

/*
 * Result of a document-info request. It adds the document status, its URL, a location string and a
 * personal sign image to the shared status and msg, which still tell whether the request worked.
 * The fields are plain values with no checks, and any of them may be null.
 */
package cn.org.bjca.signet.sdk;

/**
 * The result of a document-info request.
 */
public class DocInfoResultEntity extends ResultEntity {
    private String docuStatus;
    private String docuURL;
    private String location;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPersionSingImage() {
        return persionSingImage;
    }

    public void setPersionSingImage(String persionSingImage) {
        this.persionSingImage = persionSingImage;
    }
}

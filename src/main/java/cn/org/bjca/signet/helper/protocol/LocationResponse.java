/*
 * Response giving a document status, a view URL, a location string and an image, added to the base
 * error fields. Every value stays a raw string, with no parsing or checks here.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getsignlocation response; location is a JSON string.
 */
public class LocationResponse extends MSSPResponseBase {
    private String docuStatus;
    private String viewURL;
    private String location;
    private String image;

    public String getDocuStatus() {
        return docuStatus;
    }

    public String getViewURL() {
        return viewURL;
    }

    public String getLocation() {
        return location;
    }

    public String getImage() {
        return image;
    }
}

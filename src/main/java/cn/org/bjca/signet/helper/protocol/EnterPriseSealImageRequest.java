package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getenterprisesealimage request.
 */
public class EnterPriseSealImageRequest {
    private String accessToken;
    private String version;
    private String imageID;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}

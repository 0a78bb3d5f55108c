/*
 * Request body for the enterprise seal image call: token, version and image id. There are only
 * setters, because Gson reads the private fields when Object2JSON turns the bean into JSON.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getenterprisesealimage request.
 */
public class EnterPriseSealImageRequest {
    private String accessToken;
    private String version;
    private String imageID;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}

/*
 * Request body for the sign-location call, with token, id, version and image. It has setters only,
 * and Gson writes the fields out as JSON keys. Any setter left uncalled is omitted from the JSON.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getsignlocation request.
 */
public class LocationRequest {
    private String accessToken;
    private String id;
    private String version;
    private String image;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

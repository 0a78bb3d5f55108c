/*
 * Request body holding an image string and an access token. Only setters exist; Gson reads the
 * fields.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/uploadliveimage request.
 */
public class UploadLiveImgRequest {
    private String image;
    private String accessToken;

    public void setImage(String image) {
        this.image = image;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

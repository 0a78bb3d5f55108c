package cn.org.bjca.signet.helper.protocol;

/**
 * m2/uploadliveimage request.
 */
public class UploadLiveImgRequest {
    private String image;
    private String accessToken;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

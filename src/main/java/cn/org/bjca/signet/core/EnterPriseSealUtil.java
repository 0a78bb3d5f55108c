package cn.org.bjca.signet.core;

import cn.org.bjca.signet.helper.protocol.EnterPriseSealImageRequest;
import cn.org.bjca.signet.helper.protocol.EnterPriseSealImageResponse;
import cn.org.bjca.signet.helper.utils.HTTPUtils;

/**
 * Fetches enterprise seal images from the server.
 */
public class EnterPriseSealUtil {

    /**
     * Returns the seal's base64 image, or null when the server refuses.
     */
    public String getEnterPriseSealImage(String accessToken, String imageID) {
        EnterPriseSealImageRequest request = new EnterPriseSealImageRequest();
        request.setAccessToken(accessToken);
        request.setVersion("2.0");
        request.setImageID(imageID);
        EnterPriseSealImageResponse response = HTTPUtils.postRequest("m2/getenterprisesealimage",
                request, EnterPriseSealImageResponse.class);
        return "0".equals(response.getErrCode()) ? response.getImage() : null;
    }
}

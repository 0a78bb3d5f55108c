/*
 * Request body holding just an access token and a version. When Gson serializes it, the field
 * names become the JSON keys.
 */
package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getenterpriseseal request.
 */
public class EnterPriseSealRequest {
    private String accessToken;
    private String version;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

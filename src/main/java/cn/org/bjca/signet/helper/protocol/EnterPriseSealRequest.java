package cn.org.bjca.signet.helper.protocol;

/**
 * m2/getenterpriseseal request.
 */
public class EnterPriseSealRequest {
    private String accessToken;
    private String version;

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
}

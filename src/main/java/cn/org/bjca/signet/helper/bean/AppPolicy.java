package cn.org.bjca.signet.helper.bean;

/**
 * The app's policy as the server sends it at registration.
 */
public class AppPolicy {
    private boolean mobileLiveCheck;

    public boolean isMobileLiveCheck() {
        return mobileLiveCheck;
    }
}

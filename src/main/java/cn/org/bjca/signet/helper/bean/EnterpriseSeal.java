package cn.org.bjca.signet.helper.bean;

/**
 * A seal of an enterprise: the id of its image and its name.
 */
public class EnterpriseSeal {
    private String imageID;
    private String name;

    public String getImageID() {
        return imageID;
    }

    public String getName() {
        return name;
    }
}

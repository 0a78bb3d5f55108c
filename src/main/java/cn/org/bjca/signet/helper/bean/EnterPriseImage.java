package cn.org.bjca.signet.helper.bean;

/**
 * A seal's name and its image as a data URL.
 */
public class EnterPriseImage {
    private String name;
    private String imgurl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

package cn.org.bjca.signet.helper.bean;

/**
 * A seal's name and its image as a data URL.
 */
public class EnterPriseImage {
    private String name;
    private String imgurl;

    public void setName(String name) {
        this.name = name;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

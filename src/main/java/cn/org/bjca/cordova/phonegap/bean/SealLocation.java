package cn.org.bjca.cordova.phonegap.bean;

/**
 * Where the signature goes on a document, as the server's location JSON gives it.
 */
public class SealLocation {
    private int page;
    private double x;
    private double y;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}

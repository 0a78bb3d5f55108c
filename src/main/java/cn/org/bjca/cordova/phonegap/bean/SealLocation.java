package cn.org.bjca.cordova.phonegap.bean;

/**
 * Where the signature goes on a document, as the server's location JSON gives it.
 */
public class SealLocation {
    private int page;
    private double x;
    private double y;
}

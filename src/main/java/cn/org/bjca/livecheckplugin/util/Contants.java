package cn.org.bjca.livecheckplugin.util;

/**
 * Settings of the live-check plug-in.
 */
public class Contants {

    /**
     * The licence key of the live-check engine. None has been issued to this app.
     */
    public static String licence = "";
}

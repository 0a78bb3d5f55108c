package cn.org.bjca.livecheckplugin.util;

import android.hardware.Camera;

/**
 * Camera checks for the live check.
 */
public class CameraUtil {

    /**
     * True when the camera can be opened (it is there and the app may use it).
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.getParameters();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}

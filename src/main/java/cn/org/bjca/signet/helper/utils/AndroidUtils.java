/*
 * Static helpers around the device: they build the device description sent with requests, ask the
 * live-check plug-in whether the camera works, show a toast asking for camera permission, and
 * write bytes to a file. No state is kept between calls.
 */
package cn.org.bjca.signet.helper.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import cn.org.bjca.livecheckplugin.util.CameraUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Device facts and helpers the SDK's tasks use.
 */
public class AndroidUtils {

    /**
     * The device as the server sees it: its Android id, maker, model and Android version.
     */
    public static String getDeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Joins four parts with "|", such as "id|Maker|Model|Android 11". If the Android id is
        // null the string starts with "null".
        return androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|Android " + Build.VERSION.RELEASE;
    }

    public static boolean cameraIsCanUse() {
        return CameraUtil.isCameraUseable();
    }

    public static void showCameraErr(Context context) {
        Toast.makeText(context, "摄像头不可用,请在设置中开启摄像头权限", Toast.LENGTH_LONG).show();
    }

    public static void writeByteArrayToFile(byte[] bytes, String path) {
        // Try-with-resources closes the stream even when the write fails. The IOException is
        // rethrown unchecked with the path in its message, so callers need no throws clause.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }
}

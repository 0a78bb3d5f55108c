/*
 * Opens a camera when its surface appears, shows the live preview on the surface, and stops and
 * releases the camera when the surface goes away. The camera field is the only state, and it is
 * non-null only between a successful open and the teardown.
 */
package cn.org.bjca.livecheckplugin.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the front camera's preview while its surface exists.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // On any failure to open or start the preview, the teardown path releases whatever was
            // opened, so the camera is not left held; the view then stays blank.
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check lets teardown run twice without error, once from the failure path and
        // once from the surface's own destruction. Nulling the field lets a later surfaceCreated
        // open the camera afresh.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

package unnamed;

import android.hardware.Camera;

/**
 * Which way a camera faces, with the matching Camera.CameraInfo value.
 */
public enum CameraFacing {
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT);

    /**
     * Compared with Camera.CameraInfo.facing when the camera to open is chosen.
     */
    public final int cameraInfoFacing;

    CameraFacing(int cameraInfoFacing) {
        this.cameraInfoFacing = cameraInfoFacing;
    }
}

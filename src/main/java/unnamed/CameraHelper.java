package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Opens one camera (android.hardware.Camera), shows its preview on a surface, hands preview frames
 * to a Handler and reports detected faces.
 */
public class CameraHelper {

    private final Context context;
    private Camera camera;
    private CameraFacing facing;
    private boolean previewing;
    private Camera.FaceDetectionListener faceDetectionListener;

    public CameraHelper(Context context) {
        this.context = context;
    }

    /**
     * Opens the first camera facing the given way, or camera 0 when none does, with the face listener
     * already set; an open camera is closed first.
     */
    public synchronized void openCamera(CameraFacing wanted) {
        closeCamera();
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new RuntimeException("No camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted.cameraInfoFacing) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        camera = Camera.open(id);
        camera.setFaceDetectionListener(faceDetectionListener);
        facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
        camera.setDisplayOrientation(displayOrientation(info));
    }

    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized CameraFacing getFacing() {
        return facing;
    }

    public synchronized Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public synchronized void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
    }

    public synchronized void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
        faceDetectionListener = listener;
        if (camera != null) {
            camera.setFaceDetectionListener(listener);
        }
    }

    /**
     * Starts the preview, and face detection when a listener is set and the camera detects faces.
     */
    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (faceDetectionListener != null && camera.getParameters().getMaxNumDetectedFaces() > 0) {
                camera.startFaceDetection();
            }
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            stopFaceDetection();
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void stopFaceDetection() {
        if (camera != null && previewing && faceDetectionListener != null
                && camera.getParameters().getMaxNumDetectedFaces() > 0) {
            camera.stopFaceDetection();
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame's bytes as obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing && handler != null) {
            camera.setOneShotPreviewCallback((data, cam) -> handler.obtainMessage(what, data).sendToTarget());
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}

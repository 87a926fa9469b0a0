package com.samsung.samsungsure.barcodelibrary;

import android.content.Context;
import android.util.AttributeSet;

/** zxing-android-embedded's camera preview, telling whether the camera is open and previewing. */
public class CameraPreview extends com.journeyapps.barcodescanner.CameraPreview {

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCameraActive() {
        // Only reports the library's state; it neither opens nor closes the camera.
        return isActive();
    }
}

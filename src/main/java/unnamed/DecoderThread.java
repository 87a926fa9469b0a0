package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.SourceData;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

import java.util.List;

/**
 * Decodes camera preview frames one at a time on its own thread, and sends each outcome and the
 * points found to the result handler (see MessageCodes).
 */
public final class DecoderThread {
    public final CameraInstance cameraInstance;
    public final Handler resultHandler;
    public Result<Decoder> decoder;
    public Rect framingRect;
    public HandlerThread thread;
    public Handler handler;

    public final PreviewCallback previewCallback = new PreviewCallback() {
        @Override
        public void onPreview(SourceData sourceData) {
            // Frames are decoded on the decoder thread, not in the camera callback; after stop the
            // frame is dropped.
            post(() -> decode(sourceData));
        }

        @Override
        public void onPreviewError(Exception e) {
            // A failed preview still asks for the next frame, so the loop does not stall.
            post(DecoderThread.this::requestNextPreview);
        }
    };

    public DecoderThread(CameraInstance cameraInstance, Result<Decoder> decoder, Handler resultHandler) {
        this.cameraInstance = cameraInstance;
        this.decoder = decoder;
        this.resultHandler = resultHandler;
    }

    public void setDecoder(Result<Decoder> decoder) {
        this.decoder = decoder;
    }

    public void setFramingRect(Rect framingRect) {
        this.framingRect = framingRect;
    }

    public synchronized void start() {
        thread = new HandlerThread("DecoderThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        // Only the first frame is asked for here; each decode asks for the next, so one frame is
        // pending at a time.
        requestNextPreview();
    }

    public synchronized void stop() {
        if (thread != null) {
            // Messages not yet run are dropped, and clearing handler makes post and
            // requestNextPreview do nothing.
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    public synchronized void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    public synchronized void requestNextPreview() {
        if (handler != null) {
            cameraInstance.requestPreview(previewCallback);
        }
    }

    public void decode(SourceData sourceData) {
        sourceData.setCropRect(framingRect);
        // Read once, so a setDecoder during this call cannot mix two decoders.
        Decoder current = decoder.value;
        com.google.zxing.Result raw = current.decode(sourceData.createSource());
        if (raw != null) {
            Message.obtain(resultHandler, MessageCodes.DECODE_SUCCEEDED, new BarcodeResult(raw, sourceData)).sendToTarget();
        } else {
            Message.obtain(resultHandler, MessageCodes.DECODE_FAILED).sendToTarget();
        }
        // The points are sent after the outcome, whether or not a code was found.
        List<ResultPoint> points = BarcodeResult.transformResultPoints(current.getPossibleResultPoints(), sourceData);
        Message.obtain(resultHandler, MessageCodes.POSSIBLE_RESULT_POINTS, points).sendToTarget();
        requestNextPreview();
    }
}

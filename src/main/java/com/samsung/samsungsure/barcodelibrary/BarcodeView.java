/*
 * Extends the camera preview with barcode decoding on a DecoderThread. Results come back as
 * messages to a Handler built at construction, which forwards them to the caller's callback.
 * Decoding starts from decodeSingle or when the preview starts, but only while the mode is not
 * NONE and the camera is active. Each start first stops any existing decoder thread. SINGLE mode
 * cancels itself after the first successful result, and pause stops the thread.
 */
package com.samsung.samsungsure.barcodelibrary;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BarcodeCallback;
import unnamed.BarcodeResult;
import unnamed.DecodeHintType;
import unnamed.DecoderThread;
import unnamed.DelegatingListener;
import unnamed.MessageCodes;
import unnamed.MultiFormatReader;
import unnamed.Reader;
import unnamed.Result;
import unnamed.ThreadUtils;

public class BarcodeView extends CameraPreview {

    /**
     * NONE blocks decoding from starting and drops results; SINGLE stops after one successful
     * result; CONTINUOUS keeps decoding.
     */
    public enum DecodeMode {
        NONE,
        SINGLE,
        CONTINUOUS
    }

    public BarcodeView.DecodeMode decodeMode = BarcodeView.DecodeMode.NONE;
    public BarcodeCallback resultCallback = null;
    public Reader reader;
    public Handler resultHandler;
    public DecoderThread decoderThread;


    /**
     * Returns true for the three decoder message codes so the Handler treats them as handled; any
     * other code returns false.
     */
    public final Handler.Callback messageCallback = message -> {
        if(message.what == MessageCodes.DECODE_SUCCEEDED){
            BarcodeResult result = (BarcodeResult)message.obj;
            if(result != null && resultCallback != null && decodeMode != DecodeMode.NONE) {
                resultCallback.onBarcodeResult(result);
                if(decodeMode == DecodeMode.SINGLE) {
                    // Clearing the mode and callback here means any result still queued is dropped
                    // by the checks above.
                    cancelDecoding();
                }
            }
            return true;
        } else if (message.what == MessageCodes.DECODE_FAILED) {
            // Failed frames are ignored; the decoder thread keeps running.
            return true;
        } else if (message.what == MessageCodes.POSSIBLE_RESULT_POINTS) {
            List resultPoints = (List) message.obj;
            if(resultCallback != null && decodeMode != DecodeMode.NONE) {
                resultCallback.onResultPoints(resultPoints);
            }
            return true;
        } else {
            return false;
        }
    };

    public BarcodeView(Context context) {
        super(context);
        this.initDecoder();
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDecoder();
    }

    public BarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initDecoder();
    }

    @Override
    public void pause() {
        // The decoder thread is stopped before the preview's own pause runs.
        this.stopDecoding();
        super.pause();
    }

    /**
     * Even when the camera is not active yet, previewStarted starts decoding later because the
     * mode is already SINGLE.
     */
    public void decodeSingle(BarcodeCallback callback) {
        this.decodeMode = BarcodeView.DecodeMode.SINGLE;
        this.resultCallback = callback;
        this.startDecoding();
    }

    public void cancelDecoding() {
        this.decodeMode = BarcodeView.DecodeMode.NONE;
        this.resultCallback = null;
        this.stopDecoding();
    }

    @Override
    public void previewStarted() {
        super.previewStarted();
        this.startDecoding();
    }

    /**
     * The decoder must exist before the listener can delegate to it, but the listener has to be in
     * the hints used to create the decoder. So the listener is registered first and given its
     * delegate afterwards. createReader runs only when reader is null.
     */
    public final Result createDecoderConfig() {
        if (this.reader == null) {
            this.reader = this.createReader();
        }
        DelegatingListener listener = new DelegatingListener();
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, listener);
        Result result = reader.create(hints);
        listener.setDelegate(result);
        return result;
    }

    public final void initDecoder() {
        reader = new MultiFormatReader();
        resultHandler = new Handler(messageCallback);
    }

    public Reader createReader() {
        return new MultiFormatReader();
    }

    public void setReader(Reader reader) {
        // Must run on the main thread. A decoder that is already running gets a configuration
        // built from the new reader immediately.
        ThreadUtils.ensureMainThread();
        this.reader = reader;
        if(decoderThread != null) {
            decoderThread.setDecoder(createDecoderConfig());
        }
    }

    public final void startDecoding() {
        // Stopping first ensures that at most one decoder thread exists at any time.
        this.stopDecoding();
        if(decodeMode != BarcodeView.DecodeMode.NONE) {
            if (isCameraActive()) {
                // Create and start the decoder.
                decoderThread = new DecoderThread(getCameraInstance(), createDecoderConfig(), resultHandler);
                decoderThread.setFramingRect(getPreviewFramingRect());
                decoderThread.start();
            }
        }
    }

    public final void stopDecoding() {
        if(decoderThread != null) {
            // Stop the decoder.
            decoderThread.stop();
            // Clearing the field makes repeated calls to stopDecoding harmless.
            decoderThread = null;
        }
    }
}

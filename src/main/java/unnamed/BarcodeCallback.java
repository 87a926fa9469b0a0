package unnamed;

import com.google.zxing.ResultPoint;

import java.util.List;

/** Receives what a BarcodeView decodes. */
public interface BarcodeCallback {
    /**
     * Called with each decoded barcode and the frame it was read from.
     */
    void onBarcodeResult(BarcodeResult result);

    void onResultPoints(List<ResultPoint> resultPoints);
}

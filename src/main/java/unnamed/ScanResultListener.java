package unnamed;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * Receives the text of a decoded barcode. It is the scanner view's callback, so a listener is
 * handed straight to DecoratedBarcodeView.decodeSingle.
 */
public interface ScanResultListener extends BarcodeCallback {

    void onScanResult(String result);

    @Override
    default void barcodeResult(BarcodeResult result) {
        // Only the decoded text is passed on; the rest of the BarcodeResult is dropped.
        onScanResult(result.getText());
    }
}

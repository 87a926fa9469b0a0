package com.samsung.samsungsure.barcodelibrary;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * zxing-android-embedded's capture manager (camera lifecycle, permission, intent options) whose
 * scan hands each decoded result to the screen's callback instead of finishing with it.
 */
public class CaptureManager extends com.journeyapps.barcodescanner.CaptureManager {

    private final DecoratedBarcodeView barcodeView;
    private final BarcodeCallback callback;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, BarcodeCallback callback) {
        super(activity, barcodeView);
        this.barcodeView = barcodeView;
        this.callback = callback;
    }

    /** Scans for one barcode. */
    @Override
    public void decode() {
        // decodeSingle stops after the first result, so each call gives at most one callback.
        // Scanning again needs another decode.
        barcodeView.decodeSingle(callback);
    }
}

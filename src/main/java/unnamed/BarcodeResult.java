package unnamed;

import com.google.zxing.Result;
import com.journeyapps.barcodescanner.SourceData;

/** A decoded barcode with the preview frame it was read from. */
public final class BarcodeResult extends com.journeyapps.barcodescanner.BarcodeResult {
    /**
     * Both arguments go to the journeyapps BarcodeResult constructor unchanged.
     */
    public BarcodeResult(Result result, SourceData sourceData) {
        super(result, sourceData);
    }
}

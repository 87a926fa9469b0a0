package unnamed;

import com.journeyapps.barcodescanner.Decoder;

import java.util.Map;

/** Creates the decoder of a BarcodeView from its hints. */
public interface Reader {
    /**
     * Builds the decoder from the given hints and wraps it in a Result.
     */
    Result<Decoder> create(Map<DecodeHintType, ?> hints);
}

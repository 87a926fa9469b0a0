package unnamed;

import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DecoderResultPointCallback;

/** Hands the points that a reader finds to the decoder set as its delegate. */
public final class DelegatingListener extends DecoderResultPointCallback {
    /**
     * Takes the decoder the wrapper holds now; a later change to the wrapper is not seen.
     */
    public void setDelegate(Result<Decoder> delegate) {
        setDecoder(delegate.value);
    }
}

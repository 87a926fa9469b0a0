package unnamed;

import com.journeyapps.barcodescanner.Decoder;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.EnumMap;
import java.util.Map;

/** Creates zxing-android-embedded's default decoder, which reads every format zxing knows. */
public final class MultiFormatReader implements Reader {

    @Override
    public Result<Decoder> create(Map<DecodeHintType, ?> hints) {
        // Hints must not be null. An empty map gives the decoder its defaults.
        Map<com.google.zxing.DecodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        for (Map.Entry<DecodeHintType, ?> hint : hints.entrySet()) {
            // valueOf matches by constant name, so every app hint needs a zxing hint of the same
            // name, or this throws IllegalArgumentException.
            zxingHints.put(com.google.zxing.DecodeHintType.valueOf(hint.getKey().name()), hint.getValue());
        }
        return new Result<>(new DefaultDecoderFactory().createDecoder(zxingHints));
    }
}

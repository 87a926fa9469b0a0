package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/** Corrects and decodes the codewords of a sampled MaxiCode grid, through zxing's decoder. */
public final class MaxiDecoder {
  /**
   * One zxing Decoder is reused for every call.
   */
  public final Decoder decoder = new Decoder();

  /** zxing's MaxiCode decoder reads no hint, so none is handed on. */
  public DecodedData decode(BitGrid bits, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException {
    return new DecodedData(decoder.decode(bits.matrix));
  }
}
